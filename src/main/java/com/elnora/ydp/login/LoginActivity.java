/*
 * Hosts the login screens in one container and sends their requests to the service under
 * Constant.BASE_URL. Login, SMS and verification calls go through post, which writes the map as
 * JSON on a worker thread. Back on the main thread, post either runs the caller's success callback
 * or toasts the service message. A captcha answer also calls getImgVerifyCode, which loads the
 * captcha image into the password screen. Fragments call these public methods on their host, and a
 * successful login or phone check stores its result through MMKVHelper.
 */
package com.elnora.ydp.login;

import android.support.v4.app.Fragment;

import com.ckr.common.util.MMKVHelper;
import com.ckr.common.util.ToastUtil;
import com.ckr.network.util.JacksonEngine;
import com.elnora.ydp.AppActivity;
import com.elnora.ydp.R;
import com.elnora.ydp.util.Constant;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Hosts the three login screens and talks to the sign-in service for them. The service answers
 * {"code", "msg", "data"}: code 0 is success, code 2 asks for the image captcha.
 */
public class LoginActivity extends AppActivity {

    private static final int CODE_SUCCESS = 0;
    private static final int CODE_CAPTCHA = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        findViewById(R.id.tv_login_password).setOnClickListener(view -> show(LoginFragment.newInstance()));
        findViewById(R.id.tv_login_quick).setOnClickListener(view -> show(QuickLoginFragment.newInstance()));
        findViewById(R.id.tv_verify_phone).setOnClickListener(view -> show(VerifyPhoneFragment.newInstance()));
        // The default screen goes in only when the container is empty, so a recreated activity
        // keeps the fragment the fragment manager restored.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            show(LoginFragment.newInstance());
        }
    }

    private void show(Fragment fragment) {
        // replace adds no back-stack entry, so Back leaves the activity instead of returning to
        // the previous screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    /**
     * Success stores the account as loginResult and closes the login screen with RESULT_OK.
     */
    public void login(Map<String, Object> map) {
        post("login", map, response -> {
            // The parsed data map is turned back into JSON text for storage, so the stored fields
            // are the ones the service sent.
            MMKVHelper.putString("loginResult", JacksonEngine.toJson(response.get("data")));
            ToastUtil.toast(R.string.login_success);
            setResult(RESULT_OK);
            finish();
        });
    }

    public void getImgVerifyCode() {
        loadBitmap(Constant.BASE_URL + "captcha", bitmap -> {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
            // If the user has switched screens while the image loaded, the image is dropped.
            if (fragment instanceof LoginFragment) {
                ((LoginFragment) fragment).setImageCode(bitmap);
            }
        });
    }

    public void getVerifyCode(String phone) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("phone", phone);
        post("sms", map, response -> ToastUtil.toast(R.string.verify_code_sent));
    }

    /**
     * A verified phone becomes loginPhone, the account of the password login screen.
     */
    public void checkVerifyCode(String phone, String code) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("phone", phone);
        map.put("code", code);
        post("verify", map, response -> {
            MMKVHelper.putString("loginPhone", phone);
            show(LoginFragment.newInstance());
        });
    }

    /**
     * Posts the body as JSON off the main thread; back on it, a failure is toasted.
     */
    private void post(String path, Map<String, Object> body, Callback callback) {
        new Thread(() -> {
            Map<?, ?> response = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(Constant.BASE_URL + path).openConnection();
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(JacksonEngine.toJson(body).getBytes("UTF-8"));
                }
                try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
                    // The \\A delimiter matches only at the start of input, so next() returns the
                    // whole body as one token.
                    response = JacksonEngine.fromJson(scanner.useDelimiter("\\A").next(), Map.class);
                }
            } catch (Exception ignored) {
            }
            // The copy is needed because the lambda can only capture an effectively final
            // variable. Null means opening, writing, reading or parsing failed, and an HTTP error
            // status counts too, because getInputStream then throws.
            Map<?, ?> result = response;
            runOnUiThread(() -> {
                if (result == null) {
                    ToastUtil.toast(R.string.network_error);
                    return;
                }
                Object code = result.get("code");
                // Jackson parses small JSON integers into Integer, so a numeric 0 matches; a code
                // sent as a string, or missing, takes the failure branch.
                if (Integer.valueOf(CODE_SUCCESS).equals(code)) {
                    callback.onSuccess(result);
                } else {
                    ToastUtil.toast(String.valueOf(result.get("msg")));
                    if (Integer.valueOf(CODE_CAPTCHA).equals(code)) {
                        getImgVerifyCode();
                    }
                }
            });
        }).start();
    }

    private interface Callback {
        void onSuccess(Map<?, ?> response);
    }
}
