/*
 * Draws a registered line on a map and offers a popup menu for sharing, collecting the line or
 * joining a QQ group. onCreate keeps savedInstanceState for the MapBoxView, unpacks the serialized
 * BaoMingDetailBean from the "data" extra into fields, and builds the header and the map. Each
 * onResume forwards to the map and, after 500 ms, asks the presenter to build the drawing
 * parameters. The presenter answers through drawLineMap, mapZoom and showBasicLineInfo. Map
 * lifecycle calls are forwarded in onResume, onPause, onDestroy and onSaveInstanceState, and the
 * presenter's subscriptions are cancelled in onPause, onStop and onDestroy.
 */
package com.jalrorex.app.customBus.activity.home.baoming;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLngBounds;
import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.ToastHelper;
import com.tencent.tauth.Tencent;
import com.jalrorex.app.R;
import com.jalrorex.app.adapter.PopupAdapter;
import com.jalrorex.app.customBus.activity.home.LoginActivity;
import com.jalrorex.app.customBus.presenter.activity.BaoMingMapPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.BaoMingMapView;
import com.jalrorex.app.customBus.view.ShareDialogUtils;
import com.jalrorex.app.customBus.view.map.MapBoxView;
import com.jalrorex.app.customBus.view.map.bean.MapBoxLineParams;
import com.jalrorex.app.event.enter.CollectRequest;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.TrimMapDetailBean;
import com.jalrorex.data.bean.home.baoming.BaoMingDetailBean;
import com.jalrorex.data.utils.DataSpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 报名地图
 */
