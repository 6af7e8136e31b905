/*
 * Adds no behaviour to the drawer. Both constructors forward their arguments unchanged, and there
 * is no context-only constructor, so instances need an attribute set.
 */
package com.jalrorex.app.ui.activity.ride.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Same as com.jalrorex.app.customBus.view.map.WrapSlidingDrawer.
 */
public class WrapSlidingDrawer extends com.jalrorex.app.customBus.view.map.WrapSlidingDrawer {

    public WrapSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
