/*
 * Static key-value store over one private SharedPreferences file; init must run before any get or
 * put, which App.onCreate does. Writes use apply, so later reads see them at once while the disk
 * write happens in the background.
 */
package com.ckr.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * MMKV's native library cannot load on every host, so the values live in SharedPreferences.
 */
public class MMKVHelper {

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return sPreferences.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sPreferences.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        sPreferences.edit().putBoolean(key, value).apply();
    }
}
