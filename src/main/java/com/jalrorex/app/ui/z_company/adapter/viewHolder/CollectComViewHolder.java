/*
 * Binds one TrimQueryBean to a list row with route times, shortened station names, route number
 * and journey minutes, then shows a status badge or a ticket count panel depending on
 * isEnterpriseSaleDate. setData stores the bean in mBean, draws the row through showNormalLineItem
 * and its two helpers, and then attaches the click handlers. Tapping the row opens
 * LineDetailComActivity with the bean, and tapping the cancel button hands the bean's classesId to
 * the OnCollectLineListener.
 */
package com.jalrorex.app.ui.z_company.adapter.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimevan.data.bean.company.TrimQueryBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.z_company.activity.line.LineDetailComActivity;
import com.jalrorex.app.utils.DateUtil;
import com.jalrorex.app.utils.RotateTextView;

public class CollectComViewHolder extends BaseViewHolder<TrimQueryBean> {
    private Context mContext;
    private TrimQueryBean mBean;
    private OnCollectLineListener mListener;

    private LinearLayout ll_collect_line_item;
    private TextView tv_startTime, tv_startAddress, tv_routeNo, tv_needTime, tv_endTime, tv_endAddress, tv_useDate;

    //票
    private LinearLayout ll_ticket;
    private TextView tv_yuTicket, tv_allTicket;
    //状态
    private RelativeLayout rl_already;
    private ImageView iv_identifying;
    private RotateTextView tv_people;

    //取消button
    private Button btn_cancel;


    /**
     * Callback supplied by the hosting list so a cancel tap is handled outside the row; it
     * receives the classesId of the bean bound at tap time.
     */
    public interface OnCollectLineListener {
        void onDeleteCollectLineListener(String classesId);
    }

    public CollectComViewHolder(Context context, OnCollectLineListener listener, ViewGroup parent) {
        super(parent, R.layout.item_company_collect);

        this.mContext = context;
        this.mListener = listener;

        ll_collect_line_item = (LinearLayout) $(R.id.ll_collect_line_item);
        tv_startTime = (TextView) $(R.id.tv_startTime);
        tv_startAddress = (TextView) $(R.id.tv_startAddress);
        tv_routeNo = (TextView) $(R.id.tv_routeNo);
        tv_needTime = (TextView) $(R.id.tv_needTime);
        tv_endTime = (TextView) $(R.id.tv_endTime);
        tv_endAddress = (TextView) $(R.id.tv_endAddress);
        tv_useDate = (TextView) $(R.id.tv_useDate);
        //票务
        ll_ticket = (LinearLayout) $(R.id.ll_ticket);
        tv_yuTicket = (TextView) $(R.id.tv_yuTicket);
        tv_allTicket = (TextView) $(R.id.tv_allTicket);
        //状态
        rl_already = (RelativeLayout) $(R.id.rl_already);
        iv_identifying = (ImageView) $(R.id.iv_identifying);
        tv_people = (RotateTextView) $(R.id.tv_people);

        btn_cancel = (Button) $(R.id.btn_cancel);

        // Both start visible; showNormalLineItem hides the ticket panel whenever
        // isEnterpriseSaleDate is non-empty and shows it again only for "2" and "3".
        ll_ticket.setVisibility(View.VISIBLE);
        ll_collect_line_item.setVisibility(View.VISIBLE);

    }

    public void setData(TrimQueryBean bean) {
        // A null bean is ignored, so the row keeps what the previous bind drew and mBean keeps the
        // previous bean.
        if (bean != null) {
            mBean = bean;
            //bind common line data
            showNormalLineItem();

            // bind item number view event
            setItemDiffEvent();
        }
    }

    private void showNormalLineItem() {
        String mStartTime = DateUtil.timeStr(String.valueOf(mBean.startTime));
        String mEndTime = DateUtil.timeStr(String.valueOf(mBean.endTime));
        tv_startTime.setText(mStartTime);
        tv_endTime.setText(mEndTime);
        tv_routeNo.setText(mBean.routeNo);
        tv_needTime.setText(mBean.needTime + "分钟");
        String onStationName = mBean.onStationName;
        // Names of five or more characters are cut to their first four plus "...", so "ABCDEFG"
        // shows as "ABCD..." while a four-character name is shown whole; null or empty names pass
        // through unchanged.
        if (!TextUtils.isEmpty(onStationName) && onStationName.length() >= 5)
            onStationName = onStationName.substring(0, 4) + "...";

        String offStationName = mBean.offStationName;

        if (!TextUtils.isEmpty(offStationName) && offStationName.length() >= 5)
            offStationName = offStationName.substring(0, 4) + "...";
        tv_startAddress.setText(onStationName);
        tv_endAddress.setText(offStationName);


        String isEnterpriseSaleDate = mBean.isEnterpriseSaleDate;

        // Both the ticket panel and the badge are hidden first, so at most one of them is shown
        // afterwards; when the value is empty their visibility is left as it was.
        if (!TextUtils.isEmpty(isEnterpriseSaleDate)) {
            ll_ticket.setVisibility(View.GONE);
            rl_already.setVisibility(View.GONE);

            // "1" and "4" show the rotated badge with its text, "2" and "3" show the ticket
            // counts, and any other non-empty value leaves both hidden.
            if (isEnterpriseSaleDate.equals("1")) {
                showIconLinear("停班", "1");
            } else if (isEnterpriseSaleDate.equals("2")) {
                showTicketLinear();
            } else if (isEnterpriseSaleDate.equals("3")) {
                showTicketLinear();
            } else if (isEnterpriseSaleDate.equals("4")) {
                showIconLinear("已结束", "4");
            }
        }

    }


    /**
     * Only types "1" and "4" set an icon and a text colour; any other type keeps the previous ones
     * but still sets the text, the 11sp size and the 344-degree rotation, and shows rl_already.
     */
    private void showIconLinear(String str, String type) {
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("1")) {
                iv_identifying.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_stop_attention));
                tv_people.setTextColor(mContext.getResources().getColor(R.color.black4));
            } else if (type.equals("4")) {
                iv_identifying.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_people_funding));
                tv_people.setTextColor(mContext.getResources().getColor(R.color.deep_red));
            }
        }

        tv_people.setText(str);
        tv_people.setTextSize(11);
        tv_people.setDegrees(344);
        rl_already.setVisibility(View.VISIBLE);
    }


    private void showTicketLinear() {

        // Empty counts fall back to "0", and the total gets a 张 suffix, so a ticketCount of "12"
        // reads "12张" and an empty one reads "0张".
        String yuTicket = TextUtils.isEmpty(mBean.reserveCount) ? "0" : mBean.reserveCount;
        tv_yuTicket.setText(yuTicket);

        String allTicket = TextUtils.isEmpty(mBean.ticketCount) ? "0" : mBean.ticketCount;
        tv_allTicket.setText(allTicket + "张");

        tv_yuTicket.setTextColor(mContext.getResources().getColor(R.color.deep_red));
        tv_allTicket.setTextColor(mContext.getResources().getColor(R.color.font_gray));

        ll_ticket.setVisibility(View.VISIBLE);
    }

    private void setItemDiffEvent() {
        // Listeners are replaced on every bind and read mBean only when tapped, so they act on the
        // most recently bound bean.
        ll_collect_line_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLineDetailActivity();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDeleteCollectLineListener(mBean.classesId);
                }
            }
        });
    }


    /**
     * Passes openType "1" and the bound bean itself as a Serializable extra under the key
     * "TrimQueryBean"; the apply row opens the same screen with openType "2" and a converted bean.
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
