/*
 * Polls the server through checkAgainLogin while the ticket screen is active, to detect an invalid
 * login. initInterval starts a single interval timer on the io scheduler that delivers ticks on
 * the main thread, and each tick fires a new request. unsubscribe stops the last request and the
 * timer, so initInterval can start again later. A response with the token error code stops polling
 * and tells the view the token is invalid.
 */
package com.jalrorex.app.presenter.company_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.HttpSubscriber;
import com.jalrorex.app.presenter.company_presenter.view.ComBusETicketView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ComBusETicketPresenter extends BasePresenter<ComBusETicketView> {
    /**
     * Non-null while the timer runs; reset to null on stop so initInterval can create a new one.
     */
    private Subscription refreshPositionSub = null;
    /**
     * Holds only the most recent request's subscriber, because each tick overwrites it.
     */
    private Subscriber loadRefreshSubscriber;
    private Context mContext;

    public ComBusETicketPresenter(ComBusETicketView mvpView, Context context) {
        super(mvpView, context);
    }

    /**
     * 初始化定时任务
     */
    public void initInterval() {
        if (refreshPositionSub == null) {
            // The first tick fires immediately (delay 0), then one every 10 seconds, and each
            // reaches intervalLoading on the main thread.
            refreshPositionSub = Observable.interval(0, 10, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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

    /**
     * 停止定时刷新
     */
    public void unsubscribe() {
        // Cancels only the latest request; subscribers from earlier ticks are no longer referenced
        // here.
        if (loadRefreshSubscriber != null) {
            loadRefreshSubscriber.unsubscribe();
        }
        if (refreshPositionSub != null) {
            refreshPositionSub.unsubscribe();
            // Clearing the field lets a later initInterval call build a fresh timer instead of
            // skipping.
            refreshPositionSub = null;
            DebugLog.e("校园电子票.unsubscribe()----");
        }
    }

    /**
     * 每隔10s加载一次
     */
    private void intervalLoading() {
        // Assigning inside the call keeps a handle so unsubscribe can cancel this request; errors
        // and completion are ignored, so a failed poll just waits for the next tick.
        HttpMethods.getInstance().checkAgainLogin(loadRefreshSubscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean bean) {
                // Polling stops before the view is notified, so no further checks run once it
                // hears the login is invalid.
                if (bean != null && bean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                    ComBusETicketPresenter.this.unsubscribe();
                    mvpView.tokenInvalid();
                } else if (bean != null) {
                    String status = bean.status;
                    if (!TextUtils.isEmpty(status)) {
                        if (Boolean.valueOf(status)) {
                        } else {
                        }
                    }
                }

            }
        });
    }

}
