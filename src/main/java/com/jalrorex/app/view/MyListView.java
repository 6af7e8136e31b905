package com.jalrorex.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalrorex.app.ui.lamai.view.DefinedListView;

/**
 * ListView as high as all its rows (inside a ScrollView), as DefinedListView.
 */
public class MyListView extends DefinedListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
