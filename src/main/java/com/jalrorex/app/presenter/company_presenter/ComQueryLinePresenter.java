/*
 * Loads the company line list and the customer service phone number for the line query screen. The
 * line query checks connectivity first, cancels any earlier query still running so only the newest
 * result reaches the view, and uses showMyLoading rather than showLoading. Both subscribers are
 * kept in fields so destroy() can cancel them when the screen closes.
 */
package com.jalrorex.app.presenter.company_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.company.ComContactPhone;
import com.brimevan.data.bean.company.TrimQueryLineBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.presenter.company_presenter.view.ComQueryLineView;
import com.jalrorex.app.utils.Connection;

import rx.Subscriber;

/**
 *  获取所有的企业班线
 */

public class ComQueryLinePresenter extends BasePresenter<ComQueryLineView> {
    /**
     * Latest line query; replaced on each loadComQueryLineList call after the previous one is
     * cancelled.
     */
    private Subscriber queryLinesSubscriber;
    /**
     * Latest phone request; only destroy() cancels it.
     */
    private Subscriber phoneSubscriber;

    public ComQueryLinePresenter(ComQueryLineView mvpView, Context context) {
        super(mvpView, context);
    }

    /**
     * 企业客服电话查询
     */
    public void loadServicePhone() {
        mvpView.showLoading();
        // The fixed key "customer_service" is sent with the request. Any delivered bean goes to
        // the view unchecked, and a failure reports an empty message.
        HttpMethods.getInstance().comCallPhone("customer_service", phoneSubscriber =  new Subscriber<BaseBean<ComContactPhone>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();

            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.loadServicePhoneFailed("");
            }

            @Override
            public void onNext(BaseBean<ComContactPhone> bean) {
                mvpView.loadServicePhoneSuccess(bean);
            }
        });
    }


    public void loadComQueryLineList() {
        Connection connectUtil = new Connection();
        // When offline no request is made; the view shows a network hint and its empty list state
        // instead.
        if (!connectUtil.isNetworkAvailable(mContext)) {
            mvpView.disPlay("暂时连不上，请检查网络!");
            mvpView.showRvNoDataView();
        } else {
            // Unsubscribing the earlier subscriber stops its callbacks, so a slow older response
            // cannot replace a newer list.
            if (queryLinesSubscriber != null) {
                queryLinesSubscriber.unsubscribe();
            }
            mvpView.showMyLoading();
            HttpMethods.getInstance().comQueryLineList(queryLinesSubscriber = new Subscriber<BaseBean<TrimQueryLineBean>>() {
                @Override
                public void onCompleted() {
                    mvpView.hideMyLoading();
                }

                @Override
                public void onError(Throwable e) {
                    mvpView.hideMyLoading();
                    mvpView.loadComQueryLineListFailed("获取所有企业线路失败!");
                }

                @Override
                public void onNext(BaseBean<TrimQueryLineBean> bean) {
                    if (null != bean) {
                        String userMessage = bean.userMessage;
                        // Default failure text, replaced by the server message when one is
                        // present.
                        String message = "获取所有企业线路失败!";
                        if (!TextUtils.isEmpty(userMessage)) {
                            message = userMessage;
                        }

                        String status = bean.status;
                        if (!TextUtils.isEmpty(status)) {
                            if (Boolean.valueOf(status)) {
                                // 处理数据
                                if(null != bean.detail){
                                    mvpView.loadComQueryLineListSuccess(bean.detail);
                                }else{
                                    mvpView.loadComQueryLineListFailed(message);
                                }
                            } else {
                                mvpView.loadComQueryLineListFailed(message);
                            }
                        } else {
                            mvpView.loadComQueryLineListFailed(message);
                        }
                    }
                }
            });
        }
    }

    /**
     * Each field is unsubscribed if a request was ever started. The fields are not cleared, so a
     * later call unsubscribes them again.
     */
    public void destroy(){
        if (phoneSubscriber != null){
            phoneSubscriber.unsubscribe();
        }
        if (queryLinesSubscriber != null) {
            queryLinesSubscriber.unsubscribe();
        }
    }
}
