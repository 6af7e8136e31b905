/*
 * Binds a RidingBean to a trip row, and the cached "routetype" value decides how the row behaves.
 * With "1" it shows the weekday, colors the ride button by whether departure is at most 30 minutes
 * away, and opens the bus e-ticket only within that window. With "2" it shows the passenger name
 * and opens the school e-ticket at once. setData stores the bean in mBean, which the button
 * handler and isUnder30Min read later, so they act on the bean last bound; a tap elsewhere on the
 * row opens TripDetailActivity.
 */
package com.jalrorex.app.ui.adapter.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.bean.ride.RidingBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.ride.ShowBusETicketActivity;
import com.jalrorex.app.ui.activity.ride.TripDetailActivity;
import com.jalrorex.app.ui.school.SchoolETicketActivity;
import com.jalrorex.app.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TripListViewHolder extends BaseViewHolder<RidingBean> {

    private Context mContext;
    /**
     * Holds the bean from the latest setData; the ride button, its style and the 30-minute check
     * read it instead of a captured parameter.
     */
    private RidingBean mBean;

    private LinearLayout ll_item;
    private TextView tv_start_time;
    private TextView tv_start_address;
    private TextView tv_lineNo;
    private TextView tv_journey_time;
    private TextView tv_end_time;
    private TextView tv_end_address;
    //行程中start
    private LinearLayout ll_journey;
    private Button btn_riding;
    //行程中end
    private TextView tv_date;
    private TextView tv_week_name;
    private TextView tv_passenger_name;

    /**
     * Given by the constructor; its onDaYu30MinSize takes a time string and a position.
     */
    public OnDaYu30MinSizeListener mListener;

    public interface OnDaYu30MinSizeListener {
        void onDaYu30MinSize(String time, int postion);
    }

    public TripListViewHolder(Context context, OnDaYu30MinSizeListener listener, ViewGroup parent) {
        super(parent, R.layout.item_trip_list);

        mContext = context;
        mListener = listener;
        ll_item = $(R.id.ll_item);
        tv_start_time = $(R.id.tv_start_time);
        tv_start_address = $(R.id.tv_start_address);
        tv_lineNo = $(R.id.tv_lineNo);
        tv_journey_time = $(R.id.tv_journey_time);
        tv_end_time = $(R.id.tv_end_time);
        tv_end_address = $(R.id.tv_end_address);
        //行程中start
        ll_journey = $(R.id.ll_journey);
        btn_riding = $(R.id.btn_riding);
        //行程中end
        tv_date = $(R.id.tv_date);
        tv_week_name = $(R.id.tv_week_name);
        tv_passenger_name = $(R.id.tv_passenger_name);
    }

    @Override
    public void setData(final RidingBean bean ) {
        DebugLog.i("TripBean:" + bean.toString() + "---");
        mBean = bean;

        tv_start_time.setText(timeStr(bean.startTime));//开车时间
        tv_lineNo.setText(bean.routeNo);//路线编号
        tv_journey_time.setText(bean.needTime + "分钟");//行程时间
        tv_end_time.setText(timeStr(bean.endTime));//到达时间

        tv_date.setText(mContext.getString(R.string.order_use_date, bean.saleDate));//乘车日期
        tv_week_name.setText(DateUtil.getWeek(bean.saleDate));
        // routetype is read from the cache on each bind. When it is empty, or neither "1" nor "2",
        // the passenger and weekday views keep the visibility they had before.
        String routeType = SpUtils.getCache(mContext, "routetype");
        if(!TextUtils.isEmpty(routeType)) {
            if(routeType.equals("1")){
                tv_passenger_name.setVisibility(View.GONE);
                tv_week_name.setVisibility(View.VISIBLE);
            }else if(routeType.equals("2")){
                String passengerName = bean.passengerName;//乘车人姓名
                // The passenger name is shown only when present. Otherwise, the view is cleared
                // and hidden.
                if(!TextUtils.isEmpty(passengerName)) {
                    tv_passenger_name.setText(passengerName);
                    tv_passenger_name.setVisibility(View.VISIBLE);
                } else {
                    tv_passenger_name.setText("");
                    tv_passenger_name.setVisibility(View.GONE);
                }
                tv_week_name.setVisibility(View.GONE);
            }
        }

        String upStation = bean.stationUpName;//上车站点名称
        // For example, "ABCDEFG" becomes "ABCD...", while a name of four characters or fewer is
        // kept.
        if(!TextUtils.isEmpty(upStation)) {
            if(upStation.length() >= 5){//名称太长，替换名称
                upStation = upStation.substring(0,4) + "...";
            }
        }

        String downStation = bean.stationDownName;//下车站点名称
        if(!TextUtils.isEmpty(downStation)) {
            if(downStation.length() >= 5){//名称太长，替换名称
                downStation = downStation.substring(0,4) + "...";
            }
        }

        tv_start_address.setText(upStation);
        tv_end_address.setText(downStation);

        // hideAllView covers only ll_journey, which is shown again at once, so after every bind
        // the ride section is visible.
        hideAllView(View.GONE);
        ll_journey.setVisibility(View.VISIBLE);

        setBusBtnStyle();
        // Re-enabled on each bind so a recycled row does not carry over a disabled button.
        btn_riding.setEnabled(true);
        //点击事件
        btn_riding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    openBusETicketActivity();
            }
        });
        //点击事件
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTripDetailActivity(bean);
            }
        });
    }

    /**
     * Only route type "1" changes the background: deep red when departure is at most 30 minutes
     * away, gray otherwise. For other types the button keeps the background it already has.
     */
    private void setBusBtnStyle(){

        String routeType = SpUtils.getCache(mContext, "routetype");
        if(!TextUtils.isEmpty(routeType)){
            if(routeType.equals("1")){
                if(isUnder30Min()){
                    btn_riding.setBackground(mContext.getResources().getDrawable(R.drawable.btn_ride_deep_red_rectangle_style));
                }else{
                    btn_riding.setBackground(mContext.getResources().getDrawable(R.drawable.btn_ride_gray_rectangle_style));
                }
            }
        }

    }

    private void openTripDetailActivity(final RidingBean bean) {
        Intent intent = new Intent(mContext, TripDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("RidingBean", bean);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Picks the ticket screen from the cached routetype; with an empty or unknown value the tap
     * does nothing.
     */
    private void openBusETicketActivity() {
        String routeType = SpUtils.getCache(mContext, "routetype");
        if(!TextUtils.isEmpty(routeType)) {
            if (routeType.equals("1")) {
                showBusETicket();
            } else if (routeType.equals("2")) {
                showSchoolETicket();
            }
        }
    }

    /**
     * Outside the 30-minute window no screen opens, and the riding_tips1 string is shown as a
     * toast instead.
     */
    private void showBusETicket() {
        if(isUnder30Min()){
            Intent intent = new Intent(mContext, ShowBusETicketActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("RidingBean", mBean);
            intent.putExtras(bundle);
            mContext.startActivity(intent);

        }else{
            String tip = mContext.getResources().getString(R.string.riding_tips1);
            ToastHelper.showToast(tip, mContext);
        }
    }

    private void showSchoolETicket() {
        Intent intent = new Intent(mContext, SchoolETicketActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("RidingBean", mBean);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 距发车时间是否不超过30分钟
     */
    private boolean isUnder30Min() {
        boolean under30Min = false;
        String runDate = mBean.saleDate;//运营日期
        String vehTime = mBean.vehTimeStr;//开车时间
        // A three-digit time such as "930" gets a leading zero to fill the HHmm slot, giving
        // "0930".
        if(!TextUtils.isEmpty(vehTime)){
            if(vehTime.length() == 3){
                vehTime = "0" + vehTime;
            }
        }

        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);//设置日期格式
        // The current time is formatted and parsed back with the same pattern, so seconds are
        // dropped and both sides are compared at minute precision.
        String now = df.format(new Date());// new Date()为获取当前系统时间

        try {
            // saleDate is read as having one separator after the year and one after the month,
            // like yyyy-MM-dd. Characters 0–4, 5–7 and 8–10 give yyyyMMdd, and HHmm is appended to
            // that.
            String startTime = runDate.substring(0,4) + runDate.substring(5,7) + runDate.substring(8,10) + vehTime;//发车日期及时分
            Date startDate = df.parse(startTime);
            Date nowDate = df.parse(now);
            Long diff = startDate.getTime() - nowDate.getTime();
            long minutes = diff / (60 * 1000);
            // Any departure at most 30 minutes ahead counts, including past ones. A 09:30 start
            // gives 25 and true when now is 09:05, 40 and false at 08:50, and -15 and true at
            // 09:45.
            if(30 >= minutes) {
                under30Min = true;
            }

        } catch (Exception e) {
        }
        // A null saleDate, a too-short string or a parse failure ends in the empty catch, so the
        // method returns false.
        return under30Min;
    }

    /**
     * The same conversion as TbdListViewHolder's timeStr: three digits get a leading zero ("905"
     * gives "09:05"), four are split after the hour, and other lengths give an empty string.
     */
    private String timeStr(String time) {
        String tvStr = "";
        if(!TextUtils.isEmpty(time)){
            if (time.length() == 3) {
                String time1 = time.substring(0, 1);
                String time2 = time.substring(1);
                tvStr = "0" + time1 + ":" + time2;
            } else if (time.length() == 4) {
                String time1 = time.substring(0, 2);
                String time2 = time.substring(2);
                tvStr = time1 + ":" + time2;
            }
        }
        return tvStr;
    }

    private void hideAllView(int visible) {
        //行程中start
        ll_journey.setVisibility(visible);
        //行程中end
    }

}
