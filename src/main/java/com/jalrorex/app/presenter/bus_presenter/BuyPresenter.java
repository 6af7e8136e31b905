/*
 * Drives the purchase flow for one route and scheduled class: a request to add a car, order
 * creation and a payment request. Each goes through the HttpMethods singleton with an RxJava
 * Subscriber that reports back to the BuyView. Every call shows the loading indicator first, and
 * either onCompleted or a failure branch hides it. The server sends status as a string parsed with
 * Boolean.valueOf, so only "true" in any letter case counts as success. Payment failures all pass
 * through one private helper, which picks a message by payment type and then tells the view that
 * payment failed.
 */
package com.jalrorex.app.presenter.bus_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.order.OrderBean;
import com.brimevan.data.bean.order.PayOrderBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.HttpSubscriber;
import com.jalrorex.app.presenter.bus_presenter.view.BuyView;

import rx.Subscriber;

public class BuyPresenter extends BasePresenter<BuyView>
{

	/**
	 * Both are set once in the constructor and read only by loadAddCar; createOrder takes its own
	 * classesId argument, which shadows the field.
	 */
	public String routeId;
	public String classesId;

	public BuyPresenter(BuyView mvpView, Context mContext, String routeId, String classesId)
	{
		super(mvpView, mContext);
		this.routeId = routeId;
		this.classesId = classesId;
	}

	/**
	 * 申请加车
	 */
	public void loadAddCar()
	{
		mvpView.showLoading();

		// A null bean or an empty status shows no message at all, but onCompleted still hides the
		// spinner.
		HttpMethods.getInstance().addCarApply(routeId, classesId, new Subscriber<BaseBean>()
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
			}

			@Override
			public void onNext(BaseBean bean)
			{
				if (bean != null)
				{
					String status = bean.status;
					if (!TextUtils.isEmpty(status))
					{
						// Boolean.valueOf accepts "true" in any case; any other text, such as "1"
						// or "yes", takes the failure branch.
						if (Boolean.valueOf(status))
						{//申请加车成功
							if (!TextUtils.isEmpty(bean.userMessage))
							{//加车成功返回提示
								mvpView.disPlay(bean.userMessage);
							}
							else
							{
								mvpView.disPlay("申请加车成功!");
							}
						}
						else
						{
							if (!TextUtils.isEmpty(bean.userMessage))
							{//加车失败返回提示
								mvpView.disPlay(bean.userMessage);
							}
							else
							{
								mvpView.disPlay("申请加车失败!");
							}
						}
					}
				}
			}
		});
	}

	/**
	 * 生成订单
	 */
	public void createOrder(String classesId, String saleDateStrs, String stationUpId, String stationDownId)
	{
		mvpView.showLoading();
		HttpMethods.getInstance().createOrder(classesId, saleDateStrs, stationUpId, stationDownId, new
				Subscriber<BaseBean<OrderBean>>()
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
						mvpView.createOrderFailed();
					}

					@Override
					public void onNext(BaseBean<OrderBean> orderBean)
					{
						// The token error is checked before status. errorCode is dereferenced
						// directly here and at the "401" check, so any non-null response must
						// carry an error code.
						if (orderBean != null && orderBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR))
						{
							mvpView.tokenInvalid();
						}
						else
						{
							if (orderBean != null)
							{
								String status = orderBean.status;
								if (!TextUtils.isEmpty(status))
								{
									if (Boolean.valueOf(status))
									{//生成订单成功
										mvpView.createOrderSuccess(orderBean);
									}
									else
									{
										// A "401" failure and any other failure code go to two
										// separate view callbacks, each given the server's
										// userMessage.
										if (orderBean.errorCode.equals("401"))
										{
											mvpView.hideLoading();
											mvpView.createOrderFailed2(orderBean.userMessage);
										}
										else
										{
											mvpView.hideLoading();
											mvpView.createOrderFailed3(orderBean.userMessage);
										}
									}
								}
								else
								{
									// An empty status falls back to the same generic failure
									// callback that onError uses.
									mvpView.hideLoading();
									mvpView.createOrderFailed();
								}
							}
						}
					}
				});
	}

	/**
	 * 请求支付
	 *
	 * @param orderCode 订单号
	 * @param payType   支付方式(1支付宝支付,2微信支付)
	 */
	public void payOrder(String orderCode, final String payType)
	{
		mvpView.showLoading();

		// Every payment request is sent with order type "1", whatever payType is chosen.
		String orderType = "1";//订单类型

		HttpMethods.getInstance().payOrder(orderCode, payType, orderType, new Subscriber<BaseBean<PayOrderBean>>
				()
		{
			@Override
			public void onCompleted()
			{
				mvpView.hideLoading();
			}

			@Override
			public void onError(Throwable e)
			{
				// A network error passes a null message, so payOrderFailed shows the default text
				// for the chosen payment type.
				payOrderFailed(payType, null);
			}

			@Override
			public void onNext(BaseBean<PayOrderBean> payOrder)
			{
				if (payOrder != null)
				{
					String status = payOrder.status;
					String userMessage = payOrder.userMessage;
					if (!TextUtils.isEmpty(status))
					{
						if (Boolean.valueOf(status))
						{//请求支付成功
							mvpView.loadPayOrderSuccess(payOrder, payType);
						}
						else
						{
							payOrderFailed(payType, userMessage);
						}
					}
					else
					{
						payOrderFailed(payType, userMessage);
					}
				}
				else
				{
					payOrderFailed(payType, null);
				}
			}
		});
	}

	/**
	 * 请求支付失败
	 */
	private void payOrderFailed(String payType, String userMessage)
	{
		// The spinner is hidden here because the failure paths do not wait for onCompleted. A
		// server message takes precedence over the default text; for example, payType "2" with no
		// message shows the WeChat failure text.
		mvpView.hideLoading();
		if (!TextUtils.isEmpty(payType))
		{
			if (payType.equals("1"))
			{
				if (!TextUtils.isEmpty(userMessage))
				{
					mvpView.disPlay(userMessage);
				}
				else
				{
					mvpView.disPlay("请求支付宝支付失败!");
				}
			}
			else if (payType.equals("2"))
			{
				if (!TextUtils.isEmpty(userMessage))
				{
					mvpView.disPlay(userMessage);
				}
				else
				{
					mvpView.disPlay("请求微信支付失败!");
				}
			}
		}
		// This runs for every payType, including empty or unrecognised ones for which nothing was
		// displayed above.
		mvpView.loadPayOrderFailed();
	}
}
