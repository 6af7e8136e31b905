/*
 * Presenter that ties a ComMyInformView to BasePresenter, passing the view and context straight to
 * the base constructor.
 */
package com.jalrorex.app.presenter.company_presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.presenter.company_presenter.view.ComMyInformView;

public class ComMyInformPresenter extends BasePresenter<ComMyInformView> {
    public ComMyInformPresenter(ComMyInformView mvpView, Context context) {
        super(mvpView, context);
    }

    public void loadZMyInformList(final int page, int rows) {

    }
}
