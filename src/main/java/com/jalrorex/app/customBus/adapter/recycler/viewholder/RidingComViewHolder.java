/*
 * Renders one scheduled trip: departure time, route number, travel time, shortened start and end
 * station names, and the sale date with its weekday. setData keeps the bean in mBean and calls
 * bindData only when the bean is non-null. A null argument leaves the previous trip on screen. The
 * time and weekday come from DateUtil.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.utils.DateUtil;
import com.jalrorex.data.bean.home.company.TrimQueryBean;

/**
 * 班次列表
 */

public class RidingComViewHolder extends BaseViewHolder<TrimQueryBean> {

    private Context mContext;

    private TrimQueryBean mBean;

    /**
     * 乘车日期
     */
    private TextView tv_useDate;

    /**
     * 班次时间
     */
    private TextView tv_classes_time;

    /**
     * 起点站名称
     */
    private TextView tv_startAddress;

    /**
     * 线路编号
     */
    private TextView tv_routeNo;

    /**
     * 耗时
     */
    private TextView tv_needTime;

    /**
     * 终点站名称
     */
    private TextView tv_endAddress;

    public RidingComViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_company_trip_line);
        this.mContext = context;
        this.tv_useDate = $(R.id.tv_order_use_date);
        this.tv_classes_time = $(R.id.tv_classes_time);
        this.tv_startAddress = $(R.id.tv_start_station);
        this.tv_routeNo = $(R.id.tv_routeNo);
        this.tv_needTime = $(R.id.tv_need_time);
        this.tv_endAddress = $(R.id.tv_end_station);
    }

    /**
     * 填充数据
     */
    private void bindData() {
        // 班次时间
        String classesTime = DateUtil.timeStr(String.valueOf(mBean.startTime));
        // The formatted time is prefixed with the "班次：" label.
        tv_classes_time.setText("班次：" + classesTime);
        // 线路编号
        tv_routeNo.setText(mBean.routeNo);
        // 预计耗时
        tv_needTime.setText(mBean.needTime + "分钟");
        // Uses the same truncation as the line list: five or more characters keep four plus "...",
        // so "ABCDEF" becomes "ABCD...". Null or empty names pass through unchanged.
        String onStationName = mBean.onStationName;
        if (!TextUtils.isEmpty(onStationName)) {
            if (onStationName.length() >= 5) {
                onStationName = onStationName.substring(0, 4) + "...";
            }
        }
        String offStationName = mBean.offStationName;
        if (!TextUtils.isEmpty(offStationName)) {
            if (offStationName.length() >= 5) {
                offStationName = offStationName.substring(0, 4) + "...";
            }
        }
        // 起点名称
        tv_startAddress.setText(onStationName);
        // 终点名称
        tv_endAddress.setText(offStationName);
        // 乘车日期周几
        String saleDate = null;
        if (mBean != null) {
            if (!TextUtils.isEmpty(mBean.saleDate)) {
                saleDate = mBean.saleDate;
            }
            // Two spaces separate the date from the weekday DateUtil derives from it. The combined
            // string fills the order_use_date format resource.
            saleDate += "  " + DateUtil.getWeek(saleDate);
            tv_useDate.setText(mContext.getString(R.string.order_use_date, saleDate));
        }
        // The date row is made visible on every bind.
        tv_useDate.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(TrimQueryBean data) {
        if (data != null) {
            mBean = data;
            bindData();
        }
    }
}
