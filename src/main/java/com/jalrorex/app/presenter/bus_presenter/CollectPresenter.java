/*
 * Pages through the user's collected routes five rows at a time and lets the user toggle a
 * collection, reloading the list afterwards. currentPage and isCanRefresh are static, so every
 * CollectPresenter instance shares them. refreshCollectData resets the page to 0, and
 * loadCollectDataNextPage increments it before loading, so the first request asks for page 1. Each
 * list request also sends the route type read from the cached "routetype" value.
 */
package com.jalrorex.app.presenter.bus_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.collect.CollectListBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.HttpSubscriber;
import com.jalrorex.app.presenter.bus_presenter.view.CollectView;

import rx.Subscriber;

public class CollectPresenter extends BasePresenter<CollectView>
{
	/**
	 * Because this is static, two presenters alive at once would read and advance the same page
	 * counter.
	 */
	private static int currentPage = 0;
	private static final int ROWS = 5;
	private static boolean isCanRefresh = false;


	public CollectPresenter(CollectView mvpView, Context mContext)
	{
		super(mvpView, mContext);
	}

	/**
	 * @param canRefresh 是否可以下拉刷新
	 */
	public void refreshCollectData(boolean canRefresh)
	{
		isCanRefresh = canRefresh;
		currentPage = 0;
		loadCollectDataNextPage();
	}

	private void loadCollectData()
	{
		// The blocking spinner appears only for page 1 of a load that is not a pull-to-refresh;
		// pull-to-refresh loads and later pages show none.
		if (currentPage == 1 && !isCanRefresh)
		{
			mvpView.showLoading();
		}

		String routeType = SpUtils.getCache(mContext, "routetype");

		HttpMethods.getInstance().collectList(routeType, currentPage, ROWS, new Subscriber<BaseBean<CollectListBean>>()
		{
			@Override
			public void onCompleted()
			{
				mvpView.hideLoading();
			}

			@Override
			public void onError(Throwable e)
			{
				mvpView.hideLoading();
				mvpView.disPlay(e.getMessage());
			}

			@Override
			public void onNext(BaseBean<CollectListBean> loginBean)
			{
				if (loginBean != null)
				{
					if (loginBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR))
					{
						mvpView.tokenInvalid();
					}
					else
					{
						// currentPage is read when the response arrives. For example, right after
						// a refresh it is 1, so isFirstPage is true.
						boolean isFirstPage = currentPage == 1;
						mvpView.loadCollectData(isFirstPage, loginBean.detail);
					}
				}
			}
		});

	}

	public void loadCollectDataNextPage()
	{
		currentPage++;
		loadCollectData();
	}

	/**
	 * 线路收藏和取消收藏
	 */
	public void removeCollectData(String classesId)
	{
		mvpView.showLoading();
		HttpMethods.getInstance().lineCollect(classesId, new Subscriber<BaseBean>()
		{
			@Override
			public void onCompleted()
			{

			}

			@Override
			public void onError(Throwable e)
			{
				DebugLog.w(e.getMessage());
				mvpView.hideLoading();
				mvpView.disPlay("操作失败!");
			}

			@Override
			public void onNext(BaseBean baseBean)
			{
				if (baseBean != null)
				{
					if (baseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR))
					{
						mvpView.hideLoading();
						mvpView.tokenInvalid();
					}
					else
					{
						boolean isCollectSuccess = Boolean.valueOf(baseBean.status);
						if (isCollectSuccess)
						{
							// A successful toggle reloads from page 1 with isCanRefresh false. The
							// list request's onCompleted then hides the spinner shown above, which
							// is why this subscriber's onCompleted does nothing.
							refreshCollectData(false);
						}
						else
						{
							mvpView.hideLoading();
							if (!TextUtils.isEmpty(baseBean.userMessage))
							{
								mvpView.disPlay(baseBean.userMessage);
							}
							else
							{
								mvpView.disPlay("操作失败!");
							}
						}
					}
				}
			}
		});

	}
}
