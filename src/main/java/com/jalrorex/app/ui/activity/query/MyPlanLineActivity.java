/*
 * Lets a signed-in user propose a commute line by choosing a start place, a departure time, a
 * destination and a return time. It then hands these to a search screen and, depending on that
 * screen's answer, to the presenter. The address rows open a place screen under HOME_ADDRESS or
 * COMPANY_ADDRESS, and onActivityResult writes the chosen place and coordinates into the start or
 * end fields. The time rows open wheel pickers that fill startTravelTime and endTravelTime. Commit
 * checks all four values and launches SearchResultActivity under CONTINUE_PLAN; its result either
 * resets the form or submits through the presenter, whose success callback also resets the form.
 */
package com.jalrorex.app.ui.activity.query;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.TimePicker;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.utils.DebugLog;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.bus_presenter.MyPlanLinePresenter;
import com.jalrorex.app.presenter.bus_presenter.view.MyPlanLineView;
import com.jalrorex.app.ui.activity.LoginActivity;
import com.jalrorex.app.ui.activity.SearchResultActivity;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.utils.ExceptionUploadUtils;

public class MyPlanLineActivity extends PresenterActivity<MyPlanLinePresenter> implements MyPlanLineView, AMapLocationListener, Runnable {

    /**
     * These are request codes that are also sent as the "type" extra, so the place screen and
     * onActivityResult can tell which side of the trip a result belongs to. CONTINUE_PLAN marks
     * the round trip to the search results.
     */
    public static final int HOME_ADDRESS = 111;
    public static final int COMPANY_ADDRESS = 222;
    public static final int CONTINUE_PLAN = 110;

    @Bind(R.id.tv_home_address)
    TextView tv_home_address;
    @Bind(R.id.tv_company_address)
    TextView tv_company_address;
    @Bind(R.id.tv_go_work_time)
    TextView tv_go_work_time;
    @Bind(R.id.tv_go_back_time)
    TextView tv_go_back_time;
    @Bind(R.id.btn_commit)
    Button btn_commit;

    /**
     * Coordinates are held as "longitude,latitude" strings. An empty value means no coordinates
     * are known, and that decides which screen an address click opens.
     */
    private String onLngLat;
    private String offLngLat;

    private String onPlace;
    private String offPlace;
    private String offGeogName;
    private String onGeogName;

    /**
     * These are set only when onActivityResult receives a non-empty place, and are cleared by
     * homeAddress or companyAddress. The commit check reads startAddress, endAddress and the two
     * time fields.
     */
    private String startAddress; //起点
    private String endAddress;//终点
    private Double startLng;
    private Double startLat;
    private Double endLng;
    private Double endLat;
    private String startTravelTime; //出发时间
    private String endTravelTime; //返程时间

    /**
     * Holds the last fix from the location client and stays null until the first callback. run()
     * checks it to see whether a fix arrived before the timeout.
     */
    private AMapLocation aMapLocation;
    private AMapLocationClientOption mLocationOption;
    public AMapLocationClient mLocationClient = null;
    public static final String  TAG = "BuyTicketFragment";

    private String flag;
    private Handler handler;

    @Override
    protected MyPlanLinePresenter createPresenter() {
        return new MyPlanLinePresenter(this,this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_plan_line);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        showTitle("发起线路");
        showBackButton();
    }

    /**
     * Requests a single high-accuracy fix and posts this activity as a Runnable on the main looper
     * for 12000 ms later, so run() can check whether a fix came in. Any exception is reported
     * under TAG instead of crashing the screen.
     */
    private void initLocationNetwork(){
        try {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            //只定位一次
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
            mLocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mLocationClient.startLocation();
            //超时判断
            handler = new Handler(getMainLooper());
            handler.postDelayed(this, 12000);
        }catch (Exception e){
            ExceptionUploadUtils.sendTryCatchException(this,TAG,e);
        }
    }


