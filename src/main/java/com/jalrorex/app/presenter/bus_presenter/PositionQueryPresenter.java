/*
 * Binds the position-query view and a context to the base presenter; it adds no requests of its
 * own.
 */
package com.jalrorex.app.presenter.bus_presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.presenter.bus_presenter.view.PositionQueryView;

public class PositionQueryPresenter extends BasePresenter<PositionQueryView> {
    public PositionQueryPresenter(PositionQueryView mvpView, Context context) {
        super(mvpView, context);
    }
}
