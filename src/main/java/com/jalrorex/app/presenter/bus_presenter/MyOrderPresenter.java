/*
 * Binds the order-list view and a context to the base presenter, keeping the context in its own
 * field as well; it adds no requests.
 */
package com.jalrorex.app.presenter.bus_presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.presenter.bus_presenter.view.MyOrderView;

public class MyOrderPresenter extends BasePresenter<MyOrderView> {
    private Context mContext;

    public MyOrderPresenter(MyOrderView mvpView, Context context) {
        super(mvpView, context);
        this.mContext = context;
    }
}
