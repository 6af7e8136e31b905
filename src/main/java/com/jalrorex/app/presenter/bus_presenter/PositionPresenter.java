/*
 * Binds the position view and a context to the base presenter; it adds no requests.
 */
package com.jalrorex.app.presenter.bus_presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.presenter.bus_presenter.view.PositionView;

public class PositionPresenter extends BasePresenter<PositionView> {
    public PositionPresenter(PositionView mvpView, Context context) {
        super(mvpView, context);
    }
}
