/*
 * Shows three child pages (SchoolWaitPayFragment, SchoolWaitRideFragment, SchoolHistoryFragment)
 * in a pager that three checkable tabs switch between. onCreateView inflates and caches the root
 * view, binds the views and sets the tab labels, then starts building the pager adapter
 * asynchronously. About 10 ms later the adapter reaches the main thread, where setViewPagerAdapter
 * installs it and picks the start page from isInitCenterPage. From then on, tab clicks go through
 * onClick to one show*Page method, which restyles every tab through showDiffTabStyle and moves the
 * pager. Positions 0, 1 and 2 mean left, center and right, in both the tabs and the adapter's page
 * list.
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
import com.jalrorex.app.customBus.fragment.child.order.school.SchoolHistoryFragment;
import com.jalrorex.app.customBus.fragment.child.order.school.SchoolWaitPayFragment;
import com.jalrorex.app.customBus.fragment.child.order.school.SchoolWaitRideFragment;
import com.jalrorex.app.customBus.view.CheckableTabTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SchoolOrderFragment extends BaseHeadFragment {

    /**
     * Set by initCenterPage and read only once, when the adapter arrives in setViewPagerAdapter.
     * Setting it after that callback does not move the pager, so callers must set it first, for
     * example right after constructing the fragment.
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
     * Cached so that later onCreateView calls reuse the same layout, bindings and pager instead of
     * building them again.
     */
    private View rootView;

    private void generateFragment() {
        // Emits a single tick after 10 ms, so the adapter is created off the main thread after
        // onCreateView has returned. observeOn then hands the adapter to the main thread, where
        // touching the pager is allowed.
        Observable.timer(10, TimeUnit.MILLISECONDS)
                .map(new Func1<Long, MyFragmentViewPagerAdapter>() {
                    @Override
                    public MyFragmentViewPagerAdapter call(Long aLong) {
                        // The order of this list fixes the page indices used by the tabs: 0 is the
                        // wait-pay page, 1 the wait-ride page and 2 the history page.
                        List<Fragment> fragmentList = new ArrayList<>();
                        SchoolWaitPayFragment waitPayFragment = new SchoolWaitPayFragment();
                        SchoolWaitRideFragment waitRideFragment = new SchoolWaitRideFragment();
                        SchoolHistoryFragment fmy_history_mine = new SchoolHistoryFragment();
                        fragmentList.add(waitPayFragment);
                        fragmentList.add(waitRideFragment);
                        fragmentList.add(fmy_history_mine);
                        // Uses the child fragment manager so that these pages belong to this
                        // fragment and not to the activity.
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

        m();
        setTabText();

    }

    private void setTabText() {


        // Labels go from left to right in the same order as the pages in generateFragment, so each
        // tab names the page it selects.
        tv_tab_left.setText(getActivity().getResources().getString(R.string.wait_pay));
        tv_tab_center.setText(getActivity().getResources().getString(R.string.wait_ride));
        tv_tab_right.setText(getActivity().getResources().getString(R.string.my_history));
    }

    private void setViewPagerAdapter(MyFragmentViewPagerAdapter adapter) {

        // With three pages, a limit of 2 keeps every page alive: from any index the other two
        // pages are at most two steps away, so switching tabs never recreates a page.
        vp_main.setOffscreenPageLimit(2);
        //请不要删除这个
        vp_main.setPagingEnabled(false);
        vp_main.setAdapter(adapter);
        // Starts on page 0; the branch below then either stays there or moves to page 1 when
        // initCenterPage was called.
        vp_main.setCurrentItem(0);
        if (isInitCenterPage) {
            showCenterPage();
        } else {
            showLeftPage();
        }

    }


    private void showCenterPage() {
        // Example: showDiffTabStyle(1) leaves only the center tab checked with white text and the
        // other two unchecked in red; the pager then moves to index 1.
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
     * Has an effect only if called before the adapter is installed; see isInitCenterPage.
     */
    public void initCenterPage() {
        isInitCenterPage = true;
    }

    @OnClick({R.id.tv_tab_left, R.id.tv_tab_center, R.id.tv_tab_right})
    public void onClick(View view) {
        // Each tab id opens the page with the same position; any other id does nothing.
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
            // Returning here skips binding, initView and generateFragment, so the current page and
            // tab styling stay as they were.
            return rootView;
        }

        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_school_order, container, false);
        // rootView is replaced by the view that the base class's setContentView returns, and that
        // view is the one bound, cached and returned.
        rootView = setContentView(rootView);
        // Binding must come before initView and generateFragment, because both use the tab and
        // pager fields, which are null until bound.
        ButterKnife.bind(this, rootView);
        initView();
        generateFragment();
        return rootView;
    }

    /**
     * Resets all three tabs to unchecked with red text, then checks the tab at positon and turns
     * its text white. A value outside 0 to 2 leaves every tab unchecked and red.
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
