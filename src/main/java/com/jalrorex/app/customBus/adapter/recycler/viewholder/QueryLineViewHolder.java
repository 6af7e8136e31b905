/*
 * Shows one search hit in a list that mixes plain entries and route entries. setData switches on
 * the data type. Type 1 shows only the title, in the start-station field. Any other type shows the
 * route number and both station names, with "--" for a missing name.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.data.bean.home.QueryLineBean;

/**
 * 站点 查询
 */

public class QueryLineViewHolder extends BaseViewHolder<QueryLineBean> {

    TextView lineName;
    TextView startStation;
    TextView endStation;


    public QueryLineViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_query_line);
        lineName = (TextView) $(R.id.tv_line_name);
        startStation = (TextView) $(R.id.tv_start_station);
        endStation = (TextView) $(R.id.tv_end_station);
    }

    @Override
    public void setData(final QueryLineBean data) {
        // Hands the bean to BaseViewHolder's own setData before binding the views.
        super.setData(data);

        // Visibility and text are set in both branches because holders are reused across both
        // kinds of entry. Clearing lineName stops a route number from showing on a later type-1
        // row.
        if (data.getDataType() == 1) {
            lineName.setVisibility(View.GONE);
            lineName.setText("");
            startStation.setText(data.getTitle());
            endStation.setVisibility(View.GONE);
        } else {
            lineName.setVisibility(View.VISIBLE);
            lineName.setText(data.getRouteNo());
            endStation.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(data.getOnStationName())) {
                startStation.setText("--");
            } else {
                startStation.setText(data.getOnStationName());
            }

            if (TextUtils.isEmpty(data.getOffStationName())) {
                endStation.setText("--");
            } else {
                endStation.setText(data.getOffStationName());
            }
        }
    }

}
