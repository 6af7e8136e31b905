/*
 * Binds each HistoryLine to an item_history_line row with its name and a direction built as start
 * station, arrow, end station, e.g. "A → B". Neither the nearby-station view nor any click
 * listener is set here.
 */
package com.jalrorex.app.adapter.newadapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrorex.app.R;
import com.tellalin.offline.entity.HistoryLine;

import java.util.List;

/**
 * 选择线路方向：线路名与起止站
 */
public class ChooseDirectionAdapter extends BaseQuickAdapter<HistoryLine, BaseViewHolder> {

    public ChooseDirectionAdapter(@Nullable List<HistoryLine> data) {
        super(R.layout.item_history_line, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryLine item) {
        helper.setText(R.id.history_line_name, item.getName());
        helper.setText(R.id.history_line_direction, item.getStartStationName() + " → " + item.getEndStationName());
    }
}
