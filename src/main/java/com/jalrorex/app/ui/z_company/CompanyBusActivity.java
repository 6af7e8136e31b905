/*
 * Hosts a pager of four company bus screens and keeps the checked radio button, the pager page and
 * the static curItemPoi index in step. onCreate binds views, reads the "order" launch extra, then
 * asks the presenter to build the fragments. setViewPagerAdapter, the CompanyBusView callback,
 * installs the adapter and picks the opening tab from order. onNewIntent re-reads order so a
 * relaunch can switch tabs, and tab clicks go through showViewPager, which also tells the riding
 * or collect fragment to refresh.
 */
package com.jalrorex.app.ui.z_company;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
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
import com.jalrorex.app.presenter.company_presenter.CompanyBusPresenter;
import com.jalrorex.app.presenter.company_presenter.view.CompanyBusView;
import com.jalrorex.app.ui.base.PresenterActivity;

public class CompanyBusActivity extends PresenterActivity<CompanyBusPresenter> implements CompanyBusView {

    /**
     * Page index of the current tab, 0 to 3, or -1 before any tab has been shown; being static, it
     * is shared by every instance and readable without one.
     */
    public static int curItemPoi = -1;
    /**
     * From the "order" extra: -1, also the value when the extra is absent, opens the buy tab; 0
     * opens the riding tab; any other value leaves the page unchanged.
     */
    private int order;

    @Override
    protected CompanyBusPresenter createPresenter() {
        return new CompanyBusPresenter(this, this);
    }

    @Bind(R.id.vp_main)
    public
    CustomViewPager mViewPager;

    @Bind(R.id.rb_buy_ticket)
    public RadioButton rb_buy_ticket;

    @Bind(R.id.rb_riding)
    public RadioButton rb_riding;

    @Bind(R.id.rb_my)
    public RadioButton rb_my;

    @Bind(R.id.rb_attention)
    public RadioButton rb_attention;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_bus);
        hideHeadArea();
        getPermissions();
        // Binding must come before setViewPagerAdapter or any tab method touches mViewPager or the
        // radio buttons, otherwise those fields are still null.
        ButterKnife.bind(this);
        // order is read before the fragments are built so it is ready when setViewPagerAdapter
        // picks the opening tab.
        getExtra();
        mPresenter.generateFragment();
        JPushHelperProxy.registerComponent();
    }

    private void getExtra() {
        order = getIntent().getIntExtra("order", -1);
    }

    @Override
    public void setViewPagerAdapter(MyFragmentViewPagerAdapter mAdapter) {
        // With four pages, an off-screen limit of 3 keeps every page in range of the current one,
        // and paging is turned off so pages change only through the radio buttons or
        // setCurrentItem.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(mAdapter);
        showClickRidingTab();
    }

    private void showClickRidingTab() {
        // Example: launched with order 0, showRidingTab sets curItemPoi to 1 and shows page 1;
        // launched without the extra, order is -1 and the buy tab, page 0, is shown.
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
        curItemPoi=0;
        // Checking the button here keeps the radio group in sync when the tab is chosen from code
        // rather than by a click.
        rb_buy_ticket.setChecked(true);
        mViewPager.setCurrentItem(0);
    }

    /** 显示乘车 */
    private void showRidingTab() {
        curItemPoi = 1;
        rb_riding.setChecked(true);
        mViewPager.setCurrentItem(1);
    }

    @OnClick({R.id.rb_buy_ticket, R.id.rb_riding, R.id.rb_my, R.id.rb_attention})
    public void showViewPager(RadioButton rb) {
        // A click has already checked the button, so each case only records the index and moves
        // the pager. Riding also reloads its fragment's list with false passed through, and
        // attention asks the collect fragment to check.
        switch (rb.getId()) {
            case R.id.rb_buy_ticket:
                curItemPoi = 0;
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rb_riding:
                curItemPoi = 1;
                mViewPager.setCurrentItem(1);
                mPresenter.getComRidingFragment().refreshRidingList(false);
                break;
            case R.id.rb_attention:
                curItemPoi = 2;
                mViewPager.setCurrentItem(2);
               mPresenter.getComCollectFragment().check();
                break;
            case R.id.rb_my:
                curItemPoi = 3;
                mViewPager.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so getExtra reads the new order rather than the one
        // from the first launch.
        setIntent(intent);
        getExtra();
        showClickRidingTab();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only the first entry of a MainActivity.REQUEST_PERMISSION result, and only when
        // it is storage write: if granted, the version check runs; if refused, a toast is shown.
        if (requestCode == MainActivity.REQUEST_PERMISSION && permissions.length > 0 && grantResults.length > 0) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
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
        // Overwrites the cached "my_phone" and "login_ui" entries when the activity is destroyed,
        // so their values do not carry into later launches.
        SpUtils.setCache(this, "my_phone", null);
        SpUtils.setCache(this, "login_ui", "");
    }
}
