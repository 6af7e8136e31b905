/*
 * Backs the company commute bookings screen with two requests: one cancels a booking by id and one
 * lists bookings. Both show loading first and hide it in onCompleted or onError. Both prefer the
 * server's userMessage over a default failure text and treat a status that is empty or not "true"
 * as failure. A null bean reaches neither view callback.
 */
package com.jalrorex.app.presenter.company_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.company.TrimQueryBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.presenter.company_presenter.view.ComMyOrderView;

import rx.Subscriber;

/**
 * 企业通勤我的预约
 */

public class ComMyOrderPresenter extends BasePresenter<ComMyOrderView> {

    public ComMyOrderPresenter(ComMyOrderView mvpView, Context context) {
        super(mvpView, context);
    }

    /**
     * Cancels the booking with the given id; on success the whole bean goes to the view.
     */
    public void loadCancelMyOrder(String id) {
        mvpView.showLoading();
        HttpMethods.getInstance().comCancelMyOrder(id, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            // Errors hide loading and report the default failure text to the view.
            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.loadCancelMyOrderFailed("取消我的订票失败!");
            }

            @Override
            public void onNext(BaseBean bean) {
                if (null != bean) {
                    // The failure text is fixed before the status is read, so both failure
                    // branches below show the same message; an empty userMessage keeps the
                    // default.
                    String userMessage = bean.userMessage;
                    String message = "取消我的订票失败!";
                    if (!TextUtils.isEmpty(userMessage)) {
                        message = userMessage;
                    }

                    String status = bean.status;
                    // Boolean.valueOf is true only for "true" in any case, so "false", "1" or any
                    // other text ends in loadCancelMyOrderFailed.
                    if (!TextUtils.isEmpty(status)) {
                        if (Boolean.valueOf(status)) {
                            mvpView.loadCancelMyOrderSuccess(bean);
                        } else {
                            mvpView.loadCancelMyOrderFailed(message);
                        }
                    } else {
                        mvpView.loadCancelMyOrderFailed(message);
                    }
                }
            }
        });
    }

    /**
     * Takes no arguments; on success the whole BaseBean, not just its detail, is passed to the
     * view.
     */
    public void loadMyOrderList() {
        mvpView.showLoading();
        HttpMethods.getInstance().comMyOrderList(new Subscriber<BaseBean<TrimQueryBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // As with cancel, a network error reports the default failure text.
                mvpView.hideLoading();
                mvpView.loadMyOrderListFailed("获取我的订票失败!");
            }

            @Override
            public void onNext(BaseBean<TrimQueryBean> bean) {
                if (null != bean) {
                    String userMessage = bean.userMessage;
                    String message = "获取我的订票失败!";
                    if (!TextUtils.isEmpty(userMessage)) {
                        message = userMessage;
                    }

                    String status = bean.status;
                    if (!TextUtils.isEmpty(status)) {
                        if (Boolean.valueOf(status)) {
                            mvpView.loadMyOrderListSuccess(bean);
                        } else {
                            mvpView.loadMyOrderListFailed(message);
                        }
                    } else {
                        mvpView.loadMyOrderListFailed(message);
                    }
                }
            }
        });
    }
}
