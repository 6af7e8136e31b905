/*
 * Shows the group charter purchase screen. It has two tabs over a pager that cannot be swiped, and
 * a drop-down menu for sharing, collecting and joining a QQ group. onCreate registers with
 * EventBus, binds views, sets up the tabs, calls generateFragment, reads the "routeId" extra and
 * then requests the route detail. setViewPagerAdapter installs the pages, and detail results are
 * rebroadcast as CompanyBuyEvent. RefreshCalenderEvent reloads the detail and SkipJourneyPage
 * closes the screen. setCollectData stores the collect and QQ values and enables the menu button;
 * the menu is rebuilt on each opening, and a collect result updates its icon, closes it and posts
 * CollectRequest.
 */
package com.jalrorex.app.customBus.activity.home.company;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.brimevan.basetool.view.lazy_viewpager.MyFragmentViewPagerAdapter;
import com.tencent.tauth.Tencent;
import com.jalrorex.app.R;
import com.jalrorex.app.adapter.PopupAdapter;
import com.jalrorex.app.customBus.activity.home.LoginActivity;
import com.jalrorex.app.customBus.presenter.activity.CompanyBuyPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.CompanyBuyView;
import com.jalrorex.app.customBus.view.CheckableTabTextView;
import com.jalrorex.app.customBus.view.ShareDialogUtils;
import com.jalrorex.app.event.custom.buy.RefreshCalenderEvent;
import com.jalrorex.app.event.custom.buy.company.CompanyBuyEvent;
import com.jalrorex.app.event.custom.skip.SkipJourneyPage;
import com.jalrorex.app.event.enter.CollectRequest;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.special.buy.SpecialBuyMapBean;
import com.jalrorex.data.utils.DataSpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 团体包车活动
 */
