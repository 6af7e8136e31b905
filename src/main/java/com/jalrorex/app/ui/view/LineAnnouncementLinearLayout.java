/*
 * Shows a banner title above a vertical list of announcement rows built by LineAnnouncementAdapter
 * from the arrangement's elements. Presses inside the CustomRecyclerView arrive through its
 * YDownUpdateListener and are forwarded as raw Y positions to the YDownListener passed to the
 * constructor.
 */
package com.jalrorex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalrorex.app.R;
import com.jalrorex.app.entity.FirstArrangementData;

import e.app.core.ui.adapter.LineAnnouncementAdapter;
import e.app.core.ui.listener.YDownListener;

public class LineAnnouncementLinearLayout extends LinearLayout implements View.OnTouchListener {

    public CustomRecyclerView recyclerView;
    public TextView titleView;

    /**
     * Called from the recycler view callback and from onTouch; the recycler callback does not
     * check it for null.
     */
    public YDownListener touchListener;

    public LineAnnouncementLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is stored before bindView so that it is already set when the recycler view
     * starts reporting presses.
     */
    public LineAnnouncementLinearLayout(Context context, FirstArrangementData data, YDownListener touchListener){
        super(context);
        this.touchListener = touchListener;
        bindView(context, data);
    }

    public final void bindView(Context context, FirstArrangementData data){
        View v = LayoutInflater.from(context).inflate(R.layout.idma_layout_wrap_recycler_view,this, true);
        recyclerView = v.findViewById(R.id.recycler_view);
        // Forwards the press position unchanged, so touchListener must be non-null by the time a
        // press reaches the list.
        recyclerView.setYDownUpdateListener(new CustomRecyclerView.YDownUpdateListener() {
            @Override
            public void onYDown(float newY) {
                touchListener.onYDown(newY);
            }
        });

        titleView = v.findViewById(R.id.tv_title);
        titleView.setText(data.getBanner_name());

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // getContext() returns the same context passed to super, so the adapter and the layout
        // manager share one context.
        LineAnnouncementAdapter adapter = new LineAnnouncementAdapter(getContext(), data.getElements());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN reports its raw Y; returning false leaves the event for other handlers.
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                if(touchListener != null){
                    touchListener.onYDown(motionEvent.getRawY());
                }
                break;
        }
        return false;
    }
}
