/*
 * Sets up the static preference store and the toast helper once per process, before any activity
 * runs.
 */
package com.elnora.ydp;

import android.app.Application;

import com.ckr.common.util.MMKVHelper;
import com.ckr.common.util.ToastUtil;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MMKVHelper.init(this);
        ToastUtil.init(this);
    }
}
