/*
 * Loads one page of the user's notification list and passes the raw response to the InformView.
 * The blocking spinner is shown and hidden only for page 1. The constructor takes the context
 * first and the view second, the reverse of the order it passes to BasePresenter.
 */
package com.jalrorex.app.presenter.bus_presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.my.InformListBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.presenter.bus_presenter.view.InformView;

import rx.Subscriber;

public class InformPresenter extends BasePresenter<InformView> {

	public InformPresenter(Context context,InformView mapView){
		super(mapView,context);
	}

	/**
	 * 查询我的通知列表
	 */
	public void loadMyInformList(final int page, int rows){
		if(page == 1) {
			mvpView.showLoading();
		}
		// onNext forwards the response without checking its status or any token error. onError
		// calls loadMyInformFailed for every page, not only page 1.
		HttpMethods.getInstance().informList(page,rows, new Subscriber<BaseBean<InformListBean>>() {
			@Override
			public void onCompleted() {
				if(page == 1) {
					mvpView.hideLoading();
				}
			}

			@Override
			public void onError(Throwable e) {
				if(page == 1) {
					mvpView.hideLoading();
				}
				mvpView.loadMyInformFailed();
			}

			@Override
			public void onNext(BaseBean<InformListBean> inform) {
				mvpView.loadMyInformSuccess(inform);
			}
		});
	}
}
