/*
 * Sizes an ImageView so that its height follows its measured width by a ratio that the caller sets
 * at run time. With no ratio set, it measures like a plain ImageView.
 */
package com.jalrorex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height follows its width by a ratio (width / height).
 */
public class SmartImageView extends ImageView {

    private float mRatio;

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param ratio width / height, e.g. 1.875f; 0 measures as a plain ImageView
     */
    public void setRatio(float ratio) {
        mRatio = ratio;
        // The new ratio only takes effect at the next measure pass, so a layout is requested at
        // once rather than waiting for some other change.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width carries no usable size, so the height spec is left alone. For
        // example, width 300 with ratio 1.875f gives an EXACTLY height of 160, and the int cast
        // drops any fraction.
        if (mRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / mRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
