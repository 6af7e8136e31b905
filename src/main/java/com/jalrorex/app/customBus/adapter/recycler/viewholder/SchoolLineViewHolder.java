/*
 * Binds one school route row for a SpecialLineBean: route number, price with an optional currency
 * symbol, shortened station names, travel minutes, and a colored tag by recommendation type.
 * Tapping the row starts SchoolBuyActivity with the route id. The Context given to the constructor
 * is stored for resource lookups and for starting the activity.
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
import com.jalrorex.data.bean.home.special.SpecialLineBean;

public class SchoolLineViewHolder extends BaseViewHolder<SpecialLineBean> {
    private Context mContext;

    private LinearLayout ll_item;
    private LinearLayout ll_left;
    private TextView tv_routeNo;
    private TextView tv_status;
    private TextView tv_start_station;
    private TextView tv_type_content;
    private TextView tv_end_station;
    private TextView tv_line_type;
    private TextView tv_price;
    private TextView tv_price_symbol;

    public SchoolLineViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_common_custom_line);

        ll_item = (LinearLayout) a(R.id.ll_item);
        ll_left = (LinearLayout) a(R.id.ll_left);
        tv_routeNo = (TextView) a(R.id.tv_routeNo);
        tv_status = (TextView) a(R.id.tv_status);
        tv_start_station = (TextView) a(R.id.tv_start_station);
        tv_type_content = (TextView) a(R.id.tv_type_content);
        tv_end_station = (TextView) a(R.id.tv_end_station);
        tv_line_type = (TextView) a(R.id.tv_line_type);
        tv_price = (TextView) a(R.id.tv_price);
        tv_price_symbol = (TextView) a(R.id.tv_price_symbol);

        // Defaults at creation: the status label is hidden and the tag is shown. setData may hide
        // the tag again.
        tv_status.setVisibility(View.GONE);
        tv_line_type.setVisibility(View.VISIBLE);


        mContext = context;
    }

    @Override
    public void setData(SpecialLineBean bean) {
        tv_routeNo.setText(bean.routeNo);
        // A price of exactly "无" hides the currency symbol. Any other value, null included, shows
        // it, because equals is called on the literal.
        if("无".equals(bean.salePrice)){
            tv_price_symbol.setVisibility(View.GONE);
        } else{
            tv_price_symbol.setVisibility(View.VISIBLE);
        }
        // The price text is set in both cases, so "无" itself is displayed without a symbol.
        tv_price.setText(bean.salePrice + "");
        String startStation = bean.onStationName;
        // Names of five or more characters become their first four plus "...". A seven-character
        // name shows four characters and "...", and shorter names stay whole.
        if (!TextUtils.isEmpty(startStation) && startStation.length() >= 5) {
            startStation = startStation.substring(0, 4) + "...";
        }
        String endStation = bean.offStationName;
        if (!TextUtils.isEmpty(endStation) && endStation.length() >= 5) {
            endStation = endStation.substring(0, 4) + "...";
        }
        tv_start_station.setText(startStation);
        tv_end_station.setText(endStation);
        tv_type_content.setText(bean.needTime + "分钟");

        if (!TextUtils.isEmpty(bean.recommendRouteType)) {
            String lineTypeIcon = bean.recommendRouteType;
            // For any non-empty type, visibility is set here, before the switch. An unmatched type
            // therefore still shows the tag, but with the text and colors this recycled view last
            // had.
            tv_line_type.setVisibility(View.VISIBLE);
            switch (lineTypeIcon) {
                // Each case sets the tag text, text color and tag background, and the left-strip
                // background to match.
                case "常用":
                    tv_line_type.setText("常用");
                    tv_line_type.setTextColor(mContext.getResources().getColor(R.color.line_usually));
                    tv_line_type.setBackground(mContext.getResources().getDrawable(R.drawable.tag_green));
                    ll_left.setBackground(mContext.getResources().getDrawable(R.drawable.line_green_bg_style));
                    break;
                case "收藏":
                    tv_line_type.setText("收藏");
                    tv_line_type.setTextColor(mContext.getResources().getColor(R.color.line_collect));
                    tv_line_type.setBackground(mContext.getResources().getDrawable(R.drawable.tag_yellow));
                    ll_left.setBackground(mContext.getResources().getDrawable(R.drawable.line_yellow_bg_style));
                    break;
                case "附近":
                    tv_line_type.setText("附近");
                    tv_line_type.setTextColor(mContext.getResources().getColor(R.color.line_near));
                    tv_line_type.setBackground(mContext.getResources().getDrawable(R.drawable.tag_blue));
                    ll_left.setBackground(mContext.getResources().getDrawable(R.drawable.line_blue_bg_style));
                    break;
                // Both "新线" and "新建" map to the "新线" label and pink styling.
                case "新线":
                case "新建":
                    tv_line_type.setText("新线");
                    tv_line_type.setTextColor(mContext.getResources().getColor(R.color.line_new));
                    tv_line_type.setBackground(mContext.getResources().getDrawable(R.drawable.tag_pink));
                    ll_left.setBackground(mContext.getResources().getDrawable(R.drawable.line_pink_bg_style));
                    break;
            }
        } else {
            // With no type, the tag is hidden, and the colors and left background are reset to
            // pink so a reused row sheds the previous style.
            tv_line_type.setVisibility(View.GONE);
            tv_line_type.setTextColor(mContext.getResources().getColor(R.color.line_new));
            tv_line_type.setBackground(mContext.getResources().getDrawable(R.drawable.tag_pink));
            ll_left.setBackground(mContext.getResources().getDrawable(R.drawable.line_pink_bg_style));
        }


        // Replaced on every bind. The anonymous class captures this bean, so the click uses the
        // current route id.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSchoolBuyActivity(bean.routeId);
            }
        });
    }

    private void openSchoolBuyActivity(String routeId) {
        Intent intent = new Intent(mContext, SchoolBuyActivity.class);
        // The route id is passed under the extra key "routeId".
        intent.putExtra("routeId", routeId);
        mContext.startActivity(intent);
    }
}
