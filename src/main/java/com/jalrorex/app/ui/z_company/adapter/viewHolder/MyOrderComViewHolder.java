/*
 * Binds a TrimQueryBean to an order row showing times, shortened station names, route number,
 * journey minutes and a use date built from saleDate plus its weekday. setData stores the bean in
 * mBean and then runs onBindLineData and onBindViewEvent in that order. The ticket section is
 * hidden once at construction and the cancel button is hidden on every bind, so the row shows only
 * line data.
 */
package com.jalrorex.app.ui.z_company.adapter.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimevan.data.bean.company.TrimQueryBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.z_company.activity.line.LineDetailComActivity;
import com.jalrorex.app.utils.DateUtil;

public class MyOrderComViewHolder extends BaseViewHolder<TrimQueryBean> {
    private Context mContext;
    private TrimQueryBean mBean;
    private OnClickCancelBtnListener mListener;

    private LinearLayout ll_item;
    private TextView tv_startTime, tv_startAddress, tv_routeNo, tv_needTime, tv_endTime, tv_endAddress, tv_useDate;

    //票
    private RelativeLayout rl_ticket;
    private LinearLayout ll_ticket;
    private TextView tv_yuTicket, tv_allTicket;

    //取消button
    private Button btn_cancel;


    /**
     * Callback taking a bean and a position, supplied through the constructor and kept in
     * mListener.
     */
    public interface OnClickCancelBtnListener {
        void onClickCancelBtn(TrimQueryBean Bean, int position);
    }

    public MyOrderComViewHolder(Context context, OnClickCancelBtnListener listener, ViewGroup parent) {
        super(parent, R.layout.item_company_my_order);
        this.mContext = context;
        this.mListener = listener;

        ll_item = (LinearLayout) $(R.id.ll_item);
        tv_startTime = (TextView) $(R.id.tv_startTime);
        tv_startAddress = (TextView) $(R.id.tv_startAddress);
        tv_routeNo = (TextView) $(R.id.tv_routeNo);
        tv_needTime = (TextView) $(R.id.tv_needTime);
        tv_endTime = (TextView) $(R.id.tv_endTime);
        tv_endAddress = (TextView) $(R.id.tv_endAddress);
        tv_useDate = (TextView) $(R.id.tv_useDate);

        rl_ticket = (RelativeLayout) $(R.id.rl_ticket);
        ll_ticket = (LinearLayout) $(R.id.ll_ticket);
        tv_yuTicket = (TextView) $(R.id.tv_yuTicket);
        tv_allTicket = (TextView) $(R.id.tv_allTicket);
        btn_cancel = (Button) $(R.id.btn_cancel);

        // Hidden once here; nothing in the bind path makes rl_ticket visible again.
        rl_ticket.setVisibility(View.GONE);
    }


    /**
     * The bean must be non-null, because onBindLineData reads its fields straight away.
     */
    public void setData(final TrimQueryBean Bean) {
        mBean = Bean;

        //bind common line data
        onBindLineData();

        // bind item number view event
        onBindViewEvent();

    }


    private void onBindLineData() {
        String mStartTime = DateUtil.timeStr(String.valueOf(mBean.startTime));
        String mEndTime = DateUtil.timeStr(String.valueOf(mBean.endTime));
        tv_startTime.setText(mStartTime);
        tv_endTime.setText(mEndTime);
        String onStationName = mBean.onStationName;

        // Names of five or more characters become their first four plus "...", so "ABCDEF" shows
        // as "ABCD..."; shorter, empty or null names are set as they are.
        if (!TextUtils.isEmpty(onStationName) && onStationName.length() >= 5)
            onStationName = onStationName.substring(0, 4) + "...";

        String offStationName = mBean.offStationName;

        if (!TextUtils.isEmpty(offStationName) && offStationName.length() >= 5)
            offStationName = offStationName.substring(0, 4) + "...";
        tv_startAddress.setText(onStationName);
        tv_endAddress.setText(offStationName);

        tv_routeNo.setText(mBean.routeNo);
        tv_needTime.setText(mBean.needTime + "分钟");

        // Date
        if (mBean != null) {
            String currentDate = null;
            // The use date is saleDate, two spaces, then the weekday DateUtil.getWeek returns for
            // it, and the whole string is filled into the order_use_date string resource.
            if (!TextUtils.isEmpty(mBean.saleDate)) currentDate = mBean.saleDate;
            String week = DateUtil.getWeek(currentDate);
            currentDate += "  " + week;
            tv_useDate.setText(mContext.getString(R.string.order_use_date, currentDate));
        }

        tv_useDate.setVisibility(View.VISIBLE);
    }


    /**
     * Hiding the cancel button on each bind keeps a recycled row from showing it.
     */
    private void onBindViewEvent() {
        btn_cancel.setVisibility(View.GONE);
    }


    /**
     * Opens LineDetailComActivity with openType "1" and the bound bean under the "TrimQueryBean"
     * key, the same way the collect row does.
     */
    private void openLineDetailActivity() {
        Intent intent = new Intent(mContext, LineDetailComActivity.class);
        intent.putExtra("openType", "1");
        Bundle bundle = new Bundle();
        bundle.putSerializable("TrimQueryBean", mBean);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


}
