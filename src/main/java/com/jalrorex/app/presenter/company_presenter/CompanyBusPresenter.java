/*
 * Builds the four tab fragments of the company bus screen and gives them to the view as a pager
 * adapter. generateFragment creates the fragments and the adapter off the main thread after a 10
 * ms timer, then hands the adapter to setViewPagerAdapter on the main thread. The getters expose
 * three of those fragments to callers, but each returns null until that background step has run.
 */
package com.jalrorex.app.presenter.company_presenter;

import androidx.fragment.app.Fragment;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.view.lazy_viewpager.MyFragmentViewPagerAdapter;
import com.jalrorex.app.presenter.company_presenter.view.CompanyBusView;
import com.jalrorex.app.ui.z_company.CompanyBusActivity;
import com.jalrorex.app.ui.z_company.fragment.CollectComFragment;
import com.jalrorex.app.ui.z_company.fragment.MyComFragment;
import com.jalrorex.app.ui.z_company.fragment.QueryComFragment;
import com.jalrorex.app.ui.z_company.fragment.RidingComFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CompanyBusPresenter extends BasePresenter<CompanyBusView> {

    /**
     * Its support fragment manager backs the pager adapter.
     */
    private CompanyBusActivity mActivity;
    private RidingComFragment ridingComFragment;
    private CollectComFragment collectFragment;
    private QueryComFragment queryComFragment;

    public CompanyBusPresenter(CompanyBusView mvpView, CompanyBusActivity activity) {
        super(mvpView,activity);
        mActivity = activity;
    }

    /**
     * Tabs are ordered query, riding, collect, then the personal fragment, so pages 0 to 3 follow
     * that order. Each call makes new fragment instances and replaces the stored references.
     * Errors are swallowed, which leaves the pager without an adapter.
     */
    public void generateFragment() {
        Observable.timer(10, TimeUnit.MILLISECONDS).map(new Func1<Long, MyFragmentViewPagerAdapter>() {
            @Override
            public MyFragmentViewPagerAdapter call(Long aLong) {

                List<Fragment> tabFragments = new ArrayList<>();

                queryComFragment = new QueryComFragment();

                ridingComFragment = new RidingComFragment();

                collectFragment = new CollectComFragment();

                MyComFragment myFragment = new MyComFragment();

                tabFragments.add(queryComFragment);

                tabFragments.add(ridingComFragment);

                tabFragments.add(collectFragment);

                tabFragments.add(myFragment);//我的

                return new MyFragmentViewPagerAdapter(mActivity.getSupportFragmentManager(), tabFragments);
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // UI Thread
                .subscribe(new Action1<MyFragmentViewPagerAdapter>() {
                    @Override
                    public void call(MyFragmentViewPagerAdapter myFragmentViewPagerAdapter) {

                        mvpView.setViewPagerAdapter(myFragmentViewPagerAdapter);

                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    /**
     * Returns the instance from the latest completed generateFragment run, or null before the
     * first one finishes.
     */
    public QueryComFragment getQueryComFragment() {
        return queryComFragment;
    }

    public RidingComFragment getComRidingFragment() {
        return ridingComFragment;
    }

    public CollectComFragment getComCollectFragment() {
        return collectFragment;
    }

}
