/*
 * Passes the view and activity to BasePresenter and keeps the activity in a public field; it
 * defines no requests of its own.
 */
package com.jalrorex.app.customBus.presenter.activity;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.activity.my.MyOrderActivity;
import com.jalrorex.app.customBus.presenter.activity.view.MyOrderView;

public class MyOrderPresenter extends BasePresenter<MyOrderView> {
    public MyOrderActivity mActivity;

    public MyOrderPresenter(MyOrderView mvpView, MyOrderActivity context) {
        super(mvpView, context);
        mActivity = context;
    }

}
