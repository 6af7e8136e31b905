/*
 * Binds one HistoryLine into a row that shows its name and its start → end stations. A tap posts
 * the line as a sticky EventBus event and then starts LineDetailActivity.
 */
package com.jalrorex.app.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.normal.linedetail.LineDetailActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tellalin.offline.entity.HistoryLine;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询页推荐的线路；点击打开线路实时页
 */
public class NormalBusQueryStationViewHolder extends BaseViewHolder<HistoryLine> {

    private Context mContext;

    private TextView tvName;

    private TextView tvDirection;

    public NormalBusQueryStationViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_history_line);
        mContext = context;
        tvName = $(R.id.history_line_name);
        tvDirection = $(R.id.history_line_direction);
    }

    @Override
    public void setData(final HistoryLine data) {
        tvName.setText(data.getName());
        tvDirection.setText(data.getStartStationName() + " → " + data.getEndStationName());
        // The listener is set again on every bind, so a recycled row always acts on the line it
        // currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is sticky so that a subscriber registering after the post, as a newly
                // started screen would, still receives the line. EventBus keeps only the latest
                // sticky event of each type, so each tap replaces the one before.
                EventBus.getDefault().postSticky(data);
                mContext.startActivity(new Intent(mContext, LineDetailActivity.class));
            }
        });
    }
}
