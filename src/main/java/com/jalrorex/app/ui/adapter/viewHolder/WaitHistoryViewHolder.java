/*
 * Binds one order record into a row of the order-history list. The constructor inflates
 * item_order_history, looks up its views and fixes which parts show, and setData fills the row
 * from an OrderListItemBean on every bind. Times are turned from digit strings into HH:mm text,
 * long station names are shortened, and the use-date line depends on a route type read from the
 * SpUtils cache. The renew button opens LineDetailActivity with a TrimLineDetailBean that
 * transBean builds from the bound item when the button is clicked.
 */
package com.jalrorex.app.ui.adapter.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.order.OrderListItemBean;
import com.brimevan.data.bean.trim.TrimLineDetailBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.check.LineDetailActivity;
import com.jalrorex.app.utils.DateUtil;

public class WaitHistoryViewHolder extends BaseViewHolder<OrderListItemBean> {

    private Context mContext;

    /**
     * These equal Android's View.VISIBLE (0) and View.GONE (8), so they can be passed straight to
     * setVisibility.
     */
    private static int VISIBLE = 0;
    private static int GONE = 8;

    private LinearLayout rl_orderNo;
    private ImageView iv_calendar;
    private CheckBox cb_orderNo;
    private TextView tv_orderNo;
    private TextView tv_identify;

    private LinearLayout ll_item;
    private TextView tv_start_time;
    private TextView tv_start_address;
    private TextView tv_lineNo;
    private TextView tv_journey_time;
    private TextView tv_end_time;
    private TextView tv_end_address;

    private LinearLayout ll_price;
    private TextView tv_price;
    private TextView tv_renew;

    private TextView tv_order_use_date;

