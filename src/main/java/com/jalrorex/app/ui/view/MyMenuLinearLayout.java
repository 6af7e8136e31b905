/*
 * Shows the arrangement's elements as a single-column vertical list, with MyMenuAdapter building
 * the rows. It keeps no listener and no data beyond the adapter it installs.
 */
package com.jalrorex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.app.R;
import com.jalrorex.app.entity.FirstArrangementData;

import e.app.core.ui.adapter.MyMenuAdapter;

public class MyMenuLinearLayout extends LinearLayout {

    public RecyclerView recyclerView;

    public MyMenuLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMenuLinearLayout(Context context, FirstArrangementData data) {
        super(context);
        bindView(context, data);
    }

    public final void bindView(Context context, FirstArrangementData data) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recycler_view, this, true);
        // Looked up by a numeric id, so layout_recycler_view must contain a RecyclerView with that
        // id.
        recyclerView = view.findViewById(2131296643);

        // The default LinearLayoutManager lays rows out vertically, one element per row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        MyMenuAdapter adapter = new MyMenuAdapter(getContext(), data.getElements());
        recyclerView.setAdapter(adapter);
    }

}
