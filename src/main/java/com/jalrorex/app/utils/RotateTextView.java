/*
 * Rotates the canvas by mDegrees about the view's centre before TextView draws. The text appears
 * turned while measuring and layout stay those of an unturned TextView.
 */
package com.jalrorex.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text is drawn turned by a number of degrees (a corner badge).
 */
public class RotateTextView extends TextView {

    private int mDegrees;

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDegrees(int degrees) {
        mDegrees = degrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore confine the rotation to this draw; at the default 0 degrees the text is
        // drawn plainly.
        canvas.save();
        canvas.rotate(mDegrees, getMeasuredWidth() / 2f, getMeasuredHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
