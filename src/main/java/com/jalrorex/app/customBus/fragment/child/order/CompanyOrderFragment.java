/*
 * Two-tab screen for company bus orders: rides waiting to be taken, and history. The first
 * onCreateView binds the layout, labels the left and right tabs, hides the centre one, and then
 * builds the pager's two child fragments. The adapter is built after a 10 ms timer and handed to
 * setViewPagerAdapter on the main thread. Tab clicks set both the tab style and the pager page.
 * Later onCreateView calls return the cached view unchanged.
 */
package com.jalrorex.app.customBus.fragment.child.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.mvp.base.BaseHeadFragment;
import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.brimevan.basetool.view.lazy_viewpager.MyFragmentViewPagerAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.fragment.child.order.company.CompanyHistoryFragment;
import com.jalrorex.app.customBus.fragment.child.order.company.CompanyWaitRideFragment;
import com.jalrorex.app.customBus.view.CheckableTabTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 定制车行程fragment
 */
public class CompanyOrderFragment extends BaseHeadFragment {

    //选项卡
    @BindView(R.id.fl_tab)
    FrameLayout fl_tab;
    @BindView(R.id.tv_tab_left)
    CheckableTabTextView tv_tab_left;
    @BindView(R.id.tv_tab_center)
    CheckableTabTextView tv_tab_center;
    @BindView(R.id.tv_tab_right)
    CheckableTabTextView tv_tab_right;

    //viewpager
    @BindView(R.id.vp_main)
    CustomViewPager vp_main;

    /**
     * Cached root view, reused so that the child fragments and adapter are created only once.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cached view is detached from its previous parent first, because a view attached to a
        // parent cannot be added again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_company_order, container, false);
        rootView = setContentView(rootView);
        ButterKnife.bind(this, rootView);
        initView();
        // Runs after binding, because setViewPagerAdapter uses the bound vp_main and tab views.
        generateFragment();
        return rootView;
    }

    private void initView() {
        initHead();
        setTabText();
    }

    private void setTabText() {
        // 设置文字
        tv_tab_left.setText(getActivity().getResources().getString(R.string.wait_ride));
        tv_tab_right.setText(getActivity().getResources().getString(R.string.my_history));
        tv_tab_center.setVisibility(View.GONE);
    }

    private void generateFragment() {
        // observeOn(mainThread) makes setViewPagerAdapter run on the main thread, where view
        // methods must be called. The empty error handler drops any failure, so no adapter is set
        // in that case.
        Observable.timer(10, TimeUnit.MILLISECONDS).map(new Func1<Long, MyFragmentViewPagerAdapter>() {
            @Override
            public MyFragmentViewPagerAdapter call(Long count) {
                List<Fragment> listFragments = new ArrayList<>();
                // 待乘列表
                CompanyWaitRideFragment f_wait_ride = new CompanyWaitRideFragment();
                // 历史订单
                CompanyHistoryFragment f_history = new CompanyHistoryFragment();

                // List order fixes page indexes: 0 is the waiting-rides page and 1 is history,
                // matching the setCurrentItem values in onClick.
                listFragments.add(f_wait_ride);
                listFragments.add(f_history);
                MyFragmentViewPagerAdapter adapter =
                        new MyFragmentViewPagerAdapter(getChildFragmentManager(), listFragments);
                return adapter;
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyFragmentViewPagerAdapter>() {
                    @Override
                    public void call(MyFragmentViewPagerAdapter adapter) {
                        setViewPagerAdapter(adapter);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void setViewPagerAdapter(MyFragmentViewPagerAdapter adapter) {
        // With a limit of 1 and only two pages, the page not shown is also kept alive.
        vp_main.setOffscreenPageLimit(1);
        vp_main.setPagingEnabled(false);
        vp_main.setAdapter(adapter);
        vp_main.setCurrentItem(0);
        // Style code 0 marks the left tab, matching page 0 just selected.
        showDiffTabStyle(0);
    }

    @OnClick({R.id.tv_tab_left, R.id.tv_tab_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_left:
                showDiffTabStyle(0);
                vp_main.setCurrentItem(0);
                break;

            case R.id.tv_tab_right:
                // Style code 2 marks the right tab while the pager goes to index 1; code 1 would
                // belong to the hidden centre tab.
                showDiffTabStyle(2);
                vp_main.setCurrentItem(1);
                break;
        }
    }

    /**
     * 切换选项卡的选中样式：0为左侧，2为右侧
     *
     * @param type
     */

    public void showDiffTabStyle(int type) {
        // Both tabs are first reset to unchecked with red text, then only the one matching type is
        // checked with white text. Any type other than 0 or 2, such as 1, leaves both tabs
        // unchecked.
        tv_tab_left.setChecked(false);
        tv_tab_right.setChecked(false);

        //设置没有点击前的颜色
        tv_tab_left.setTextColor(getActivity().getResources().getColor(R.color.red));
        tv_tab_right.setTextColor(getActivity().getResources().getColor(R.color.red));
        switch (type) {
            case 0:
                tv_tab_left.setChecked(true);
                tv_tab_left.setTextColor(getActivity().getResources().getColor(R.color.white));
                break;
            case 2:
                tv_tab_right.setChecked(true);
                tv_tab_right.setTextColor(getActivity().getResources().getColor(R.color.white));
                break;
        }
    }
}
