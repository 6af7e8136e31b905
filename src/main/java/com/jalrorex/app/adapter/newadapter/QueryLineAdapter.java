/*
 * Shows query results by their name in the shared single-text row layout route_search_result. The
 * layout is also used by the query and search adapters in this package.
 */
package com.jalrorex.app.adapter.newadapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.data.bean.query.QueryListBean;

import java.util.List;

public class QueryLineAdapter extends BaseQuickAdapter<QueryListBean,BaseViewHolder>{
    public QueryLineAdapter(@Nullable List<QueryListBean> data) {
        super(R.layout.route_search_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryListBean item) {
        helper.setText(R.id.result_textview,item.getName());
    }
}
