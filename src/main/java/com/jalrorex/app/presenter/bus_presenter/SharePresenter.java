/*
 * Binds a ShareView and context to the base presenter and adds no requests or state of its own.
 */
package com.jalrorex.app.presenter.bus_presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.presenter.bus_presenter.view.ShareView;

public class SharePresenter extends BasePresenter<ShareView> {
    public SharePresenter(ShareView mvpView, Context context) {
        super(mvpView, context);
    }
}
