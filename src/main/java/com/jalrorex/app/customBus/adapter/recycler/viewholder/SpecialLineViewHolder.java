/*
 * Binds one SpecialLineBean into the shared custom-line row for the special-line page and opens
 * SpecialBuyActivity for its route when the row is tapped. Unlike its sibling holders, it also
 * controls the price symbol, hiding it when the price is "无". setData fills route number, price,
 * shortened station names and travel minutes. It then styles the route-type tag and the left strip
 * together and sets the click listener. All of this is reapplied on each bind because the holder
 * is recycled across items.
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
import com.jalrorex.app.customBus.activity.home.special.SpecialBuyActivity;
import com.jalrorex.data.bean.home.special.SpecialLineBean;

/**
 * 类 描 述：专线页专线list ViewHolder
 */
public class SpecialLineViewHolder extends BaseViewHolder<SpecialLineBean> {

    /**
     * Context from the adapter, used for resources and for starting the buy activity.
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
     * The symbol shown beside the price; only this holder toggles it.
     */
    private TextView tv_price_symbol;

    /**
     * Shares the custom-line item layout and also binds the price symbol. The status label is
     * hidden once at construction; the tag is shown there and its visibility is set again on each bind.
     */
    public SpecialLineViewHolder(Context context, ViewGroup parent) {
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
        tv_price_symbol = (TextView) $(R.id.tv_price_symbol);
        tv_status.setVisibility(View.GONE);
        tv_line_type.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(SpecialLineBean data) {
        // Final for capture by the click listener, which is replaced on every bind so it follows
        // the bound item.
        final SpecialLineBean item = data;
        tv_routeNo.setText(item.routeNo);
        // The literal is placed first so a null salePrice goes to the else branch instead of
        // throwing. The symbol is set both ways on each bind because a reused row may have hidden
        // it.
        if ("无".equals(item.salePrice)) {
            tv_price_symbol.setVisibility(View.GONE);
        } else {
            tv_price_symbol.setVisibility(View.VISIBLE);
        }
        // The price text is still written when it is "无", so that word shows without a symbol.
        tv_price.setText("" + item.salePrice);
        //站点名称不少于5个字符时只显示前4个（剩下的用...）
        String start_station = item.onStationName;
        // Five or more characters are cut to four plus "...", so an 8-character name shows 4
        // characters and an ellipsis. Shorter, null or empty names are set unchanged.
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
            // Re-shown because this holder's previous bind may have hidden the tag for an empty
            // type.
            tv_line_type.setVisibility(View.VISIBLE);
            // The emptiness guard keeps null out of this switch. A type outside the listed cases
            // shows the tag with the text and colours from the previous bind; 新建 is displayed as
            // 新线.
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
                case "新建":
                    tv_line_type.setText("新线");
                    tv_line_type.setTextColor(mContext.getResources().getColor(R.color.line_new));
                    tv_line_type.setBackground(mContext.getResources().getDrawable(R.drawable.tag_pink));
                    ll_left.setBackground(mContext.getResources().getDrawable(R.drawable.line_pink_bg_style));
                    break;
            }
        } else {
            // The tag colours and strip are reset to pink while the tag is hidden, so no earlier
            // item's colour stays on the reused row.
            tv_line_type.setVisibility(View.GONE);
            tv_line_type.setTextColor(mContext.getResources().getColor(R.color.line_new));
            tv_line_type.setBackground(mContext.getResources().getDrawable(R.drawable.tag_pink));
            ll_left.setBackground(mContext.getResources().getDrawable(R.drawable.line_pink_bg_style));
        }
        //点击事件
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到专线订购页
                openSpecialBuyActivity(item.routeId);
            }
        });
    }

    /**
     * 跳转到专线订购页
     */
    private void openSpecialBuyActivity(String routeId) {
        // The route id travels as the "routeId" extra. The launch uses mContext, so it must be a
        // context able to start activities.
        Intent intent = new Intent(mContext, SpecialBuyActivity.class);
        intent.putExtra("routeId", routeId);
        mContext.startActivity(intent);
    }
}
