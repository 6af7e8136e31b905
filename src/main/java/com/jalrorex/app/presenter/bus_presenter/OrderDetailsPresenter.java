/*
 * Binds the order-detail view and a context to the base presenter; it adds no requests.
 */
package com.jalrorex.app.presenter.bus_presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.presenter.bus_presenter.view.OrderDetailsView;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsView> {
    public OrderDetailsPresenter(OrderDetailsView mvpView, Context context) {
        super(mvpView, context);
    }
}
