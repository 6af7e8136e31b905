/*
 * Hosts a four-page custom-route screen whose tab buttons, not swiping, pick the page shown in a
 * pager. onCreateView builds the pages, title, button handlers and two broadcast receivers once
 * and reuses the same root view afterwards. Tab clicks highlight one button, ask the page to check
 * its state and switch the pager. Login and sign-up broadcasts refresh the pages' lists, and map
 * results coming back through onActivityResult fill in the start or end address. onDestroy
 * unregisters both receivers.
 */
package com.jalrorex.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.brimevan.data.utils.DebugLog;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.app.presenter.bus_presenter.BuyTicketPresenter;
import com.jalrorex.app.presenter.bus_presenter.view.BuyTicketView;
import com.jalrorex.app.ui.activity.query.MyPlanLineActivity;
import com.jalrorex.app.ui.adapter.MyPagerAdapter;
import com.jalrorex.app.ui.base.PresenterFragment;
import com.jalrorex.app.ui.fragment.buyTicket.AddressView;
import com.jalrorex.app.ui.fragment.buyTicket.HotView;
import com.jalrorex.app.ui.fragment.buyTicket.LineNoView;
import com.jalrorex.app.ui.fragment.buyTicket.TbdView;
import com.jalrorex.app.ui.receiver.BaoMngReceiverUtils;
import com.jalrorex.app.ui.receiver.LoginReceiverUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyTicketFragment extends PresenterFragment<BuyTicketPresenter> implements BuyTicketView {

    public final static String TAG = "BuyTicketFragment";
    /**
     * Cached root view, kept so later onCreateView calls return it instead of inflating again.
     */
    private View rootView;
    private HotView mHotView;
    private TbdView mTbdView;
    private AddressView mAddressView;
    private LineNoView mLineNoView;
    @Bind(R.id.btn_address)
    Button btn_address;
    @Bind(R.id.btn_lineNo)
    Button btn_lineNo;
    @Bind(R.id.btn_hot)
    Button btn_hot;
    @Bind(R.id.btn_tbd)
    Button btn_tbd;
    @Bind(R.id.btn_bespoke)
    Button btn_bespoke;
    @Bind(R.id.vp)
    CustomViewPager vp;

    /*广播监听*/
    private LoginReceiverUtils loginReceiverUtils;
    /**
     * The receiver helpers are kept so onDestroy can unregister them.
     */
    private BaoMngReceiverUtils baoMingReceiverUtils;

    /*地图POI onresult监听*/
    public final static int START = 333;
    /**
     * Request codes that onActivityResult matches to decide whether a picked map point is the
     * start or the end location.
     */
    public final static int END = 555;

    @Override
    protected BuyTicketPresenter createPresenter() {
        // The presenter gets this fragment as its view and the host activity.
        return new BuyTicketPresenter(this, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On reuse the cached view may still be attached to its old container; a View can have
        // only one parent, so it is removed before being returned for the new container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            super.onCreateView(inflater, container, savedInstanceState);
            rootView = inflater.inflate(R.layout.fragment_buy_ticket, container, false);
            // setContentView's return value replaces rootView, so the view returned by
            // onCreateView is whatever the base class hands back.
            rootView = setContentView(rootView);
            // Binding must come before assignViews and initEvent, since both use vp and the
            // buttons.
            ButterKnife.bind(this, rootView);
            assignViews();
            initView();
            initEvent();
            initReceiver();
        }
        return rootView;
    }

    private void initView() {
        // Only a cached route type of exactly "2" picks the first title; any other value,
        // including a missing one, gives the second.
        if (TextUtils.equals("2", SpUtils.getCache(getContext(), "routetype")))
            showTitle("校园定制");
        else
            showTitle("专线定制");

        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button opens the main activity and finishes the host instead of popping
                // the fragment.
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }


    private void initReceiver() {
        initLoginReceiver();
        initBaoMingReceiver();
    }

    private void assignViews() {
        /*添加页面*/
        List<View> views = new ArrayList<>();
        mAddressView = new AddressView(getContext(), this);
        mLineNoView = new LineNoView(getContext(), this);
        mHotView = new HotView(getContext(), this);
        mTbdView = new TbdView(getContext(), this);
        // Page order sets the indices 0 to 3 that onClickViews and setTabBackground use: address,
        // line number, hot, then the custom list.
        views.add(mAddressView);
        views.add(mLineNoView);
        views.add(mHotView);
        views.add(mTbdView);

        MyPagerAdapter adapter = new MyPagerAdapter(views, null);
        if (vp != null) {
            vp.setAdapter(adapter);
        }
        // With paging off, page changes come from the tab buttons in onClickViews.
        vp.setPagingEnabled(false);

        /*初始化UI*/
        showBtnBespoke();
        // The screen starts on the address page with its tab highlighted and the bespoke button
        // visible.
        setTabBackground(0);
        vp.setCurrentItem(0);
    }

    /*=========================== 广播监听 ==========================*/
    private void initLoginReceiver() {
        loginReceiverUtils = new LoginReceiverUtils(getContext(), "com.wuxi.login", new LoginReceiverUtils.onLoginReceiveListener() {
            @Override
            public void onLoginReceive(Intent intent) {
                /*登录成功后：判断UI页面，如果是当前定制页面 就更新数据列表*/
                String Ui = SpUtils.getCache(getContext(), "login_ui");
                // Only a cached login_ui of "5" refreshes the custom page; an empty or missing
                // value does nothing.
                if (!TextUtils.isEmpty(Ui)) {
                    if (Ui.equals("5") && mTbdView != null) {/*登录成功->刷新定制页*/
                        /*更新数据*/
                        mTbdView.refreshDataSetChanged();
                    }
                }
            }
        });
    }

    private void initBaoMingReceiver() {
        /*报名成功广播，需要重新加载列表数据*/
        baoMingReceiverUtils = new BaoMngReceiverUtils(getContext(),
                "com.wuxi.baoMing",
                new BaoMngReceiverUtils.onReceiveListener() {
                    @Override
                    public void onBaoMingReceive(Intent intent) {
                        /*刷新各定制列表*/
                        if (mAddressView != null)
                            mAddressView.isClearRecommendList();
                        if (mLineNoView != null)
                            mLineNoView.isClearAllLineList();
                        if (mTbdView != null)
                            mTbdView.refreshDataSetChanged();
                    }
                });
    }

    private void initEvent() {
        btn_bespoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bespoke button opens the plan-line list.
                Intent intent = new Intent(getContext(), MyPlanLineActivity.class);
                getContext().startActivity(intent);
            }
        });
    }

    @OnClick({R.id.btn_address, R.id.btn_lineNo, R.id.btn_hot, R.id.btn_tbd})
    public void onClickViews(View view) {
        /*按钮显示*/
        showBtnBespoke();

        // Each case highlights its tab, lets the page check its list or login state and switches
        // the pager. For example, tapping btn_hot shows page 2, hides the bespoke button,
        // highlights the hot tab and calls mHotView.isCheckLogin.
        switch (view.getId()) {
            case R.id.btn_address:
                setTabBackground(0);
                mAddressView.isCheckLineList();
                vp.setCurrentItem(0);
                break;
            case R.id.btn_lineNo:
                setTabBackground(1);
                mLineNoView.isCheckLineList();
                vp.setCurrentItem(1);
                break;
            case R.id.btn_hot:
                vp.setCurrentItem(2);
                // The bespoke button was just shown above, so the hot page is the only one where
                // it ends up hidden.
                hideBtnBespoke();
                setTabBackground(2);
                mHotView.isCheckLogin();
                break;
            case R.id.btn_tbd:
                vp.setCurrentItem(3);
                setTabBackground(3);
                mTbdView.isCheckLogin();
                break;
        }
    }

    /*隐藏按钮*/
    private void hideBtnBespoke() {
        btn_bespoke.setVisibility(View.GONE);
    }

    /*显示按钮*/
    private void showBtnBespoke() {
        btn_bespoke.setVisibility(View.VISIBLE);
    }

    private void hideInputManager() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the keyboard with the decor view's window token closes it whichever field on the
        // screen had focus.
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 选项卡切换样式
     */
    private void setTabBackground(int index) {
        /*软键盘收起*/
        hideInputManager();
        /*切换背景*/
        setTabNormalBg();/*刷新背景效果*/
        // All four tabs are first reset to transparent, then one gets the highlight drawable; an
        // index outside 0 to 3 leaves every tab transparent.
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.btn_tab_lingt_red_style);
        switch (index) {
            case 0:
                // View.setBackground exists only from API 16, so older devices skip the highlight.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btn_address.setBackground(drawable);
                }
                break;
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btn_lineNo.setBackground(drawable);
                }
                break;
            case 2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btn_hot.setBackground(drawable);
                }
                break;
            case 3:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btn_tbd.setBackground(drawable);
                }
                break;
        }
    }

    private void setTabNormalBg() {
        // This transparent color clears whichever tab was highlighted before.
        int color = getContext().getResources().getColor(R.color.transparent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            btn_address.setBackgroundColor(color);
            btn_lineNo.setBackgroundColor(color);
            btn_hot.setBackgroundColor(color);
            btn_tbd.setBackgroundColor(color);
        }
    }

    /**
     * Presenter messages are ignored by this screen.
     */
    @Override
    public void disPlay(String message) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*判断返回结果是否为空*/
        if (data != null) {
            /*接收地图点击返回结果*/
            String s = data.getStringExtra("place");
            // Missing coordinates default to 0, giving "0.0,0.0".
            Double latitude = data.getDoubleExtra("latitude", 0);
            Double longitude = data.getDoubleExtra("longitude", 0);
            String adName = data.getStringExtra("adName");

            /*组装 经度,纬度*/
            String lngLat = longitude + "," + latitude;
            DebugLog.e("lngLat:" + lngLat + "---------");

            /*
            * 获取地图RequestCode
            * */
            /*起点标识*/
            if (requestCode == START) {
                // Request codes other than START and END are ignored, so results for other
                // requests never touch the address page.
                mAddressView.setStartLocationData(s, lngLat, adName);
            }

            /*终点标识*/
            if (requestCode == END) {
                mAddressView.setEndLocationData(s, lngLat, adName);
            }
        }
    }


    /*=====================================================
     * 反注册广播
     * =====================================================*/
    private void clearLoginReceiver() {
        /*清除登录广播*/
        if (loginReceiverUtils != null) {
            // Unregistering and then nulling the field makes a second call do nothing.
            mActivity.unregisterReceiver(loginReceiverUtils.getLoginReceiver());
            loginReceiverUtils = null;
        }
    }

    private void clearBaoMingReceiver() {
        /*清除报名广播*/
        if (baoMingReceiverUtils != null) {
            mActivity.unregisterReceiver(baoMingReceiverUtils.getBaoMingReceiver());
            baoMingReceiverUtils = null;
        }
    }

    /*****************************************************
     * Fragment 生命周期
     ****************************************************/
    @Override
    public void onDestroy() {
        // Both receivers are removed here because they were registered once in onCreateView and
        // live as long as the fragment.
        super.onDestroy();
        clearLoginReceiver();
        clearBaoMingReceiver();
    }
}
