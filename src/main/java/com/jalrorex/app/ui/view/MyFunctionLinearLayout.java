/*
 * Shows the arrangement's elements as a three-column grid, with FunctionAdapter building the
 * cells. It takes no touch listener, so presses here are not reported upward the way the other
 * home sections report them.
 */
package com.jalrorex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.app.R;
import com.jalrorex.app.entity.FirstArrangementData;

import e.app.core.ui.adapter.FunctionAdapter;

public class MyFunctionLinearLayout extends LinearLayout {

    public RecyclerView recyclerView;

    public MyFunctionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MyFunctionLinearLayout(Context context, FirstArrangementData data){
        super(context);
        bindView(context, data);
    }

    public final void bindView(Context context, FirstArrangementData data){
        View view = LayoutInflater.from(context).inflate(R.layout.idma_layout_my_function, this, true);
        // The recycler view is looked up by a numeric id rather than an R.id name, so the inflated
        // layout must hold a RecyclerView with that id.
        recyclerView = view.findViewById(2131296642);

        // Three columns filled row by row downward, e.g. 7 elements give rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(gridLayoutManager);

        FunctionAdapter adapter = new FunctionAdapter(getContext(), data.getElements());
        recyclerView.setAdapter(adapter);
    }
}