public class BaoMingMapActivity extends PresenterActivity<BaoMingMapPresenter> implements BaoMingMapView, PopupAdapter.OnPopupWindowListener {
    @BindView(R.id.fl_tab)
    FrameLayout fl_tab;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.ll_map_box)
    LinearLayout ll_map_box;
    @BindView(R.id.rel_right)
    RelativeLayout rel_right;
    @BindView(R.id.tv_from_to_station)
    TextView tv_from_to_station;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_routeNo)
    TextView tv_routeNo;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private BaoMingDetailBean bean;

    /**
     * The station strings arrive already joined: names are separated by "->" and times by ",". For
     * example, "A->B->C" splits into A, B and C.
     */
    private String lineContent, stationIds, stationType, stationNames, stationTimes, stationLngLat, routeNo;
    private String mIsCl;
    private String mClassesId;
    private String mQqgroup;
    private String mQqGroupKey;
    private String mPayType;
    private Tencent mTencent;
    private PopupWindow mPopupWindow = null;
    private PopupAdapter mPopupAdapter;

    /**
     * Kept so that showMapBoxView, which runs later in onCreate, can hand the saved state to the
     * MapBoxView constructor.
     */
    private Bundle mSavedInstanceState;
    private String[] stationNameList, stationTimeList, stationTypeList, stationIdList, stationLngLatList;

    private MapBoxView mapBoxView;

    @Override
    protected BaoMingMapPresenter g() {
        return new BaoMingMapPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        setContentView(R.layout.activity_bao_ming_map);
        ButterKnife.bind(this);
        getExtra();
        initView();
    }


    private void getExtra() {
        // The "data" extra must be present, since its fields are read on the next line.
        bean = (BaoMingDetailBean) getIntent().getSerializableExtra("data");
        routeNo = bean.routeNo;
        stationLngLat = bean.stationLngLat;
        stationNames = bean.stationNames;
        stationTimes = bean.stationTimes;
        stationType = bean.stationType;
        stationIds = bean.stationIds;
        lineContent = bean.lineContent;
        mIsCl = bean.isCl;
        mClassesId = bean.classesId;
        mQqgroup = bean.qqgroup;
        mPayType = bean.payType;
        mQqGroupKey = bean.qqgroupKey;
        // Empty strings are not split, so these arrays stay null and showBasicLineInfo checks for
        // that.
        if (!TextUtils.isEmpty(stationNames))
            stationNameList = stationNames.split("->");
        if (!TextUtils.isEmpty(stationTimes))
            stationTimeList = stationTimes.split(",");

    }


    private void initLineDetail() {
        // 发送动态绘制地图坐标
        m.drawLineMapParams(stationType, stationNames, stationLngLat, stationIds, stationTimes, lineContent);
    }

    private void initPopupWindow() {
        List<String> stringList = new ArrayList<>();
        View popUpView = LayoutInflater.from(this).inflate(R.layout.view_popupwindow, null);
        ListView mLvPopup = popUpView.findViewById(R.id.lv_popup);
        stringList.add(getResources().getString(R.string.pop_share));
        // The adapter receives the current collect state and group value, plus this activity as
        // the click listener, which is onPopupListener.
        mPopupAdapter = new PopupAdapter(mContext, stringList, mIsCl, mQqgroup, this);
        mLvPopup.setAdapter(mPopupAdapter);
        // The popup is 300 pixels wide and drops below iv_right shifted 100 pixels right.
        // Focusability together with a non-null background lets a back press or an outside touch
        // close it.
        mPopupWindow = new PopupWindow(popUpView, 300, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new PaintDrawable());
        mPopupWindow.showAsDropDown(iv_right, 100, 0);
    }

    private void initView() {
        f();
        showBaseHead();
        showMapBoxView();
    }

    private void isAddQqGroup(String qqKey) {
        if (mTencent == null) {
            // The QQ helper is created on the first join request and reused after that.
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        }
        boolean isQQ = mTencent.joinQQGroup(BaoMingMapActivity.this, qqKey);
        // joinQQGroup returns false when the join could not be started, and the toast asks the
        // user to check that QQ is installed.
        if (!isQQ) {
            ToastHelper.showToast("请检查是否有安装QQ软件", mContext);
        }

    }

    /**
     * 弹框路线收藏
     */
    private void isCollectLine() {
        // Only logged-in users can collect. Otherwise the login screen opens, and the collect
        // request is not repeated after logging in.
        if (DataSpUtils.isLogin(this)) {//判断是否登录
            m.loadLineCollect(mClassesId);
        } else {
            disPlay("您尚未登录，请先登录!");
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * 弹框路线分享
     */
    private void isShareLine() {
        // The QQ choice calls shareTimeLine and the WeChat choice calls shareWxCommunication on
        // the presenter.
        new ShareDialogUtils().isShareLineDialog(mContext, new ShareDialogUtils.onClickListener() {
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

    private void showBaseHead() {
        showMyTitle(routeNo);
        showMyBackButton();
        showMyRightButton();
    }

    private void showMapBoxView() {
        // The map view is built in code and fills ll_map_box in both directions.
        mapBoxView = new MapBoxView(this, mSavedInstanceState);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll_map_box.addView(mapBoxView, layoutParams);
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
            public void onClick(View view) {
                // Tapping while the popup is showing closes it and drops the reference. Otherwise
                // a new popup and adapter are built, so they pick up the current mIsCl.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                } else {
                    initPopupWindow();

                }
            }
        });

        //隐藏右侧文字，显示右侧图标按钮
        tv_right.setVisibility(View.INVISIBLE);
        rel_right.setVisibility(View.VISIBLE);
    }

    private void showMyTitle(String text) {
        fl_tab.setVisibility(View.GONE);
        tv_title.setText(text);
    }

    @Override
    public void drawLineMap(MapBoxLineParams params) {
        // 传入参数进行画线
        mapBoxView.drawingLineAtMap(params);
    }

    @Override
    public void loadBaoMingLineDetailFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            disPlay(msg);
        }
    }

    @Override
    public void loadLineCollectSuccess(BaseBean baseBean) {
        //更新收藏
        mIsCl = (String) baseBean.detail;
        mPopupAdapter.changeCollectImage(mIsCl);

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        //发送收藏广播
        EventBus.getDefault().post(new CollectRequest());
        DebugLog.e("发送收藏/取消收藏广播-------");
    }

    @Override
    public void mapZoom(LatLngBounds latLngBounds) {
        mapBoxView.changeMapZoom(latLngBounds);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is destroyed after super.onDestroy, and the presenter's subscriptions are
        // cancelled last.
        mapBoxView.onDestroy();
        m.unsubscribe();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapBoxView.onPause();
        // Pending presenter work is cancelled when the screen leaves the foreground. onResume
        // requests the line again.
        m.unsubscribe();

    }


    @Override
    public void onPopupListener(int position) {
        // Position 0 shares, 1 collects and 2 joins the group. Any other position does nothing.
        switch (position) {
            case 0:
                //点击分享
                isShareLine();
                break;
            case 1:
                // 点击收藏
                isCollectLine();
                break;
            case 2:
                // 点击加入群组
                isAddQqGroup(mQqGroupKey);
                break;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // 切换界面延迟执行
        mapBoxView.onResume();
        // The timer runs on the io scheduler and delivers on the main thread, so initLineDetail
        // and the view calls it triggers run on the UI thread. The subscription is not kept, so
        // each onResume schedules one more drawing request.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        initLineDetail();
                    }
                });


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map write its state into the same bundle that onCreate later passes back
        // through mSavedInstanceState.
        mapBoxView.OnSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        m.unsubscribe();
    }

    @Override
    public void showBasicLineInfo() {
        tv_routeNo.setText(routeNo);
        // The tag shows the first station time, for example "07:30" from "07:30,08:10". The route
        // text joins the first and last names, so "A->B->C" becomes "A-C" and a single name "A"
        // becomes "A-A".
        if (stationTimeList != null && stationTimeList.length > 0)
            tv_tag.setText(stationTimeList[0]);
        if (stationNameList != null && stationNameList.length > 0)
            tv_from_to_station.setText(stationNameList[0] + "-" + stationNameList[stationNameList.length - 1]);

    }

    @Override
    public void hasReturnUsefulData(TrimMapDetailBean trimMapDetailBean) {

    }

    @Override
    public void showThreeRightIcon() {

    }
}
