package com.elnora.ydp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnora.ydp.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher would and prints what its screen shows. Not part of the test
 * run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        TestUtil.idle();
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            System.out.println(text.getText() + (text.getHint() == null ? "" : " (" + text.getHint() + ")"));
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
