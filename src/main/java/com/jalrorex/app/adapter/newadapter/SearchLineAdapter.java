/*
 * Shows saved line search history in the single-text row layout, displaying only each line's name.
 */
package com.jalrorex.app.adapter.newadapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrorex.app.R;
import com.tellalin.offline.searchdb.SearchLineHistoryBean;

import java.util.List;

public class SearchLineAdapter extends BaseQuickAdapter<SearchLineHistoryBean,BaseViewHolder>{
    public SearchLineAdapter(@Nullable List<SearchLineHistoryBean> data) {
        super(R.layout.route_search_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchLineHistoryBean item) {
        helper.setText(R.id.result_textview,item.getName());
    }
}
