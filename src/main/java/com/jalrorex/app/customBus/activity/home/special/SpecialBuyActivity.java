/*
 * Shows a two-page screen for one special route: a purchase list page and a map page, switched
 * only by the left and right tabs. On create it reads the "routeId" extra and asks the presenter
 * for route details, and each RefreshCalenderEvent repeats that request. A successful load is
 * passed on as a SpecialBuyEvent on EventBus. The presenter's setCollectData callback stores the
 * collect state and group fields and only then reveals the right-hand menu, whose popup offers
 * share, collect and, when both group fields are non-empty, join-group. The activity is registered
 * with EventBus from onCreate until onDestroy.
 */
package com.jalrorex.app.customBus.activity.home.special;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.orhanobut.logger.Logger;
import com.tencent.tauth.Tencent;
import com.jalrorex.app.R;
import com.jalrorex.app.adapter.PopupAdapter;
import com.jalrorex.app.customBus.activity.home.LoginActivity;
import com.jalrorex.app.customBus.fragment.child.special.SpecialBuyFragment;
import com.jalrorex.app.customBus.fragment.child.special.SpecialMapFragment;
import com.jalrorex.app.customBus.presenter.activity.SpecialBuyPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.SpecialBuyView;
import com.jalrorex.app.customBus.view.CheckableTabTextView;
import com.jalrorex.app.customBus.view.ShareDialogUtils;
import com.jalrorex.app.event.custom.buy.RefreshCalenderEvent;
import com.jalrorex.app.event.custom.buy.special.SpecialBuyEvent;
import com.jalrorex.app.event.custom.skip.SkipOrderPage;
import com.jalrorex.app.event.enter.CollectRequest;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.special.buy.SpecialBuyMapBean;
import com.jalrorex.data.utils.DataSpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecialBuyActivity extends PresenterActivity<SpecialBuyPresenter> implements SpecialBuyView, PopupAdapter.OnPopupWindowListener {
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

    private SpecialBuyFragment specialBuyFragment;
    private String mRouteId;
    private String mIsCl;
    private String mClRouteId;
    private String mQqGroup;
    private String mQqGroupKey;
    private PopupWindow mPopupWindow = null;
    private PopupAdapter mPopupAdapter;
    private Tencent mTencent;

    //点击选项卡
    @OnClick({R.id.tv_tab_left, R.id.tv_tab_right})
    public void onClickTab(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_left:
                showDiffTabStyle(0);
                vp_main.setCurrentItem(0);
                break;
            case R.id.tv_tab_right:
                showDiffTabStyle(2);
                vp_main.setCurrentItem(1);
                break;
        }
    }

    //设置选项卡文字
    private void bindTabText() {
        tv_tab_left.setText(mContext.getResources().getString(R.string.buy_line));
        tv_tab_right.setText(mContext.getResources().getString(R.string.buy_map));
        // Hiding the center tab leaves two tabs, one for each fragment in the pager.
        tv_tab_center.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_buy);
        EventBus.getDefault().register(this);
        // Binding must come before initView and generateFragment, which both use the bound views.
        ButterKnife.bind(this);
        initView();
        generateFragment();
        mRouteId = getIntent().getStringExtra("routeId");
        // Called directly with null, which works because initData ignores its event argument.
        initData(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so no events reach the
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    //初始化Fragment
    private void generateFragment() {
        // The list order fixes the page indices that onClickTab uses: 0 is the purchase list and 1
        // is the map.
        List<Fragment> fragmentList = new ArrayList<>();

        specialBuyFragment = new SpecialBuyFragment();
        SpecialMapFragment specialMapFragment = new SpecialMapFragment();
        fragmentList.add(specialBuyFragment);
        fragmentList.add(specialMapFragment);
        MyFragmentViewPagerAdapter adapter = new MyFragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        // A limit of 2 keeps both pages alive once created. With paging disabled, swiping does
        // nothing, so only the tabs change the page.
        vp_main.setOffscreenPageLimit(2);
        vp_main.setPagingEnabled(false);
        vp_main.setAdapter(adapter);
        vp_main.setCurrentItem(0);
        showDiffTabStyle(0);
    }

    /**
     * 展示不同的选项卡样式
     *
     * @param position 0 left  1center 2right
     */
    public void showDiffTabStyle(int position) {
        // Both tabs are reset to unchecked and red, then the chosen one is checked and turned
        // white. Position 1 or any other value leaves both unchecked.
        tv_tab_left.setChecked(false);
        tv_tab_right.setChecked(false);
        tv_tab_left.setTextColor(mContext.getResources().getColor(R.color.red));
        tv_tab_right.setTextColor(mContext.getResources().getColor(R.color.red));
        switch (position) {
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

    private void initView() {
        initBaseView();
        bindTabText();
        showMyBackButton();

    }

    /**
     * A new popup is built on every open. The item order (share, collect, then join-group) must
     * match the cases in onPopupListener, and index 2 exists only when both mQqGroup and
     * mQqGroupKey are non-empty.
     */
    private void initPopupWindow() {
        List<String> popListData = new ArrayList<>();
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_popupwindow, null);
        ListView lv_popup = (ListView) contentView.findViewById(R.id.lv_popup);
        popListData.add(getResources().getString(R.string.pop_share));
        popListData.add(getResources().getString(R.string.pop_collect));
        if (!TextUtils.isEmpty(mQqGroup) && !TextUtils.isEmpty(mQqGroupKey)) {
            popListData.add(getResources().getString(R.string.pop_add_group));
        }
        mPopupAdapter = new PopupAdapter(mContext, popListData, mIsCl, mQqGroup, this);
        lv_popup.setAdapter(mPopupAdapter);
        // PopupWindow sizes are in pixels, so the popup is 300 px wide. It drops down from
        // iv_right, shifted 100 px to the right.
        int width = 300;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        mPopupWindow = new PopupWindow(contentView, width, height);
        // Being focusable, with a background drawable set, lets a touch outside the popup or the
        // back key dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new PaintDrawable());
        mPopupWindow.showAsDropDown(iv_right, 100, 0);
    }

    private void showMyBackButton() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //展示右侧菜单按钮
    private void showMyRightButton() {
        // Toggles the popup. If the popup was closed some other way, mPopupWindow is non-null but
        // not showing, so the next click builds a new one.
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                } else {
                    initPopupWindow();
                }
            }
        });
        // Called only from setCollectData, so the menu appears only after the presenter has
        // delivered the collect data.
        tv_right.setVisibility(View.INVISIBLE);
        rel_right.setVisibility(View.VISIBLE);
    }


    /**
     * The event payload is unused; each refresh asks again for the same mRouteId on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initData(RefreshCalenderEvent event) {
        mPresenter.loadSpecialBuyDetail(mRouteId);
    }

    /**
     * With no thread mode this runs on the posting thread; it closes the screen when an order page
     * is opened.
     */
    @Subscribe
    public void onSkipOrderPage(SkipOrderPage event) {
        finish();
    }

    /**
     * 判断是否有安装QQ，并加入QQ群
     */
    private void isAddQqGroup(String key) {
        // The Tencent instance is created on the first join request and reused after that. If
        // joinQQGroup returns false, a toast asks the user to check that QQ is installed.
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        }
        boolean isJoinGroup = mTencent.joinQQGroup(this, key);
        if (!isJoinGroup) {
            ToastHelper.showToast("请检查是否有安装QQ软件", mContext);
        }

    }

    /**
     * 收藏线路
     */
    private void isCollectLine() {
        // Without a login, the user gets a message and the login screen, and this activity stays
        // open underneath.
        if (DataSpUtils.isLogin(this)) {
            mPresenter.loadLineCollect(mClRouteId);
        } else {
            disPlay("您尚未登录，请先登录!");
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * 分享线路
     */
    private void isShareLine() {
        new ShareDialogUtils().isShareLineDialog(mContext, new ShareDialogUtils.onClickListener() {
            @Override
            public void onClickQQ() {//朋友圈
                mPresenter.shareTimeLine();

            }

            @Override
            public void onClickWeiXin() {//微信
                mPresenter.shareWxCommunication();
            }
        });
    }

    @Override
    public void loadSpecialBuyDetailSuccess(List<SpecialBuyMapBean> beanList) {
        Logger.i("====加载线路详情成功");
        // Details are not kept here; they are handed to EventBus subscribers as a SpecialBuyEvent.
        EventBus.getDefault().post(new SpecialBuyEvent(beanList));
    }

    @Override
    public void onPopupListener(int position) {
        switch (position) {
            case 0://分享
                isShareLine();
                break;
            case 1://收藏
                isCollectLine();
                break;
            case 2://加入群聊
                isAddQqGroup(mQqGroupKey);
                break;
            default:
                break;

        }
    }

    @Override
    public void loadSpecialBuyDetailFailed(String message) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(message)) {
            disPlay(message);
        }
    }

    @Override
    public void setCollectData(String IsCl, String clRouteId, String qqGroup, String qqGroupKey) {
        // A popup built after this reads these fields for the collect icon and the group item.
        mIsCl = IsCl;
        mClRouteId = clRouteId;
        mQqGroup = qqGroup;
        mQqGroupKey = qqGroupKey;
        showMyRightButton();
    }

    @Override
    public void loadLineCollectSuccess(BaseBean bean) {
        // The returned detail becomes the new collect state. mPopupAdapter is set because
        // collecting is only reached from the popup. The popup is then closed and a CollectRequest
        // is posted.
        mIsCl = (String) bean.detail;
        mPopupAdapter.changeCollectImage(mIsCl);
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        EventBus.getDefault().post(new CollectRequest());
        DebugLog.e("发送收藏/取消收藏广播-------");
    }

    @Override
    protected SpecialBuyPresenter createPresenter() {
        return new SpecialBuyPresenter(this, this);
    }
}
