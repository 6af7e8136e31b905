/*
 * Shows an order's tickets as checkable rows and keeps the checked tickets in checkData. After
 * every toggle it reports the checked count and their summed trade price to
 * OnTicketChangeListener. getView rebuilds each row's checkbox state from checkData, so the
 * selection survives view recycling. A tap on the row or on its checkbox ends in check(), which
 * updates checkData and then calls refresh() to recompute the totals.
 */
package com.jalrorex.app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.data.bean.order.OrderDetailBean;
import com.jalrorex.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 班车订单退票adapter
 */
public class RefundListAdapter extends BaseAdapter {
    private List<OrderDetailBean.SecondList> mData;
    /**
     * Selected tickets, in click order. contains() and remove() match by the beans' equals. The
     * list starts empty, so the listener hears nothing until the first click.
     */
    private List<OrderDetailBean.SecondList> checkData = new ArrayList<OrderDetailBean.SecondList>();
    private Context mContext;

    /**
     * Receives every total from refresh(). It is called without a null check, so the constructor
     * must get a non-null listener.
     */
    private OnTicketChangeListener mListener;//监听回调对象


    public RefundListAdapter(Context context, List<OrderDetailBean.SecondList> data, OnTicketChangeListener listener) {
        mContext = context;
        mData = data;
        mListener = listener;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // Inflates and looks up the child views only for a new row. A recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_order_refund, null);
            holder.ll_refund_item = (LinearLayout) convertView.findViewById(R.id.ll_refund_item);
            holder.cb = (CheckBox) convertView.findViewById(R.id.cb_refund_orderNo);
            holder.tv_refund_detail_day = (TextView) convertView.findViewById(R.id.tv_refund_detail_day);
            holder.tv_refund_detail_status = (TextView) convertView.findViewById(R.id.tv_refund_detail_status);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_refund_detail_day.setText(mData.get(position).getRunDate());
        // Maps status codes "0" to "4" to their labels, so "3" shows 已退票. Any other code leaves
        // the label blank.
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
        holder.tv_refund_detail_status.setText(status);

        final ViewHolder mHolder = holder;
        final Drawable drawable_select = mContext.getResources().getDrawable(R.mipmap.check_select);
        final Drawable drawable_normal = mContext.getResources().getDrawable(R.mipmap.check_normal);
        holder.ll_refund_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row does not toggle the CheckBox, so the code flips it here from
                // its current state before check() reads it.
                if (mHolder.cb.isChecked()) {
                    setCheckedNormal(mHolder, drawable_normal);
                } else {
                    setCheckedSelect(mHolder, drawable_select);
                }
                check(mHolder, position);
            }
        });

        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its OnClickListener runs, so isChecked()
                // already holds the new state. The branch only brings the drawable in line with
                // it.
                if (!mHolder.cb.isChecked()) {
                    setCheckedNormal(mHolder, drawable_normal);
                } else {
                    setCheckedSelect(mHolder, drawable_select);
                }
                check(mHolder, position);
            }
        });
        // A recycled view still holds the previous row's check state, so it is reset from
        // checkData. setChecked does not fire the click listeners, so no totals are sent here.
        if (checkData.contains(mData.get(position))) {
            holder.cb.setChecked(true);
            holder.cb.setButtonDrawable(drawable_select);
        } else {
            holder.cb.setChecked(false);
            holder.cb.setButtonDrawable(drawable_normal);
        }

        return convertView;
    }

    private void setCheckedNormal(ViewHolder holder, Drawable drawable_normal) {
        holder.cb.setChecked(false);
        holder.cb.setButtonDrawable(drawable_normal);
    }

    private void setCheckedSelect(ViewHolder holder, Drawable drawable_select) {
        holder.cb.setChecked(true);
        holder.cb.setButtonDrawable(drawable_select);
    }

    /**
     * Relies on the caller having already set cb to the wanted state: checked adds the bean,
     * unchecked removes it.
     */
    private void check(ViewHolder holder, int position) {
        if (holder.cb.isChecked()) {
            checkData.add(mData.get(position));
            DebugLog.i("添加");
        } else {
            checkData.remove(mData.get(position));
            DebugLog.i("移除");
        }
        refresh();
    }

    /**
     * 报价变动监听器
     */
    public interface OnTicketChangeListener {
        /**
         * 退票改变
         */
        void refresh(int count, Double totalPrice);
    }

    /**
     * Sums getTradePrice over checkData with Double.parseDouble. For example, "12.5" and "7"
     * checked gives refresh(2, 19.5), and an empty selection gives refresh(0, 0.0). A price that
     * does not parse throws NumberFormatException out of the click handler.
     */
    private void refresh() {
        Double prices = new Double(0);
        if (checkData.size() > 0) {
            for (OrderDetailBean.SecondList bean : checkData) {
                prices = prices + Double.parseDouble(bean.getTradePrice());
            }

            //刷新价格
            mListener.refresh(checkData.size(), prices);
        } else if (checkData.size() == 0) {
            mListener.refresh(0, 0.0);
        }
    }

    /**
     * Caches a row's child views. It is stored as the row view's tag so recycled rows can skip the
     * findViewById calls.
     */
    public class ViewHolder {
        public LinearLayout ll_refund_item;
        public CheckBox cb;
        public TextView tv_refund_detail_day;
        public TextView tv_refund_detail_status;
    }
}
