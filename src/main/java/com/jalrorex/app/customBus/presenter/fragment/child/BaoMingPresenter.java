/*
 * Presenter bound to a BaoMingView that adds nothing beyond the base presenter's view and context
 * wiring, and it sends no requests of its own.
 */
package com.jalrorex.app.customBus.presenter.fragment.child;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.BaoMingView;

public class BaoMingPresenter extends BasePresenter<BaoMingView> {

    public BaoMingPresenter(BaoMingView view, Context context) {
        super(view, context);
    }
}
