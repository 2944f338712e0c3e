/*
 * Helpers for Robolectric tests that drive activities by view id. start sets up LoginActivity, and
 * click and waitFor run the main looper so that posted work lands before the caller asserts. shown
 * finds the fragment in fl_container, and type and text write or read a TextView.
 */
package com.elnora.ydp;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.elnora.ydp.login.LoginActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TestUtil {

    public static LoginActivity start() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        idle();
        return activity;
    }

    public static Fragment shown(LoginActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** ButterKnife drops a click until the main looper has run once. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart, running the main looper after each sleep, which
        // gives roughly a five-second limit; the final assert fails the test if the condition
        // still does not hold.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
