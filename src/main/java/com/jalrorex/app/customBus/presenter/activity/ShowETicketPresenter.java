/*
 * Polls the server every 10 seconds while the e-ticket screen is active to check whether the login
 * is still valid. initInterval starts a timer whose ticks are delivered on the main thread, and
 * each tick fires a fresh checkAgainLogin request; unsubscribe stops both the timer and the latest
 * request and must be called to end polling. A token error response stops polling itself and hands
 * the activity to TokenHelper.
 */
package com.jalrorex.app.customBus.presenter.activity;

import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.DebugLog;
import com.jalrorex.app.customBus.activity.trip.ShowETicketActivity;
import com.jalrorex.app.customBus.presenter.activity.view.ShowETicketView;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.http.HttpSubscriber;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 电子票
 */
public class ShowETicketPresenter extends BasePresenter<ShowETicketView> {

    /**
     * Holds only the subscriber from the most recent tick, because each tick replaces it; earlier
     * subscribers are no longer tracked.
     */
    private Subscriber loadRefreshSubscriber;
    private Subscription refreshPositionSub = null;
    private ShowETicketActivity mActivity;

    public ShowETicketPresenter(ShowETicketView view, ShowETicketActivity activity) {
        super(view, activity);
        mActivity = activity;
    }

    private void intervalLoading() {
        // Request errors are swallowed, so a failed check simply waits for the next tick.
        loadRefreshSubscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if(baseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)){
                    // Polling is stopped before handing over, so no further checks fire while
                    // TokenHelper acts.
                    ShowETicketPresenter.this.unsubscribe();
                    TokenHelper.tokenInvalid(mActivity);
                    return;
                }
                if(baseBean == null){
                    return;
                }
                String status = baseBean.status;
                if(TextUtils.isEmpty(status)){
                    return;
                }
                // 每隔10s请求一次接口判断是否更换了账号密码，如果更换比对token当前和下发的token是否一致，不一致则跳转到登录页面帮助用户登录。
                if(!Boolean.valueOf(status)){
                }

            }
        };

        HttpMethods.getInstance().checkAgainLogin(loadRefreshSubscriber);
    }

    public void initInterval() {
        // The null guard keeps repeated calls from starting a second timer, and unsubscribe resets
        // the field so the timer can be started again later.
        if (refreshPositionSub == null) {
            // An initial delay of 0 makes the first check run at once, then every 10 seconds:
            // ticks at 0s, 10s, 20s and so on.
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

    public void unsubscribe() {
        if (loadRefreshSubscriber != null) {
            loadRefreshSubscriber.unsubscribe();
        }
        if (refreshPositionSub != null) {
            refreshPositionSub.unsubscribe();
            refreshPositionSub = null;
            DebugLog.e("电子票.unSubscribe()----");
        }
    }
}
