/*
 * Only the context and context-plus-attrs constructors exist, and both pass their arguments
 * straight to com.jalrorex.app.ui.view.MyPickerView. There is no constructor taking defStyleAttr.
 */
package com.jalrorex.app.customBus.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Same as com.jalrorex.app.ui.view.MyPickerView.
 */
public class MyPickerView extends com.jalrorex.app.ui.view.MyPickerView {

    public MyPickerView(Context context) {
        super(context);
    }

    public MyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
