/*
 * Adds nothing to com.jalrorex.app.ui.view.LEDTextView; it only makes that class available under
 * the customBus view package.
 */
package com.jalrorex.app.customBus.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Same as com.jalrorex.app.ui.view.LEDTextView.
 */
public class LEDTextView extends com.jalrorex.app.ui.view.LEDTextView {

    /**
     * Each constructor passes its arguments unchanged to the superclass constructor with the same
     * signature.
     */
    public LEDTextView(Context context) {
        super(context);
    }

    public LEDTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LEDTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
