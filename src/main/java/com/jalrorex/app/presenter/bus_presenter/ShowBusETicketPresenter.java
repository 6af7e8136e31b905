/*
 * Keeps checking whether the login is still valid while the e-ticket view is active. initInterval
 * starts a timer that fires at once and then every 10 seconds, and each tick sends a
 * checkAgainLogin request. A response carrying the token error code stops the timer and the latest
 * request and tells the view the token is invalid. unsubscribe tears both down and also lets
 * initInterval start a fresh timer afterwards.
 */
package com.jalrorex.app.presenter.bus_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.HttpSubscriber;
import com.jalrorex.app.presenter.bus_presenter.view.ShowBusETicketView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShowBusETicketPresenter extends BasePresenter<ShowBusETicketView> {

    private Context mContext;

    private Subscription refreshPositionSub = null;

    public ShowBusETicketPresenter(ShowBusETicketView mvpView, Context context) {
        super(mvpView, context);
        mContext = context;
    }


    /**
     * The null check keeps repeated calls from starting a second timer; timer errors are
     * swallowed, which ends polling without notice.
     */
    public void initInterval() {
        if (refreshPositionSub == null) {
            refreshPositionSub = Observable.interval(0, 10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            intervalLoading();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    private Subscriber loadRefreshSubscriber;

    private void intervalLoading() {
        // Each tick replaces this field, so unsubscribe can cancel only the most recent request;
        // request errors are ignored and the next tick simply tries again.
        loadRefreshSubscriber = new Subscriber<BaseBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean userBean) {
                // The token error code is checked before status, so it stops polling whatever the
                // status value is.
                if (userBean != null && userBean.errorCode != null && userBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                    ShowBusETicketPresenter.this.unsubscribe();
                    mvpView.tokenInvalid();
                } else {
                    if (userBean != null) {
                        String status = userBean.status;
                        if (!TextUtils.isEmpty(status))
                            if (Boolean.valueOf(status)) {

                            }
                    }
                }
            }
        };
        HttpMethods.getInstance().checkAgainLogin(loadRefreshSubscriber);
    }


    public void unsubscribe() {
        if (loadRefreshSubscriber != null) {
            loadRefreshSubscriber.unsubscribe();
        }

        if (refreshPositionSub != null) {
            refreshPositionSub.unsubscribe();
            // Clearing the field lets a later initInterval call create a new timer.
            refreshPositionSub = null;
            DebugLog.e("校园电子票.unsubscribe()----");
        }
    }
}
