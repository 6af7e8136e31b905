/*
 * RecyclerView that multiplies vertical fling velocity by a factor set through setflingScale,
 * leaving horizontal velocity unchanged.
 */
package com.jalrorex.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    /**
     * Defaults to 0.0, so until setflingScale is called vertical flings start at zero velocity.
     */
    private double scale;

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The cast truncates toward zero, e.g. 3000 times 0.5 gives 1500.
        return super.fling(velocityX, (int) (velocityY * scale));
    }

    public void setflingScale(double scale) {
        this.scale = scale;
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
