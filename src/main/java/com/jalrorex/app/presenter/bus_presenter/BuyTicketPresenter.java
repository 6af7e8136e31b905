/*
 * Binds a BuyTicketView to BasePresenter and adds only loadRecommendLineList, whose body is empty,
 * so calling it has no effect.
 */
package com.jalrorex.app.presenter.bus_presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.presenter.bus_presenter.view.BuyTicketView;

public class BuyTicketPresenter extends BasePresenter<BuyTicketView>
{


	public BuyTicketPresenter(BuyTicketView mvpView, Context mContext)
	{
		super(mvpView, mContext);

	}

	public void loadRecommendLineList()
	{

	}
}
