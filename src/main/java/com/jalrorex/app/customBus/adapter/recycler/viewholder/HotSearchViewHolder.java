/*
 * Binds one search result into the common custom-line row, showing the route number, price, type
 * text and shortened boarding and alighting stations. The openType given at construction decides
 * what a tap on the row does, not the bound bean. A value of 0 shows a toast, 1 opens the special
 * purchase screen and 2 opens the school purchase screen, in each case without extras. Any other
 * value makes the tap do nothing.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.ToastHelper;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.school.SchoolBuyActivity;
import com.jalrorex.app.customBus.activity.home.special.SpecialBuyActivity;
import com.jalrorex.data.bean.home.other.hot.HotSearchBean;

public class HotSearchViewHolder extends BaseViewHolder<HotSearchBean> {

    private Context mContext;

    private LinearLayout ll_item;
    private LinearLayout ll_left;
    private TextView tv_routeNo;//线路号
    private TextView tv_status;//数据状态：集齐、未集齐
    private TextView tv_start_station;//上车地点
    private TextView tv_type_content;
    private TextView tv_end_station;//下车地点
    private TextView tv_line_type;
    private TextView tv_price;
    /**
     * Shared by every row this holder binds; setData never changes it.
     */
    private int mOpenType;

    public HotSearchViewHolder(Context context, int openType, ViewGroup parent) {
        super(parent, R.layout.item_common_custom_line);
        this.mContext = context;
        this.mOpenType = openType;

        ll_item = (LinearLayout) a(R.id.ll_item);
        ll_left = (LinearLayout) a(R.id.ll_left);
        tv_routeNo = (TextView) a(R.id.tv_routeNo);
        tv_status = (TextView) a(R.id.tv_status);
        tv_start_station = (TextView) a(R.id.tv_start_station);
        tv_type_content = (TextView) a(R.id.tv_type_content);
        tv_end_station = (TextView) a(R.id.tv_end_station);
        tv_line_type = (TextView) a(R.id.tv_line_type);
        tv_price = (TextView) a(R.id.tv_price);

        // The status and line-type views of the shared layout stay hidden for search results.
        tv_status.setVisibility(View.GONE);
        tv_line_type.setVisibility(View.GONE);
    }

    @Override
    public void setData(final HotSearchBean bean) {
        tv_routeNo.setText(bean.routeNo);
        // String concatenation turns the price into text whatever its type.
        tv_price.setText(bean.salePrice + "");
        String startStationName = bean.startStation;

        // A name of five or more characters is cut to its first four plus "..."; shorter, empty or
        // null names are shown as given.
        if (!TextUtils.isEmpty(startStationName) && startStationName.length() >= 5) {
            startStationName = startStationName.substring(0, 4) + "...";
        }

        String endStationName = bean.endStation;

        if (!TextUtils.isEmpty(endStationName) && endStationName.length() >= 5) {
            endStationName = endStationName.substring(0, 4) + "...";
        }

        tv_start_station.setText(startStationName);
        tv_end_station.setText(endStationName);
        tv_type_content.setText(bean.typeContent);

        // The click ignores the bean, so every row in a list with the same openType behaves the
        // same way.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNewActivity(mOpenType);
            }
        });
    }


    private void openNewActivity(int openType) {
        // Values other than 0, 1 and 2 match no branch, and nothing happens.
        if (openType == 0) {
            ToastHelper.showToast("报名线路，跳转where?", mContext);
        } else if (openType == 1) {
            Intent intent = new Intent(mContext, SpecialBuyActivity.class);
            mContext.startActivity(intent);
        } else if (openType == 2) {
            Intent intent = new Intent(mContext, SchoolBuyActivity.class);
            mContext.startActivity(intent);
        }
    }
}
