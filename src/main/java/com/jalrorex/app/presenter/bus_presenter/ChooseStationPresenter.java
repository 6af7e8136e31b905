/*
 * Binds a ChooseStationView to BasePresenter and adds nothing beyond what the parent does with the
 * view and context.
 */
package com.jalrorex.app.presenter.bus_presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.presenter.bus_presenter.view.ChooseStationView;

public class ChooseStationPresenter extends BasePresenter<ChooseStationView>
{
	public ChooseStationPresenter(ChooseStationView mvpView, Context mContext)
	{
		super(mvpView, mContext);
	}


}
