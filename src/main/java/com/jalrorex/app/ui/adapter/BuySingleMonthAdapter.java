/*
 * Shows one row per sellable month in a RecyclerView and lets the user pick a month to buy. Each
 * bind styles the row from the tapped position and the remaining-ticket data: for a one-way route
 * from surplusTicket, for a round trip from the up and down status strings. Rows that cannot be
 * bought are disabled. A tap stores the row position, records the month's bean in mMonthsMap keyed
 * by its year-month number, redraws the list, then reports the month and the map to the listener.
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
import java.util.Set;

public class BuySingleMonthAdapter extends RecyclerView.Adapter<BuySingleMonthAdapter.BuyMonthViewHolder> {

    private Context mContext;
    private List<BuyMonthBean> mData = new ArrayList<BuyMonthBean>();
    private onClickItemListener mListener;
    private final LayoutInflater mLayoutInflater;
    private boolean isChoice = false;
    /**
     * Position of the row last tapped, or -1 before any tap; onBindViewHolder highlights only the
     * row at this position.
     */
    private int isCurPoi = -1;
    /**
     * Chosen months keyed by the number built from saleDateMonth's first two parts; check() fills
     * it and hands it to the listener.
     */
    private Map<Integer,BuyMonthBean> mMonthsMap = new HashMap<>();
    private boolean hasDownRoute = false;//是否是往返线路

    public BuySingleMonthAdapter(Context context, boolean hasDownRoute, List<BuyMonthBean> data, onClickItemListener listener) {
        mContext = context;
        // The caller's list object becomes mData itself, so clearData empties that same list.
        mData = data;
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
    public void onBindViewHolder(final BuyMonthViewHolder holder, final int position) {
        // Rows are recycled, so every bind first resets the colours to the selected or unselected
        // scheme; the sold-out checks below then repaint over them.
        final BuyMonthBean bean = mData.get(position);
        /** 判断是否是当前选择的月份 */
        if (position == isCurPoi) {
            holder.ll_item.setBackgroundColor(mContext.getResources().getColor(R.color.deep_red));
            holder.tv_month.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_up_ticket.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_down_ticket.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.ll_item.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tv_month.setTextColor(mContext.getResources().getColor(R.color.black3));
            holder.tv_up_ticket.setTextColor(mContext.getResources().getColor(R.color.font_black));
            holder.tv_down_ticket.setTextColor(mContext.getResources().getColor(R.color.font_black));
        }
        /** 单程判断余票数 大于0可以购买 等于0不可以购买 */
        String s = String.valueOf(bean.surplusTicket);
        // Sold-out styling runs after the selection colours, so a sold-out row stays gray even
        // when it is the tapped one; setEnabled is set in both branches so a recycled row never
        // keeps its old state.
        if (!hasDownRoute) {
            if (bean.surplusTicket == 0) {
                holder.tv_up_ticket.setText("售完");
                holder.ll_item.setBackgroundColor(mContext.getResources().getColor(R.color.gray8));
                holder.tv_month.setTextColor(mContext.getResources().getColor(R.color.black3));
                holder.tv_up_ticket.setTextColor(mContext.getResources().getColor(R.color.font_black));
                holder.ll_item.setEnabled(false);
            } else {
                holder.tv_up_ticket.setText("余" + s + "张");
                DebugLog.e("单程：价格_" + mData.get(position).salePrice + "----");
                holder.ll_item.setEnabled(true);
            }
            // A one-way route has no return leg, so the second ticket view is hidden.
            holder.tv_down_ticket.setVisibility(View.GONE);
        }

        /** 往返判断余票数 去程和返程都未售完才可以购买 */
        String upYuTicket = bean.upYuTicket;
        String downYuTicket = bean.downYuTicket;
        // Round-trip rows show the up and down strings exactly as given; only the exact sold-out
        // texts turn the row gray.
        if (hasDownRoute) {
            /** 往返显示字符串 */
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
            /** 往返判断某一趟已经售完，或者某一趟余票为0 */
            if (!TextUtils.isEmpty(upYuTicket) && !TextUtils.isEmpty(downYuTicket)) {
                // The row is disabled when either leg reads sold out and enabled otherwise; if
                // either string is empty, the enabled state is not touched here.
                if (upYuTicket.equals("去程售完") || downYuTicket.equals("返程售完")) {
                    holder.ll_item.setEnabled(false);
                } else {
                    if (upYuTicket.equals("去程售完") && downYuTicket.equals("返程售完")) {
                        holder.ll_item.setEnabled(false);
                    } else {
                        holder.ll_item.setEnabled(true);
                    }
                }
            }
        }
        // The parts are joined for the map key and the second part is parsed for the label; parts
        // "12" and "07" give poi "1207" and the label "7月", because Integer.valueOf drops the
        // leading zero.
        final String[] temp = bean.saleDateMonth.split("-");
        String poi = "";
        if (temp != null && temp.length > 0) {
            /** 获取当前年月 */
            poi = temp[0]+temp[1];
            /** 获取当前月份 */
            Integer month = Integer.valueOf(temp[1]);
            holder.tv_month.setText(month + "月");
        } else {
            holder.ll_item.setVisibility(View.GONE);
        }
        final Integer finalPoi = Integer.valueOf(poi);

        // The listener captures position, bean and finalPoi from this bind, so a recycled row gets
        // a fresh listener each time.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            /** 记录当前选中的位置，然后刷新 */
            @Override
            public void onClick(View v) {
                // isCurPoi must be set before check, because check calls notifyDataSetChanged and
                // the redraw reads it to move the highlight.
                isCurPoi = position;
                /** 点击切换状态 */
                check(finalPoi, bean.saleDateMonth, bean);
            }
        });
    }

    /**
     * 当单程不能购买或者往返有一趟不能购买，肯定不能点击，就不存在点击的情况
     */
    private void check(int poi, String month, BuyMonthBean bean) {
        /** 这里做了判断，就只传递当前购买的月份，选购单个月也是如此 */
        if (mMonthsMap != null) {/** 如果集合已经存在，且当前选择的月份集合中不存在 */
            // An empty map simply takes the new month. Otherwise each stored key that differs from
            // poi is removed and poi is stored with bean, so tapping the stored month again leaves
            // the map as it is.
            if (mMonthsMap.size() == 0) {
                mMonthsMap.put(poi, bean);
            } else if (mMonthsMap.size() > 0) {
                Set<Integer> pois = mMonthsMap.keySet();
                for (int j : pois) {
                    if (j != poi) {
                        mMonthsMap.remove(j);
                        mMonthsMap.put(poi, bean);
                    }
                }
            }
        }
        /** 更新界面上是否被选中 */
        notifyDataSetChanged();
        // The listener gets the tapped saleDateMonth text and the map, or null instead of the map
        // when the map is empty; nothing is reported without a listener.
        if (mListener != null && mMonthsMap != null) {
            /** 当前是选中的状态，传递当前选中的内容，反之，当前没有选中任何月份，传递null */
            if (mMonthsMap.size() > 0) {
                mListener.onClickItem(month, mMonthsMap);
            } else if (mMonthsMap.size() == 0) {
                mListener.onClickItem(month, null);
            }
        }
    }

    /**
     * The count comes straight from the shared list, so it follows clearData and any change the
     * caller makes to that list.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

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
        void onClickItem(String month, Map<Integer, BuyMonthBean> mMonthsMap);
    }

    /**
     * Empties the shared list and redraws; isCurPoi and mMonthsMap keep their values.
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }
}