    public WaitHistoryViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_order_history);
        mContext = context;
        // Views must be looked up before showDiffView touches them; otherwise its visibility calls
        // would hit null fields.
        findView();
        showDiffView();
    }


    private void findView() {
        rl_orderNo = $(R.id.rl_orderNo);
        iv_calendar = $(R.id.iv_calendar);
        cb_orderNo = $(R.id.cb_orderNo);
        tv_orderNo = $(R.id.tv_orderNo);
        tv_identify = $(R.id.tv_identify);
        ll_item = $(R.id.ll_item);
        tv_start_time = $(R.id.tv_start_time);
        tv_start_address = $(R.id.tv_start_address);
        tv_lineNo = $(R.id.tv_lineNo);
        tv_journey_time = $(R.id.tv_journey_time);
        tv_end_time = $(R.id.tv_end_time);
        tv_end_address = $(R.id.tv_end_address);
        ll_price = $(R.id.ll_price);
        tv_price = $(R.id.tv_price);
        tv_renew = $(R.id.tv_renew);
        tv_order_use_date = $(R.id.tv_order_use_date);
    }

    /**
     * Hides the checkbox and shows the price block, status label and renew button. The calendar
     * icon is INVISIBLE, so it keeps its space. setData calls this again, so every bind restores
     * the same layout.
     */
    public void showDiffView() {
        cb_orderNo.setVisibility(GONE);
        ll_price.setVisibility(VISIBLE);
        iv_calendar.setVisibility(View.INVISIBLE);
        tv_identify.setVisibility(VISIBLE);
        tv_renew.setVisibility(VISIBLE);
    }

    @Override
    public void setData(final OrderListItemBean bean) {


        showDiffView();

        tv_orderNo.setText(bean.orderCode);

        String startTime = bean.startTimeStr;
        // The preferred source is split after its second character with no padding, so "0830"
        // shows as "08:30".
        if (!TextUtils.isEmpty(startTime)) {
            tv_start_time.setText(startTime.substring(0, 2) + ":" + startTime.substring(2));
        } else {
            // Fallback: a three-character startTime gets a leading zero first, so "830" becomes
            // "0830" and then "08:30". An empty value leaves the start-time text empty.
            startTime = bean.startTime;
            if (!TextUtils.isEmpty(startTime)) {
                if (startTime.length() == 3) {
                    startTime = "0" + startTime;
                }
                startTime = startTime.toString().trim();
                startTime = startTime.substring(0, 2) + ":" + startTime.substring(2);
            }
            tv_start_time.setText(startTime);
        }

        // The end time follows the same rules as the start time: endTimeStr first, otherwise
        // endTime with three-character padding.
        String endTime = bean.endTimeStr;
        if (!TextUtils.isEmpty(endTime)) {
            tv_end_time.setText(endTime.substring(0, 2) + ":" + endTime.substring(2));
        } else {
            endTime = bean.endTime;
            if (!TextUtils.isEmpty(endTime)) {
                if (endTime.length() == 3) {
                    endTime = "0" + endTime;
                }
                endTime = endTime.toString().trim();
                endTime = endTime.substring(0, 2) + ":" + endTime.substring(2);
            }
            tv_end_time.setText(endTime);
        }

        tv_lineNo.setText(bean.routeNo);
        tv_journey_time.setText(bean.needTime + "分钟");


        String stationUpName = bean.stationUpName;
        // Names of five or more characters are cut to their first four plus "...", so "ABCDEF"
        // becomes "ABCD...". Names of four characters or fewer are shown whole.
        if (!TextUtils.isEmpty(stationUpName) && stationUpName.length() >= 5) {
            stationUpName = stationUpName.substring(0, 4) + "...";
        }
        String stationDownName = bean.stationDownName;
        if (!TextUtils.isEmpty(stationDownName) && stationDownName.length() >= 5) {
            stationDownName = stationDownName.substring(0, 4) + "...";
        }
        tv_start_address.setText(stationUpName);
        tv_end_address.setText(stationDownName);

        tv_price.setText(String.valueOf(bean.payPrice));

        // The listener is set anew on each bind and captures this bean, so a recycled row opens
        // details for the item it currently shows.
        tv_renew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LineDetailActivity.class);
                Bundle bundle = new Bundle();
                // transBean runs at click time, and its result is stored under the key
                // "TrimLineDetailBean".
                bundle.putSerializable("TrimLineDetailBean", transBean(bean));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });


        String week = DateUtil.getWeek(bean.saleDate);

        // Route type "1" shows the sale date with its weekday. "2" shows the sale date with the
        // passenger name. Any other non-empty value formats an empty string into the template. An
        // empty or missing value leaves the date line untouched.
        String routeType = SpUtils.getCache(mContext, "routetype");
        if (!TextUtils.isEmpty(routeType)) {
            String str = "";
            if (routeType.equals("1")) {
                str = bean.saleDate + "  " + week;
            } else if (routeType.equals("2")) {
                str = bean.saleDate + "  " + bean.passengerName;
            }
            tv_order_use_date.setText(mContext.getString(R.string.order_use_date, str));
        }

        // Codes "0" through "6" each map to a fixed status label. Any other code sets no text.
        if (!TextUtils.isEmpty(bean.orderStatus)) {

            String orderStatus = bean.orderStatus;
            if (orderStatus.equals("0")) {
                tv_identify.setText("未支付");
            } else if (orderStatus.equals("1")) {
                tv_identify.setText("未出票");
            } else if (orderStatus.equals("2")) {
                tv_identify.setText("已出票");
            } else if (orderStatus.equals("3")) {
                tv_identify.setText("已退款");
            } else if (orderStatus.equals("4")) {
                tv_identify.setText("已取消");
            } else if (orderStatus.equals("5")) {
                tv_identify.setText("退款中");
            } else if (orderStatus.equals("6")) {
                tv_identify.setText("已完成");
            }

        }

    }

    private TrimLineDetailBean transBean(OrderListItemBean bean) {
        final TrimLineDetailBean trimLineDetailBean = new TrimLineDetailBean();
        trimLineDetailBean.setClassesId(bean.classesId);
        trimLineDetailBean.setRouteId(bean.routeId);
        trimLineDetailBean.setRouteNo(bean.routeNo);
        trimLineDetailBean.setSalePrice(String.valueOf(bean.payPrice));
        // The four numeric conversions share one try block in this order, so the first value that
        // fails to parse skips those after it. The station fields below are still set. For
        // example, a non-numeric vehTime leaves both times unset but keeps needTime.
        try {
            trimLineDetailBean.setNeedTime(Integer.valueOf(bean.needTime));
            trimLineDetailBean.setVehTime(Integer.valueOf(bean.vehTime));
            String startTime = bean.startTimeStr;
            if (TextUtils.isEmpty(startTime)) {
                startTime = bean.startTime;
            }
            trimLineDetailBean.setStartTime(Integer.valueOf(startTime));
            // Unlike the start time, the end time is read only from endTimeStr, with no fallback
            // to endTime.
            trimLineDetailBean.setEndTime(Integer.valueOf(bean.endTimeStr));
        } catch (Exception e) {

        }
        trimLineDetailBean.setOnStationId(bean.stationUpId);
        trimLineDetailBean.setOffStationId(bean.stationDownId);
        trimLineDetailBean.setOnStationName(bean.stationUpName);
        trimLineDetailBean.setOffStationName(bean.stationDownName);
        // The route status is always "1", whatever the order's own status.
        trimLineDetailBean.setRouteStatus("1");
        return trimLineDetailBean;
    }
}
