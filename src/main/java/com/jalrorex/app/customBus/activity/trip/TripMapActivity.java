/*
 * Shows one booked trip's route on a map, with a live vehicle position, a header with the route
 * and stations, an e-ticket button, and a top-right popup menu for sharing, collecting and
 * optionally joining a QQ group. onCreate reads the TripShowBean from the "bean" extra, hands its
 * busselfid to the presenter, and builds the header and the MapBoxView. Each onResume requests the
 * line details again, and the presenter then calls drawLineMap, carMove, mapZoom,
 * showBasicLineInfo and hasReturnUsefulData to update the map and the page. The menu button gets
 * its click listener only in hasReturnUsefulData, after the collect flag and QQ group data have
 * arrived. Lifecycle calls and saved state are forwarded to the MapBoxView, and presenter
 * subscriptions are cancelled on pause, stop and destroy.
 */
package com.jalrorex.app.customBus.activity.trip;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.ToastHelper;
import com.tencent.tauth.Tencent;
import com.jalrorex.app.R;
import com.jalrorex.app.adapter.PopupAdapter;
import com.jalrorex.app.customBus.activity.home.LoginActivity;
import com.jalrorex.app.customBus.presenter.activity.TripMapPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.TripMapView;
import com.jalrorex.app.customBus.view.ShareDialogUtils;
import com.jalrorex.app.customBus.view.map.MapBoxView;
import com.jalrorex.app.customBus.view.map.bean.MapBoxLineParams;
import com.jalrorex.app.event.enter.CollectRequest;
import com.jalrorex.app.utils.TimeUtil;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.TrimMapDetailBean;
import com.jalrorex.data.bean.trip.TripShowBean;
import com.jalrorex.data.utils.DataSpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TripMapActivity extends PresenterActivity<TripMapPresenter> implements TripMapView, PopupAdapter.OnPopupWindowListener {

    @BindView(R.id.fl_tab)
    FrameLayout fl_tab;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rel_right)
    RelativeLayout rel_right;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.ll_map_box)
    LinearLayout ll_map_box;
    @BindView(R.id.tv_routeNo)
    TextView tv_routeNo;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_from_to_station)
    TextView tv_from_to_station;
    @BindView(R.id.btn_ticket)
    Button btn_ticket;

    /**
     * Created in initView during onCreate, so every later lifecycle callback expects it to be
     * non-null.
     */
    private MapBoxView mapBoxView;
    private TripShowBean tripShowBean;
    private String classesId;
    private String routeId;
    private int mLineType;
    private String startTime;
    private String stationName;

    private PopupAdapter mPopupAdapter;
    private String mClRouteId;
    /**
     * Collect state as the server reports it, first from the line details and then from each
     * collect response. It is passed to the popup adapter to pick the icon.
     */
    private String mIsCl;
    private Tencent mTencent;
    private String mQqGroup;
    private String mQqGroupKey;
    private String routeNo;

    /** 地图的Save值，创建地图时用到*/
    private Bundle mSavedInstanceState;

    private void initData(){
        // The "bean" extra must hold a TripShowBean, because every field below is read from its
        // orderBean.
        tripShowBean = (TripShowBean) getIntent().getSerializableExtra("bean");
        String busselfid = tripShowBean.orderBean.busselfid;
        m.setBusselfid(busselfid);
        mLineType =  tripShowBean.orderBean.routeType;
        classesId = tripShowBean.orderBean.classesId;
        routeId = tripShowBean.orderBean.routeId;
        routeNo = tripShowBean.orderBean.routeNo;
        startTime = tripShowBean.orderBean.startTime;
        // For example, stations "East Gate" and "Airport" give "East Gate-Airport", which is shown
        // later by showBasicLineInfo.
        stationName = tripShowBean.orderBean.onStationName + "-" + tripShowBean.orderBean.offStationName;
    }

    /**
     *  查询该班线详情
     */
    private void initLineDetail(){
        // Called from onResume, so the details and map data reload each time the screen returns to
        // the foreground.
        m.loadLineDetail(classesId,routeId);
    }

    private PopupWindow mPopupWindow = null;

    /**
     * Builds a new popup on each opening, so the menu reflects the current QQ group data. The
     * entries are share, collect and then join group, the same order as codes 0, 1 and 2 in
     * onPopupListener. The group entry is added only when both the group and its key are
     * non-empty.
     */
    private void initPopupWindow(){

        List<String> popupButtonInfo = new ArrayList<>();
        View view = LayoutInflater.from(this).inflate(R.layout.view_popupwindow, null);
        ListView lvPop = (ListView) view.findViewById(R.id.lv_popup);
        popupButtonInfo.add(getResources().getString(R.string.pop_share));
        popupButtonInfo.add(getResources().getString(R.string.pop_collect));
        if (!TextUtils.isEmpty(mQqGroup) && !TextUtils.isEmpty(mQqGroupKey)) {
            popupButtonInfo.add(getResources().getString(R.string.pop_add_group));
        }
        mPopupAdapter = new PopupAdapter(mContext,popupButtonInfo,mIsCl,mQqGroup,this);
        lvPop.setAdapter(mPopupAdapter);
        // Width is a fixed 300 pixels, and the height wraps the list.
        mPopupWindow = new PopupWindow(view, 300, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点击屏幕其他区域,popupWindow自动消失
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new PaintDrawable());
        // 设置popupwindow 的位置
        mPopupWindow.showAsDropDown(iv_right, 100, 0);

    }

    private void initView(){
        f();
        showBaseHead();
        showMapBoxView();
    }

    /** 是否加入qq群*/
    private void isAddQqGroup(String groupKey) {
        // The Tencent instance is created on first use and reused for later join requests.
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        }
        // joinQQGroup returns false when the group page cannot be opened, and the user is then
        // told to check that QQ is installed.
        if (!mTencent.joinQQGroup(this, groupKey)) {
            ToastHelper.showToast("请检查是否有安装QQ软件",mContext);
        }
    }

    /**
     * 是否收藏班线，强制登录
     *
     */
    private void isCollectLine(){
        if(DataSpUtils.isLogin(this)){    // 已经登录可以收藏
            // mClRouteId is set from routeId in hasReturnUsefulData, which also enables the menu
            // that leads here, so it is filled by the time collect can be chosen.
            m.loadLineCollect(this.mClRouteId);
        }else{    // 没有登录先提示跳转登录页
            disPlay("您尚未登录，请先登录!");
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /** 是否分享班线*/
    private void isShareLine() {

        // Each share choice is passed to the presenter.
        new ShareDialogUtils().isShareLineDialog(mContext,new ShareDialogUtils.onClickListener() {
            @Override
            public void onClickQQ() {
                m.shareTimeLine();
            }

            @Override
            public void onClickWeiXin() {
                m.shareWxCommunication();
            }
        });
    }

    /** 打开电子车票页*/
    private void openShowETicketActivity(){
        // For routes other than type 2, the ticket opens only when TimeUtil.isUnder30Min(saleDate,
        // vehTime) holds, and otherwise a toast says tickets are issued 30 minutes before
        // departure. Type 2 routes open it at once. The route type is passed as "lineType", so the
        // ticket screen shows the passenger row only for type 2.
        if(tripShowBean.orderBean.routeType != 2){
            if(TimeUtil.isUnder30Min(tripShowBean.orderBean.saleDate,tripShowBean.orderBean.vehTime)){
                Intent intent = new Intent(mContext,ShowETicketActivity.class);
                intent.putExtra("lineType",tripShowBean.orderBean.routeType);
                intent.putExtra("data",tripShowBean);
                mContext.startActivity(intent);
            }else {
                ToastHelper.showToast("车辆出发前30分钟出票",mContext);
            }
        }else {
            Intent intent = new Intent(mContext,ShowETicketActivity.class);
            intent.putExtra("lineType",tripShowBean.orderBean.routeType);
            intent.putExtra("data",tripShowBean);
            mContext.startActivity(intent);
        }
    }

    private void showBaseHead() {
        showMyTitle(routeNo);
        showMyBackButton();
    }

    private void showMapBoxView(){
        mapBoxView = new MapBoxView(this,mSavedInstanceState);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll_map_box.addView(mapBoxView,params);
    }

    private void showMyBackButton() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showMyRightButton() {
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping while the menu is open closes it and drops the window, and the next tap
                // builds a new one. The new menu's collect icon is then set from the latest mIsCl.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                } else {
                    initPopupWindow();
                    if(mPopupAdapter != null){
                        mPopupAdapter.changeCollectImage(mIsCl);
                    }
                }

            }
        });
        // Hides the text label on the right and shows the icon container in its place.
        tv_right.setVisibility(View.INVISIBLE);
        rel_right.setVisibility(View.VISIBLE);
    }

    private void showMyTitle(String title) {
        fl_tab.setVisibility(View.GONE);
        tv_title.setText(title);
    }

    @OnClick({R.id.btn_ticket})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ticket:
                openShowETicketActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that showMapBoxView can pass it to the MapBoxView constructor, letting the map
        // restore its state after the activity is recreated.
        mSavedInstanceState = savedInstanceState;
        this.setContentView(R.layout.activity_trip_map);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected TripMapPresenter g() {
        return new TripMapPresenter(this,this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapBoxView.onDestroy();
        m.unsubscribe();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapBoxView.onPause();
        // Stops the line and vehicle updates while the screen is in the background. onResume
        // requests the details again.
        m.unsubscribe();
    }

    @Override
    public void onPopupListener(int code) {
        // Codes follow the menu entry order built in initPopupWindow, and code 2 exists only when
        // group data is present.
        switch (code) {
            case 0:
                isShareLine();
                break;
            case 1:
                isCollectLine();
                break;
            case 2:
                isAddQqGroup(mQqGroupKey);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initLineDetail();
        mapBoxView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the outgoing bundle to the map so the state it saves comes back through
        // mSavedInstanceState on recreation.
        mapBoxView.OnSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        m.unsubscribe();
    }

    @Override
    public void carMove(LatLng latLngDate) {
        mapBoxView.moveCar(latLngDate);
    }

    @Override
    public void drawLineMap(MapBoxLineParams mapBoxLineParams) {
        mapBoxView.drawingLineAtMap(mapBoxLineParams);
    }

    @Override
    public void hasReturnUsefulData(TrimMapDetailBean trimMapDetailBean) {
        // Stores the collect flag, route id and QQ group data that the popup menu and its actions
        // need.
        mIsCl = trimMapDetailBean.isCl;
        mClRouteId = routeId;
        mQqGroup = trimMapDetailBean.qqgroup;
        mQqGroupKey = trimMapDetailBean.qqgroupKey;
        // 显示右上角菜单按钮
        showMyRightButton();

    }

    @Override
    public void loadLineCollectSuccess(BaseBean result) {
        // The response detail holds the new collect state, which replaces mIsCl. The popup icon is
        // then updated and the popup is closed, and the change is announced over EventBus.
        mIsCl = (String) result.detail;
        //          更新pop的图标
        mPopupAdapter.changeCollectImage(mIsCl);
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        EventBus.getDefault().post(new CollectRequest());
        DebugLog.e("发送收藏/取消收藏广播-------");
    }

    @Override
    public void loadTripLineDetailFailed(String message) {
        // An empty failure message shows nothing.
        if(!TextUtils.isEmpty(message)){
            disPlay(message);
        }
    }

    @Override
    public void mapZoom(LatLngBounds latLngBounds) {
        mapBoxView.changeMapZoom(latLngBounds);
    }

    @Override
    public void showBasicLineInfo() {
        // The header text comes from the intent's order data, not from the line-detail response.
        tv_routeNo.setText(routeNo);
        String time = TimeUtil.substring(startTime);
        tv_tag.setText(time);
        tv_from_to_station.setText(stationName);
    }

    @Override
    public void showThreeRightIcon() {

    }

}
