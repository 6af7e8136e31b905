/*
 * Binds one pending-payment order row and tracks its selection in the static map
 * SpecialWaitPayFragment.specialWaitPayMap, keyed by adapter position, where null means
 * deselected. Tapping the checkbox or its row runs check(), which updates only this row's drawable
 * and map entry. refresh() then totals payPrice over all non-null entries and sends the formatted
 * total and positions to the OnClickItemListener. setData() fills the text views and redraws the
 * drawable from the map on each bind, and the cancel button passes the bound order to the same
 * listener.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder.order.waitpay;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.DebugLog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.fragment.child.order.special.SpecialWaitPayFragment;
import com.jalrorex.app.utils.DateUtil;
import com.jalrorex.data.bean.my.order.OrderListItemBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 专线待支付订单展示视图
 */
public class SpecialWaitPayViewHolder extends BaseViewHolder<OrderListItemBean> {

    private Context mContext;
    public OnClickItemListener mListener;

    private TextView tv_order_use_date;
    private TextView tv_classes_time;
    private TextView tv_routeNo;
    private TextView tv_start_station;
    private TextView tv_need_time;
    private TextView tv_end_station;
    private TextView tv_price;
    private TextView tv_renew;
    private LinearLayout rl_orderNo;
    private ImageView iv_calendar;
    private CheckBox cb_orderNo;
    private TextView tv_orderNo;
    private TextView tv_identify;
    private Button btn_cancel;



    /**
     * Inflates the item_my_order_wait_pay layout and caches its views; refresh() and the cancel
     * button both call the listener, so it must not be null.
     */
    public SpecialWaitPayViewHolder(Context context, OnClickItemListener onClickItemListener, ViewGroup parent) {
        super(parent, R.layout.item_my_order_wait_pay);
        mContext = context;
        mListener = onClickItemListener;

        tv_order_use_date = $(R.id.tv_order_use_date);
        tv_classes_time = $(R.id.tv_classes_time);
        tv_routeNo = $(R.id.tv_routeNo);
        tv_start_station = $(R.id.tv_start_station);
        tv_need_time = $(R.id.tv_need_time);
        tv_end_station = $(R.id.tv_end_station);
        tv_price = $(R.id.tv_price);
        tv_renew = $(R.id.tv_renew);
        rl_orderNo = $(R.id.rl_orderNo);
        iv_calendar = $(R.id.iv_calendar);
        cb_orderNo = $(R.id.cb_orderNo);
        tv_orderNo = $(R.id.tv_orderNo);
        tv_identify = $(R.id.tv_identify);
        btn_cancel = $(R.id.btn_cancel);

        //班次日历标记
        iv_calendar.setVisibility(View.GONE);
        //续订标记
        tv_renew.setVisibility(View.GONE);
        // The identify label is hidden too, and the checkbox is forced visible because selection
        // drives the payment total.
        tv_identify.setVisibility(View.GONE);
        cb_orderNo.setVisibility(View.VISIBLE);
    }


