package com.elnora.ydp.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * Keeps the root's content above the soft keyboard while enabled: the part of the window that
 * the keyboard covers, plus the offset, becomes the root's bottom padding.
 */
public class FitsKeyboard implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mRoot;
    private final View mDecorView;
    private final int mOffset;
    private final int mPaddingBottom;
    private final Rect mRect = new Rect();

    public FitsKeyboard(View root, Window window) {
        this(root, window, 0);
    }

    public FitsKeyboard(View root, Window window, int offset) {
        mRoot = root;
        mDecorView = window.getDecorView();
        mOffset = offset;
        mPaddingBottom = root.getPaddingBottom();
    }

    public void enable() {
        mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void cancel() {
        mDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        setPaddingBottom(mPaddingBottom);
    }

    @Override
    public void onGlobalLayout() {
        mDecorView.getWindowVisibleDisplayFrame(mRect);
        int keyboardHeight = mDecorView.getHeight() - mRect.bottom;
        // less than a quarter is the navigation bar
        boolean shown = keyboardHeight > mDecorView.getHeight() / 4;
        setPaddingBottom(shown ? keyboardHeight + mOffset : mPaddingBottom);
    }

    private void setPaddingBottom(int bottom) {
        if (mRoot.getPaddingBottom() != bottom) {
            mRoot.setPadding(mRoot.getPaddingLeft(), mRoot.getPaddingTop(), mRoot.getPaddingRight(), bottom);
        }
    }
}
