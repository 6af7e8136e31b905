package com.brimevan.basetool.mvp;

import android.content.Context;

import com.brimevan.basetool.utils.ToastHelper;

/**
 * Base of the presenters: holds the screen (mvpView) and the Context it was given.
 */
public abstract class BasePresenter<V extends BaseView> {

    protected V mvpView;
    /** The Context the presenter was made with, under each name the presenters use. */
    protected Context context;
    protected Context mContext;
    protected Context a;

    public BasePresenter(V mvpView, Context context) {
        this.mvpView = mvpView;
        this.context = context;
        this.mContext = context;
        this.a = context;
        ToastHelper.init(context);
    }

    protected void toast(String msg) {
        ToastHelper.showToast(msg, context);
    }

    public void showLoading() {
        mvpView.showLoading();
    }

    public void hideLoading() {
        mvpView.hideLoading();
    }
}
