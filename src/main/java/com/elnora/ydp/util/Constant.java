/*
 * Service addresses built on BASE_URL; SignInTest's in-process server listens on the same port.
 */
package com.elnora.ydp.util;

public class Constant {

    /**
     * 登录服务的地址：本机 8360 端口（stubs/ 里的登录服务替身默认就在这里）。
     */
    public static final String BASE_URL = "http://127.0.0.1:8360/";

    public static final String APP_SERVICE_URL = BASE_URL + "service.html";

    public static final String APP_PRIVACY = BASE_URL + "privacy.html";
}
