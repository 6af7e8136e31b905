/*
 * Shows nearby stations, and nests a list of the lines serving each station inside its row. Each
 * station's line list arrives as a JSON string. It is parsed into HistoryLine objects and handed
 * to a fresh NearLinesInStationAdapter on the row's inner RecyclerView.
 */
package com.jalrorex.app.adapter.newadapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.data.bean.normal.NearStationBean;
import com.tellalin.offline.entity.HistoryLine;

import java.util.ArrayList;
import java.util.List;

public class NearStationAdapter extends BaseQuickAdapter<NearStationBean, BaseViewHolder> {
    /**
     * Replaced on every bind, so it only refers to the adapter of the row bound most recently.
     */
    private NearLinesInStationAdapter nearLinesInStationAdapter;

    public NearStationAdapter(@Nullable List<NearStationBean> data) {
        super(R.layout.item_normal_bus_query_station, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearStationBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // A distance of -1 means there is no distance, and the label is hidden. Otherwise the
        // value is cut to whole metres toward zero, so 123.7 becomes "距离您123米".
        if (item.getDistance() != -1) {
            helper.setText(R.id.tv_near_station_distance, "距离您" + (Double.valueOf(item.getDistance()).intValue()) + "米");
            helper.setGone(R.id.tv_near_station_distance, true);

        } else {
            helper.setGone(R.id.tv_near_station_distance, false);
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        RecyclerView rvLines = helper.getView(R.id.rv_lines);
        // Each array element becomes one HistoryLine. The up-direction segment id and the route id
        // are copied, and the first and last departure times are combined, for example "06:00" and
        // "21:00" giving "首06:00 - 末21:00".
        JSONArray jsonArray = JSON.parseArray(item.getLineListInfo());
        List<HistoryLine> lines = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            HistoryLine lineBean = new HistoryLine();
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            lineBean.setName(jsonObject.getString("route_name"));
            lineBean.setSegmentID(jsonObject.getString("segment_id_up"));
            lineBean.setGprsId(jsonObject.getString("route_id"));
            lineBean.setStartStationName(jsonObject.getString("start_station"));
            lineBean.setEndStationName(jsonObject.getString("end_station"));
            lineBean.setTime("首" + jsonObject.getString("start_time") + " - " + "末" + jsonObject.getString("end_time"));
            String company = jsonObject.getString("bus_company");
            // One company code maps to type "2" and another to type "1", the same values
            // StationItemCarsAdapter checks. Any other code leaves the type unset.
            if (company.equals("00705000017"))
                lineBean.setCompanyType("2");
            else if (company.equals("00705000002"))
                lineBean.setCompanyType("1");
            lines.add(lineBean);
        }
        // Nested scrolling is switched off so the inner list does not scroll by itself and moves
        // with the outer list instead.
        nearLinesInStationAdapter = new NearLinesInStationAdapter(lines);
        rvLines.setLayoutManager(new LinearLayoutManager(mContext));
        rvLines.setNestedScrollingEnabled(false);
        rvLines.setAdapter(nearLinesInStationAdapter);
    }
}
