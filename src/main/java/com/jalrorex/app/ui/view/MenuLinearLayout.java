/*
 * Lays out a list of FirstInnerArrangementData as a four-column grid inside a CustomRecyclerView,
 * with MenuAdapter building the cells. Each press the recycler view reports is passed on as a raw
 * Y position to the YDownListener given to the constructor.
 */
package com.jalrorex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalrorex.app.R;
import com.jalrorex.app.entity.FirstInnerArrangementData;

import e.app.core.ui.adapter.MenuAdapter;
import e.app.core.ui.listener.YDownListener;

import java.util.List;

public class MenuLinearLayout extends LinearLayout{

    public CustomRecyclerView recyclerView;

    /**
     * Read only inside the recycler view callback, which does not check it for null.
     */
    public YDownListener touchListener;

    public MenuLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MenuLinearLayout(Context context, List<FirstInnerArrangementData> list, YDownListener touchListener){
        super(context);
        this.touchListener = touchListener;
        bindView(context, list);
    }

    /**
     * The list goes straight to MenuAdapter, so an empty list gives an empty grid.
     */
    public final void bindView(Context context, List<FirstInnerArrangementData> list){
        View v = LayoutInflater.from(context).inflate(R.layout.idma_layout_wrap_list_recycler_view,this, true);
        recyclerView = v.findViewById(R.id.list_recycler_view);
        // Press positions pass through unchanged, so touchListener must be non-null before the
        // first press.
        recyclerView.setYDownUpdateListener(new CustomRecyclerView.YDownUpdateListener() {
            @Override
            public void onYDown(float newY) {
                touchListener.onYDown(newY);
            }
        });

        // Four columns filled row by row downward, e.g. 10 items give three rows of 4, 4 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        MenuAdapter adapter = new MenuAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
    }
}
