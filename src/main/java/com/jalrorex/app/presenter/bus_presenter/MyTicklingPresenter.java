/*
 * Submits user feedback text with a numeric type and passes the server reply to the view; a
 * network error shows a retry message instead.
 */
package com.jalrorex.app.presenter.bus_presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.my.FeedbackBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.presenter.bus_presenter.view.MyTicklingView;

import rx.Subscriber;

public class MyTicklingPresenter extends BasePresenter<MyTicklingView> {
    public MyTicklingPresenter(MyTicklingView mvpView, Context context) {
        super(mvpView, context);
    }

    public void loadMyFeedBack(String content, int type) {

        mvpView.showLoading();
        HttpMethods.getInstance().myFeedback(content, type, new Subscriber<BaseBean<FeedbackBean>>() {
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

                // The reply is passed on without checking its status or checking for null, so the
                // view must tell success from refusal itself.
                mvpView.loadMyFeedBackSuccess(bean);
            }
        });
    }
}
