/*
 * Binds a TopicDetailView and context to the base presenter and keeps the context in a field; it
 * defines no requests beyond that.
 */
package com.jalrorex.app.presenter.bus_presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.presenter.bus_presenter.view.TopicDetailView;

public class TopicDetailPresenter extends BasePresenter<TopicDetailView> {

    private Context mContext;

    public TopicDetailPresenter(TopicDetailView mvpView, Context context) {
        super(mvpView, context);
        mContext = context;
    }
}
