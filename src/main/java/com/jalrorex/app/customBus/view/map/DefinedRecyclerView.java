package com.jalrorex.app.customBus.view.map;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView as high as all its rows (the station list in the map's sliding drawer).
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
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
