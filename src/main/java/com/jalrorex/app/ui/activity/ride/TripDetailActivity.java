/*
 * Shows the details of one ride: the RidingBean from the intent is handed to the presenter, the
 * route code becomes the title, a MapBoxView is embedded, and the presenter is asked to load the
 * trip. The presenter answers through the TripDetailView methods. setTicketBaseInfo fills
 * stations, time and price and styles the e-ticket button, while carMove, mapZoom and drawLineMap
 * pass straight to the map. The e-ticket button branches on the cached "routetype": "1" opens the
 * bus ticket only within 30 minutes of departure, and "2" opens the school ticket. The activity's
 * lifecycle callbacks are passed on to the map view.
 */
package com.jalrorex.app.ui.activity.ride;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.bean.line.last.LineDetail;
import com.brimevan.data.bean.ride.RidingBean;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.bus_presenter.TripDetailPresenter;
import com.jalrorex.app.presenter.bus_presenter.view.TripDetailView;
import com.jalrorex.app.ui.activity.ride.view.MapBoxView;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.ui.bean.LineMapParams;
import com.jalrorex.app.ui.school.SchoolETicketActivity;
import com.jalrorex.app.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 行程详情页
 */
public class TripDetailActivity extends PresenterActivity<TripDetailPresenter> implements TripDetailView {
    @Bind(R.id.tv_rideTime)
    TextView tv_rideTime;//乘车时间
    @Bind(R.id.img_start_end)
    ImageView img_start_end;//起点终点标示
    @Bind(R.id.tv_start_point)
    TextView tv_startPoint;//起点
    @Bind(R.id.tv_end_point)
    TextView tv_endPoint;//终点
    @Bind(R.id.ll_price)
    LinearLayout ll_price;//支付布局
    @Bind(R.id.tv_price)
    TextView tv_price;//支付金额
    @Bind(R.id.btn_cancel)
    Button btn_cancel;//取消用车
    @Bind(R.id.btn_eticket)
    Button btn_eticket;//显示电子车票
    @Bind(R.id.ll_map_box)
    LinearLayout ll_map_box;//地图容器

    /**
     * Kept so showMapBoxView, which runs after onCreate's argument is out of scope, can create the
     * map with the saved state.
     */
    private Bundle mSavedInstanceState;
    private RidingBean mBean;
    private String routeCode;//线路编码

    private MapBoxView mapBoxView;//地图

    @Override
    protected TripDetailPresenter createPresenter() {
        return new TripDetailPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be stored before initView, which builds the map from it.
        mSavedInstanceState = savedInstanceState;
        setContentView(R.layout.activity_trip_detail);
        ButterKnife.bind(this);
        // initExtra has to come first: initView needs routeCode for the title, and loadTripDetail
        // needs the presenter to already have the bean.
        initExtra();
        initView();
        mPresenter.loadTripDetail();
    }

    private void initExtra() {
        Intent intent = getIntent();
        mBean = null;
        mBean = (RidingBean) intent.getSerializableExtra("RidingBean");
        // The "RidingBean" extra is required, because its route code is read here without a null
        // check.
        routeCode = mBean.routeCode;

        //发送RidingBean
        mPresenter.sendRidingBean(mBean);
    }

    private void initView() {
        showTitle(routeCode);
        showBackButton();//显示返回按钮
        showMapBoxView();//显示地图
    }

    /**
     * 把地图添加到布局中
     */
    private void showMapBoxView() {
        mapBoxView = new MapBoxView(TripDetailActivity.this, mSavedInstanceState);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The map fills its container in both directions.
        ll_map_box.addView(mapBoxView, layoutParams);
    }

    @Override
    public void setTicketBaseInfo(LineDetail mLineDetail) {
        // Only the temporary-stop marker is removed here; unlike the ticket screen, names are not
        // shortened.
        tv_startPoint.setText(mBean.stationUpName == null ? null : mBean.stationUpName.replace("（临时站）", ""));
        tv_endPoint.setText(mBean.stationDownName == null ? null : mBean.stationDownName.replace("（临时站）", ""));
        String timeStr = DateUtil.timeStr(mBean.startTime);
        tv_rideTime.setText(timeStr);
        // 显示底部控件
        showPriceLayout(View.VISIBLE, View.GONE);
        tv_price.setText(mBean.payPrice);       // 显示支付金额
        img_start_end.setVisibility(View.VISIBLE);
        // 设置"电子车票"按钮样式
        setRidingBtnStyle();
    }

    /**
     * 设置"电子车票"按钮样式
     */
    private void setRidingBtnStyle() {
        // Only routetype "1" changes the colours; any other value keeps the layout's style. The
        // button is made visible in every case.
        String routetype = SpUtils.getCache(mContext, "routetype");
        if (!TextUtils.isEmpty(routetype) && routetype.equals("1")) {  // 公交车
            // 发车前30分钟内显示红色"电子车票" 否则灰色"电子车票"
            if (isUnder30Min()) {
                btn_eticket.setTextColor(mContext.getResources().getColor(R.color.white));
                btn_eticket.setBackgroundColor(mContext.getResources().getColor(R.color.deep_red));
            } else {
                btn_eticket.setTextColor(mContext.getResources().getColor(R.color.font_black));
                btn_eticket.setBackgroundColor(mContext.getResources().getColor(R.color.unclick_gray));
            }
        }
        btn_eticket.setVisibility(View.VISIBLE);
    }

