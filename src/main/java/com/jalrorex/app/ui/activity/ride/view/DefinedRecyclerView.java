/*
 * Ignores the parent's height limit when measuring and leaves width measuring unchanged.
 */
package com.jalrorex.app.ui.activity.ride.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView (support library) as high as all its rows, as
 * com.jalrorex.app.customBus.view.map.DefinedRecyclerView.
 */
public class DefinedRecyclerView extends RecyclerView {

    public DefinedRecyclerView(Context context) {
        super(context);
    }

    public DefinedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefinedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The given height spec is replaced by AT_MOST with a huge size. The shift by two keeps
        // that size inside the bits MeasureSpec uses for size, since its top two bits hold the
        // mode.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
