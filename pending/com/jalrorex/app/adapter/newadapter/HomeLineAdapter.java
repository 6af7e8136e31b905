package com.jalrorex.app.adapter.newadapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.normal.linedetail.LineDetailActivity;
import com.tellalin.offline.entity.HistoryLine;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 首页线路（收藏与附近）；点击打开线路实时页
 */
public class HomeLineAdapter extends BaseQuickAdapter<HistoryLine, BaseViewHolder> {

    public HomeLineAdapter(@Nullable List<HistoryLine> data) {
        super(R.layout.item_history_line, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HistoryLine item) {
        helper.setText(R.id.history_line_name, item.getName());
        helper.setText(R.id.history_line_direction, item.getStartStationName() + " → " + item.getEndStationName());
        boolean showNear = item.getStationName() != null;
        helper.setGone(R.id.history_line_near, showNear);
        if (showNear) {
            helper.setText(R.id.history_line_near, item.getStationName() + (item.getDistance() == null ? "" : "  " + item.getDistance() + "米"));
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().postSticky(item);
                mContext.startActivity(new Intent(mContext, LineDetailActivity.class));
            }
        });
    }
}
