/*
 * Lists the bus lines that pass a station, showing name, service hours and end stations. Tapping a
 * row hands that line to LineDetailActivity through an EventBus sticky event rather than an Intent
 * extra.
 */
package com.jalrorex.app.adapter.newadapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.normal.linedetail.LineDetailActivity;
import com.tellalin.offline.entity.HistoryLine;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NearLinesInStationAdapter extends BaseQuickAdapter<HistoryLine, BaseViewHolder> {
    private NearLinesInStationAdapter stationAdapter;

    public NearLinesInStationAdapter(@Nullable List<HistoryLine> data) {
        super(R.layout.item_normal_bus_query_station_in_lines, data);
    }

    /**
     * A new click listener is attached on every bind. Each listener captures the row's current
     * item, so a recycled view always opens the line it currently shows.
     */
    @Override
    protected void convert(BaseViewHolder helper, final HistoryLine item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_start_station, item.getStartStationName());
        helper.setText(R.id.tv_end_station, item.getEndStationName());
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sticky event is posted before the activity starts. EventBus keeps a sticky
                // event after posting, so a subscriber that registers later in the new activity
                // can still receive it.
                EventBus.getDefault().postSticky(item);
                Intent intent = new Intent(mContext, LineDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
}
