/*
 * Binds one special-line waiting-ride order and tracks refund selection in the static
 * SpecialWaitRideFragment.specialWaitRefundMap, keyed by the int from b(). check decides from the
 * map, not the CheckBox. A missing or null entry means select, which also selects loaded orders
 * sharing the saleNo. A present entry is set to null for this row only. Each click ends in
 * refresh, which redraws the list through the fragment's static adapter and reports the formatted
 * payPrice total and the selected keys to the listener. setData draws the checkbox icon from the
 * map and shows the sale date with its weekday.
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
import com.jalrorex.app.customBus.fragment.child.order.special.SpecialWaitRideFragment;
import com.jalrorex.app.utils.DateUtil;
import com.jalrorex.data.bean.my.order.OrderListItemBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 专线
 * 待乘-
 */
public class SpecialWaitRideViewHolder extends BaseViewHolder<OrderListItemBean> {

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
     * Receives the total and the selected keys after every change; refresh calls it directly, so
     * it must be non-null.
     */
    public OnClickItemListener mListener;

    public SpecialWaitRideViewHolder(Context context,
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
     * The map entry for this row, not isChecked(), decides between select and deselect, so the
     * CheckBox's own toggle has no effect on the outcome.
     */
    private void check(OrderListItemBean data){
        int position = b();
        OrderListItemBean model = SpecialWaitRideFragment.specialWaitRefundMap.get(position);
        if (model == null){
            // Package siblings are stored before this row's own entry; both are written before
            // refresh reads the map.
            checkPackOrder(data);
            cb_orderNo.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.my_check_select));
            SpecialWaitRideFragment.specialWaitRefundMap.put(position, data);
            DebugLog.i("添加---");
        }else{
            cb_orderNo.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.my_check_normal));
            // Only this row's key is cleared, so siblings selected with it keep their entries and
            // stay in the total.
            SpecialWaitRideFragment.specialWaitRefundMap.put(position, null);
            DebugLog.i("移除---");
        }
        refresh();
    }

    //套票也需要检测
    private void checkPackOrder(OrderListItemBean data){
        // Orders with the same saleNo but a different id are stored under their first indexOf
        // position. An exception ends the loop silently and keeps the entries already written.
        try {
            List<OrderListItemBean> allData = SpecialWaitRideFragment.mAdapter.getAllData();
            for (OrderListItemBean mItemData: allData){
                if (mItemData.saleNo.equals(data.saleNo) && !mItemData.id.equals(data.id)){
                    int position = allData.indexOf(mItemData);
                    //更新为选中状态
                    SpecialWaitRideFragment.specialWaitRefundMap.put(position, mItemData);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Notifies the adapter first, so every row redraws its icon from the map. For example, the map
     * {2: 10.0, 5: 4.25} yields "14.25" and [2, 5]; an empty map yields "0.00" and an empty list.
     */
    public void refresh(){
        SpecialWaitRideFragment.mAdapter.notifyDataSetChanged();
        Double price = new Double(0);
        List<Integer> positions = new ArrayList<Integer>();
        Set<Integer> keySet = SpecialWaitRideFragment.specialWaitRefundMap.keySet();
        try {
            for (int mPosition : keySet) {
                OrderListItemBean mData = SpecialWaitRideFragment.specialWaitRefundMap.get(mPosition);
                if (mData != null){
                    price += mData.payPrice;
                    positions.add(mPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "#0.00" always gives two decimals, so 14.0 becomes "14.00".
        DecimalFormat df = new DecimalFormat("#0.00");
        String priceStr = df.format(price);
        mListener.onClickCheckBox(priceStr,positions);
    }

    @Override
    public void setData(final OrderListItemBean data) {

        if (data == null) {
            return;
        }
        // The icon follows the map rather than the CheckBox's checked state. A null or empty map
        // gives the unselected icon.
        if (SpecialWaitRideFragment.specialWaitRefundMap != null && SpecialWaitRideFragment.specialWaitRefundMap.size() > 0){
            int position = b();
            OrderListItemBean model = SpecialWaitRideFragment.specialWaitRefundMap.get(position);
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
        // vehTimeStr needs at least two characters: "1815" becomes "18:15", and a one-character
        // value throws StringIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(vehTimeStr)){
            tv_classes_time.setText("班次: " + vehTimeStr.substring(0, 2) + ":" + vehTimeStr.substring(2));
        }else {
            String vehTime = data.vehTime;
            // A three-digit vehTime such as "905" becomes "09:05". Other lengths clear
            // tv_classes_time.
            if (!TextUtils.isEmpty(vehTime) && vehTime.length() == 3){
                vehTime = "0" + vehTime.toString().trim();
                vehTime = vehTime.substring(0, 2) + ":" + vehTime.substring(2);
                tv_classes_time.setText("班次: " + vehTime);
            } else {
                tv_classes_time.setText("");
            }

        }

        String stationUpName = data.stationUpName;
        // A name of five or more characters keeps its first four plus "...". Four or fewer
        // characters are shown as they are.
        if (!TextUtils.isEmpty(stationUpName) && stationUpName.length() >= 5){
            stationUpName = stationUpName.substring(0,4) + "...";
        }
        String stationDownName = data.stationDownName;
        if (!TextUtils.isEmpty(stationDownName) && stationDownName.length() >= 5){
            stationDownName = stationDownName.substring(0,4) + "...";
        }

        tv_start_station.setText(stationUpName);
        tv_end_station.setText(stationDownName);
        // The value from DateUtil.getWeek for saleDate follows the date after two spaces inside
        // the order_use_date format.
        String week = DateUtil.getWeek(data.saleDate);
        String dateStr = data.saleDate + "  " + week;
        tv_order_use_date.setText(mContext.getString(R.string.order_use_date,dateStr));

        // The listeners are reassigned on every bind so that they capture this row's current bean.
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
                // Flipping the checkbox here changes only its checked flag. The icon and the
                // selection come from check and the map.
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
