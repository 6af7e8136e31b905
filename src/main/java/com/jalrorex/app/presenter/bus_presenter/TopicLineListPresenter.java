/*
 * Binds a TopicLineListView and context to the base presenter and keeps the context in a field; it
 * defines no requests beyond that.
 */
package com.jalrorex.app.presenter.bus_presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.presenter.bus_presenter.view.TopicLineListView;

public class TopicLineListPresenter extends BasePresenter<TopicLineListView> {
    private Context mContext;

    public TopicLineListPresenter(TopicLineListView mvpView, Context context) {
        super(mvpView, context);
        mContext = context;
    }
}
