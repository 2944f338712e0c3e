/*
 * Shows short toasts through the application context saved by init, which must run first;
 * App.onCreate calls it.
 */
package com.ckr.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void toast(int resId) {
        toast(sContext.getString(resId));
    }

    public static void toast(CharSequence text) {
        Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
    }
}
