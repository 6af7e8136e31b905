/*
 * Attaches a CustomView and Context to the shared base presenter, adding no methods or state of
 * its own.
 */
package com.jalrorex.app.customBus.presenter.fragment.parent;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.presenter.fragment.parent.view.CustomView;

public class CustomPresenter extends BasePresenter<CustomView> {
    public CustomPresenter(CustomView mvpView, Context context) {
        super(mvpView, context);
    }
}
