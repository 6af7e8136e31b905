/*
 * Binds one pending-ride order row in a recycler list and lets the user tick rows so their prices
 * are added up for one payment. The selection lives in the static WaitRidingView.ridingMap, keyed
 * by adapter position, where a bean means ticked and null means unticked. setData reads this map
 * to draw the tick, and check writes to it. Ticking a row also ticks every other loaded row with
 * the same saleNo through checkPackOrder. After each toggle, refresh redraws the adapter, sums
 * payPrice over the ticked entries into a two-decimal string and passes it, with the ticked
 * positions, to the listener given at construction.
 */
package com.jalrorex.app.ui.adapter.viewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.order.OrderListItemBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.my.order.view.WaitRidingView;
import com.jalrorex.app.utils.DateUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class WaitRidingViewHolder extends BaseViewHolder<OrderListItemBean> {
    private static int VISIBLE = View.VISIBLE;

    private static int GONE = View.GONE;
    private Context mContext;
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
    /**
     * Loaded once per holder in the constructor and reused by setData, while check loads fresh
     * drawables on each toggle.
     */
    private Drawable CHECK_SELECT;
    private Drawable CHECK_NORMAL;
    private OrderListItemBean mCurMyOrderBean;
    public OnClickItemListener mListener;

    /**
     * Inflates item_order_history and sets which parts are shown for this list: calendar, renew
     * and identify are hidden, and price and checkbox are shown. setData never changes these
     * visibilities.
     */
    public WaitRidingViewHolder(Context context, OnClickItemListener l, ViewGroup parent) {
        super(parent, R.layout.item_order_history);
        mContext = context;
        mListener = l;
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

        iv_calendar.setVisibility(GONE);

        tv_renew.setVisibility(GONE);

        ll_price.setVisibility(VISIBLE);

        cb_orderNo.setVisibility(VISIBLE);
        tv_identify.setVisibility(GONE);
        // 准备图标
        CHECK_SELECT = mContext.getResources().getDrawable(R.mipmap.my_check_select);
        CHECK_NORMAL = mContext.getResources().getDrawable(R.mipmap.my_check_normal);
    }

    @Override
    public void setData(final OrderListItemBean bean) {
        // 装载数据
        if (WaitRidingView.ridingMap != null && WaitRidingView.ridingMap.size() > 0) {
            // 勾或不勾
            int position = getDataPosition();
            DebugLog.w("position" + position);
            // The lookup uses the adapter data position, not the bean, and a null value left by
            // unticking counts as not selected.
            OrderListItemBean orderBean = WaitRidingView.ridingMap.get(position);
            if (orderBean != null) {
                cb_orderNo.setButtonDrawable(CHECK_SELECT);
            } else {
                cb_orderNo.setButtonDrawable(CHECK_NORMAL);
            }
        } else {
            cb_orderNo.setButtonDrawable(CHECK_NORMAL);
        }
        mCurMyOrderBean = bean;

        tv_orderNo.setText(bean.orderCode);
        tv_lineNo.setText(bean.routeNo);
        tv_journey_time.setText(bean.needTime + "分钟");

        String startTime = bean.startTimeStr;
        // startTimeStr is read as HHmm, so "0730" becomes "07:30"; a non-empty value needs at
        // least two characters for the split.
        if (!TextUtils.isEmpty(startTime)) {
            tv_start_time.setText(startTime.substring(0, 2) + ":" + startTime.substring(2));
        } else {
            // Fallback: a three-digit startTime such as "730" is padded to "0730" before the
            // split, which gives "07:30". An empty or null value is set on the view unchanged.
            String startTimeValue = bean.startTime;
            if (!TextUtils.isEmpty(startTimeValue)) {
                if (startTimeValue.length() == 3) {
                    startTimeValue = "0" + startTimeValue;
                }
                startTimeValue = startTimeValue.toString().trim();
                startTimeValue = startTimeValue.substring(0, 2) + ":" + startTimeValue.substring(2);
            }
            tv_start_time.setText(startTimeValue);
        }

        // The end time is formatted the same way as the start time, first from endTimeStr and then
        // from endTime.
        String endTime = bean.endTimeStr;
        if (!TextUtils.isEmpty(endTime)) {
            tv_end_time.setText(endTime.substring(0, 2) + ":" + endTime.substring(2));
        } else {
            String endTimeValue = bean.endTime;
            if (!TextUtils.isEmpty(endTimeValue)) {
                if (endTimeValue.length() == 3) {
                    endTimeValue = "0" + endTimeValue;
                }
                endTimeValue = endTimeValue.toString().trim();
                endTimeValue = endTimeValue.substring(0, 2) + ":" + endTimeValue.substring(2);
            }
            tv_end_time.setText(endTimeValue);
        }

        String stationUpName = bean.stationUpName;
        // Names of five or more characters are cut to their first four plus "...", so a
        // six-character name shows four characters and the ellipsis. Names of four or fewer show
        // in full.
        if (!TextUtils.isEmpty(stationUpName) && stationUpName.length() >= 5) {
            stationUpName = stationUpName.substring(0, 4) + "...";
        }
        String stationDownName = bean.stationDownName;
        if (!TextUtils.isEmpty(stationDownName) && stationDownName.length() >= 5) {
            stationDownName = stationDownName.substring(0, 4) + "...";
        }
        tv_start_address.setText(stationUpName);
        tv_end_address.setText(stationDownName);

        // Shown raw through String.valueOf, unlike the two-decimal total built in refresh.
        tv_price.setText(String.valueOf(bean.payPrice));

        // Listeners are bound again on every bind, so they capture the bean now shown in this
        // recycled holder.
        cb_orderNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check(bean);
            }
        });

        // A tap on the header is not a click on the box, so the checked state is flipped here
        // before the same toggle runs.
        rl_orderNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.w("rl_orderNo click");
                cb_orderNo.setChecked(!cb_orderNo.isChecked());
                check(bean);
            }
        });

        String week = DateUtil.getWeek(bean.saleDate);
        //设置购票时间
        String routeType = SpUtils.getCache(mContext, "routetype");
        if (!TextUtils.isEmpty(routeType)) {
            String orderUseDate = "";
            if (routeType.equals("1")) {
                //普通
                orderUseDate = bean.saleDate + "  " + week;
            } else if (routeType.equals("2")) {
                //拉买
                orderUseDate = bean.saleDate + "  " + bean.passengerName;
            }
            tv_order_use_date.setText(mContext.getString(R.string.order_use_date, orderUseDate));
        }
    }

    /**
     * The decision comes only from ridingMap, and the box's isChecked is just logged. A missing or
     * null entry selects the row and its saleNo siblings. Otherwise the slot is set to null rather
     * than removed, so keys of unticked rows stay in the map.
     */
    private void check(OrderListItemBean bean) {
        int poi = getDataPosition();
        DebugLog.w("poi" + poi);
        DebugLog.w("ridingMap.size() " + WaitRidingView.ridingMap.size());
        DebugLog.w("cb_orderNo.isChecked() " + cb_orderNo.isChecked());
        if (WaitRidingView.ridingMap.get(poi) == null) {
            //选择状态设置
            checkPackOrder(bean);
            cb_orderNo.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.my_check_select));
            WaitRidingView.ridingMap.put(poi, bean);
            DebugLog.i("添加---");
        } else {
            //正常状态设置-----
            cb_orderNo.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.my_check_normal));
            WaitRidingView.ridingMap.put(poi, null);
            DebugLog.i("移除---");
        }
        refresh();
    }

    /**
     * Called only when a row is being selected, so unticking one row leaves its saleNo siblings
     * ticked.
     */
    private void checkPackOrder(OrderListItemBean bean) {
        try {
            List<OrderListItemBean> dataList = WaitRidingView.mAdapter.getAllData();
            for (OrderListItemBean data : dataList) {
                // Rows match on equal saleNo with a different id. Each match is stored under its
                // own position and holds its own bean, so its total adds its own payPrice. A null
                // saleNo or id throws, and the exception is swallowed, leaving the marking partly
                // done.
                if (data.saleNo.equals(bean.saleNo) && !data.id.equals(bean.id)) {
                    WaitRidingView.ridingMap.put(dataList.indexOf(data), data);
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * notifyDataSetChanged runs first so every visible row rebinds and redraws its tick from
     * ridingMap, including siblings marked by checkPackOrder. For example, ticked rows with
     * payPrice 12.5 and 8 give "20.50", and nothing ticked gives "0.00" with an empty list.
     * mListener must be set, and poiList follows the map's key order.
     */
    public void refresh() {
        WaitRidingView.mAdapter.notifyDataSetChanged();
        Double prices = (double) 0;
        List<Integer> poiList = new ArrayList<>();
        Set<Integer> set = WaitRidingView.ridingMap.keySet();
        try {
            for (int i : set) {
                OrderListItemBean bean = WaitRidingView.ridingMap.get(i);
                if (bean != null) {
                    prices = prices + bean.payPrice;
                    poiList.add(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "#0.00" keeps at least one integer digit and exactly two decimals, so 0.5 becomes
        // "0.50".
        String priceCount = new DecimalFormat("#0.00").format(prices);
        mListener.onClickCheckBox(priceCount, poiList);
    }

    public interface OnClickItemListener {
        void onClickCheckBox(String priceCount, List<Integer> poiList);
    }
}
