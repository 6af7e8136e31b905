/*
 * Binds one charter order into a list row: a status label, a trip-type label, text fields and a
 * nested list of booked vehicle types. Tapping the row opens LamaiOrderDetailActivity through the
 * owning LamaiOrderListActivity. It uses startActivityForResult with LAMAI_ORDER_LIST_REFRESH, so
 * the result comes back to that list screen. The constructor fixes which id row shows: the
 * order-id row is visible and the order-number row is hidden for every order.
 */
package com.jalrorex.app.ui.adapter.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimevan.data.bean.lamai.LamaiOrderBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.adapter.LamaiCarCountAdapter;
import com.jalrorex.app.ui.lamai.LamaiOrderDetailActivity;
import com.jalrorex.app.ui.lamai.LamaiOrderListActivity;
import com.jalrorex.app.ui.lamai.view.DefinedListView;

import java.io.Serializable;

public class LamaiOrderListViewHolder extends BaseViewHolder<LamaiOrderBean>
{
    private Context mContext;
    private LamaiOrderBean mBean;
    /**
     * Replaced by a new LamaiCarCountAdapter on each bind that has a non-empty vehicle list.
     */
    private LamaiCarCountAdapter mAdapter;
    /**
     * Kept apart from mContext because startActivityForResult has to go through this activity for
     * the result to reach it.
     */
    private LamaiOrderListActivity mActivity;

    private LinearLayout ll_item;
    private TextView  tv_order_status;
    private LinearLayout ll_order_id;
    private TextView  tv_order_id;
    private TextView tv_trip_time;
    private TextView  tv_ride_time;
    private TextView  tv_start_name;
    private TextView  tv_end_name;
    private DefinedListView  lv_car_count;
    private LinearLayout ll_order_no;
    private TextView  tv_order_no;

    public LamaiOrderListViewHolder(LamaiOrderListActivity activity,Context context,ViewGroup viewGroup)
    {
        super(viewGroup, R.layout.lamai_item_order_status);
        mContext = context;
        mActivity = activity;

        ll_item = $(R.id.ll_item);
        tv_order_status = $(R.id.tv_order_status);
        ll_order_id = $(R.id.ll_order_id);
        tv_order_id = $(R.id.tv_order_id);
        tv_trip_time = $(R.id.tv_trip_time);
        tv_ride_time = $(R.id.tv_ride_time);
        tv_start_name = $(R.id.tv_start_name);
        tv_end_name = $(R.id.tv_end_name);
        lv_car_count = $(R.id.lv_car_count);
        ll_order_no = $(R.id.ll_order_no);
        tv_order_no = $(R.id.tv_order_no);

        // Set once here rather than per bind, so every row shows the order code and never the
        // order number.
        ll_order_no.setVisibility(View.GONE);
        ll_order_id.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(LamaiOrderBean bean)
    {
        // A null bean leaves the views and mBean as they were from the previous bind.
        if (bean!=null)
        {
            mBean = bean;
            bindData();
            bindEvent();
        }
    }

    private void bindData()
    {
        // Status codes "0" to "5" each map to one fixed label. An empty status, or any other code,
        // leaves tv_order_status showing whatever it held before.
        if (!TextUtils.isEmpty(mBean.orderStatus))
        {
            String orderStatus = mBean.orderStatus;
            if (orderStatus.equals("0"))
            {
                tv_order_status.setText("待支付");
            }else if (orderStatus.equals("1"))
            {
                tv_order_status.setText("待乘车");
            }else if (orderStatus.equals("2"))
            {
                tv_order_status.setText("已退款");
            }else if (orderStatus.equals("3"))
            {
                tv_order_status.setText("手动关闭");
            }else if (orderStatus.equals("4"))
            {
                tv_order_status.setText("退款中");
            }else if (orderStatus.equals("5"))
            {
                tv_order_status.setText("完成");
            }
        }
        // goBackType "1" shows a one-way label and "2" a round-trip label. Any other value leaves
        // tv_trip_time unchanged.
        if (!TextUtils.isEmpty(mBean.goBackType))
        {
            if (mBean.goBackType.equals("1"))
            {
                tv_trip_time.setText("单程");
            }else if (mBean.goBackType.equals("2"))
            {
                tv_trip_time.setText("往返");
            }
        }
        tv_order_id.setText(mBean.orderCode);
        tv_ride_time.setText(mBean.departTime);
        tv_start_name.setText(mBean.startPlaceName);
        tv_end_name.setText(mBean.endPlaceName);

        // A null list changes neither the adapter nor the visibility, while an empty list hides
        // the nested list.
        if (mBean.zxChartereOrderVehicleTypes != null)
        {
            if (mBean.zxChartereOrderVehicleTypes.size()>0)
            {
                mAdapter = new LamaiCarCountAdapter(mContext,mBean.zxChartereOrderVehicleTypes);
                lv_car_count.setAdapter(mAdapter);
                lv_car_count.setVisibility(View.VISIBLE);
            }else
            {
                lv_car_count.setVisibility(View.GONE);
            }
        }
    }

    private void bindEvent()
    {
        // A fresh listener is set on every bind and replaces the previous one, so clicks always
        // open the order currently bound.
        ll_item.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openLamaiOrderDetailActivity();
            }
        });
    }

    private void openLamaiOrderDetailActivity()
    {
        Intent intent = new Intent(mContext, LamaiOrderDetailActivity.class);
        intent.putExtra("orderId", mBean.id);
        intent.putExtra("orderCode", mBean.orderCode);
        // The cast picks the Serializable putExtra overload. It throws ClassCastException if the
        // list's runtime type is not Serializable.
        intent.putExtra("zxChartereOrderVehicleTypes", (Serializable) mBean.zxChartereOrderVehicleTypes);
        mActivity.startActivityForResult(intent, LamaiOrderListActivity.LAMAI_ORDER_LIST_REFRESH);
    }


}
