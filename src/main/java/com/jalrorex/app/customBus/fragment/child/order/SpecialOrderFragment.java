/*
 * Shows three child pages (SpecialWaitPayFragment, SpecialWaitRideFragment,
 * SpecialHistoryFragment) in a pager that three checkable tabs switch between. On the first
 * onCreateView, the root view is inflated and cached, and the views are bound. The tabs are then
 * labelled and the left tab is styled as selected. Meanwhile the adapter is built off the main
 * thread and installed about 10 ms later by setViewPagerAdapter. That method uses isInitCenterPage
 * to choose between the left and center page. After that, each tab click calls one show*Page
 * method, which restyles all tabs and moves the pager to the same position.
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
import com.jalrorex.app.customBus.fragment.child.order.special.SpecialHistoryFragment;
import com.jalrorex.app.customBus.fragment.child.order.special.SpecialWaitPayFragment;
import com.jalrorex.app.customBus.fragment.child.order.special.SpecialWaitRideFragment;
import com.jalrorex.app.customBus.view.CheckableTabTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SpecialOrderFragment extends BaseHeadFragment {

    /**
     * Read only in setViewPagerAdapter, when the adapter arrives, so initCenterPage must be called
     * before that callback runs; a later call leaves the pager where it is.
     */
    private boolean isInitCenterPage;

    @BindView(R.id.fl_tab)
    FrameLayout fl_tab;

    @BindView(R.id.tv_tab_left)
    CheckableTabTextView tv_tab_left;
    @BindView(R.id.tv_tab_center)
    CheckableTabTextView tv_tab_center;
    @BindView(R.id.tv_tab_right)
    CheckableTabTextView tv_tab_right;

    @BindView(R.id.vp_main)
    CustomViewPager vp_main;
    /**
     * Holds the built layout so that repeated onCreateView calls return it instead of inflating
     * and binding again.
     */
    private View rootView;

    private void generateFragment() {
        // A single delayed tick moves adapter creation off the main thread and after onCreateView;
        // observeOn brings the result back to the main thread, where the pager can be changed.
        Observable.timer(10, TimeUnit.MILLISECONDS)
                .map(new Func1<Long, MyFragmentViewPagerAdapter>() {
                    @Override
                    public MyFragmentViewPagerAdapter call(Long aLong) {
                        // The insertion order sets the pager indices: wait-pay at 0, wait-ride at
                        // 1 and history at 2, matching the left, center and right tabs.
                        List<Fragment> fragmentList = new ArrayList<>();
                        SpecialWaitPayFragment waitPayFragment = new SpecialWaitPayFragment();
                        SpecialWaitRideFragment waitRideFragment = new SpecialWaitRideFragment();
                        SpecialHistoryFragment fmy_history_mine = new SpecialHistoryFragment();
                        fragmentList.add(waitPayFragment);
                        fragmentList.add(waitRideFragment);
                        fragmentList.add(fmy_history_mine);
                        // The pages are attached through the child fragment manager, so they
                        // belong to this fragment.
                        return new MyFragmentViewPagerAdapter(getChildFragmentManager(), fragmentList);
                    }
                })
                .subscribeOn(Schedulers.io())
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

    private void initView() {

        // Uses the bound tab fields, so it must run after ButterKnife.bind.
        m();
        setTabText();
        // Marks the left tab as selected before the adapter exists, so the tabs already show a
        // choice during the delay. If initCenterPage was called, setViewPagerAdapter later moves
        // the selection to the center tab.
        showDiffTabStyle(0);

    }

    private void setTabText() {

        // Tab text follows the page order in generateFragment, so each label matches the page it
        // opens.
        tv_tab_left.setText(getActivity().getResources().getString(R.string.wait_pay));
        tv_tab_center.setText(getActivity().getResources().getString(R.string.wait_ride));
        tv_tab_right.setText(getActivity().getResources().getString(R.string.my_history));
    }

    private void setViewPagerAdapter(MyFragmentViewPagerAdapter adapter) {

        // Three pages with a limit of 2 keep all pages in memory: from index 2, pages 1 and 0 are
        // within two steps, so no page is destroyed when switching tabs.
        vp_main.setOffscreenPageLimit(2);
        //请不要删除这个
        vp_main.setPagingEnabled(false);
        vp_main.setAdapter(adapter);

        // The chosen show*Page call both styles the tab and sets the pager's current item. For
        // example, with the flag false the pager goes to index 0 and only the left tab stays
        // checked.
        if (isInitCenterPage) {
            showCenterPage();
        } else {
            showLeftPage();
        }

    }


    private void showCenterPage() {
        // Example: position 1 leaves only the center tab checked with white text and the other two
        // unchecked in red; the pager then goes to index 1.
        showDiffTabStyle(1);
        vp_main.setCurrentItem(1);
        tv_tab_center.setChecked(true);
    }

    private void showLeftPage() {
        showDiffTabStyle(0);
        vp_main.setCurrentItem(0);
        tv_tab_left.setChecked(true);
    }

    private void showRightPage() {
        showDiffTabStyle(2);
        vp_main.setCurrentItem(2);
        tv_tab_right.setChecked(true);
    }

    /**
     * Only raises the flag; it has an effect only before the adapter is installed.
     */
    public void initCenterPage() {
        isInitCenterPage = true;
    }

    @OnClick({R.id.tv_tab_left, R.id.tv_tab_center, R.id.tv_tab_right})
    public void onClick(View view) {
        // The three bound tab ids map to positions 0, 1 and 2; any other id is ignored.
        switch (view.getId()) {
            case R.id.tv_tab_left:
                showLeftPage();
                break;
            case R.id.tv_tab_center:
                showCenterPage();
                break;
            case R.id.tv_tab_right:
                showRightPage();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //        已经构建则内容不需要重新构建
        if (rootView != null) {
            //            防止重复添加造成的异常
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // The early return skips binding, initView and generateFragment, so the selected tab
            // and page are kept.
            return rootView;
        }

        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_special_order, container, false);
        // The base class's setContentView may return a different view; that view is the one that
        // is bound, cached and returned.
        rootView = setContentView(rootView);
        // Must come before initView and generateFragment, which use the tab and pager fields that
        // stay null until they are bound.
        ButterKnife.bind(this, rootView);
        initView();
        generateFragment();
        return rootView;
    }

    /**
     * Sets every tab to unchecked with red text, then checks the tab at positon and makes its text
     * white. For positon 2 only the right tab ends up checked; values outside 0 to 2 leave all
     * tabs unchecked.
     */
    public void showDiffTabStyle(int positon) {

        tv_tab_left.setChecked(false);
        tv_tab_center.setChecked(false);
        tv_tab_right.setChecked(false);

        tv_tab_left.setTextColor(getActivity().getResources().getColor(R.color.red));
        tv_tab_center.setTextColor(getActivity().getResources().getColor(R.color.red));
        tv_tab_right.setTextColor(getActivity().getResources().getColor(R.color.red));
        switch (positon) {
            case 0:
                tv_tab_left.setChecked(true);
                tv_tab_left.setTextColor(getActivity().getResources().getColor(R.color.white));
                break;
            case 1:
                tv_tab_center.setChecked(true);
                tv_tab_center.setTextColor(getActivity().getResources().getColor(R.color.white));
                break;
            case 2:
                tv_tab_right.setChecked(true);
                tv_tab_right.setTextColor(getActivity().getResources().getColor(R.color.white));
                break;
        }

    }
}
