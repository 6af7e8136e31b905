/*
 * Attaches a CollectView and Context to the shared base presenter, adding no methods or state of
 * its own.
 */
package com.jalrorex.app.customBus.presenter.fragment.parent;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.presenter.fragment.parent.view.CollectView;

public class CollectPresenter extends BasePresenter<CollectView> {
    public CollectPresenter(CollectView mvpView, Context context) {
        super(mvpView, context);
    }
}
