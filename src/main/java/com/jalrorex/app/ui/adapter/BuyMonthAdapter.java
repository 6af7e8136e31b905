/*
 * Lists purchasable months as selectable rows and tracks the chosen months in a map. The map key
 * is a number built from the year and month parts of each bean's saleDateMonth. onBindViewHolder
 * resets the row colours and highlights rows whose key is in the map. It then applies sold-out
 * styling and the enabled state, using either the single remaining-ticket count or the outbound
 * and return texts, depending on hasDownRoute. A row tap calls check, which toggles the month in
 * the map, redraws that row and reports to the listener.
 */
package com.jalrorex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.data.bean.school.BuyMonthBean;
import com.jalrorex.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 身份摘要：选择月份列表
 */
public class BuyMonthAdapter extends RecyclerView.Adapter<BuyMonthAdapter.BuyMonthViewHolder> {
    private Context mContext;
    private List<BuyMonthBean> mData = new ArrayList<>();
    private final LayoutInflater mLayoutInflater;
    private boolean isChoice = false;
    /**
     * Selected months by key. Entries survive rebinding and clearData, and the listener receives
     * this same map object.
     */
    private Map<Integer, BuyMonthBean> mMonthsMap = new HashMap<>();
    /**
     * Set once in the constructor, so every row takes the same branch and a return-ticket view
     * hidden here is never shown again on reuse.
     */
    private boolean hasDownRoute = false;
    private onClickItemListener mListener;