    @Override
    public void hasVehCodeExceed30Min(String resultStr) {
    }

    /**
     * @param mLatLng 需要更新的地图坐标
     */
    @Override
    public void carMove(LatLng mLatLng) {
        mapBoxView.moveCar(mLatLng);//修改地图中的小车的坐标
    }

    /**
     * change the map Zoom
     *
     * @param mBounds
     */
    @Override
    public void mapZoom(LatLngBounds mBounds) {
        mapBoxView.changeMapZoom(mBounds);
    }

    /**
     * @param mLineMapParams 画线需要的参数
     */
    @Override
    public void drawLineMap(LineMapParams mLineMapParams) {
        mapBoxView.drawingLineAtMap(mLineMapParams);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_eticket})
    public void onClickViews(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:   // 取消用车
                // Hides the price row and shows the cancel button, the reverse of the layout set
                // by setTicketBaseInfo.
                showPriceLayout(View.GONE, View.VISIBLE);
                break;

            case R.id.btn_eticket:  // 查看电子车票
                onClickETicketBtn();
                break;

            default:
                break;
        }
    }

    // 点击电子车票按钮
    private void onClickETicketBtn() {
        // An empty routetype, or any value other than "1" or "2", makes the tap do nothing.
        String routetype = SpUtils.getCache(mContext, "routetype");
        if (!TextUtils.isEmpty(routetype)) {
            if (routetype.equals("1")) {        // 显示公交电子车票
                showBusETicket();
            } else if (routetype.equals("2")) { // 显示校车电子车票
                showSchoolETicket();
            }
        }
    }

    /**
     * 显示公交车电子车票
     */
    private void showBusETicket() {
        // Outside the 30-minute window, a toast says tickets are issued only within 30 minutes of
        // departure.
        if (isUnder30Min()) {
            Intent intent = new Intent(mContext, ShowBusETicketActivity.class);
            Bundle mBundle = new Bundle();
            // Uses the same "RidingBean" key that ShowBusETicketActivity reads in createPresenter.
            mBundle.putSerializable("RidingBean", mBean);
            intent.putExtras(mBundle);
            mContext.startActivity(intent);
        } else {
            ToastHelper.showToast("发车前30分钟内出票！", mContext);
        }
    }

    /**
     * 显示校车电子车票
     */
    private void showSchoolETicket() {
        Intent intent = new Intent(mContext, SchoolETicketActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("RidingBean", mBean);
        intent.putExtras(mBundle);
        mContext.startActivity(intent);
    }

    // 显示/隐藏"底部金额布局"及"取消用车按钮"
    private void showPriceLayout(int pricevalue, int btnCancelValue) {
        ll_price.setVisibility(pricevalue);
        btn_cancel.setVisibility(btnCancelValue);
    }

    // 是否在发车前30分钟内
    private boolean isUnder30Min() {
        // saleDate is read by position: characters 0-3, 5-6 and 8-9 give year, month and day, so a
        // form like "yyyy-MM-dd" is expected. vehTimeStr is "HHmm", and a three-digit value is
        // padded.
        String runDate = mBean.saleDate;
        String vehTime = mBean.vehTimeStr;
        if (!TextUtils.isEmpty(vehTime) && vehTime.length() == 3) {
            vehTime = "0" + vehTime;
        }
        boolean boo = false;
        // Both times use the same minute-precision pattern, so the seconds of the current time are
        // dropped and the difference is whole minutes.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);
        String nowTimeStr = df.format(new Date());
        try {
            // Any failure, whether null or short saleDate or a vehTime that does not parse, falls
            // into the catch and leaves the result false.
            Date date1 = df.parse(runDate.substring(0, 4) + runDate.substring(5, 7) + runDate.substring(8, 10) + vehTime);
            Date date2 = df.parse(nowTimeStr);
            Long diff = date1.getTime() - date2.getTime();//得出的时间间隔是毫秒
            Long diffMinutes = diff / (60 * 1000);//根据时间差得到相差分钟数
            // Example: vehTime "930" becomes 09:30 on the sale date. At 09:05 that day the
            // difference is 25, so the result is true; at 08:50 it is 40, so the result is false.
            boo = diffMinutes <= 30;    // 发车前30分钟
        } catch (Exception e) {
        }
        return boo;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapBoxView is given the activity's resume, pause, save-state and destroy callbacks.
        mapBoxView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapBoxView.onPause();
        DebugLog.e("onPause()----------");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map keep its own state across recreation; onCreate later passes this state back
        // through mSavedInstanceState.
        mapBoxView.OnSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed before the map it pushes updates into.
        mPresenter.destroy();
        mapBoxView.onDestroy();
    }
}
