/*
 * Binds a BespokeBusView to BasePresenter and adds nothing beyond what the parent does with the
 * view and context it receives.
 */
package com.jalrorex.app.presenter.bus_presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.presenter.bus_presenter.view.BespokeBusView;

public class BespokeBusPresenter extends BasePresenter<BespokeBusView>
{

	public BespokeBusPresenter(BespokeBusView mvpView, Context mContext)
	{
		super(mvpView, mContext);
	}

}