    public BuyMonthAdapter(Context context, boolean hasDownRoute, List<BuyMonthBean> list, onClickItemListener listener) {
        mContext = context;
        mData = list;
        this.hasDownRoute = hasDownRoute;
        mListener = listener;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BuyMonthViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = mLayoutInflater.inflate(R.layout.item_buy_month_list, viewGroup, false);
        return new BuyMonthViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BuyMonthViewHolder holder, final int position) {

        // Colours are reset first because holders are reused; the highlight and sold-out branches
        // below override them.
        holder.ll_item.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        holder.tv_month.setTextColor(mContext.getResources().getColor(R.color.black3));
        holder.tv_up_ticket.setTextColor(mContext.getResources().getColor(R.color.font_black));
        holder.tv_down_ticket.setTextColor(mContext.getResources().getColor(R.color.font_black));

        final BuyMonthBean bean = mData.get(position);
        String date = bean.saleDateMonth;
        // saleDateMonth needs a '-' with digits on both sides, or the indexing or parsing below
        // throws. The key joins the two parts as text, while the label parses the month as a
        // number, so a month part "07" gives the label "7月".
        String[] temp = date.split("-");
        String poi = "";
        if (temp != null && temp.length > 0) {
            poi = temp[0] + temp[1];//先拼接汇合月份比较字符串
            Integer month = Integer.valueOf(temp[1]);//开始解析并赋值给控件
            holder.tv_month.setText(month + "月");
        } else {
            holder.tv_month.setText("可乘坐月份的日期");
        }
        final Integer integer_poi = Integer.valueOf(poi);
        // A selected month gets a deep red background and white text; a sold-out branch later in
        // the bind can still turn the background gray.
        if (mMonthsMap != null && mMonthsMap.size() > 0 && mMonthsMap.containsKey(integer_poi)) {
            holder.ll_item.setBackgroundColor(mContext.getResources().getColor(R.color.deep_red));
            holder.tv_month.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_up_ticket.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_down_ticket.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        String ticket = String.valueOf(bean.surplusTicket);
        // On a one-way route, a count of 0 shows 售完 and grays and disables the row; any other
        // count, for example 12, shows 余12张 and enables it.
        if (!hasDownRoute) {//是否有去返程的月份列表
            if (bean.surplusTicket == 0) {//没有去程的将x年x月的去程改为售完
                holder.tv_up_ticket.setText("售完");
                holder.ll_item.setBackgroundColor(mContext.getResources().getColor(R.color.gray8));
                holder.tv_month.setTextColor(mContext.getResources().getColor(R.color.black3));
                holder.tv_up_ticket.setTextColor(mContext.getResources().getColor(R.color.font_black));
                holder.ll_item.setEnabled(false);
            } else {
                holder.tv_up_ticket.setText("余" + ticket + "张");
                DebugLog.e("单程：价格_" + mData.get(position).salePrice + "----");
                holder.ll_item.setEnabled(true);
            }
            holder.tv_down_ticket.setVisibility(View.GONE);
        }

        // With a return route the bean supplies ready-made texts, and a direction counts as sold
        // out only on an exact match with 去程售完 or 返程售完.
        String upYuTicket = bean.upYuTicket;
        String downYuTicket = bean.downYuTicket;
        if (hasDownRoute) {//有返程时
            if (!TextUtils.isEmpty(upYuTicket)) {
                holder.tv_up_ticket.setText(upYuTicket);
                DebugLog.e("返程（去）：价格_" + mData.get(position).salePrice + "----");
                if (upYuTicket.equals("去程售完")) {
                    holder.ll_item.setBackgroundColor(mContext.getResources().getColor(R.color.gray8));
                    holder.tv_month.setTextColor(mContext.getResources().getColor(R.color.black3));
                    holder.tv_up_ticket.setTextColor(mContext.getResources().getColor(R.color.font_black));
                }

            }
            if (!TextUtils.isEmpty(downYuTicket)) {
                holder.tv_down_ticket.setText(downYuTicket);
                DebugLog.e("返程（往）：价格_" + mData.get(position).salePrice + "----");
                if (downYuTicket.equals("返程售完")) {
                    holder.ll_item.setBackgroundColor(mContext.getResources().getColor(R.color.gray8));
                    holder.tv_month.setTextColor(mContext.getResources().getColor(R.color.black3));
                    holder.tv_down_ticket.setTextColor(mContext.getResources().getColor(R.color.font_black));
                }

            }
            // The row is disabled when either direction is sold out; if either text is empty, the
            // enabled state is not set here. A disabled row ignores taps, so check is not reached.
            if (!TextUtils.isEmpty(upYuTicket) && !TextUtils.isEmpty(downYuTicket)) {
                if (upYuTicket.equals("去程售完") || downYuTicket.equals("返程售完")) {
                    holder.ll_item.setEnabled(false);
                } else if (upYuTicket.equals("去程售完") && downYuTicket.equals("返程售完")) {
                    holder.ll_item.setEnabled(false);
                } else {
                    holder.ll_item.setEnabled(true);
                }
            }
        }

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check(position, integer_poi, bean.saleDateMonth, bean);
            }
        });
    }

    /**
     * 选中or取消
     */
    private void check(int position, int poi, String yyyyMM, BuyMonthBean bean) {
        // Removing a month also blanks the date sent to the listener, while adding one stores its
        // bean. Only the tapped row is rebound, which redraws its highlight. The listener gets the
        // whole map while any month is chosen and null once the last one is removed.
        if (mMonthsMap.containsKey(poi)) {
            mMonthsMap.remove(poi);
            isChoice = false;
            yyyyMM = "";
            DebugLog.e("移除----");
        } else {
            mMonthsMap.put(poi, bean);
            isChoice = true;
            DebugLog.e("添加----");
        }
        notifyItemChanged(position);
        if (mListener != null && mMonthsMap != null) {
            if (mMonthsMap.size() > 0) {
                mListener.onClickItem(yyyyMM, mMonthsMap);
            } else if (mMonthsMap.size() == 0) {
                mListener.onClickItem(yyyyMM, null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 刷新重置
     */
    public void clearData() {
        // This is the list object passed to the constructor, so the caller's list is emptied too;
        // the selection map is left unchanged.
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * The constructor's ButterKnife.bind call fills these fields from the row view.
     */
    static class BuyMonthViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_item)
        LinearLayout ll_item;
        @Bind(R.id.tv_month)
        TextView tv_month;
        @Bind(R.id.tv_up_ticket)
        TextView tv_up_ticket;
        @Bind(R.id.tv_down_ticket)
        TextView tv_down_ticket;

        public BuyMonthViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onClickItemListener {
        void onClickItem(String date, Map<Integer, BuyMonthBean> map);
    }
}
