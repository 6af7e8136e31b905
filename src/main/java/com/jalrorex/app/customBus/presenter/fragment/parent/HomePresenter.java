/*
 * Attaches a HomeView and Context to the base presenter without adding any methods or state of its
 * own.
 */
package com.jalrorex.app.customBus.presenter.fragment.parent;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.presenter.fragment.parent.view.HomeView;

public class HomePresenter extends BasePresenter<HomeView> {
    public HomePresenter(HomeView mvpView, Context context) {
        super(mvpView, context);
    }
}
