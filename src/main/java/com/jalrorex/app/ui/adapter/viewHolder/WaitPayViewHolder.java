/*
 * Binds one unpaid order into a selectable row and keeps a running total of the selected orders.
 * Selection lives in the static WaitPayView.payMap, which every holder shares. It is keyed by data
 * position, with the bean as value for a selected row and null for a deselected one. setData draws
 * the checkbox from that map because rows are recycled. A click on the checkbox or the
 * order-number bar goes through check, which updates the map and calls refresh; refresh sums the
 * selected prices and reports them with their positions to OnClickItemListener. The cancel button
 * hands the bound order to the same listener.
 */
package com.jalrorex.app.ui.adapter.viewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.order.OrderListItemBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.my.order.view.WaitPayView;
import com.jalrorex.app.utils.DateUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class WaitPayViewHolder extends BaseViewHolder<OrderListItemBean> {

    private Context mContext;

    private static int VISIBLE = 0;
    private static int GONE = 8;

    private OrderListItemBean mCurBean;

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

    private final TextView tv_order_use_date;
    private Button btnDelete;
    private Button btn_cancel;

    private Drawable CHECK_SELECT;
    private Drawable CHECK_NORMAL;

    /**
     * Receives cancel requests and selection totals. It must be non-null before any click reaches
     * this row, since it is called without a check.
     */
    public OnClickItemListener mListener;

    public WaitPayViewHolder(Context context, OnClickItemListener listener, ViewGroup parent) {
        super(parent, R.layout.item_order_pay_and_riding);
        mContext = context;
        mListener = listener;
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
        btnDelete = $(R.id.btnDelete);
        btn_cancel = $(R.id.btn_cancel);

        // Visibility is set once here rather than on each bind, so these rows hide the calendar,
        // renew button and status label and show the checkbox and price.
        iv_calendar.setVisibility(GONE);
        tv_renew.setVisibility(GONE);
        tv_identify.setVisibility(GONE);

        ll_price.setVisibility(VISIBLE);
        cb_orderNo.setVisibility(VISIBLE);


        // Loaded once so that each bind can swap the checkbox image without reloading resources.
        CHECK_SELECT = mContext.getResources().getDrawable(R.mipmap.my_check_select);
        CHECK_NORMAL = mContext.getResources().getDrawable(R.mipmap.my_check_normal);

    }

    @Override
    public void setData(final OrderListItemBean bean) {

        // Rows are recycled, so the checkbox image is reset on every bind. It is drawn selected
        // only when the map holds a non-null bean for this row's data position. A null or empty
        // map draws every row unselected.
        if (WaitPayView.payMap != null && WaitPayView.payMap.size() > 0) {
            int position = getDataPosition();
            OrderListItemBean orderBean = WaitPayView.payMap.get(position);
            if (orderBean != null) {
                cb_orderNo.setButtonDrawable(CHECK_SELECT);
            } else {
                cb_orderNo.setButtonDrawable(CHECK_NORMAL);
            }
        } else {
            cb_orderNo.setButtonDrawable(CHECK_NORMAL);
        }
        mCurBean = bean;
        tv_orderNo.setText(bean.orderCode);
        tv_lineNo.setText(bean.routeNo);
        tv_journey_time.setText(bean.needTime + "分钟");
        String price = String.valueOf(bean.payPrice);
        tv_price.setText(price);

        // Uses the same conversion as the history rows: startTimeStr "0830" shows as "08:30", and
        // the fallback pads a three-character startTime such as "830" first.
        String startTime = bean.startTimeStr;
        if (!TextUtils.isEmpty(startTime)) {
            tv_start_time.setText(startTime.substring(0, 2) + ":" + startTime.substring(2));
        } else {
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

        // Names of five or more characters become their first four plus "...", so "ABCDEF" shows
        // as "ABCD...".
        String stationUpName = bean.stationUpName;
        if (!TextUtils.isEmpty(stationUpName) && stationUpName.length() >= 5) {
            stationUpName = stationUpName.substring(0, 4) + "...";
        }
        String stationDownName = bean.stationDownName;
        if (!TextUtils.isEmpty(stationDownName) && stationDownName.length() >= 5) {
            stationDownName = stationDownName.substring(0, 4) + "...";
        }
        tv_start_address.setText(stationUpName);
        tv_end_address.setText(stationDownName);


        String week = DateUtil.getWeek(bean.saleDate);

        // Route type "1" pairs the sale date with the weekday and "2" with the passenger name. An
        // empty type leaves the date line as it was.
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

        // The listeners are rebuilt on every bind and capture the current bean, so a recycled row
        // acts on the order it now shows.
        cb_orderNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.w("cb_orderNo click");
                check(bean);
            }
        });
        rl_orderNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.w("rl_orderNo click");
                // The bar click flips the checkbox's checked state first, so check then reads the
                // flipped value.
                cb_orderNo.setChecked(!cb_orderNo.isChecked());
                check(bean);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.cancel(bean);
            }
        });

    }

    /**
     * The branch depends on the checkbox's checked state when this runs. If it is false, the bean
     * is stored at this position and drawn selected. If it is true, null is stored and the box is
     * drawn unselected. payMap must be non-null here.
     */
    private void check(final OrderListItemBean bean) {
        int poi = getDataPosition();
        if (!cb_orderNo.isChecked()) {
            cb_orderNo.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.my_check_select));
            WaitPayView.payMap.put(poi, bean);
            DebugLog.i("添加---");
        } else {
            cb_orderNo.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.my_check_normal));
            // Storing null keeps the key in the map, and refresh skips null values, so the row
            // stops counting toward the total.
            WaitPayView.payMap.put(poi, null);
            DebugLog.i("移除---");
        }
        refresh();
    }


    /**
     * 计算已选订单总价并通知监听器
     */
    public void refresh() {
        // Walks every key of payMap and adds up payPrice for the non-null entries, collecting
        // their positions. For example, selected prices 12.5 and 3 report "15.50", and no
        // selection reports "0.00" with an empty list.
        Double prices = new Double(0.0);
        List<Integer> poiList = new ArrayList();
        Set<Integer> set = WaitPayView.payMap.keySet();

        // An exception during the walk is printed, and the partial sum and positions gathered so
        // far are still reported.
        try {
            for (Integer integer : set) {
                OrderListItemBean bean = WaitPayView.payMap.get(integer);
                if (bean != null) {
                    prices = prices + bean.payPrice;
                    poiList.add(integer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        //显示总价
        DecimalFormat fmt = new DecimalFormat("#0.00");
        String priceCount = fmt.format(prices);
        mListener.onClickCheckBox(priceCount, poiList);
    }


    /**
     * cancel receives the order whose cancel button was tapped. onClickCheckBox receives the
     * two-decimal total and the data positions of every selected row after each selection change.
     */
    public interface OnClickItemListener {

        public abstract void cancel(OrderListItemBean bean);

        public abstract void onClickCheckBox(String price, List<Integer> poiList);

    }


}