    /**
     * Only this row's position changes, so its drawable is set directly and the list is not
     * rebound. An unchecked box at click time stores the order, and a checked box stores null,
     * keeping the key in the map.
     */
    private void check(OrderListItemBean data) {
        int position = getAdapterPosition();

        if ( !cb_orderNo.isChecked() ) {
            cb_orderNo.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.my_check_select));
            SpecialWaitPayFragment.specialWaitPayMap.put(position, data);
            DebugLog.i("添加---");
        } else {
            cb_orderNo.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.my_check_normal));
            SpecialWaitPayFragment.specialWaitPayMap.put(position, null);
            DebugLog.i("移除---");
        }

        refresh();
    }



    /**
     * Sums payPrice over the non-null entries and formats the sum with two decimals, so 12.5 and 3
     * give "15.50". An empty or all-null map yields "0.00" and an empty list. A failure mid-loop
     * is printed, and the partial sum is still reported.
     */
    public void refresh() {
        Double totalMoney = new Double(0.0);
        List<Integer> positions = new ArrayList<>();
        Set<Integer> keys = SpecialWaitPayFragment.specialWaitPayMap.keySet();
        try {
            for ( Integer integer : keys ) {
                OrderListItemBean orderListItemBean = SpecialWaitPayFragment.specialWaitPayMap.get(integer);
                if ( orderListItemBean != null ) {
                    totalMoney += orderListItemBean.payPrice;

                    //保存选中item的position
                    positions.add(integer);
                }
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        String payPrice = new DecimalFormat("#0.00").format(totalMoney);
        mListener.onClickCheckBox(payPrice, positions);
    }

    @Override
    public void setData(final OrderListItemBean data) {
        if ( data == null ) {
            return;
        }

        Map<Integer, OrderListItemBean> specialWaitPayMap = SpecialWaitPayFragment.specialWaitPayMap;
        if ( specialWaitPayMap != null && specialWaitPayMap.size() > 0 ) {
            // The selection drawable is chosen by looking up this row's adapter position in the
            // map; a null or empty map draws every row unselected.
            int position = getAdapterPosition();
            OrderListItemBean selected = specialWaitPayMap.get(position);
            if ( selected != null ) {
                cb_orderNo.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.my_check_select));
            } else {
                cb_orderNo.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.my_check_normal));
            }
        } else {
            cb_orderNo.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.my_check_normal));
        }

        //订单编码
        tv_orderNo.setText(data.orderCode);
        //线路编号
        tv_routeNo.setText(data.routeNo);
        //行程所需分钟数
        tv_need_time.setText(data.needTime + "分钟");
        tv_price.setText(data.payPrice + "");

        // 发车时间显示
        String departureTime = data.vehTimeStr;
        if (!TextUtils.isEmpty(departureTime)) {
            // vehTimeStr is split after its second character, so "0830" becomes "班次: 08:30"; the
            // string needs at least two characters.
            departureTime = "班次: " + departureTime.substring(0, 2) + ":" + departureTime.substring(2);
            tv_classes_time.setText(departureTime);
        } else {
            String vehTime = data.vehTime;
            // A three-digit time is zero-padded, e.g. "730" → "0730" → "07:30". Any other length
            // clears the text.
            if (!TextUtils.isEmpty(vehTime) && vehTime.length() == 3) {
                vehTime = "0" + vehTime.toString().trim();
                vehTime = vehTime.substring(0, 2) + ":" + vehTime.substring(2);
                tv_classes_time.setText("班次: " + vehTime);
            } else {
                tv_classes_time.setText("");
            }
        }

        //上车站点名称
        String onStationName = data.stationUpName;
        //下车站点名称
        String downStationName = data.stationDownName;
        //上车站点, 下车站点, 超出4个字, 显示...
        if ( !TextUtils.isEmpty(onStationName) && onStationName.length() >= 5 ) {
            // For example, "ABCDEF" becomes "ABCD..."; null names and names under five characters
            // pass through unchanged.
            onStationName = onStationName.substring(0, 4) + "...";
        }
        if ( !TextUtils.isEmpty(downStationName) && downStationName.length() >= 5 ) {
            downStationName = downStationName.substring(0, 4) + "...";
        }
        //上车站点
        tv_start_station.setText(onStationName);
        //下车站点
        tv_end_station.setText(downStationName);

        // The date line is the sale date, two spaces, then the weekday string DateUtil.getWeek
        // returns for it, inserted into the order_use_date resource.
        String week = DateUtil.getWeek(data.saleDate);
        String tip = data.saleDate + "  " + week;
        tv_order_use_date.setText(mContext.getString(R.string.order_use_date, tip));

        // Listeners are replaced on each bind, so they act on the order currently bound to this
        // row.
        cb_orderNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.w("cb_orderNo click");
                check(data);
            }
        });

        rl_orderNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.w("rl_orderNo click");
                // setChecked() does not fire the checkbox's click listener, so the row toggles the
                // box itself and then calls check() once, the same as a direct tap.
                cb_orderNo.setChecked(!cb_orderNo.isChecked());
                check(data);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.cancel(data);
            }
        });
    }

    /**
     * 点击接口
     */
    public interface OnClickItemListener{
        /**
         * totalMoney is the two-decimal string from refresh(), and positions are the map keys
         * whose entries are non-null.
         */
        void onClickCheckBox(String totalMoney, List<Integer> positions);
        void cancel(OrderListItemBean data);
    }
}
