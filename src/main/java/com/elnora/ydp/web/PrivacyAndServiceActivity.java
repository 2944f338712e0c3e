/*
 * Opens a page in this WebActivity subclass with the title bar shown.
 */
package com.elnora.ydp.web;

import android.app.Activity;

public class PrivacyAndServiceActivity extends WebActivity {

    public static void start(Activity activity, String url) {
        start(activity, PrivacyAndServiceActivity.class, url, true);
    }
}
