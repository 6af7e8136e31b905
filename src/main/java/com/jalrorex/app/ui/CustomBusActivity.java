/*
 * Hosts a four-tab screen on a view pager that cannot be swiped. onCreate binds the views, reads
 * the "order" extra and asks the presenter to build the fragments; the presenter hands the adapter
 * back through setViewPagerAdapter, which then picks the starting tab. Tab clicks and later
 * intents select pages by index 0 to 3, and the riding and collection pages run a login check when
 * they are shown. The storage permission result decides whether an update check runs, and
 * destroying the screen clears the cached phone number.
 */
package com.jalrorex.app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.brimevan.basetool.view.lazy_viewpager.MyFragmentViewPagerAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.app.helper.JPushHelperProxy;
import com.jalrorex.app.helper.UpdateAppHelper;
import com.jalrorex.app.presenter.bus_presenter.CustomBusPresenter;
import com.jalrorex.app.presenter.bus_presenter.view.CustomBusView;
import com.jalrorex.app.ui.base.PresenterActivity;

/**
 * 定制班车主界面
 * 1、MVP和butterknife的bind
 * 2、presenter对点击事件的监听
 */

public class CustomBusActivity extends PresenterActivity<CustomBusPresenter> implements CustomBusView {

    //初始化控件,不包含fragment,初始化在presenter里
    @Bind(R.id.vp_main)
    public CustomViewPager mViewPager;
    @Bind(R.id.rb_buy_ticket)
    public RadioButton rb_buy_ticket;
    @Bind(R.id.rb_riding)
    public RadioButton rb_riding;
    @Bind(R.id.rb_my)
    public RadioButton rb_my;
    @Bind(R.id.rb_attention)
    public RadioButton rb_attention;

    private String type;
    /**
     * Page selector taken from the "order" extra, -1 when absent. -1 maps to the buy tab, 0 to the
     * riding tab, and any other value leaves the current page as it is.
     */
    private int order;

    @Override
    protected CustomBusPresenter createPresenter() {
        return new CustomBusPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_bus);
        hideHeadArea();
        getPermissions();
        //初始化控件活着BUTTERKNIFE.BIND
        ButterKnife.bind(this);
        //获取意图的值来决定显示哪个页面
        getExtra();
        //生产Fragment并绑定adapter
        mPresenter.generateFragment();
        //注册极光推送服务
        JPushHelperProxy.registerComponent();
    }

    private void getExtra() {
        order = getIntent().getIntExtra("order", -1);
    }

    /**
     * 根据点击order来显示对应的fragment
     */
    private void showClickRidingTab() {
        // This is called from setViewPagerAdapter and onNewIntent, so it runs after the adapter
        // has been set on the pager.
        switch (order) {
            case -1:
                showBuyTab();
                break;
            case 0:
                showRidingTab();
                break;
            default:
                break;
        }
    }

    private void showBuyTab() {
        //显示购票页面
        rb_buy_ticket.setChecked(true);
        mViewPager.setCurrentItem(0);
    }

    private void showRidingTab() {
        rb_riding.setChecked(true);
        mViewPager.setCurrentItem(1);
        // The riding page's login check is called directly whenever that page is selected, both
        // here and in showViewPager.
        mPresenter.getRidingFragment().isCheckLogin();
    }

    /**
     * 让V层持有adapter，并设置发给V
     *
     * @param mAdapter
     */
    @Override
    public void setViewPagerAdapter(MyFragmentViewPagerAdapter mAdapter) {
        // An offscreen limit of 3 keeps all four pages alive (the current page plus three others).
        // With paging disabled, pages change only through the tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(mAdapter);
        //默认是第一项
        rb_buy_ticket.setChecked(true);
        // The buy tab checked above is only a default; this call may override it from order. For
        // example, order 0 checks the riding tab and moves the pager to page 1.
        showClickRidingTab();
    }

    /**
     * 显示点击后的界面
     *
     * @param rb
     */
    @OnClick({
            R.id.rb_buy_ticket,
            R.id.rb_riding,
            R.id.rb_attention,
            R.id.rb_my})
    public void showViewPager(RadioButton rb) {
        /*
        * 4个RADIOBUTTON点击的显示处理
        */
        switch (rb.getId()) {
            case R.id.rb_buy_ticket:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rb_riding:
                mViewPager.setCurrentItem(1);
                mPresenter.getRidingFragment().isCheckLogin();
                break;
            case R.id.rb_attention:
                mViewPager.setCurrentItem(2);
                mPresenter.getCollectFragment().isCheckLogin();
                break;
            case R.id.rb_my:
                mViewPager.setCurrentItem(3);
                break;
        }
    }

    /**
     * 通知首页跳转
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so getExtra reads the new "order" value rather
        // than the one from the first launch.
        setIntent(intent);
        getExtra();
        showClickRidingTab();
    }

    /**
     * 获取权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission in the result is checked. A grant runs the version check with
        // a toast; a denial tells the user to set the permission manually in settings.
        if (requestCode == MainActivity.REQUEST_PERMISSION && permissions.length > 0 && grantResults.length > 0) {
            if (permissions[0].equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UpdateAppHelper.checkVersionShowToast(this);
                } else {
                    ToastHelper.showToast("如需APP升级服务，请到设置中进行手动设置权限！", this);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 将我的手机号设置为空---退出登陆
        SpUtils.setCache(this, "my_phone", null);
    }

}