    @OnClick({R.id.tv_home_address, R.id.tv_company_address, R.id.tv_go_work_time,R.id.tv_go_back_time,R.id.btn_commit})
    public void onClickViews(View view){
        Intent mIntent;
        switch (view.getId()){
            case R.id.tv_home_address://住址地址
                // When coordinates are already known, this opens PositionActivity with the current
                // place data. Otherwise it opens PositionQueryActivity to search from scratch.
                // Both use the same request code, so onActivityResult handles them alike.
                if (!TextUtils.isEmpty(onLngLat)){
                    mIntent = new Intent(MyPlanLineActivity.this, PositionActivity.class);
                    mIntent.putExtra("placeName",onPlace);
                    mIntent.putExtra("LngLat",onLngLat);
                    mIntent.putExtra("adName",onGeogName);
                    mIntent.putExtra("type",HOME_ADDRESS);
                    startActivityForResult(mIntent,HOME_ADDRESS);
                 }else {
                    mIntent = new Intent(MyPlanLineActivity.this, PositionQueryActivity.class);
                    mIntent.putExtra("type",HOME_ADDRESS);
                    startActivityForResult(mIntent,HOME_ADDRESS);
                }
                break;
            case R.id.tv_go_work_time:
                openGoToTimePickerDialog();
                break;
            case R.id.tv_company_address:
                if (!TextUtils.isEmpty(offLngLat)){
                    mIntent = new Intent(MyPlanLineActivity.this, PositionActivity.class);
                    mIntent.putExtra("placeName",offPlace);
                    mIntent.putExtra("LngLat",offLngLat);
                    mIntent.putExtra("adName",offGeogName);
                    mIntent.putExtra("type",COMPANY_ADDRESS);
                    startActivityForResult(mIntent,COMPANY_ADDRESS);
                }else {
                    mIntent = new Intent(MyPlanLineActivity.this, PositionQueryActivity.class);
                    mIntent.putExtra("type",COMPANY_ADDRESS);
                    startActivityForResult(mIntent,COMPANY_ADDRESS);
                }
                break;
            case R.id.tv_go_back_time:
                openGoBackTimePickerDialog();
                break;
            case R.id.btn_commit:
                // Login is checked before the form. A user who is not logged in sees a prompt and
                // is sent to LoginActivity, and the entered values stay in place.
                if (SpUtils.isLogin(mContext)){
                    showCommitBtnDialog();
                }else {
                    disPlay("您尚未登录，请先登录!");
                    startActivity(new Intent(mContext,LoginActivity.class));
                }
                break;
        }
    }
    /**
     * 时间选择器
     */
    private void openGoToTimePickerDialog(){
        TimePicker picker = new TimePicker(this);
        picker.setTopLineVisible(false);
        // Preselects 8:00 for departure; the return picker below starts at 18:00.
        picker.setSelectedItem(8,0);
        picker.setLabel("", "");
        picker.setTextSize(20);
        picker.setTextColor(mContext.getResources().getColor(R.color.font_black));
        picker.setCancelTextColor(mContext.getResources().getColor(R.color.deep_red));
        picker.setSubmitTextColor(mContext.getResources().getColor(R.color.deep_red));
        picker.setPressedTextColor(mContext.getResources().getColor(R.color.deep_red));
        picker.setDividerColor(mContext.getResources().getColor(R.color.gray11));
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour,  String minute) {
                // Hour and minute are joined with no separator for the request, while the row
                // shows them with a colon. For example, "18" and "00" are stored as "1800" and
                // shown as "18:00".
                startTravelTime = hour + minute;
                tv_go_work_time.setText(hour + ":" + minute);
            }
        });
        picker.show();
    }

    //返程
    private void openGoBackTimePickerDialog(){
        TimePicker picker = new TimePicker(this);
        picker.setTopLineVisible(false);
        picker.setSelectedItem(18,0);
        picker.setLabel("", "");
        picker.setTextSize(20);
        picker.setTextColor(mContext.getResources().getColor(R.color.font_black));
        picker.setCancelTextColor(mContext.getResources().getColor(R.color.deep_red));
        picker.setSubmitTextColor(mContext.getResources().getColor(R.color.deep_red));
        picker.setPressedTextColor(mContext.getResources().getColor(R.color.deep_red));
        picker.setDividerColor(mContext.getResources().getColor(R.color.gray11));
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                endTravelTime = hour + minute;
                tv_go_back_time.setText(hour + ":" + minute);
            }
        });
        picker.show();
    }


    /**
     * 提交按钮
     */
    private void showCommitBtnDialog() {
        // Only the first missing value, checked in this order, shows its message. With an empty
        // form, only the start-address prompt appears.
        if (TextUtils.isEmpty(startAddress)){
            disPlay("请选择出发地点!");
        }else if (TextUtils.isEmpty(startTravelTime)){
            disPlay("请选择出发时间!");
        }else if (TextUtils.isEmpty(endAddress)){
            disPlay("请选择目标地点!");
        }else if (TextUtils.isEmpty(endTravelTime)){
            disPlay("请选择返程时间!");
        }else {
            DebugLog.e("endTravelTime2:" + endTravelTime + "----");
            // Passes both coordinate strings, both place names and both times. The screen answers
            // under CONTINUE_PLAN, where its "flag" extra decides between resetting and
            // submitting.
            Intent search = new Intent(MyPlanLineActivity.this, SearchResultActivity.class);
            search.putExtra("searchType", "planLine");
            search.putExtra("onLngLat", onLngLat);
            search.putExtra("offLngLat", offLngLat);
            search.putExtra("startName", startAddress);
            search.putExtra("endName", endAddress);
            search.putExtra("startTravelTime", startTravelTime);
            search.putExtra("endTravelTime",endTravelTime);
            startActivityForResult(search, CONTINUE_PLAN);
        }
    }
    private void loadMyPlanLine() {
        // The flag returned by the search screen is passed to the presenter unchanged, together
        // with the stored names, coordinates and times.
        mPresenter.loadMyPlanLine(startAddress, startLng, startLat, endAddress, endLng, endLat, endTravelTime, startTravelTime, flag);
    }
    /**
     * 隐藏Loading
     */
    @Override
    public void hideLoading() {
        mLoading.setVisibility(View.GONE);
    }
    /**
     * 发起线路失败
     * @param message
     */
    @Override
    public void loadMyPlanFailed(String message) {
        disPlay(message);
    }
    /**
     * 发起线路成功
     * @param bean
     */
    @Override
    public void loadMyPlanSuccess(BaseBean bean) {
        // After a successful submit, both sides of the form are cleared, so the user can enter a
        // new line.
        disPlay("需求已收到，我们将为您寻找同行伙伴，尽快促成线路服务，敬请期待！");
        homeAddress();
        companyAddress();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null){
            try {
                this.aMapLocation = aMapLocation;//判断超时机制
                Double geoLat = aMapLocation.getLatitude();
                Double geoLng = aMapLocation.getLongitude();
                // The device fix is stored as "longitude,latitude" in onLngLat. After that, the
                // home-address row opens PositionActivity instead of the search screen. Updates
                // stop after this first fix.
                onLngLat = geoLng + "," + geoLat;
                mLocationClient.stopLocation();
                if (aMapLocation == null){
                    stopLocation();
                }
            }catch (Exception e){
                ExceptionUploadUtils.sendTryCatchException(this,TAG,e);
            }
        }
    }

    private void stopLocation() {
    }
    @Override
    public void run() {
        if (aMapLocation == null){
            stopLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that comes back without an Intent is ignored, so a screen closed without
        // returning data changes nothing.
        if (data != null){
            if (requestCode == CONTINUE_PLAN && resultCode == RESULT_OK){
                flag = data.getStringExtra("flag");
                // With no flag, the form is reset. With any flag, the line is submitted through
                // the presenter.
                if (TextUtils.equals(flag,null)){
                    homeAddress();
                    companyAddress();
                }else {
                    loadMyPlanLine();
                }
            }else {
                String place = data.getStringExtra("place");
                com.brimevan.basetool.utils.DebugLog.e("place:" + place + "-----");
                // Missing coordinates default to 0, which gives "0.0,0.0". For example, longitude
                // 121.5 and latitude 31.2 give "121.5,31.2".
                Double latitude = data.getDoubleExtra("latitude", 0);
                Double longitude = data.getDoubleExtra("longitude", 0);
                String adName = data.getStringExtra("adName");

                String lngLat = longitude + "," + latitude;
                if (requestCode == HOME_ADDRESS){
                    // An empty place clears this whole side, including its departure time, rather
                    // than keeping old values.
                    if (TextUtils.isEmpty(place)){
                        homeAddress();
                    }else {
                        tv_home_address.setText(place);
                        onLngLat = lngLat;
                        startAddress = place;
                        startLng = longitude;
                        startLat = latitude;
                    }
                }

                // This is a separate if, not an else, but the two request codes differ, so at most
                // one branch runs for a result.
                if (requestCode == COMPANY_ADDRESS){
                    if (TextUtils.isEmpty(place)){
                        companyAddress();
                    }else {
                        tv_company_address.setText(place);
                        offLngLat = lngLat;
                        endAddress = place;
                        endLng = longitude;
                        endLat = latitude;
                    }
                }
            }
        }
    }
    /**
     * Resets the start side. onLngLat is set to "" rather than null, and TextUtils treats both as
     * empty, so the next click opens the search screen. The departure time is cleared too, so
     * commit asks for it again.
     */
    private void homeAddress(){
        onLngLat = "";
        startAddress = null;
        startTravelTime = null;
        tv_home_address.setText(mContext.getResources().getString(R.string.my_go_address));
        tv_go_work_time.setText(mContext.getResources().getString(R.string.my_go_time));
    }
    /**
     * Does the same for the end side: clears the destination coordinates, name and return time,
     * and puts back the placeholder texts.
     */
    private void companyAddress(){
        offLngLat = "";
        endAddress = null;
        endTravelTime = null;
        tv_company_address.setText(mContext.getResources().getString(R.string.my_back_address));
        tv_go_back_time.setText(mContext.getResources().getString(R.string.my_back_time));
    }
}
