/*
 * Lists the vehicle lines of a charter order, each row showing the vehicle's short name and its
 * price times count. A price of 300 and a count of 2 show as "¥300 x 2".
 */
package com.jalrorex.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.brimevan.data.bean.lamai.LamaiChartereOrderVehicleBean;

import java.util.List;

/**
 * 包车费用明细：车型、单价 x 数量
 */
public class LamaiCarCostAdapter extends BaseAdapter {

    private Context mContext;

    private List<LamaiChartereOrderVehicleBean> mList;

    public LamaiCarCostAdapter(Context context, List<LamaiChartereOrderVehicleBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Uses the same row layout as LamaiCarCountAdapter, so both need lamai_car_name and
            // lamai_car_value in it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lamai_car_line, parent, false);
        }
        // The row views are found again on every call because rows keep no holder. Price and count
        // are printed as they are, with no rounding or formatting.
        LamaiChartereOrderVehicleBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.lamai_car_name)).setText(bean.vehicleShortName);
        ((TextView) convertView.findViewById(R.id.lamai_car_value)).setText("¥" + bean.price + " x " + bean.carCount);
        return convertView;
    }
}
