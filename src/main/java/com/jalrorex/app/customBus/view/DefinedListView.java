/*
 * Adds nothing to com.jalrorex.app.ui.lamai.view.DefinedListView; it only makes that class
 * available under the customBus view package.
 */
package com.jalrorex.app.customBus.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Same as com.jalrorex.app.ui.lamai.view.DefinedListView.
 */
public class DefinedListView extends com.jalrorex.app.ui.lamai.view.DefinedListView {

    /**
     * Each constructor forwards its arguments unchanged to the superclass constructor with the
     * same signature.
     */
    public DefinedListView(Context context) {
        super(context);
    }

    public DefinedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefinedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
