/*
 * Lists an order's per-day entries, each showing its run date beside a status label decoded from a
 * string code. getView reuses rows through a ViewHolder kept as the view's tag and sets both texts
 * again on every bind.
 */
package com.jalrorex.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brimevan.data.bean.order.OrderDetailBean;
import com.jalrorex.app.R;

import java.util.List;

public class OrderDetailListAdapter extends BaseAdapter {

    private Context mContext;
    private List<OrderDetailBean.SecondList> mData;


    public OrderDetailListAdapter(Context context, List<OrderDetailBean.SecondList> list) {
        mContext = context;
        mData = list;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public class ViewHolder {
        public TextView tv_order_detail_day;
        public TextView tv_order_detail_status;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // A row is inflated only when no reused view is passed in; otherwise its holder comes
            // back from the tag.
            convertView = View.inflate(mContext, R.layout.item_order_detail, null);

            holder.tv_order_detail_day = (TextView) convertView.findViewById(R.id.tv_order_detail_day);
            holder.tv_order_detail_status = (TextView) convertView.findViewById(R.id.tv_order_detail_status);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_order_detail_day.setText(mData.get(position).getRunDate());

        // Codes "0" to "4" become unpaid, cancelled, paid, refunded and refund in progress. Any
        // other code leaves the label empty. equals is called on getStatus(), so it must not
        // return null.
        String status = "";
        if (mData.get(position).getStatus().equals("0")) {
            status = "未支付";
        } else if (mData.get(position).getStatus().equals("1")) {
            status = "已取消";
        } else if (mData.get(position).getStatus().equals("2")) {
            status = "已支付";
        } else if (mData.get(position).getStatus().equals("3")) {
            status = "已退票";
        } else if (mData.get(position).getStatus().equals("4")) {
            status = "退款中";
        }
        holder.tv_order_detail_status.setText(status);

        return convertView;
    }
}
