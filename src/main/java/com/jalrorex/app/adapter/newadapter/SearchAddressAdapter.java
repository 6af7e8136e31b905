/*
 * Shows saved address search history in the single-text row layout. Each row displays the entry's
 * title and its area name.
 */
package com.jalrorex.app.adapter.newadapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrorex.app.R;
import com.tellalin.offline.searchdb.SearchAddressHistoryBean;

import java.util.List;

public class SearchAddressAdapter extends BaseQuickAdapter<SearchAddressHistoryBean,BaseViewHolder>{
    public SearchAddressAdapter(@Nullable List<SearchAddressHistoryBean> data) {
        super(R.layout.route_search_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAddressHistoryBean item) {
        // The title and area name are joined by three spaces in one text view, for example "Park
        // District".
        helper.setText(R.id.result_textview,item.getTitle()+"   "+item.getAdName());
    }
}
