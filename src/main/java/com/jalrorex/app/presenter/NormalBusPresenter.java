/*
 * Presenter for the normal riding mode that adds nothing beyond BasePresenter's own handling of
 * the view and context.
 */
package com.jalrorex.app.presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.presenter.view.NormalBusView;

/**
 * 普通乘车方式
 */
public class NormalBusPresenter extends BasePresenter<NormalBusView> {

    public NormalBusPresenter(NormalBusView mvpView, Context mContext) {
        super(mvpView, mContext);
    }
}
