/*
 * Binds each HistoryStation to a row showing its name. A tap opens WayLineActivity with that name
 * in the "stationName" extra, which is the only data this adapter hands to the next screen.
 */
package com.jalrorex.app.adapter.newadapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.normal.wayline.WayLineActivity;
import com.tellalin.offline.entity.HistoryStation;

import java.util.List;

/**
 * 站点查询历史；点击打开途经该站的线路
 */
public class HistoryStationAdapter extends BaseQuickAdapter<HistoryStation, BaseViewHolder> {

    public HistoryStationAdapter(@Nullable List<HistoryStation> data) {
        super(R.layout.item_history_station, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HistoryStation item) {
        helper.setText(R.id.history_station_name, item.getStationName());
        // Rebinding replaces the listener, so a recycled row always opens the station it currently
        // shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WayLineActivity.class);
                intent.putExtra("stationName", item.getStationName());
                mContext.startActivity(intent);
            }
        });
    }
}
