/*
 * Re-exposes the design library's CheckableImageButton in this package for layouts and EditUtil.
 */
package com.ckr.common.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CheckableImageButton extends android.support.design.widget.CheckableImageButton {

    public CheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
