/*
 * Shows one history order, an OrderListItemBean, as a row of the shared item_my_order_common
 * layout, with a renew button that opens SpecialBuyActivity. The constructor looks up the views
 * once and adjusts their visibility for this list. setData fills the order code, route, duration,
 * price, departure time, shortened station names, the date with its weekday, and a status label
 * chosen by the order's status code. The Context given at construction formats the date string and
 * starts the buy activity with the order's routeId.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder.order.history;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.special.SpecialBuyActivity;
import com.jalrorex.app.utils.DateUtil;
import com.jalrorex.data.bean.my.order.OrderListItemBean;

public class SpecialHistoryViewHolder extends BaseViewHolder<OrderListItemBean> {

    private CheckBox cb_orderNo;
    private LinearLayout rl_orderNo;
    private ImageView iv_calendar;
    private TextView tv_orderNo;
    private TextView tv_order_use_date;
    private TextView tv_routeNo;
    private TextView tv_start_station;
    private TextView tv_need_time;
    private TextView tv_end_station;
    private TextView tv_price;
    private TextView tv_classes_time;
    private TextView tv_renew;
    private TextView tv_identify;
    /**
     * Needed by setData to format order_use_date and by the renew click to start
     * SpecialBuyActivity.
     */
    private Context mContext;

    public SpecialHistoryViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_my_order_common);
        mContext = context;


        tv_order_use_date = (TextView) a(R.id.tv_order_use_date);
        tv_classes_time = (TextView) a(R.id.tv_classes_time);
        tv_routeNo = (TextView) a(R.id.tv_routeNo);
        tv_start_station = (TextView) a(R.id.tv_start_station);
        tv_need_time = (TextView) a(R.id.tv_need_time);
        tv_end_station = (TextView) a(R.id.tv_end_station);
        tv_price = (TextView) a(R.id.tv_price);
        tv_renew = (TextView) a(R.id.tv_renew);
        rl_orderNo = (LinearLayout) a(R.id.rl_orderNo);
        iv_calendar = (ImageView) a(R.id.iv_calendar);
        cb_orderNo = (CheckBox) a(R.id.cb_orderNo);
        tv_orderNo = (TextView) a(R.id.tv_orderNo);
        tv_identify = (TextView) a(R.id.tv_identify);

        // The shared layout also serves other lists, so here the checkbox and calendar icon are
        // hidden and the renew and status views shown, once per holder rather than per bind.
        iv_calendar.setVisibility(View.GONE);
        tv_renew.setVisibility(View.VISIBLE);
        tv_identify.setVisibility(View.VISIBLE);
        cb_orderNo.setVisibility(View.GONE);

    }

    /**
     * A null bean returns at once, so the row keeps the text it showed before.
     */
    @Override
    public void setData(final OrderListItemBean bean) {
        if (bean == null) {
            return;
        }

        tv_orderNo.setText(bean.orderCode);
        tv_routeNo.setText(bean.routeNo);
        tv_need_time.setText(bean.needTime + "分钟");
        // payPrice becomes text through concatenation with an empty string, with no formatting of
        // the number.
        tv_price.setText(bean.payPrice + "");
        //班次
        String startTime = bean.vehTimeStr;
        // vehTimeStr is read as HHmm, with a colon after two digits: "0730" gives "07:30". A
        // three-digit vehTime lacks the leading zero, so "730" becomes "0730" and then "07:30". If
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
        String startName = bean.stationUpName;
        // Names of five or more characters are cut to four plus "...", e.g. a seven-character name
        // shows its first four and the ellipsis; names of up to four characters are shown whole.
        if (!TextUtils.isEmpty(startName) && startName.length() >= 5) {
            startName = startName.substring(0, 4) + "...";
        }
        String stopName = bean.stationDownName;
        if (!TextUtils.isEmpty(stopName) && stopName.length() >= 5) {
            stopName = stopName.substring(0, 4) + "...";
        }
        tv_start_station.setText(startName);
        tv_end_station.setText(stopName);
        // The weekday from DateUtil.getWeek follows saleDate after two spaces, and the pair fills
        // order_use_date; this label is rewritten on every bind.
        String week = DateUtil.getWeek(bean.saleDate);
        String date = bean.saleDate + "  " + week;
        tv_order_use_date.setText(mContext.getString(R.string.order_use_date, date));

        // Each status code from "0" to "6" selects one label; an empty status or any other code
        // leaves the label's earlier text in place.
        if (!TextUtils.isEmpty(bean.orderStatus)) {
            if (bean.orderStatus.equals("0")) {
                tv_identify.setText("未支付");
            } else if (bean.orderStatus.equals("1")) {
                tv_identify.setText("未出票");
            } else if (bean.orderStatus.equals("2")) {
                tv_identify.setText("已出票");
            } else if (bean.orderStatus.equals("3")) {
                tv_identify.setText("已退款");
            } else if (bean.orderStatus.equals("4")) {
                tv_identify.setText("已取消");
            } else if (bean.orderStatus.equals("5")) {
                tv_identify.setText("退款中");
            } else if (bean.orderStatus.equals("6")) {
                tv_identify.setText("已完成");
            }
        }
        // Attached on each bind so the click reads the bean now shown; it replaces the listener
        // set for the row's earlier item.
        tv_renew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SpecialBuyActivity.class);
                intent.putExtra("routeId", bean.routeId);
                mContext.startActivity(intent);
            }
        });
    }
}
