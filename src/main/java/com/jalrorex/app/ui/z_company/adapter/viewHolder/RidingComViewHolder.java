/*
 * Binds one booked enterprise bus trip into a row from item_company_trip_line, showing times,
 * shortened station names, route, duration, and the sale date with its weekday. The ride button's
 * style and its tap action both depend on isUnder30Min, which combines saleDate and vehTimeStr and
 * compares the result with the current minute. That check runs once at bind time for the style and
 * again at tap time, so the tap follows the clock at that moment. Tapping the row opens trip
 * details, while tapping the button opens the e-ticket or shows a tip.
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
import android.widget.TextView;

import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.bean.company.TrimQueryBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.z_company.activity.ride.BusETicketComActivity;
import com.jalrorex.app.ui.z_company.activity.ride.TripDetailComActivity;
import com.jalrorex.app.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 描述：乘坐企业公交行程ViewHolder类
 */
public class RidingComViewHolder extends BaseViewHolder<TrimQueryBean> {

    private Context mContext;
    private TrimQueryBean mBean;

    private LinearLayout ll_item;
    private TextView tv_useDate;
    private TextView tv_startTime;
    private TextView tv_startAddress;
    private TextView tv_routeNo;
    private TextView tv_needTime;
    private TextView tv_endTime;
    private TextView tv_endAddress;
    private LinearLayout ll_riding_btn;
    private Button btn_riding;

    public RidingComViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_company_trip_line);
        mContext = context;
        ll_item = (LinearLayout) $(R.id.ll_item);
        tv_useDate = (TextView) $(R.id.tv_useDate);
        tv_startTime = (TextView) $(R.id.tv_startTime);
        tv_startAddress = (TextView) $(R.id.tv_startAddress);
        tv_routeNo = (TextView) $(R.id.tv_routeNo);
        tv_needTime = (TextView) $(R.id.tv_needTime);
        tv_endTime = (TextView) $(R.id.tv_endTime);
        tv_endAddress = (TextView) $(R.id.tv_endAddress);
        ll_riding_btn = (LinearLayout) $(R.id.ll_riding_btn);
        btn_riding = (Button) $(R.id.btn_riding);
    }

    @Override
    public void setData(TrimQueryBean data) {
        // A null item is ignored, so the row keeps the previous item's data and listeners.
        if (data != null) {
            mBean = data;
            bindData();
            setBtnStyle();
            setEvent();
        }
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        String startTimeStr = DateUtil.timeStr(String.valueOf(mBean.startTime));
        String endTimeStr = DateUtil.timeStr(String.valueOf(mBean.endTime));
        tv_startTime.setText(startTimeStr);
        tv_endTime.setText(endTimeStr);
        tv_routeNo.setText(mBean.routeNo);
        tv_needTime.setText(mBean.needTime + "分钟");

        //防止站名过长,无显示位置,取四个字符
        String onStationName = mBean.onStationName;
        // Same rule as the boarding name: five or more characters keep the first four plus "...".
        if (!TextUtils.isEmpty(onStationName) && onStationName.length() >= 5) {
            onStationName = onStationName.substring(0, 4) + "...";
        }
        String offStationName = mBean.offStationName;
        if (!TextUtils.isEmpty(offStationName) && offStationName.length() >= 5) {
            offStationName = offStationName.substring(0, 4) + "...";
        }
        tv_startAddress.setText(onStationName);
        tv_endAddress.setText(offStationName);

        // 处理班次的日期
        String dateStr = null;
        if (mBean != null) {
            dateStr = !TextUtils.isEmpty(mBean.saleDate) ? mBean.saleDate : null;
            String week = DateUtil.getWeek(dateStr);
            // The date and its weekday are joined with two spaces and placed into the
            // order_use_date format string.
            dateStr = dateStr + "  " + week;
            tv_useDate.setText(mContext.getString(R.string.order_use_date, dateStr));
        }
        tv_useDate.setVisibility(View.VISIBLE);
    }

    /**
     * 设置按钮样式
     */
    private void setBtnStyle() {

        // 距发车不超过30分钟时，按钮显示为可用样式
        if (isUnder30Min()) {
            // The deep red style marks the ride as usable and the gray one as not yet usable; the
            // choice stays until the row is bound again.
            btn_riding.setBackground(mContext.getResources().getDrawable(R.drawable.btn_ride_deep_red_rectangle_style));
        } else {
            btn_riding.setBackground(mContext.getResources().getDrawable(R.drawable.btn_ride_gray_rectangle_style));
        }
    }

    /**
     * 设置事件
     */
    private void setEvent() {
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTripDetailActivity();
            }
        });
        btn_riding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNormalETicket();
            }
        });
    }

    /**
     * 打开ETicket
     */
    private void showNormalETicket() {
        // The time window is checked again at tap time; outside it, only the riding_tips1 toast
        // appears.
        if (isUnder30Min()) {
            Intent intent = new Intent(mContext, BusETicketComActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("TrimQueryBean", mBean);
            intent.putExtras(bundle);
            // The e-ticket screen gets the bean under "TrimQueryBean" and isEurail false, the same
            // extras the trip detail screen receives.
            intent.putExtra("isEurail", false);
            getContext().startActivity(intent);
        } else {
            ToastHelper.showToast(getContext().getResources().getString(R.string.riding_tips1), mContext);
        }
    }

    /**
     * 距发车时间是否不超过30分钟
     */
    private boolean isUnder30Min() {
        String dateStr = mBean.saleDate;
        String timeStr = mBean.vehTimeStr;

        // A three-digit time such as "830" is padded to "0830" so it fills the HHmm part of the
        // pattern.
        if (!TextUtils.isEmpty(timeStr) && timeStr.length() == 3) {
            timeStr = "0" + timeStr;
        }
        boolean isUnder30Min = false;

        // The current time is formatted and then reparsed with this minute pattern, so seconds are
        // dropped and both dates compare in whole minutes.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);
        String currentTime = df.format(new Date());
        try {
            // Characters 0-3, 5-6 and 8-9 of saleDate are read as year, month and day, so one
            // separator is expected at positions 4 and 7. A null or shorter saleDate, or an
            // unparsable time, throws, and the result stays false.
            Date startDate = df.parse(dateStr.substring(0, 4) + dateStr.substring(5, 7) + dateStr.substring(8, 10) + timeStr);
            Date currentDate = df.parse(currentTime);
            Long between = startDate.getTime() - currentDate.getTime();
            long minutes = between / (1000 * 60);
            // A departure at 08:30 with the clock at 08:05 gives 25 minutes and true, while a
            // clock at 07:50 gives 40 and false. A departure already passed gives a negative count
            // and also true.
            isUnder30Min = 30 >= minutes;
        } catch (Exception e) {

        }
        return isUnder30Min;
    }


    /**
     * 打开行程详情
     */
    private void openTripDetailActivity() {
        Intent intent = new Intent(mContext, TripDetailComActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TrimQueryBean", mBean);
        intent.putExtras(bundle);
        intent.putExtra("isEurail", false);
        getContext().startActivity(intent);
    }
}
