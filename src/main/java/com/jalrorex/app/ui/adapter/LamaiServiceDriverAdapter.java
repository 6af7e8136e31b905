/*
 * Fills a ListView with one row per driver entry, showing vehicle short name, vehicle number,
 * driver name and contact. getView reuses a recycled row through the ViewHolder stored in its tag,
 * and inflates the layout and looks up its views only when no row is passed in. Tapping a row
 * whose contact is not empty opens the phone dialer with that number.
 */
package com.jalrorex.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimevan.data.bean.lamai.LamaiServiceDriverBean;
import com.jalrorex.app.R;

import java.util.ArrayList;
import java.util.List;

public class LamaiServiceDriverAdapter extends BaseAdapter {

    private Context mContext;
    private List<LamaiServiceDriverBean> mList = new ArrayList<>();

    /**
     * The list is kept as given, so the rows follow changes the caller makes to it; notifying the
     * list is left to the caller.
     */
    public LamaiServiceDriverAdapter(Context context, List<LamaiServiceDriverBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lamai_service_driver, null);
            holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            holder.tv_car_type = (TextView) convertView.findViewById(R.id.tv_car_type);
            holder.tv_car_num = (TextView) convertView.findViewById(R.id.tv_car_num);
            holder.tv_driver_name = (TextView) convertView.findViewById(R.id.tv_driver_name);
            holder.tv_driver_phone = (TextView) convertView.findViewById(R.id.tv_driver_phone);
            holder.iv_phone = (ImageView) convertView.findViewById(R.id.iv_phone);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so its views need no new lookup.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_car_type.setText(mList.get(position).vehicleShortName);
        holder.tv_car_num.setText(mList.get(position).vehicleNumber);
        holder.tv_driver_name.setText(mList.get(position).driverName);
        holder.tv_driver_phone.setText(mList.get(position).contact);

        // The listener is replaced on every getView call, so it always reads the entry at this
        // row's current position.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mList.get(position).contact)) {
                    doCallDriverPhone(mList.get(position).contact);
                }
            }
        });
        return convertView;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
     */
    private void doCallDriverPhone(String contact) {
        Intent intent = new Intent("android.intent.action.DIAL");
        Uri data = Uri.parse("tel:" + contact);
        intent.setData(data);
        mContext.startActivity(intent);
    }

    /**
     * Caches a row's views so reused rows skip findViewById.
     */
    public class ViewHolder {
        RelativeLayout rl_item;
        TextView tv_car_type;
        TextView tv_car_num;
        TextView tv_driver_name;
        TextView tv_driver_phone;
        ImageView iv_phone;
    }
}
