/*
 * Keeps a ticket screen's login checked. initInterval starts an RxJava timer that fires at once
 * and then every 10 seconds on the main thread, and each tick sends checkAgainLogin with a fresh
 * subscriber. A token error response stops the timer and the latest request through unsubscribe,
 * then tells the view tokenInvalid; all other responses are ignored. The screen calls unsubscribe
 * when done, after which initInterval can start a new timer.
 */
package com.jalrorex.app.presenter.school_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.HttpSubscriber;
import com.jalrorex.app.presenter.school_presenter.view.SchoolETicketView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SchoolETicketPresenter extends BasePresenter<SchoolETicketView> {

    /**
     * Holds only the latest tick's subscriber, since each tick replaces it, so unsubscribe cancels
     * just the most recent request.
     */
    private Subscriber loadRefreshSubscriber;
    /**
     * Null when no timer is running; initInterval checks this so it never starts a second timer.
     */
    private Subscription refreshPositionSub = null;

    // 缓存上下文
    private Context mContext;

    public SchoolETicketPresenter(SchoolETicketView mvpView, Context mContext) {
        super(mvpView, mContext);

        this.mContext = mContext;
    }

    public void initInterval(){
        if (refreshPositionSub == null){
            // 每10秒校验一次登录状态
            refreshPositionSub = Observable.interval(0, 10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            intervalLoading();
                        }
                    }, new Action1<Throwable>() {
                        // Timer errors are swallowed. The subscription ends, but
                        // refreshPositionSub stays non-null, so initInterval will not restart it
                        // until unsubscribe clears it.
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * 校验登录状态，token失效时停止刷新
     */
    private void intervalLoading() {
        loadRefreshSubscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseBean bean) {
                if (bean!=null && HttpSubscriber.TOKEN_ERROR.equals(bean.errorCode)){
                    // Stops the timer before notifying the view, so no further checks are sent.
                    SchoolETicketPresenter.this.unsubscribe();
                    mvpView.tokenInvalid();
                }else if (bean!=null){
                    String status = bean.status;
                    if (!TextUtils.isEmpty(status)) {
                        if (Boolean.valueOf(status)) {

                        }else{

                        }
                    }

                }
            }
        };
        HttpMethods.getInstance().checkAgainLogin(loadRefreshSubscriber);
    }

    public void unsubscribe() {
        if (loadRefreshSubscriber!=null){
            loadRefreshSubscriber.unsubscribe();
        }
        
        if (refreshPositionSub != null){
            refreshPositionSub.unsubscribe();
            // Cleared so a later initInterval call can create a new timer.
            refreshPositionSub = null;
            DebugLog.e("校园电子票.unsubscribe()----");
        }
    }


}
