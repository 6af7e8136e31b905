/*
 * Presenter for the normal search result screen that only binds the view and context through the
 * base presenter.
 */
package com.jalrorex.app.presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.presenter.view.NormalSearchResultView;

public class NormalSearchResultPresenter extends BasePresenter<NormalSearchResultView> {

    public NormalSearchResultPresenter(NormalSearchResultView view, Context context) {
        super(view, context);
    }



}
