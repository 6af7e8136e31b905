/*
 * Shows one company route trip: its times and stations, a map with the line and the moving
 * vehicle, and a ticket button that opens the e-ticket screen once departure is 30 minutes away or
 * less. onCreate keeps the saved state for the map, binds views, reads the TrimQueryBean extra,
 * then builds the title, back button and map view. Each onResume asks the presenter to load the
 * trip detail. The presenter answers through the view callbacks here, which fill the text, draw
 * and zoom the map, move the vehicle marker, style the button or show an error message. onPause
 * calls the presenter's destroy and pauses the map.
 */
package com.jalrorex.app.ui.z_company.activity.ride;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.brimevan.data.bean.company.TrimQueryBean;
import com.brimevan.data.bean.line.last.LineDetail;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.company_presenter.ComTripDetailPresenter;
import com.jalrorex.app.presenter.company_presenter.view.ComTripDetailView;
import com.jalrorex.app.ui.activity.ride.view.MapBoxView;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.ui.bean.LineMapParams;
import com.jalrorex.app.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TripDetailComActivity extends PresenterActivity<ComTripDetailPresenter> implements ComTripDetailView {

    /**
     * Read from the intent and passed on unchanged to the ticket screen, which uses it to choose
     * between its two ticket forms.
     */
    private boolean isEurail;
    /**
     * 线路车辆班次信息
     */
    private TrimQueryBean mBean;
    /**
     * classesId, routeId and routeNo are copied from mBean once; the first two identify the trip
     * for the presenter load, and routeNo becomes the title.
     */
    private String classesId;
    private String routeId;
    private String routeNo;
    @Bind(R.id.tv_rideTime)
    TextView tv_rideTime;
    @Bind(R.id.tv_rideAddress)
    TextView tv_rideAddress;
    @Bind(R.id.img_station)
    ImageView img_station;
    @Bind(R.id.tv_start_point)
    TextView tv_start_point;
    @Bind(R.id.tv_end_point)
    TextView tv_end_point;
    @Bind(R.id.ll_ticket)
    LinearLayout ll_ticket;
    @Bind(R.id.tv_riding_calendar)
    TextView tv_riding_calendar;
    @Bind(R.id.ll_map_box)
    LinearLayout ll_map_box;
    @Bind(R.id.rl_book_seat)
    RelativeLayout rl_book_seat;
    @Bind(R.id.tv_book_seat)
    TextView tv_book_seat;
    @Bind(R.id.tv_ticket_msg)
    TextView tv_ticket_msg;
    /**
     * Kept from onCreate and handed to MapBoxView when it is built; it is null on a first launch.
     */
    private Bundle mSavedInstanceState;
    private MapBoxView mapBoxView;

    @Override
    protected ComTripDetailPresenter createPresenter() {
        return new ComTripDetailPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be stored before initView, which builds the map view from it.
        this.mSavedInstanceState = savedInstanceState;
        setContentView(R.layout.activity_company_trip_detail);
        ButterKnife.bind(this);
        //初始化数据
        initExtra();
        //初始化View
        initView();
    }

    /**
     * 初始化页面
     */
    private void initExtra() {
        Intent intent = getIntent();
        isEurail = intent.getBooleanExtra("isEurail",false);
        mBean = (TrimQueryBean) intent.getSerializableExtra("TrimQueryBean");
        // mBean is dereferenced here without a check, so the screen cannot open without the
        // TrimQueryBean extra.
        classesId = mBean.classesId;
        routeId = mBean.routeId;
        routeNo = mBean.routeNo;
    }

    /**
     * 初始化页面
     */
    private void initView(){
        showTitle(routeNo);
        showBackButton();
        showMapBoxView();
    }

    /**
     * 显示地图组建
     */
    private void showMapBoxView() {
        // The map view is built in code during onCreate, and the lifecycle methods below call it
        // directly, so it must exist before any of them run.
        mapBoxView = new MapBoxView(this,mSavedInstanceState);
        // MATCH_PARENT for both width and height, so the map fills ll_map_box.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ll_map_box.addView(mapBoxView,layoutParams);
    }

    /**
     *获取企业线路的班次信息
     */
    private void initComTripLineDetail() {
        mPresenter.loadComTripLineDetail(classesId,routeId);
    }

    /**
     * 显示线路车辆基本信息
     */
    @Override
    public void showBasicLineInfo(LineDetail lineDetail) {
        // Text comes from mBean and is set only when mBean is non-null; the label and visibility
        // changes below apply either way.
        if(mBean!=null){
            tv_rideTime.setText(DateUtil.timeStr(mBean.startTime));
            tv_start_point.setText(mBean.onStationName);
            tv_end_point.setText(mBean.offStationName);
        }
        tv_riding_calendar.setText("查看运营日期");
        // Underlining makes the operating-days label look like a link.
        tv_riding_calendar.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The station image takes the place of the ride address, and the ticket panel stays
        // hidden.
        tv_rideAddress.setVisibility(View.GONE);
        img_station.setVisibility(View.VISIBLE);
        ll_ticket.setVisibility(View.GONE);
    }

    /**
     * 地图缩放
     */
    @Override
    public void mapZoom(LatLngBounds latLngBounds) {
        mapBoxView.changeMapZoom(latLngBounds);
    }

    /**
     * 绘制地图
     */
    @Override
    public void drawComLineMap(LineMapParams lineMapParams) {
        mapBoxView.drawingLineAtMap(lineMapParams);
    }

    /**
     * 车辆移动
     */
    @Override
    public void carMove(LatLng latLng) {
        mapBoxView.moveCar(latLng);
    }

    /**
     * 加载班次详情失败
     */
    @Override
    public void loadComTripLineDetailFailed(String message) {
        disPlay(message);
    }

    /**
     * 更新提交按钮的样式
     */
    @Override
    public void showButtonStyle() {
        // Within 30 minutes of departure the button is white on deep red with no tip; otherwise it
        // is black on gray and the riding_tips1 text is shown. The label is the same in both
        // cases, and the row becomes visible only after styling.
        if(isUnder30Min()){
            tv_book_seat.setText("取票");
            tv_book_seat.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_ticket_msg.setVisibility(View.GONE);
            rl_book_seat.setBackgroundColor(mContext.getResources().getColor(R.color.deep_red));
        }else{
            tv_book_seat.setText("取票");
            tv_ticket_msg.setText(mContext.getResources().getString(R.string.riding_tips1));
            tv_book_seat.setTextColor(mContext.getResources().getColor(R.color.font_black));
            tv_ticket_msg.setVisibility(View.VISIBLE);
            rl_book_seat.setBackgroundColor(mContext.getResources().getColor(R.color.unclick_gray));
        }
        rl_book_seat.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rl_book_seat)
    public void onClick(View view) {
        // rl_book_seat is the only id handled; the binder routes its debounced clicks here.
        switch (view.getId()) {
            case R.id.rl_book_seat:
                openDiffETicket();
                break;
        }
    }

    /**
     * 打开不同的购票页面
     */
    private void openDiffETicket() {
        // The click does nothing while departure is more than 30 minutes away, which matches the
        // gray style. The bean and isEurail go under the same keys that BusETicketComActivity
        // reads.
        if(isUnder30Min()){
            Intent intent = new Intent(this,BusETicketComActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("TrimQueryBean",mBean);
            intent.putExtras(bundle);
            intent.putExtra("isEurail",isEurail);
            startActivity(intent);
        }
    }

    /**
     * 是否距离开车时间在30分钟以内
     */
    private boolean isUnder30Min() {
        // saleDate must hold year, month and day at fixed positions with one separator after the
        // year and one after the month, as in yyyy-MM-dd; the substrings below drop those
        // separators.
        String runDate = mBean.saleDate;//运营日期
        String vehTime = mBean.vehTimeStr;//发车时间
        if (!TextUtils.isEmpty(vehTime)) {
            // A three-digit time such as 830 is padded to 0830 so it fills the HHmm part of the
            // pattern.
            if (vehTime.length() == 3) {
                vehTime = "0" + vehTime;
            }
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);
        // Formatting the current time and parsing it back truncates it to the minute, matching the
        // minute precision of the departure time.
        String currentTime = df.format(new Date());
        boolean result = false;
        // A null or short saleDate, a null vehTime (concatenated as the text null) or any parse
        // failure lands in the catch and leaves the result false.
        try {
            Date startDate = df.parse(runDate.substring(0, 4) + runDate.substring(5, 7) + runDate.substring(8, 10) + vehTime);
            Date currentDate = df.parse(currentTime);
            Long diff = startDate.getTime() - currentDate.getTime();
            // Integer division truncates toward zero: with departure at 08:30, a time of 08:05
            // gives 25 and returns true, while 07:55 gives 35 and returns false. A departure
            // already past gives a negative count and also returns true.
            long minute = diff / 60000;
            if (30 >= minute) {
                result = true;
            }
        } catch (Exception e) {

        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The trip detail is reloaded on every resume, since onPause calls the presenter's
        // destroy.
        initComTripLineDetail();
        mapBoxView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapBoxView.onPause();
        mPresenter.destroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards state to the map view so it can be restored through mSavedInstanceState when
        // the activity is recreated.
        mapBoxView.OnSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy is called here and in onPause, so it runs twice when the screen closes.
        mPresenter.destroy();
        mapBoxView.onDestroy();
    }
}
