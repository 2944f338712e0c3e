/*
 * Passes every touch event to a ScaleGestureDetector. Each scale step multiplies the current image
 * matrix by that step's factor around the gesture's focus point, so steps add up. The MATRIX scale
 * type makes the view draw with that matrix.
 */
package com.elnora.ydp.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView whose picture zooms with a two-finger pinch, around the fingers.
 */
public class ZoomImageView extends AppCompatImageView {

    private final ScaleGestureDetector mScaleDetector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each step starts from a copy of the current matrix, so it builds on the steps
                // before it; factors of 1.1 then 1.2 give a total zoom of 1.32.
                Matrix matrix = new Matrix(getImageMatrix());
                float factor = detector.getScaleFactor();
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mScaleDetector.onTouchEvent(event);
    }
}
