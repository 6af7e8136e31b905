/*
 * Binds the route-search view and a context to the base presenter; it issues no requests of its
 * own.
 */
package com.jalrorex.app.presenter.bus_presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.presenter.bus_presenter.view.LineSearchView;

public class LineSearchPresenter extends BasePresenter<LineSearchView> {
    public LineSearchPresenter(LineSearchView mvpView, Context context) {
        super(mvpView, context);
    }
}
