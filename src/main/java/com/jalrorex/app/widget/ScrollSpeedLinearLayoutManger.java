/*
 * Replaces the default smooth scroll of a LinearLayoutManager with a LinearSmoothScroller that
 * moves four times slower than the default 25 ms per inch. For vertical scrolling, it ends with
 * the target item's top aligned to the list's top.
 */
package com.jalrorex.app.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smoothScrollToPosition scrolls slower and stops with the item at the
 * top.
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    /** ms per inch (the default is 25) */
    private static final float MILLISECONDS_PER_INCH = 100f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The result is milliseconds per pixel. At 480 dpi, 100 / 480 is about 0.21 ms per
                // pixel, so a 1000 px scroll takes about 208 ms before the scroller's own easing.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }

            @Override
            protected int getVerticalSnapPreference() {
                // Only the vertical snap is overridden, so horizontal lists keep the scroller's
                // default alignment.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
