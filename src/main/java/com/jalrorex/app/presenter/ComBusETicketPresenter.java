/*
 * Polls the server every 10 seconds to check whether the user has logged in again elsewhere, and
 * ends the session through TokenHelper when a token error comes back. initInterval starts the
 * polling once; each tick calls intervalLoading, which builds a fresh subscriber and sends one
 * checkAgainLogin request. unsubscribe cancels the newest request and the timer and clears the
 * timer field, so initInterval can start polling again afterwards. The token-error branch calls
 * unsubscribe itself before handing the activity to TokenHelper.
 */
package com.jalrorex.app.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.app.presenter.view.ComBusETicketView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.http.HttpSubscriber;
import com.jalrorex.data.utils.DebugLog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 校园电子票
 */
public class ComBusETicketPresenter extends BasePresenter<ComBusETicketView> {
    private Context mContext;
    private Subscription refreshPositionSub = null;
    /**
     * Holds only the subscriber of the most recent check, because every tick replaces it.
     */
    private Subscriber loadRefreshSubscriber;
    private FragmentActivity mActivity;

    public ComBusETicketPresenter(ComBusETicketView mvpView, Context mContext,
                                  FragmentActivity activity) {
        super(mvpView, mContext);
        this.mActivity = activity;

    }

    /**
     * 验证是否已经重新登录
     */
    private void intervalLoading() {
        // A new subscriber is made on every tick, so a slow earlier request is no longer reachable
        // through this field and unsubscribe cannot cancel it.
        loadRefreshSubscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                    // Polling is stopped before the token-invalid handling runs, so no further
                    // checks are fired at the activity while it reacts to the expired session.
                    ComBusETicketPresenter.this.unsubscribe();
                    TokenHelper.tokenInvalid(mActivity);
                    return;
                }
                if (baseBean == null)
                    return;
                String s = baseBean.status;
                if (!TextUtils.isEmpty(s)) {
                    Boolean isRefresh = Boolean.valueOf(s);
                    if (isRefresh) {
                    }

                }

            }
        };
        HttpMethods.getInstance().checkAgainLogin(loadRefreshSubscriber);
    }

    /**
     * 设置循环获取重新登录请求
     */
    public void initInterval() {
        // The null check keeps repeated calls from starting a second timer; the field is reset to
        // null only in unsubscribe.
        if (refreshPositionSub == null) {
            // First tick fires at once, then every 10 seconds; ticks are delivered on the Android
            // main thread.
            refreshPositionSub = Observable.interval(0, 10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                                   @Override
                                   public void call(Long aLong) {
                                       intervalLoading();
                                   }
                               },
                            new Action1<Throwable>() {
                                // Supplying an error action keeps RxJava from throwing
                                // OnErrorNotImplementedException if the timer stream fails; the
                                // error is otherwise dropped.
                                @Override
                                public void call(Throwable throwable) {

                                }
                            });
        }
    }

    public void unsubscribe() {
        if (loadRefreshSubscriber != null)
            loadRefreshSubscriber.unsubscribe();

        if (refreshPositionSub != null) {
            refreshPositionSub.unsubscribe();
            refreshPositionSub = null;
            DebugLog.e("校园电子票.unsubscribe()----");
        }
    }


}
