/*
 * Presenter bound to a CustomCollectView that stores the context but sends no requests; all of its
 * behaviour comes from the base presenter.
 */
package com.jalrorex.app.customBus.presenter.fragment.child;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.CustomCollectView;

public class CustomCollectPresenter extends BasePresenter<CustomCollectView> {

    private Context mContext;

    public CustomCollectPresenter(CustomCollectView view, Context context) {
        super(view,context);
        this.mContext = context;
    }
}
