/*
 * Shows the real-time bus screen: three query pages for lines, stations and transfers in a pager
 * that cannot be swiped. onCreate sets the layout, title and back button, binds the views, then
 * builds all three pages at once. The radio buttons move the pager by mapping each button id to a
 * page index.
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
import com.jalrorex.app.ui.fragment.normal.QueryLineFragment;
import com.jalrorex.app.ui.fragment.normal.QueryStationFragment;
import com.jalrorex.app.ui.fragment.normal.QueryTransferFragment;

import java.util.ArrayList;
import java.util.List;

public class NormalBusActivity extends PresenterActivity<NormalBusPresenter> implements NormalBusView

{


    @BindView(R.id.vp_main)
    CustomViewPager mViewPager;
    @BindView(R.id.rb_query_line)
    RadioButton rbQueryLine;
    @BindView(R.id.rb_query_station)
    RadioButton rbQueryStation;
    @BindView(R.id.rb_query_transfer)
    RadioButton rbQueryTransfer;

    /**
     * List order fixes the page indices 0, 1 and 2 that showViewPager uses. A limit of 2 keeps
     * both other pages alive, so all three stay loaded. Must run after ButterKnife.bind, since
     * mViewPager and rbQueryLine are used.
     */
    public void generateFragment() {
        List<Fragment> tabFragments = new ArrayList<>();
        QueryLineFragment queryLineFragment = new QueryLineFragment();
        QueryStationFragment queryStationFragment = new QueryStationFragment();
        QueryTransferFragment queryTransferFragment = new QueryTransferFragment();
        tabFragments.add(queryLineFragment);
        tabFragments.add(queryStationFragment);
        tabFragments.add(queryTransferFragment);
        MyFragmentViewPagerAdapter mFragmentAdapter = new MyFragmentViewPagerAdapter(getSupportFragmentManager(), tabFragments);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(mFragmentAdapter);
        // The first page starts selected with its button checked.
        rbQueryLine.setChecked(true);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_bus);
        showTitle("实时公交");
        showBackButton();
        ButterKnife.bind(this);
        generateFragment();


    }


    /**
     * Any id other than the three buttons leaves the page unchanged.
     */
    @OnClick({R.id.rb_query_line, R.id.rb_query_station, R.id.rb_query_transfer})
    public void showViewPager(View view) {
        switch (view.getId()) {
            case R.id.rb_query_line: {
                mViewPager.setCurrentItem(0);
                break;
            }
            case R.id.rb_query_station: {
                mViewPager.setCurrentItem(1);
                break;
            }
            case R.id.rb_query_transfer: {
                mViewPager.setCurrentItem(2);
                break;
            }
            default: {
                break;
            }
        }
    }


    @Override
    protected NormalBusPresenter createPresenter() {
        // The presenter gets the application context rather than the activity.
        return new NormalBusPresenter(this, getApplicationContext());
    }
}
