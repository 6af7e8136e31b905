/*
 * Shows each plain string result unchanged in the single-text row route_search_result.
 * SearchStationAdapter does the same with the same layout.
 */
package com.jalrorex.app.adapter.newadapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrorex.app.R;

import java.util.List;

public class QueryStationAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
    public QueryStationAdapter(@Nullable List<String> data) {
        super(R.layout.route_search_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.result_textview,item);
    }
}
