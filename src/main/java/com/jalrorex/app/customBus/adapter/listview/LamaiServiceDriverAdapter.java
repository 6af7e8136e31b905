/*
 * Lists the vehicles and drivers serving an order in a ListView. Each row shows the vehicle short
 * name, plate number, driver name and contact. Tapping a row with a non-empty contact opens the
 * phone dialer with that number filled in. Rows are reused through a ViewHolder kept in the view
 * tag.
 */
package com.jalrorex.app.customBus.adapter.listview;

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

import com.jalrorex.app.R;
import com.jalrorex.data.bean.home.lamai.LamaiServiceDriverBean;

import java.util.ArrayList;
import java.util.List;

public class LamaiServiceDriverAdapter extends BaseAdapter {

    private Context mContext;
    private List<LamaiServiceDriverBean> mList = new ArrayList<>();

    public LamaiServiceDriverAdapter(Context context, List<LamaiServiceDriverBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    private void doCallDriverPhone(String phone) {
        //直接呼出手机的拨号页面
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        // A "tel:" URI carries the raw contact string as the number.
        phoneIntent.setData(Uri.parse("tel:" + phone));
        mContext.startActivity(phoneIntent);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The view is inflated without a parent, so layout params on the item's root from the
            // XML are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lamai_order_service_driver, null);
            viewHolder.itemLayout = convertView.findViewById(R.id.rl_item);
            viewHolder.carType = convertView.findViewById(R.id.tv_car_type);
            viewHolder.carNumber = convertView.findViewById(R.id.tv_car_num);
            viewHolder.driverName = convertView.findViewById(R.id.tv_driver_name);
            viewHolder.driverPhone = convertView.findViewById(R.id.tv_driver_phone);
            viewHolder.phoneIcon = convertView.findViewById(R.id.iv_phone);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.carType.setText(mList.get(position).vehicleShortName);
        viewHolder.carNumber.setText(mList.get(position).vehicleNumber);
        viewHolder.driverName.setText(mList.get(position).driverName);
        viewHolder.driverPhone.setText(mList.get(position).contact);

        // Setting the listener on every bind replaces the one on a reused view, so it always reads
        // the current position.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty contact makes the tap do nothing.
                if (!TextUtils.isEmpty(mList.get(position).contact)) {
                    doCallDriverPhone(mList.get(position).contact);
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        RelativeLayout itemLayout;
        TextView carType;
        TextView carNumber;
        TextView driverName;
        TextView driverPhone;
        ImageView phoneIcon;
    }
}
