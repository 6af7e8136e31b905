/*
 * Binds one school-bus waiting-ride order into the shared order-row layout and lets the user tick
 * orders for refund. The selection is kept in the static
 * SchoolWaitRideFragment.schoolWaitRefundMap, keyed by the int from b(). A tick stores the bean,
 * and an untick stores null rather than removing the key. Clicks on the checkbox or its row go
 * through check, which updates the map for this order and for loaded orders sharing its saleNo. It
 * then has the fragment's static adapter redraw and calls refresh, which totals payPrice over the
 * non-null entries and hands the formatted sum and their keys to the listener. setData only reads
 * the map, to pick the checkbox icon.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder.order.waitride;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.DebugLog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.fragment.child.order.school.SchoolWaitRideFragment;
import com.jalrorex.data.bean.my.order.OrderListItemBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 校园汽车
 * 待乘-
 */
public class SchoolWaitRideViewHolder extends BaseViewHolder<OrderListItemBean> {

    /**
     * Used to load the checkbox drawables and the order_use_date string.
     */
    private Context mContext;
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
    /**
     * Receives the total and the selected keys after every selection change; refresh calls it
     * directly, so it must be non-null.
     */
    public OnClickItemListener mListener;

    public SchoolWaitRideViewHolder(Context context,
                                  OnClickItemListener listener, ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_my_order_common);
        this.mContext = context;
        this.mListener = listener;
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
        // The shared row layout is reused with the calendar icon, renew label and identify label
        // hidden and the checkbox shown.
        iv_calendar.setVisibility(View.GONE);
        tv_renew.setVisibility(View.GONE);
        tv_identify.setVisibility(View.GONE);
        cb_orderNo.setVisibility(View.VISIBLE);
    }

    /**
     * Branches on cb_orderNo.isChecked() as it stands when check runs. Both click paths reach here
     * with the state already flipped: CompoundButton toggles itself before its OnClickListener
     * fires, and the row click toggles by hand.
     */
    private void check(OrderListItemBean data){
        int position = b();
        if (!cb_orderNo.isChecked()){//添加
            checkPackOrderAdd(data);
            // Null is written instead of removing the key, so the key stays in the map; refresh
            // and setData treat a null value as not selected.
            SchoolWaitRideFragment.schoolWaitRefundMap.put(position, data);
            DebugLog.i("添加---");
        }else{//移除
            checkPackOrderMinus(data);
            SchoolWaitRideFragment.schoolWaitRefundMap.put(position, null);
            DebugLog.i("移除---");
        }
        // The map is updated first, so the rows rebound here draw their icons from the new
        // selection.
        SchoolWaitRideFragment.mAdapter.notifyDataSetChanged();
        refresh();
    }

    //套票也需要检测
    private void checkPackOrderAdd(OrderListItemBean data){
        // Orders with the same saleNo but a different id are selected together. An exception, for
        // example a null saleNo or id, ends the loop silently and leaves only the entries already
        // written.
        try {
            List<OrderListItemBean> allData = SchoolWaitRideFragment.mAdapter.getAllData();
            for (OrderListItemBean mItemData: allData){
                if (mItemData.saleNo.equals(data.saleNo) && !mItemData.id.equals(data.id)){
                    // indexOf matches by equals and returns the first match, and that index
                    // becomes the map key.
                    int position = allData.indexOf(mItemData);
                    //更新为选中状态
                    SchoolWaitRideFragment.schoolWaitRefundMap.put(position, mItemData);
                }
            }
        } catch (Exception e) {}
    }

    private void checkPackOrderMinus(OrderListItemBean data){
        // Mirrors checkPackOrderAdd but writes null for each sibling, so that whole group is
        // deselected together.
        try {
            List<OrderListItemBean> allData = SchoolWaitRideFragment.mAdapter.getAllData();
            for (OrderListItemBean mItemData: allData){
                if (mItemData.saleNo.equals(data.saleNo) && !mItemData.id.equals(data.id)){
                    int position = allData.indexOf(mItemData);
                    //更新为不选中状态
                    SchoolWaitRideFragment.schoolWaitRefundMap.put(position, null);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * For example, the map {0: 12.5, 1: null, 3: 7.5} yields "20.00" and the positions [0, 3] in
     * keySet iteration order. An empty map yields "0.00" and an empty list.
     */
    public void refresh(){
        Double price = new Double(0);
        List<Integer> positions = new ArrayList<Integer>();
        Set<Integer> keySet = SchoolWaitRideFragment.schoolWaitRefundMap.keySet();
        try {
            for (int mPosition : keySet) {
                OrderListItemBean mData = SchoolWaitRideFragment.schoolWaitRefundMap.get(mPosition);
                if (mData != null){
                    price += mData.payPrice;
                    positions.add(mPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "#0.00" keeps at least one integer digit and exactly two decimals, so 0.5 becomes
        // "0.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        String priceStr = df.format(price);
        mListener.onClickCheckBox(priceStr,positions);
    }

    @Override
    public void setData(final OrderListItemBean data) {

        if (data == null) {
            return;
        }
        // The icon follows the map, not the CheckBox's own checked state. A null or empty map
        // always gives the unselected icon.
        if (SchoolWaitRideFragment.schoolWaitRefundMap != null && SchoolWaitRideFragment.schoolWaitRefundMap.size() > 0){
            int position = b();
            OrderListItemBean model = SchoolWaitRideFragment.schoolWaitRefundMap.get(position);
            if (model != null){
                cb_orderNo.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.my_check_select));
            }else{
                cb_orderNo.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.my_check_normal));
            }
        }else {
            cb_orderNo.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.my_check_normal));
        }

        tv_orderNo.setText(data.orderCode);
        tv_routeNo.setText(data.routeNo);
        tv_need_time.setText(data.needTime + "分钟");
        tv_price.setText(data.payPrice + "");
        String vehTimeStr = data.vehTimeStr;
        if (!TextUtils.isEmpty(vehTimeStr)){
            // vehTimeStr needs at least two characters: "0730" becomes "07:30", and a
            // one-character value throws StringIndexOutOfBoundsException.
            tv_classes_time.setText("班次: " + vehTimeStr.substring(0, 2) + ":" + vehTimeStr.substring(2));
        }else {
            String vehTime = data.vehTime;
            // A three-digit vehTime such as "730" is padded to "0730" and shown as "07:30". Other
            // lengths clear tv_classes_time.
            if (!TextUtils.isEmpty(vehTime) && vehTime.length() == 3){
                vehTime = "0" + vehTime.toString().trim();
                vehTime = vehTime.substring(0, 2) + ":" + vehTime.substring(2);
                tv_classes_time.setText("班次: " + vehTime);
            } else {
                tv_classes_time.setText("");
            }

        }

        String stationUpName = data.stationUpName;
        // A name of five or more characters keeps its first four plus "...", so "ABCDEF" becomes
        // "ABCD...". Four or fewer characters are shown unchanged.
        if (!TextUtils.isEmpty(stationUpName) && stationUpName.length() >= 5){
            stationUpName = stationUpName.substring(0,4) + "...";
        }
        String stationDownName = data.stationDownName;
        if (!TextUtils.isEmpty(stationDownName) && stationDownName.length() >= 5){
            stationDownName = stationDownName.substring(0,4) + "...";
        }

        tv_start_station.setText(stationUpName);
        tv_end_station.setText(stationDownName);
        // The sale date and passenger name, separated by two spaces, are inserted into the
        // order_use_date format string.
        String dateStr = data.saleDate + "  " + data.passengerName;
        tv_order_use_date.setText(mContext.getString(R.string.order_use_date,dateStr));

        // The listeners are set again on every bind so that they capture this row's current bean
        // rather than one from an earlier bind.
        cb_orderNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check(data);
            }
        });
        rl_orderNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugLog.w("rl_orderNo click");
                cb_orderNo.setChecked(!cb_orderNo.isChecked());
                check(data);
            }
        });
    }

    /**
     * Takes the formatted total and the map keys whose entries are non-null.
     */
    public interface OnClickItemListener {
        public void onClickCheckBox(String price, List<Integer> positions);

    }
}
