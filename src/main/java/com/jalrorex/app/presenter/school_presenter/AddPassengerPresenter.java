/*
 * Presenter bound to an AddPassengerView that only passes the view and context to BasePresenter
 * and issues no requests of its own.
 */
package com.jalrorex.app.presenter.school_presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.presenter.school_presenter.view.AddPassengerView;

public class AddPassengerPresenter extends BasePresenter<AddPassengerView> {

    public AddPassengerPresenter(AddPassengerView mvpView, Context mContext) {
        super(mvpView, mContext);
    }

}
