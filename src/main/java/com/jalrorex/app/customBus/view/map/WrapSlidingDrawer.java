/*
 * Measures a SlidingDrawer so it takes only the room its handle and content need. onMeasure
 * measures the handle first and gives the content whatever is left along the drawer's axis. It
 * then reports handle plus content along that axis, and the larger of the two across it. The axis
 * comes from android:orientation, read once in the constructor.
 */
package com.jalrorex.app.customBus.view.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * SlidingDrawer that is only as big as its handle and content (wrap_content), not the whole
 * space it is given.
 */
public class WrapSlidingDrawer extends SlidingDrawer {

    /**
     * This is the namespace for reading android:orientation straight from the raw AttributeSet.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final boolean mVertical;

    public WrapSlidingDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // attrs must not be null here. If there is no orientation attribute, the drawer is treated
        // as vertical.
        mVertical = attrs.getAttributeIntValue(ANDROID_NS, "orientation", ORIENTATION_VERTICAL) == ORIENTATION_VERTICAL;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        View handle = getHandle();
        View content = getContent();
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);

        if (mVertical) {
            // For example, with a 1000px height spec and an 80px handle, the content is measured
            // with 920px in the same mode. If the content measures 300px, the drawer reports 380px
            // high and as wide as the wider child.
            int height = heightSpecSize - handle.getMeasuredHeight();
            content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, heightSpecMode));
            heightSpecSize = handle.getMeasuredHeight() + content.getMeasuredHeight();
            widthSpecSize = Math.max(content.getMeasuredWidth(), handle.getMeasuredWidth());
        } else {
            int width = widthSpecSize - handle.getMeasuredWidth();
            content.measure(MeasureSpec.makeMeasureSpec(width, widthSpecMode), heightMeasureSpec);
            widthSpecSize = handle.getMeasuredWidth() + content.getMeasuredWidth();
            heightSpecSize = Math.max(content.getMeasuredHeight(), handle.getMeasuredHeight());
        }
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }
}
