/*
 * Keeps one main view enabled only while a listener approves the current input. build registers
 * this helper as a TextWatcher on each added view, and every edit, through afterTextChanged, asks
 * the listener again. setMain and setListener must come before build, because build evaluates at
 * once.
 */
package com.ckr.common.util;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables the main view only while the listener accepts the text of the added views.
 */
public class InputTextHelper implements TextWatcher {

    private final List<TextView> mViews = new ArrayList<>();
    private View mMain;
    private OnInputTextListener mListener;

    public static InputTextHelper with(Activity activity) {
        return new InputTextHelper();
    }

    public InputTextHelper addView(TextView view) {
        // Only views added before build get the watcher.
        mViews.add(view);
        return this;
    }

    public InputTextHelper setMain(View main) {
        mMain = main;
        return this;
    }

    public InputTextHelper setListener(OnInputTextListener listener) {
        mListener = listener;
        return this;
    }

    public InputTextHelper build() {
        for (TextView view : mViews) {
            view.addTextChangedListener(this);
        }
        // Sets the starting state before any typing; the null argument is never read.
        afterTextChanged(null);
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mMain.setEnabled(mListener.onInputChange(this));
    }

    public interface OnInputTextListener {
        boolean onInputChange(InputTextHelper helper);
    }
}
