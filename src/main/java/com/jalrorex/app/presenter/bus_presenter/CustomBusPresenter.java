/*
 * Builds the four tab fragments of the custom bus screen and hands the view a pager adapter for
 * them. The fragments are created in a map step that runs on a background thread after a 10 ms
 * timer. The adapter is delivered on the Android main thread. The riding and collect fragments are
 * kept in fields so other code can reach them through the getters, which return null until the
 * timer has fired.
 */
package com.jalrorex.app.presenter.bus_presenter;

import androidx.fragment.app.Fragment;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.view.lazy_viewpager.MyFragmentViewPagerAdapter;
import com.jalrorex.app.presenter.bus_presenter.view.CustomBusView;
import com.jalrorex.app.ui.CustomBusActivity;
import com.jalrorex.app.ui.fragment.BuyTicketFragment;
import com.jalrorex.app.ui.fragment.CollectFragment;
import com.jalrorex.app.ui.fragment.CustomBusMyFragment;
import com.jalrorex.app.ui.fragment.RidingFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CustomBusPresenter extends BasePresenter<CustomBusView>
{
	private RidingFragment ridingFragment;
	private CollectFragment collectFragment;

	public CustomBusPresenter(CustomBusView mvpView, CustomBusActivity mActivity)
	{
		super(mvpView, mActivity);
		// The activity is kept in its own typed field so the map step can call
		// getSupportFragmentManager on it.
		this.mActivity = mActivity;
	}

	public void generateFragment()
	{
		Observable.timer(10, TimeUnit.MILLISECONDS).map(new Func1<Long, MyFragmentViewPagerAdapter>()
		{
			@Override
			public MyFragmentViewPagerAdapter call(Long tick)
			{
				List<Fragment> tabFragments = new ArrayList<Fragment>();
				BuyTicketFragment buyTicketFragment = new BuyTicketFragment();
				// Each call to generateFragment overwrites these fields, so a second call replaces
				// the references that the getters return.
				ridingFragment = new RidingFragment();
				collectFragment = new CollectFragment();
				Fragment myFragment = new CustomBusMyFragment();
				// The order of adding sets the tab positions: 0 buy ticket, 1 riding, 2 collect, 3
				// my.
				tabFragments.add(buyTicketFragment);
				tabFragments.add(ridingFragment);
				tabFragments.add(collectFragment);
				tabFragments.add(myFragment);
				return new MyFragmentViewPagerAdapter(mActivity.getSupportFragmentManager(), tabFragments);
			}
		}).subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<MyFragmentViewPagerAdapter>()
				{
					@Override
					public void call(MyFragmentViewPagerAdapter myFragmentViewPagerAdapter)
					{
						mvpView.setViewPagerAdapter(myFragmentViewPagerAdapter);
					}
				}, new Action1<Throwable>()
				{
					// Errors are swallowed here, so if building the adapter throws, the view never
					// receives one and nothing is reported.
					@Override
					public void call(Throwable throwable)
					{
					}
				});
	}

	public RidingFragment getRidingFragment()
	{
		return ridingFragment;
	}

	public CollectFragment getCollectFragment()
	{
		return collectFragment;
	}


	/**
	 * It is public and assigned in the constructor; the map step in generateFragment reads it.
	 */
	public CustomBusActivity mActivity;
}
