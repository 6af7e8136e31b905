/*
 * Adds nothing beyond a constructor that hands the PositionView and context to BasePresenter, so
 * any behaviour comes from the base class.
 */
package com.jalrorex.app.customBus.presenter.activity;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.presenter.activity.view.PositionView;

public class PositionPresenter extends BasePresenter<PositionView>  {

    public PositionPresenter(PositionView mvpView, Context context) {
        super(mvpView, context);
    }
}
