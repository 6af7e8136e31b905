/*
 * Binds one special-line or campus-line route into a RecyclerView row and opens the matching
 * purchase screen on tap. The type passed to the constructor picks the target. The special-line
 * constant from LineListActivity opens SpecialBuyActivity, and any other value opens
 * SchoolBuyActivity; each receives the route id under "routeId". setData shows the price,
 * shortened station names and travel time, restyles the row and attaches a click listener for that
 * bean's route.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.school.SchoolBuyActivity;
import com.jalrorex.app.customBus.activity.home.special.SpecialBuyActivity;
import com.jalrorex.app.ui.activity.normal.LineListActivity;
import com.jalrorex.data.bean.home.special.SpecialLineBean;

/**
 * 专线和校园线路
 */

public class LineViewHolder extends BaseViewHolder<SpecialLineBean> {
    private Context mContext;

    /**
     * Must be non-null, because openSpecialBuyActivity calls equals on it.
     */
    private String type;

    private LinearLayout ll_item;
    private LinearLayout ll_left;
    private TextView tv_price_symbol, tv_price;
    private TextView tv_status, tv_line_type, tv_start_station, tv_end_station,
            tv_type_content;
    private TextView tv_routeNo;

    public LineViewHolder(Context context, ViewGroup parent, String type) {
        super(parent, R.layout.item_common_custom_line);
        this.mContext = context;

        this.ll_item = $(R.id.ll_item);
        this.ll_left = $(R.id.ll_left);

        this.tv_routeNo = $(R.id.tv_routeNo);
        this.tv_status = $(R.id.tv_status);
        this.tv_start_station = $(R.id.tv_start_station);
        this.tv_type_content = $(R.id.tv_type_content);
        this.tv_end_station = $(R.id.tv_end_station);
        this.tv_line_type = $(R.id.tv_line_type);
        this.tv_price = $(R.id.tv_price);
        this.tv_price_symbol = $(R.id.tv_price_symbol);

        this.type = type;

        // The status tag stays hidden for every row. The line-type tag shown here is hidden again
        // in setData.
        tv_status.setVisibility(View.GONE);
        tv_line_type.setVisibility(View.VISIBLE);
    }

    private void openSpecialBuyActivity(String routeId) {
        // Any value other than the special-line constant goes to the campus purchase screen.
        if (type.equals(LineListActivity.SpecialLine)) {
            Intent intent = new Intent(mContext, SpecialBuyActivity.class);
            intent.putExtra("routeId", routeId);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, SchoolBuyActivity.class);
            intent.putExtra("routeId", routeId);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void setData(final SpecialLineBean bean) {
        tv_routeNo.setText(bean.routeNo);
        // A sale price of "无" hides the currency symbol, but the same text is still written into
        // tv_price below.
        if ("无".equals(bean.salePrice)) {
            tv_price_symbol.setVisibility(View.GONE);
        } else {
            tv_price_symbol.setVisibility(View.VISIBLE);
        }
        tv_price.setText(bean.salePrice + "");

        String onStationName = bean.onStationName;
        if (!TextUtils.isEmpty(onStationName)) {
            // A name of five or more characters keeps its first four plus "...", so "ABCDEFG"
            // becomes "ABCD..." while "ABCD" is shown as is. Null or empty names pass through
            // unchanged.
            if (onStationName.length() >= 5) {
                onStationName = onStationName.substring(0, 4) + "...";
            }
        }
        String offStationName = bean.offStationName;
        if (!TextUtils.isEmpty(offStationName)) {
            if (offStationName.length() >= 5) {
                offStationName = offStationName.substring(0, 4) + "...";
            }
        }

        tv_start_station.setText(onStationName);
        tv_end_station.setText(offStationName);
        // needTime is joined with the minutes suffix, so 45 shows as "45分钟".
        tv_type_content.setText(bean.needTime + "分钟");
        // The tag is hidden before its colour and background are set, so the styling shows only if
        // it is made visible later.
        tv_line_type.setVisibility(View.GONE);
        tv_line_type.setTextColor(mContext.getResources().getColor(R.color.line_new));

        tv_line_type.setBackground(mContext.getResources().getDrawable(R.drawable.tag_pink));
        ll_left.setBackground(mContext.getResources().getDrawable(R.drawable.line_pink_bg_style));
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the bean passed to this call, so each rebind ties the row
                // to its current route.
                openSpecialBuyActivity(bean.routeId);
            }
        });
    }

}
