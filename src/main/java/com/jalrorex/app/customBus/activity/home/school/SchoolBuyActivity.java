/*
 * Shows a school route's purchase screen as two pager pages, a line list and a map, switched only
 * by the left and right tabs. onCreate binds the views, builds the pager, reads the routeId extra
 * and asks m for the route detail. A successful detail list is reposted on EventBus as a
 * SchoolBuyEvent. setCollectData stores the collect state and QQ group values and wires the
 * right-hand menu icon. Its popup offers share, collect/uncollect and, when a group and key are
 * both known, join group. The activity listens on EventBus from onCreate to onDestroy.
 */
package com.jalrorex.app.customBus.activity.home.school;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import com.jalrorex.app.customBus.fragment.child.school.SchoolBuyFragment;
import com.jalrorex.app.customBus.fragment.child.special.SpecialMapFragment;
import com.jalrorex.app.customBus.presenter.activity.SchoolBuyPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.SchoolBuyView;
import com.jalrorex.app.customBus.view.CheckableTabTextView;
import com.jalrorex.app.customBus.view.ShareDialogUtils;
import com.jalrorex.app.event.custom.buy.school.SchoolBuyEvent;
import com.jalrorex.app.event.custom.buy.school.SchoolRefreshCalenderEvent;
import com.jalrorex.app.event.custom.skip.SkipOrderPage;
import com.jalrorex.app.event.enter.CollectRequest;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.special.buy.SchoolBuyMapBean;
import com.jalrorex.data.utils.DataSpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchoolBuyActivity extends PresenterActivity<SchoolBuyPresenter> implements SchoolBuyView, PopupAdapter.OnPopupWindowListener {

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

    private SchoolBuyFragment schoolBuyFragment;

    private Tencent mTencent;
    /**
     * Non-null while a popup built by initPopupWindow may be showing. Each dismissal in this class
     * resets it, so the next tap builds a fresh popup.
     */
    private PopupWindow mPopupWindow = null;
    /**
     * Adapter of the most recent popup. It is kept after dismissal, and loadLineCollectSuccess
     * updates the collect icon through it.
     */
    private PopupAdapter mPopupAdapter = null;

    private String mIsCl;  //收藏状态
    /**
     * Filled only by setCollectData. The group and key decide whether the popup gets its third
     * item.
     */
    private String mClRouteId;
    private String mQqGroup;
    private String mQqGroupKey;

    /**
     * Taken from the routeId intent extra. Every detail request, including refreshes, uses it.
     */
    private String mRouteId;

    /**
     * Only the left and right tabs are used. The center tab is hidden, which is why the tab style
     * indices are 0 and 2.
     */
    private void bindTabText() {
        tv_tab_left.setText(mContext.getResources().getString(R.string.buy_line));
        tv_tab_right.setText(mContext.getResources().getString(R.string.buy_map));
        tv_tab_center.setVisibility(View.GONE);
    }

    /**
     * 生成Fragment
     */
    private void generateFragment() {
        List<Fragment> fragmentList = new ArrayList<>();

        schoolBuyFragment = new SchoolBuyFragment();
        SpecialMapFragment specialMapFragment = new SpecialMapFragment();

        fragmentList.add(schoolBuyFragment);
        fragmentList.add(specialMapFragment);

        MyFragmentViewPagerAdapter adapter = new MyFragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        // With a limit equal to the page count (2), switching tabs never destroys either
        // fragment's view.
        vp_main.setOffscreenPageLimit(fragmentList.size());//最少缓存2个界面
        vp_main.setPagingEnabled(false);//让ViewPager滑动失效即可

        vp_main.setAdapter(adapter);
        vp_main.setCurrentItem(0);//设置viewpager初始化的页面为第一个

        // Page 0 and tab style 0 are set together so that the checked tab matches the page shown
        // from the start.
        showDiffTabStyle(0);
    }

    private void initPopupWindow() {
        List<String> listPop = new ArrayList<>();

        View contentView = LayoutInflater.from(this).inflate(R.layout.view_popupwindow, null);
        ListView lv_popup = (ListView) contentView.findViewById(R.id.lv_popup);

        listPop.add(getResources().getString(R.string.pop_share));
        listPop.add(getResources().getString(R.string.pop_collect));
        // The join-group item is added only when both values are non-empty, so position 2 can
        // reach onPopupListener only in that case.
        if (!TextUtils.isEmpty(mQqGroup) && !TextUtils.isEmpty(mQqGroupKey)) {
            listPop.add(getResources().getString(R.string.pop_add_group));
        }

        mPopupAdapter = new PopupAdapter(mContext, listPop, mIsCl, mQqGroup, this);
        lv_popup.setAdapter(mPopupAdapter);

        // The width is 300 pixels and the height fits the list.
        mPopupWindow = new PopupWindow(contentView, 300, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);

        // A non-null background lets the focusable popup close on an outside touch or the back key
        // without going through the icon's toggle. mPopupWindow can then still point to a
        // dismissed window, and the isShowing check in the toggle covers that case.
        mPopupWindow.setBackgroundDrawable(new PaintDrawable());

        // Anchored below the menu icon and shifted 100 pixels to the right.
        mPopupWindow.showAsDropDown(iv_right, 100, 0);
    }

    /**
     * showMyBackButton uses iv_back, so this must run after ButterKnife.bind.
     */
    private void initView() {
        f();
        bindTabText();
        showMyBackButton();
        generateFragment();
    }

    /**
     * 加入QQ群
     */
    private void isAddQqGroup(String qqGroupKey) {
        // The QQ SDK instance is created on first use and reused for later joins.
        if (mTencent == null) {
            mTencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        }

        // A false result is shown as a prompt to check that QQ is installed.
        boolean isJoinQQGroup = mTencent.joinQQGroup(this, qqGroupKey);
        if (!isJoinQQGroup) {
            ToastHelper.showToast("请检查是否有安装QQ软件", mContext);
        }
    }

    /**
     * 判断收藏/取消收藏
     */
    private void isCollectLine() {
        // A logged-out user gets a message and is sent to LoginActivity, and no collect request is
        // made.
        if (DataSpUtils.isLogin(this)) {
            m.loadLineCollect(mClRouteId);
        } else {
            disPlay("您尚未登录，请先登录!");
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * 分享方式
     */
    private void isShareLine() {
        ShareDialogUtils sd = new ShareDialogUtils();
        sd.isShareLineDialog(mContext, new ShareDialogUtils.onClickListener() {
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
     * 返回键点击关闭页面
     */
    private void showMyBackButton() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 显示右侧按钮
     */
    private void showMyRightButton() {
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the icon toggles the popup: an open popup is dismissed and dropped,
                // otherwise a new one is built from the current collect and group values.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                } else {
                    initPopupWindow();
                }
            }
        });
        // The text slot is hidden but keeps its space. Until this method runs, the icon has no
        // listener set by this class.
        tv_right.setVisibility(View.INVISIBLE);
        rel_right.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initData(SchoolRefreshCalenderEvent event) {
        m.loadSchoolBuyDetail(mRouteId);
    }

    @Override
    public void loadLineCollectSuccess(BaseBean baseBean) {
        // detail is cast to String as the new collect state, so a detail of any other type throws
        // ClassCastException.
        mIsCl = (String) baseBean.detail;
        mPopupAdapter.changeCollectImage(mIsCl);
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        // CollectRequest is posted on EventBus after every successful collect toggle.
        EventBus.getDefault().post(new CollectRequest());
        DebugLog.e("发送收藏/取消收藏广播-------");
    }

    @Override
    public void loadSchoolBuyDetailFailed(String message) {
        // Null or empty messages are dropped without showing anything.
        if (!TextUtils.isEmpty(message))
            disPlay(message);
    }

    @Override
    public void loadSchoolBuyDetailSuccess(List<SchoolBuyMapBean> dataList) {
        // The list is passed on unchanged. This activity does not display any of it itself.
        EventBus.getDefault().post(new SchoolBuyEvent(dataList));
    }

    /**
     * TAB切换
     */
    @OnClick({R.id.tv_tab_left, R.id.tv_tab_right})
    public void onClickTab(View view) {
        // The left tab shows page 0 with style 0. The right tab shows page 1 with style 2, because
        // style indices count the hidden center tab.
        switch (view.getId()) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_buy);

        // Registered before the first load so that refresh events posted from now on reach
        // initData.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        initView();

        // Read after initView but before initData, which needs it. A missing extra sends null to
        // the request.
        mRouteId = getIntent().getStringExtra("routeId");

        initData(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Without this, EventBus would keep a reference to the finished activity and go on
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 弹窗 分享/收藏/加QQ群 点击
     *
     * @param postion 点击位置
     */
    @Override
    public void onPopupListener(int postion) {
        // Positions follow the order in which initPopupWindow added the items. Any other position
        // does nothing.
        switch (postion) {
            case 0://分享
                isShareLine();
                break;
            case 1://收藏/取消收藏
                isCollectLine();
                break;
            case 2://加入QQ群
                isAddQqGroup(mQqGroupKey);
                break;
        }
    }

    @Subscribe
    public void onSkipOrderPage(SkipOrderPage event) {
        finish();
    }

    @Override
    public void setCollectData(String isCl, String clRouteId, String qqGroup, String qqGroupKey) {
        mIsCl = isCl;
        mClRouteId = clRouteId;
        mQqGroup = qqGroup;
        mQqGroupKey = qqGroupKey;

        showMyRightButton();
    }

    /**
     * 客户界面pager带得引导样式改变
     */
    public void showDiffTabStyle(int tabIndex) {
        // Both tabs are reset first, so any index other than 0 or 2 leaves neither tab checked.
        // For example, index 2 checks the right tab and makes its text white, while the left tab
        // stays red.
        tv_tab_left.setChecked(false);
        tv_tab_right.setChecked(false);
        tv_tab_left.setTextColor(mContext.getResources().getColor(R.color.red));
        tv_tab_right.setTextColor(mContext.getResources().getColor(R.color.red));
        switch (tabIndex) {
            case 0:
                tv_tab_left.setChecked(true);
                tv_tab_left.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 2:
                tv_tab_right.setChecked(true);
                tv_tab_right.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
        }
    }

    @Override
    protected SchoolBuyPresenter g() {
        return new SchoolBuyPresenter(this, this);
    }

}
