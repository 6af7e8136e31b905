/*
 * Lists the names of bus lines, one per row, in the stop_linename_item layout. Only each
 * HistoryLine's name is shown.
 */
package com.jalrorex.app.adapter.newadapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrorex.app.R;
import com.tellalin.offline.entity.HistoryLine;

import java.util.List;

public class WayLineAdapter extends BaseQuickAdapter<HistoryLine,BaseViewHolder> {
    public WayLineAdapter(@Nullable List<HistoryLine> data) {
        super(R.layout.stop_linename_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryLine item) {
        helper.setText(R.id.line_name_textview,item.getName());
    }
}
