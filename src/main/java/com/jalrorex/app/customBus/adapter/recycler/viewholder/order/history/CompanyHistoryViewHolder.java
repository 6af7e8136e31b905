/*
 * Shows one enterprise custom-bus history order as a row of the item_company_order layout, with a
 * renew button to buy the same route again. The constructor looks up the row's views once and
 * shows the renew button. setData fills them from a CompanyHistoryBean.ListBean on each bind. The
 * Context given at construction formats the date string and starts CompanyBuyActivity with the
 * order's routeId when renew is tapped.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder.order.history;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.company.CompanyBuyActivity;
import com.jalrorex.app.utils.DateUtil;
import com.jalrorex.data.bean.my.order.CompanyHistoryBean;

/**
 *企业定制历史订单
 */

public class CompanyHistoryViewHolder extends BaseViewHolder<CompanyHistoryBean.ListBean> {

    private TextView tv_order_use_date;
    private TextView tv_routeNo;
    private TextView tv_start_station;
    private TextView tv_need_time;
    private TextView tv_end_station;
    private TextView tv_price;
    private TextView tv_renew;
    private RelativeLayout rl_company_order_price;
    private TextView tv_classes_time;
    /**
     * Kept from construction, because setData needs it to format the order_use_date resource and
     * the renew click starts the buy activity through it.
     */
    private Context mContext;

    public CompanyHistoryViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_company_order);
        mContext = context;


        tv_order_use_date = (TextView) a(R.id.tv_order_use_date);
        tv_classes_time = (TextView) a(R.id.tv_classes_time);
        tv_routeNo = (TextView) a(R.id.tv_routeNo);
        tv_start_station = (TextView) a(R.id.tv_start_station);
        tv_need_time = (TextView) a(R.id.tv_need_time);
        tv_end_station = (TextView) a(R.id.tv_end_station);
        tv_price = (TextView) a(R.id.tv_price);
        tv_renew = (TextView) a(R.id.tv_renew);
        rl_company_order_price = (RelativeLayout) a(R.id.rl_company_order_price);

        // The renew button is shown once here because every row of this holder offers it; setData
        // only attaches its listener.
        tv_renew.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the row from one order; a null bean returns at once and leaves the views showing their
     * earlier text.
     */
    @Override
    public void setData(final CompanyHistoryBean.ListBean bean) {
        if (bean == null) {
            return;
        }

        tv_routeNo.setText(bean.routeNo);
        tv_need_time.setText(bean.needTime + "分钟");
        // A missing salePrice is shown as "0" rather than an empty price.
        tv_price.setText(bean.salePrice == null ? "0" : bean.salePrice);
        //班次
        String startTime = bean.vehTimeStr;
        // vehTimeStr is read as HHmm, with a colon after two digits: "0730" gives "07:30". A
        // three-digit vehTime lacks the leading zero, so "730" is padded to "0730" first. If
        // neither applies, the label is cleared.
        if (!TextUtils.isEmpty(startTime)) {
            startTime = startTime.substring(0, 2) + ":" + startTime.substring(2);
            tv_classes_time.setText("班次: " + startTime);
        } else if (!TextUtils.isEmpty(bean.vehTime) && bean.vehTime.length() == 3) {
            String startTimes = bean.vehTime;
            startTimes = "0" + startTimes.toString().trim();
            startTimes = startTimes.substring(0, 2) + ":" + startTimes.substring(2);
            tv_classes_time.setText("班次: " + startTimes);
        } else {
            tv_classes_time.setText("");
        }
        String startName = bean.onStationName;
        // Names of five or more characters keep their first four and gain "...", so a
        // six-character name shows four characters and the ellipsis, while a four-character name
        // is shown whole.
        if (!TextUtils.isEmpty(startName) && startName.length() >= 5) {
            startName = startName.substring(0, 4) + "...";
        }
        String stopName = bean.offStationName;
        if (!TextUtils.isEmpty(stopName) && stopName.length() >= 5) {
            stopName = stopName.substring(0, 4) + "...";
        }
        tv_start_station.setText(startName);
        tv_end_station.setText(stopName);
        // The date line is the sale date, a space and the weekday from DateUtil.getWeek, put into
        // the order_use_date string; with no saleDate this label is not touched.
        if (!TextUtils.isEmpty(bean.saleDate)) {
            String week = DateUtil.getWeek(bean.saleDate);
            String date = bean.saleDate + " " + week;
            tv_order_use_date.setText(mContext.getString(R.string.order_use_date, date));
        }

        // Set on every bind so the click uses the bean now shown; the new listener replaces the
        // one from the row's earlier item.
        tv_renew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CompanyBuyActivity.class);
                intent.putExtra("routeId", bean.routeId);
                mContext.startActivity(intent);
            }
        });
    }
}
