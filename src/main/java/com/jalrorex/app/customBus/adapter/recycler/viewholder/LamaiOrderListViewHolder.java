/*
 * Renders one order row in a RecyclerView list and opens that order's detail screen on tap.
 * setData stores the bean in mBean, then runs bindData and bindEvent, so both read the same bean.
 * A null argument returns early, and the row keeps whatever the previous bind left. bindData maps
 * the status and trip-type codes to fixed labels, copies the text fields and builds a vehicle-list
 * adapter. The click listener reads mBean only when tapped, so it launches the detail screen for
 * the most recently bound order.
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
import com.jalrorex.app.customBus.activity.home.lamai.LamaiOrderDetailActivity;
import com.jalrorex.app.customBus.activity.home.lamai.LamaiOrderListActivity;
import com.jalrorex.app.customBus.adapter.listview.LamaiCarCountAdapter;
import com.jalrorex.app.customBus.view.DefinedListView;
import com.jalrorex.data.bean.home.lamai.LamaiChartereOrderVehicleBean;
import com.jalrorex.data.bean.home.lamai.LamaiOrderBean;

import java.io.Serializable;
import java.util.List;

/**
 * 拉卖订单列表
 */

public class LamaiOrderListViewHolder extends BaseViewHolder<LamaiOrderBean> {

    private Context mContext;
    private LinearLayout ll_item, ll_order_id, ll_order_no;
    private TextView tv_order_status, tv_order_id, tv_trip_time, tv_ride_time, tv_start_name, tv_end_name, tv_order_no;
    private DefinedListView lv_car_count;
    private LamaiCarCountAdapter mAdapter;
    private LamaiOrderBean mBean;
    private LamaiOrderListActivity mActivity;

    public LamaiOrderListViewHolder(LamaiOrderListActivity act, Context context, ViewGroup parent) {
        super(parent, R.layout.item_lamai_order_status);
        this.mContext = context;
        this.mActivity = act;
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
        // The order-number row is hidden and the order-id row shown once per holder, because
        // nothing in bindData changes either again.
        ll_order_no.setVisibility(View.GONE);
        ll_order_id.setVisibility(View.VISIBLE);
    }

    private void bindData() {
        // (0=待支付,1=待乘车,2=已退款,3=手动关闭,4=退款中,5=完成)
        if (!TextUtils.isEmpty(mBean.orderStatus)) {
            String strOrderStatus = mBean.orderStatus;
            // Only "5" is shown in green and the others in red. A code outside "0" to "5" falls
            // through every branch and leaves the label and colour from the previous binding.
            if (strOrderStatus.equals("0")) {
                tv_order_status.setText("待支付");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.red));
            } else if (strOrderStatus.equals("1")) {
                tv_order_status.setText("待乘车");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.red));
            } else if (strOrderStatus.equals("2")) {
                tv_order_status.setText("已退款");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.red));
            } else if (strOrderStatus.equals("3")) {
                tv_order_status.setText("手动关闭");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.red));
            } else if (strOrderStatus.equals("4")) {
                tv_order_status.setText("退款中");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.red));
            } else if (strOrderStatus.equals("5")) {
                tv_order_status.setText("完成");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.green));
            }
        }
        // 往返类型(单程:1,往返:2)
        if (!TextUtils.isEmpty(mBean.goBackType)) {
            String strGoBackType = mBean.goBackType;
            // Only "1" and "2" set a label. Any other non-empty value leaves the earlier text in
            // place.
            if (strGoBackType.equals("1")) {
                tv_trip_time.setText("单程");
            } else if (strGoBackType.equals("2")) {
                tv_trip_time.setText("往返");
            }
        }
        // 订单编码
        tv_order_id.setText(mBean.orderCode);
        // 乘车时间
        tv_ride_time.setText(mBean.departTime);
        // 上车站点名称
        tv_start_name.setText(mBean.startPlaceName);
        // 下车站点名称
        tv_end_name.setText(mBean.endPlaceName);
        // 订单车辆列表
        List<LamaiChartereOrderVehicleBean> zxChartereOrderVehicleTypes = mBean.zxChartereOrderVehicleTypes;
        // A null list skips both branches, so the list view keeps its earlier visibility and
        // adapter. An empty list hides it.
        if (zxChartereOrderVehicleTypes != null) {
            if (zxChartereOrderVehicleTypes.size() > 0) {
                // 车辆列表适配器
                mAdapter = new LamaiCarCountAdapter(mContext, mBean.zxChartereOrderVehicleTypes);
                lv_car_count.setAdapter(mAdapter);
                lv_car_count.setVisibility(View.VISIBLE);
            } else {
                lv_car_count.setVisibility(View.GONE);
            }
        }
    }

    private void bindEvent() {
        // Calling setOnClickListener on each bind replaces the earlier listener rather than adding
        // another.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入拉卖订单详情
                openLamaiOrderDetailActivity();
            }
        });
    }

    /**
     * 进入拉卖订单详情
     */
    private void openLamaiOrderDetailActivity() {
        // 订单id（传递）
        // 订单编码（传递）
        // 车辆信息列表（传递）
        Intent intent = new Intent(mContext, LamaiOrderDetailActivity.class);
        intent.putExtra("orderId", mBean.id);
        intent.putExtra("orderCode", mBean.orderCode);
        // The cast needs the bean's list to be a Serializable implementation at runtime; otherwise
        // a ClassCastException is thrown here.
        intent.putExtra("zxChartereOrderVehicleTypes", (Serializable) mBean.zxChartereOrderVehicleTypes);
        // The intent is started through the host activity, so the reply arrives in that activity's
        // onActivityResult with request code 255.
        mActivity.startActivityForResult(intent, 255);
    }

    @Override
    public void setData(LamaiOrderBean data) {
        // Null data returns without binding, leaving mBean and the views showing the previous
        // order.
        if (data != null) {
            mBean = data;
            bindData();
            bindEvent();
        }
    }
}
