/*
 * Sets up the transfer-query screen as a one-page view pager holding QueryTransferFragment, with
 * swiping turned off and a radio button that selects that page. onCreate must set the layout and
 * bind the views through ButterKnife before generateFragment runs, because generateFragment uses
 * mViewPager and rbQueryTransfer. NormalBusPresenter reaches the PresenterActivity base through
 * createPresenter.
 */
package com.jalrorex.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.brimevan.basetool.view.lazy_viewpager.MyFragmentViewPagerAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.NormalBusPresenter;
import com.jalrorex.app.presenter.view.NormalBusView;
import com.jalrorex.app.ui.fragment.normal.QueryTransferFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询换乘 页面
 *
 */
public class QueryTransferActivity extends PresenterActivity<NormalBusPresenter> implements NormalBusView {

    @BindView(R.id.vp_main)
    CustomViewPager mViewPager;
    @BindView(R.id.rb_query_transfer)
    RadioButton rbQueryTransfer;

    /**
     * Builds the fragment list, with its single entry at index 0, and wraps it in the adapter. It
     * disables swiping, then checks the radio button and shows page 0, so the tab and the page
     * agree from the start.
     */
    public void generateFragment() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new QueryTransferFragment());

        MyFragmentViewPagerAdapter adapter = new MyFragmentViewPagerAdapter(
                getSupportFragmentManager(), fragments);

        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(adapter);
        rbQueryTransfer.setChecked(true);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_transfer);
        showTitle("换乘查询");
        showBackButton();
        ButterKnife.bind(this);
        generateFragment();
    }

    @OnClick({R.id.rb_query_transfer})
    public void showViewPager(View view) {
        // Only the transfer button is routed here; it returns the pager to page 0, which is the
        // only page.
        switch (view.getId()) {
            case R.id.rb_query_transfer:
                mViewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    protected NormalBusPresenter createPresenter() {
        return new NormalBusPresenter(this,getApplicationContext());
    }
}
