/*
 * Sends feedback text with a type code and hands the server's reply to the view, showing a retry
 * message if the request fails.
 */
package com.jalrorex.app.presenter.company_presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.my.FeedbackBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.presenter.company_presenter.view.ComMyTicklingView;

import rx.Subscriber;

/**
 * 企业通勤意见反馈
 */

public class ComMyTicklingPresenter extends BasePresenter<ComMyTicklingView> {
    public ComMyTicklingPresenter(ComMyTicklingView mvpView, Context context) {
        super(mvpView, context);
    }

    /**
     * Loading is shown before sending and hidden in onCompleted or onError.
     */
    public void loadZMyFeedBack(String content, int type) {
        mvpView.showLoading();
        HttpMethods.getInstance().myFeedback(content, type,new Subscriber<BaseBean<FeedbackBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.disPlay("反馈失败，请稍后重试!");
            }

            @Override
            public void onNext(BaseBean<FeedbackBean> bean) {
                // Each delivered bean, including null or one with a false status, goes straight to
                // the view, which judges the result.
                mvpView.loadZMyFeedBackSuccess(bean);
            }
        });
    }

}
