/*
 * Lists HistoryLine rows with name and direction, and in near mode a nearest-station line. A tap
 * turns the row into a saved history entry plus a sticky event, then opens LineDetailActivity. The
 * click path writes through MyApplication's DaoSession, so the application's onCreate must already
 * have run.
 */
package com.jalrorex.app.adapter.newadapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrorex.app.MyApplication;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.normal.linedetail.LineDetailActivity;
import com.tellalin.offline.entity.HistoryLine;
import com.tellalin.offline.helper.LineHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 线路列表（查询历史，或附近线路：near 为 true 时显示最近站点与距离）；点击记入查询历史并打开线路实时页
 */
public class HistoryLineAdapter extends BaseQuickAdapter<HistoryLine, BaseViewHolder> {

    private boolean near;

    public HistoryLineAdapter(@Nullable List<HistoryLine> data) {
        this(data, false);
    }

    public HistoryLineAdapter(@Nullable List<HistoryLine> data, boolean near) {
        super(R.layout.item_history_line, data);
        this.near = near;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HistoryLine item) {
        helper.setText(R.id.history_line_name, item.getName());
        helper.setText(R.id.history_line_direction, item.getStartStationName() + " → " + item.getEndStationName());
        // The near line appears only in near mode and only when the item has a station name;
        // otherwise setGone hides it. For example, near=true with station "A" and distance 120
        // shows "A  120米".
        boolean showNear = near && !TextUtils.isEmpty(item.getStationName());
        helper.setGone(R.id.history_line_near, showNear);
        if (showNear) {
            helper.setText(R.id.history_line_near, item.getStationName() + "  " + item.getDistance() + "米");
        }
        // The listener is replaced on every bind, so a recycled row always acts on the item it
        // currently shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept as a query-history row (type "2").
                item.setType("2");
                // The list item itself, already marked with the new type, is what gets stored.
                LineHelper.add(MyApplication.getInstances().getDaoSession().getHistoryLineDao(), item);
                // The detail screen takes the line from the sticky event.
                EventBus.getDefault().postSticky(item);
                // The event is posted before the activity starts, so the sticky event is already
                // held when the new screen subscribes.
                mContext.startActivity(new Intent(mContext, LineDetailActivity.class));
            }
        });
    }
}
