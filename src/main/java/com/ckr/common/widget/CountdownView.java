/*
 * A click starts a 60-second countdown that reposts itself every second and shows the seconds
 * left. At zero, or when resetState is called, the saved text returns and the view is enabled
 * again.
 */
package com.ckr.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text button that, once clicked, counts down the seconds while disabled.
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    private static final int TOTAL_SECONDS = 60;

    private CharSequence mText;
    private int mSeconds;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        // mSeconds doubles as the running flag, so clicks during a countdown restart nothing.
        if (mSeconds == 0) {
            mText = getText();
            mSeconds = TOTAL_SECONDS;
            setEnabled(false);
            run();
        }
        return super.performClick();
    }

    @Override
    public void run() {
        if (mSeconds == 0) {
            resetState();
            return;
        }
        // The post-decrement shows 60s first and 1s last; the 61st run sees 0 and resets.
        setText(mSeconds-- + "s");
        postDelayed(this, 1000);
    }

    public void resetState() {
        removeCallbacks(this);
        if (mText != null) {
            setText(mText);
        }
        mSeconds = 0;
        setEnabled(true);
    }
}