public class CompanyBuyActivity extends PresenterActivity<CompanyBuyPresenter> implements CompanyBuyView, PopupAdapter.OnPopupWindowListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.fl_tab)
    FrameLayout fl_tab;

    @BindView(R.id.tv_tab_left)
    CheckableTabTextView tv_tab_left;

    @BindView(R.id.tv_tab_center)
    CheckableTabTextView tv_tab_center;

    @BindView(R.id.tv_tab_right)
    CheckableTabTextView tv_tab_right;

    @BindView(R.id.rel_right)
    RelativeLayout rel_right;

    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.vp_main)
    CustomViewPager vp_main;

    private String mRouteId;
    //收藏Id
    private String mClRouteId;
    //是否收藏
    private String mIsCl;
    //QQ群
    private String mQqGroup;
    //QQ群Key
    private String mQqGroupKey;
    //PopupWindow适配器
    private PopupAdapter mPopupAdapter;
    //PopupWindow
    private PopupWindow mPopupWindow = null;
    //QQ接口对象
    private Tencent mTencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_buy);

        // Registering here lets this activity receive SkipJourneyPage and RefreshCalenderEvent
        // until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        initView();

        m.generateFragment();

        // Read after generateFragment and before the first load; if the extra is absent the id is
        // null and is passed on unchanged.
        mRouteId = getIntent().getStringExtra("routeId");
        // Called directly with a null event; the event parameter is never read, so one method
        // serves both the first load and later refreshes.
        initData(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 关闭界面
     *
     * @param event SkipJourneyPage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(SkipJourneyPage event) {
        finish();
    }

    /**
     * 获取数据
     *
     * @param event RefreshCalenderEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initData(RefreshCalenderEvent event) {
        // Each RefreshCalenderEvent requests the detail again for the same mRouteId that was read
        // in onCreate.
        m.loadCompanyBuyDetail(mRouteId);
    }

    @Override
    public void setCollectData(String isCl, String clRouteId, String qqGroup, String qqGroupKey) {
        // Values are stored as given; the right menu button is only wired up after this call, so
        // the menu cannot open before the collect and QQ data arrive.
        mIsCl = isCl;
        mClRouteId = clRouteId;
        mQqGroup = qqGroup;
        mQqGroupKey = qqGroupKey;

        showMyRightButton();
    }

    @Override
    public void setViewPagerAdapter(MyFragmentViewPagerAdapter adapter) {
        // A limit of 2 keeps both pages alive, and disabling paging means only the tab clicks
        // change pages.
        vp_main.setOffscreenPageLimit(2);
        vp_main.setPagingEnabled(false);
        vp_main.setAdapter(adapter);
        vp_main.setCurrentItem(0);
        // Style flag 0 matches page 0, so the left tab is highlighted whenever a new adapter is
        // installed.
        showDiffTabStyle(0);
    }

    @Override
    public void loadCompanyBuyDetailSuccess(List<SpecialBuyMapBean> mapData) {
        // The map data is not kept here; it reaches the pages only through subscribers of
        // CompanyBuyEvent.
        EventBus.getDefault().post(new CompanyBuyEvent(mapData));
    }

    @Override
    public void loadCompanyBuyDetailFailed(String msg) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            disPlay(msg);
        }
    }

    @Override
    public void loadLineCollectSuccess(BaseBean bean) {
        // bean.detail is cast to String and replaces mIsCl, so the adapter icon and any popup
        // built later show the new state.
        mIsCl = (String) bean.detail;
        mPopupAdapter.changeCollectImage(mIsCl);

        // Dismissing the popup and dropping the reference means the next tap on the right button
        // builds a fresh popup.
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }

        // CollectRequest is posted after every successful collect or uncollect, so other
        // subscribers can refresh.
        EventBus.getDefault().post(new CollectRequest());
        DebugLog.e("发送收藏/取消收藏广播-------");
    }

    @OnClick({R.id.tv_tab_left, R.id.tv_tab_right})
    public void onClickTab(View v) {
        // The centre tab is hidden, so the right tab shows page 1 while its style flag stays 2.
        switch (v.getId()) {
            case R.id.tv_tab_left:
                showDiffTabStyle(0);
                vp_main.setCurrentItem(0);
                break;
            case R.id.tv_tab_right:
                showDiffTabStyle(2);
                vp_main.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * 展示不同的样式
     *
     * @param tabFlag 0 左侧标签，2 右侧标签
     */
    public void showDiffTabStyle(int tabFlag) {
        // Both tabs are reset to unchecked and red before one is highlighted; a flag other than 0
        // or 2 leaves both unchecked.
        tv_tab_left.setChecked(false);
        tv_tab_right.setChecked(false);
        tv_tab_left.setTextColor(mContext.getResources().getColor(R.color.red));
        tv_tab_right.setTextColor(mContext.getResources().getColor(R.color.red));
        switch (tabFlag) {
            case 0:
                tv_tab_left.setChecked(true);
                tv_tab_left.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 2:
                tv_tab_right.setChecked(true);
                tv_tab_right.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
    }

    //绑定tab标签
    private void bindTabText() {
        tv_tab_left.setText(mContext.getResources().getString(R.string.buy_line));
        tv_tab_right.setText(mContext.getResources().getString(R.string.buy_map));
        // Hiding the centre tab leaves a two-tab layout that matches the two pages.
        tv_tab_center.setVisibility(View.GONE);
    }

    //初始化View
    private void initView() {
        f();
        bindTabText();
        showMyBackButton();
    }

    //展示返回
    private void showMyBackButton() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //展示菜单
    private void showMyRightButton() {
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles: a tap while the popup shows closes it and clears the
                // reference, otherwise a new popup is built.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                } else {
                    initPopupWindow();
                }
            }
        });
        // INVISIBLE hides the text but keeps its space, while the container holding the icon is
        // shown.
        tv_right.setVisibility(View.INVISIBLE);
        rel_right.setVisibility(View.VISIBLE);
    }

    @Override
    protected CompanyBuyPresenter g() {
        // Passes this activity as both constructor arguments.
        return new CompanyBuyPresenter(this, this);
    }

    //初始化PopupWindow
    private void initPopupWindow() {
        // Rows are share at 0 and collect at 1, plus join group at 2 only when both the QQ group
        // and the key are non-empty; these positions match onPopupListener.
        List<String> popupData = new ArrayList<>();
        //加载布局
        View view = LayoutInflater.from(this).inflate(R.layout.view_popupwindow, null);
        ListView lv_popup = view.findViewById(R.id.lv_popup);
        popupData.add(getResources().getString(R.string.pop_share));
        popupData.add(getResources().getString(R.string.pop_collect));
        if (!TextUtils.isEmpty(mQqGroup) && !TextUtils.isEmpty(mQqGroupKey)) {
            popupData.add(getResources().getString(R.string.pop_add_group));
        }
        //设置Adapter
        mPopupAdapter = new PopupAdapter(mContext, popupData, mIsCl, mQqGroup, this);
        lv_popup.setAdapter(mPopupAdapter);

        //设置PopupWindow
        mPopupWindow = new PopupWindow(view, 300, -2);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new PaintDrawable());
        // Drops below iv_right, shifted 100 pixels to the right.
        mPopupWindow.showAsDropDown(iv_right, 100, 0);
    }

    // 点击监听PopupWindow：0 分享，1 收藏，2 加群
    @Override
    public void onPopupListener(int position) {
        // Position 2 only exists when the join row was added, so joining needs a non-empty group
        // key.
        switch (position) {
            case 0:
                isShareLine();
                break;
            case 1:
                isCollectLine();
                break;
            case 2:
                isAddQqGroup(mQqGroupKey);
                break;
            default:
                break;
        }
    }

    /**
     * 收藏线路
     */
    private void isCollectLine() {
        // Without a login the user only sees a prompt and the login screen opens; no collect
        // request is sent.
        if (DataSpUtils.isLogin(this)) {
            m.loadLineCollect(mClRouteId);
        } else {
            disPlay("您尚未登录，请先登录!");
            startActivity(new Intent(this, LoginActivity.class));
        }

    }

    private void isShareLine() {
        // The QQ choice calls shareTimeLine and the WeChat choice calls shareWxCommunication.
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

    /**
     * 加入QQ群聊天
     */
    private void isAddQqGroup(String qqKey) {

        // The Tencent instance is created on the first join attempt and reused afterwards.
        if (mTencent == null) { //appId
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        }

        boolean back = mTencent.joinQQGroup(this, qqKey);
        // A false result from joinQQGroup shows a toast asking the user to check that QQ is
        // installed.
        if (!back) {
            ToastHelper.showToast("请检查是否有安装QQ软件", mContext);
        }
    }
}
