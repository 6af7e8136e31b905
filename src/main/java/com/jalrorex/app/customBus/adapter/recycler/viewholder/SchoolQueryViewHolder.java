/*
 * Binds one student-line search result from SpecialQueryBean.ListBean into the shared custom-line
 * row and makes the row open SchoolBuyActivity for that route. The constructor looks up the child
 * views once. setData then fills the route number, price, shortened station names and trip
 * minutes. It styles the route-type tag and the left strip as a pair, and installs the click
 * listener. Every bind rewrites these styles because the holder is reused for other items.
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
import com.jalrorex.data.bean.query.SpecialQueryBean;

/**
 * 类 描 述：学生专线查询页搜索结果ViewHolder
 */
public class SchoolQueryViewHolder extends BaseViewHolder<SpecialQueryBean.ListBean> {

    /**
     * The context passed in by the adapter; it is used both for resource lookups and to start the
     * buy activity.
     */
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

    /**
     * Binds the custom-line item layout that the other line view holders also use. The status
     * label is hidden here, once per holder; the route-type tag's visibility is also set on each
     * bind.
     */
    public SchoolQueryViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_common_custom_line);
        this.mContext = context;
        ll_item = (LinearLayout) $(R.id.ll_item);
        ll_left = (LinearLayout) $(R.id.ll_left);
        tv_routeNo = (TextView) $(R.id.tv_routeNo);
        tv_status = (TextView) $(R.id.tv_status);
        tv_start_station = (TextView) $(R.id.tv_start_station);
        tv_type_content = (TextView) $(R.id.tv_type_content);
        tv_end_station = (TextView) $(R.id.tv_end_station);
        tv_line_type = (TextView) $(R.id.tv_line_type);
        tv_price = (TextView) $(R.id.tv_price);
        tv_status.setVisibility(View.GONE);
        tv_line_type.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(SpecialQueryBean.ListBean data) {
        // Final so the click listener below can capture it. Each bind installs a new listener, so
        // a click uses the item bound last.
        final SpecialQueryBean.ListBean item = data;
        tv_routeNo.setText(item.routeNo);
        // Concatenation turns salePrice into text whatever its field type; no currency symbol is
        // added here.
        tv_price.setText("" + item.salePrice);
        //站点名称不少于5个字符时只显示前4个（剩下的用...）
        String start_station = item.onStationName;
        // Names of five or more characters become their first four plus "...", so a 6-character
        // name shows as 4 characters and an ellipsis. A 4-character name stays whole, and null or
        // empty names reach the view unchanged.
        if (!TextUtils.isEmpty(start_station) && start_station.length() >= 5) {
            start_station = start_station.substring(0, 4) + "...";
        }
        String end_station = item.offStationName;
        //站点名称不少于5个字符时只显示前4个（剩下的用...）
        if (!TextUtils.isEmpty(end_station) && end_station.length() >= 5) {
            end_station = end_station.substring(0, 4) + "...";
        }
        tv_start_station.setText(start_station);
        tv_end_station.setText(end_station);
        tv_type_content.setText(item.needTime + "分钟");
        //recommendRouteType
        if (!TextUtils.isEmpty(item.recommendRouteType)) {
            // Made visible again because an earlier bind of this holder with an empty type may
            // have hidden it.
            tv_line_type.setVisibility(View.VISIBLE);
            // The emptiness check above also keeps null out of this switch, which would throw
            // NullPointerException on a null String. A type outside the cases leaves the tag
            // showing with the text and colours of this holder's previous bind.
            switch (item.recommendRouteType) {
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
                case "新线":
                // Both spellings get the same 新线 label and pink styling.
                case "新建":
                    tv_line_type.setText("新线");
                    tv_line_type.setTextColor(mContext.getResources().getColor(R.color.line_new));
                    tv_line_type.setBackground(mContext.getResources().getDrawable(R.drawable.tag_pink));
                    ll_left.setBackground(mContext.getResources().getDrawable(R.drawable.line_pink_bg_style));
                    break;
            }
        } else {
            // The hidden tag and the left strip are still reset to pink, so a colour from an
            // earlier item does not stay on this reused row.
            tv_line_type.setVisibility(View.GONE);
            tv_line_type.setTextColor(mContext.getResources().getColor(R.color.line_new));
            tv_line_type.setBackground(mContext.getResources().getDrawable(R.drawable.tag_pink));
            ll_left.setBackground(mContext.getResources().getDrawable(R.drawable.line_pink_bg_style));
        }

        //点击事件
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到学生专线订购页
                openSchoolBuyActivity(item.routeId);
            }
        });
    }

    /**
     * 跳转到学生专线订购页
     */
    private void openSchoolBuyActivity(String routeId) {
        // routeId is the only data handed to SchoolBuyActivity, under the "routeId" key. The
        // launch goes through mContext, so that context must be able to start activities.
        Intent intent = new Intent(mContext, SchoolBuyActivity.class);
        intent.putExtra("routeId", routeId);
        mContext.startActivity(intent);
    }
}
