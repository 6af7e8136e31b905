/*
 * Binds one enterprise bus trip into a list row from item_company_normal_line and opens the line
 * detail screen when the row is tapped. setData stores the item in mBean, and every helper then
 * reads that shared field, so the bean must be assigned before binding or click handling runs.
 * Binding fills the times, shortened station names, route number and duration, then uses the
 * isEnterpriseSaleDate code to choose between a remaining-ticket panel and a status label.
 */
package com.jalrorex.app.ui.z_company.adapter.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 描述：企业公交线路查询ViewHolder类
 */
public class QueryComViewHolder extends BaseViewHolder<TrimQueryBean> {

    /**
     * Used for resources and to build the detail Intent.
     */
    private Context mContext;
    /**
     * Item currently bound; replaced on every setData call and handed to the detail screen on tap.
     */
    private TrimQueryBean mBean;

    private LinearLayout ll_item;
    private TextView tv_startTime;
    private TextView tv_startAddress;
    private TextView tv_routeNo;
    private TextView tv_needTime;
    private TextView tv_endTime;
    private TextView tv_endAddress;
    private TextView tv_useDate;
    private LinearLayout ll_ticket;
    private TextView tv_yuTicket;
    private TextView tv_allTicket;
    private RelativeLayout rl_already;
    private ImageView iv_identifying;
    private RotateTextView tv_people;

    /**
     * The superclass inflates the layout, and each child view is looked up once here so later
     * binds only reuse these references.
     */
    public QueryComViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_company_normal_line);
        mContext = context;
        ll_item = (LinearLayout) $(R.id.ll_item);
        tv_startTime = (TextView) $(R.id.tv_startTime);
        tv_startAddress = (TextView) $(R.id.tv_startAddress);
        tv_routeNo = (TextView) $(R.id.tv_routeNo);
        tv_needTime = (TextView) $(R.id.tv_needTime);
        tv_endTime = (TextView) $(R.id.tv_endTime);
        tv_endAddress = (TextView) $(R.id.tv_endAddress);
        tv_useDate = (TextView) $(R.id.tv_useDate);
        ll_ticket = (LinearLayout) $(R.id.ll_ticket);
        tv_yuTicket = (TextView) $(R.id.tv_yuTicket);
        tv_allTicket = (TextView) $(R.id.tv_allTicket);
        rl_already = (RelativeLayout) $(R.id.rl_already);
        iv_identifying = (ImageView) $(R.id.iv_identifying);
        tv_people = (RotateTextView) $(R.id.tv_people);
    }

    @Override
    public void setData(TrimQueryBean data) {
        mBean = data;
        bindItemDiffData();
        setItemDiffEvent();
    }

    private void bindItemDiffData() {
        ll_item.setVisibility(View.VISIBLE);
        showNormalLineItem();
    }

    private void setItemDiffEvent() {
        // A new listener replaces the one left by whatever item this reused row showed before; it
        // reads mBean only when clicked.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLineDetailActivity();
            }
        });
    }

    private void openLineDetailActivity() {
        Intent intent = new Intent(mContext, LineDetailComActivity.class);
        // The detail screen receives openType "1" and the whole bean under the key
        // "TrimQueryBean".
        intent.putExtra("openType", "1");
        Bundle bundle = new Bundle();
        bundle.putSerializable("TrimQueryBean", mBean);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    /**
     * 显示公交线路视图
     */
    private void showNormalLineItem() {
        String startTimeStr = DateUtil.timeStr(String.valueOf(mBean.startTime));
        String endTimeStr = DateUtil.timeStr(String.valueOf(mBean.endTime));

        tv_startTime.setText(startTimeStr);
        tv_endTime.setText(endTimeStr);


        //防止站名过长,无显示位置,取四个字符
        String onStationName = mBean.onStationName;
        // Only names of five or more characters are cut: a six-character name becomes its first
        // four characters plus "...", while a four-character name is shown whole.
        if (!TextUtils.isEmpty(onStationName) && onStationName.length() >= 5) {
            onStationName = onStationName.substring(0, 4) + "...";
        }
        String offStationName = mBean.offStationName;
        if (!TextUtils.isEmpty(offStationName) && offStationName.length() >= 5) {
            offStationName = offStationName.substring(0, 4) + "...";
        }
        tv_startAddress.setText(onStationName);
        tv_endAddress.setText(offStationName);


        // 处理公交线路
        tv_routeNo.setText(mBean.routeNo);
        // A needTime of 45 displays as "45分钟".
        tv_needTime.setText(mBean.needTime + "分钟");

        // 班次状态 1: 停班  4: 已结束  2、3: 显示余票
        String isEnterpriseSaleDate = mBean.isEnterpriseSaleDate;
        // When the code is empty, the ticket panel and status label are left untouched and keep
        // whatever visibility this row had before.
        if (!TextUtils.isEmpty(isEnterpriseSaleDate)) {

            // 先隐藏余票和状态视图
            ll_ticket.setVisibility(View.GONE);
            // Both views are hidden first so at most one branch below reveals one; a code outside
            // 1 to 4 leaves both hidden.
            rl_already.setVisibility(View.GONE);

            // 班次停班
            if (isEnterpriseSaleDate.equals("1")) {
                showIconLinear("停班", "1");

            } else if (isEnterpriseSaleDate.equals("2")) {
                // Codes 2 and 3 are shown the same way, as the remaining-ticket panel.
                showTicketLinear();

            } else if (isEnterpriseSaleDate.equals("3")) {
                showTicketLinear();

                // 班次结束
            } else if (isEnterpriseSaleDate.equals("4")) {
                showIconLinear("已结束", "4");
            }
        }
    }

    /**
     * 设置班次停班或结束的显示
     *
     * @param str 显示的文字
     * @param tag 1: 停班  4: 已结束
     */
    private void showIconLinear(String str, String tag) {
        //区分停班,已结束状态的图标显示
        if (!TextUtils.isEmpty(tag)) {
            //停班
            if (tag.equals("1")) {
                // Code 1 pairs the stop icon with black4 text, and code 4 pairs its icon with
                // deep_red text; any other tag keeps the icon and color from an earlier bind.
                iv_identifying.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_stop_attention));
                tv_people.setTextColor(mContext.getResources().getColor(R.color.black4));
                //已结束
            } else if (tag.equals("4")) {
                iv_identifying.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_people_funding));
                tv_people.setTextColor(mContext.getResources().getColor(R.color.deep_red));
            }
        }
        // Text, size 11 and the 344 passed to setDegrees are applied for every tag before the
        // container is shown.
        tv_people.setText(str);
        tv_people.setTextSize(11);
        tv_people.setDegrees(344);
        //设置显示的view可见
        rl_already.setVisibility(View.VISIBLE);
    }

    /**
     * 设置班次的余票显示
     */
    private void showTicketLinear() {

        // 处理班次剩余的座位数
        String reserveCount = TextUtils.isEmpty(mBean.reserveCount) ? "0" : mBean.reserveCount;
        // Missing counts fall back to "0", so an empty reserveCount with a ticketCount of 40 shows
        // "0" remaining of "40张".
        tv_yuTicket.setText(reserveCount);
        String ticketCount = TextUtils.isEmpty(mBean.ticketCount) ? "0" : mBean.ticketCount;
        tv_allTicket.setText(ticketCount + "张");
        tv_yuTicket.setTextColor(mContext.getResources().getColor(R.color.deep_red));
        tv_allTicket.setTextColor(mContext.getResources().getColor(R.color.font_gray));
        //设置显示的view可见
        ll_ticket.setVisibility(View.VISIBLE);
    }
}
