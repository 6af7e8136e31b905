package com.jalrorex.app.ui.lamai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.jalrorex.app.utils.ListViewHeightUtil;

/**
 * ListView that is as high as all its rows (for use inside a ScrollView); it does not scroll.
 */
public class DefinedListView extends ListView {

    public DefinedListView(Context context) {
        super(context);
    }

    public DefinedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefinedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /**
     * Sets the list's height to that of all its rows.
     */
    public static void setListViewHeightBasedOnChildren(DefinedListView listView) {
        ListViewHeightUtil.setListViewHeightBasedOnChildren(listView);
    }
}
