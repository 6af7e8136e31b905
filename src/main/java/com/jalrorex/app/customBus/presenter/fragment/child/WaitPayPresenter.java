/*
 * Drives the unpaid-orders list. It sends list, pay and cancel requests through the HttpMethods
 * singleton and turns each asynchronous reply into one of three outcomes: a success or failure
 * callback on WaitPayView, a hand-off to TokenHelper, or nothing when the reply is null. Replies
 * are checked in a fixed order: the status must be non-empty and parse as true, and for the list
 * and pay calls the detail must also be non-null. Only the list and cancel replies are compared
 * with HttpSubscriber.TOKEN_ERROR, and only cancel shows and hides the loading indicator.
 */
package com.jalrorex.app.customBus.presenter.fragment.child;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.DebugLog;
import com.jalrorex.app.customBus.presenter.fragment.child.view.WaitPayView;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.my.order.OrderListBean;
import com.jalrorex.data.bean.my.order.PayMoreBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.http.HttpSubscriber;

import rx.Subscriber;

public class WaitPayPresenter extends BasePresenter<WaitPayView> {

    /**
     * Kept so the anonymous subscribers can pass the activity to TokenHelper.tokenInvalid when a
     * reply carries the token error code.
     */
    private FragmentActivity mActivity;

    public WaitPayPresenter(WaitPayView mvpView, FragmentActivity activity) {
        super(mvpView, activity);
        mActivity = activity;
    }

    /**
     * Results reach the view only through loadWaitPayOrderListSuccess or
     * loadWaitPayOrderListFailed, after the reply arrives.
     */
    public void loadWaitPayOrderList(String userId, final String YYYYMMDD, String
            YYYYMMDD1, int currentPage) {
        // The page size is fixed at ten rows per request, so paging depends only on the
        // currentPage argument.
        int pageSize = 10;
        HttpMethods.getInstance().orderList(userId, YYYYMMDD, YYYYMMDD1, currentPage, pageSize,
                new Subscriber<BaseBean<OrderListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.loadWaitPayOrderListFailed();
                        DebugLog.e("333333333");
                    }

                    @Override
                    public void onNext(BaseBean<OrderListBean> baseBean) {
                        // The token check runs first and also guards against null. An expired
                        // session therefore goes to TokenHelper before any status parsing, and the
                        // view gets no callback.
                        if (baseBean != null && baseBean.errorCode != null
                                && baseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                            TokenHelper.tokenInvalid(mActivity);
                            return;
                        }
                        // A null reply ends silently, and the view receives neither success nor
                        // failure.
                        if (baseBean == null)
                            return;
                        if (TextUtils.isEmpty(baseBean.status)) {
                            mvpView.loadWaitPayOrderListFailed();
                            return;
                        }
                        // Boolean.valueOf is true only for "true" in any letter case, so a status
                        // of "1" or "yes" counts as failure.
                        Boolean b = Boolean.valueOf(baseBean.status);
                        if (!b) {
                            mvpView.loadWaitPayOrderListFailed();
                            return;
                        }
                        // A true status with a null detail is still reported as a failure, so
                        // success always comes with a payload.
                        if (baseBean.detail == null) {
                            mvpView.loadWaitPayOrderListFailed();
                            return;
                        }
                        mvpView.loadWaitPayOrderListSuccess(baseBean);
                    }
                });
    }

    /**
     * The subscriber captures orderNo and hands it back alongside the payment detail on success.
     */
    public void loadPaySingleOrder(String token, final String orderNo) {
        HttpMethods.getInstance().payMoreOrder(token, orderNo,
                new Subscriber<BaseBean<PayMoreBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.loadPaySingleOrderFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<PayMoreBean> baseBean) {
                        // Unlike the list and cancel replies, this reply is never compared with
                        // the token error code. A null reply is dropped with no callback.
                        if (baseBean == null)
                            return;
                        if (TextUtils.isEmpty(baseBean.status)) {
                            // Each rejection forwards the server's userMessage, which may itself
                            // be empty.
                            mvpView.loadPaySingleOrderFailed(baseBean.userMessage);
                            return;
                        }
                        Boolean result = Boolean.valueOf(baseBean.status);
                        if (!result) {
                            mvpView.loadPaySingleOrderFailed(baseBean.userMessage);
                            return;
                        }
                        if (baseBean.detail == null) {
                            mvpView.loadPaySingleOrderFailed(baseBean.userMessage);
                            return;
                        }
                        mvpView.loadPaySingleOrderSuccess(baseBean.detail, orderNo);
                    }
                });
    }

    public void loadCancelOrder(String token) {
        // The indicator is shown before the request and hidden in both onCompleted and onError,
        // because an RxJava subscription ends with one or the other.
        mvpView.showLoading();
        HttpMethods.getInstance().cancelOrder(token, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.loadCancelOrderFailed();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean != null && baseBean.errorCode != null
                        && baseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                    TokenHelper.tokenInvalid(mActivity);
                    return;
                }
                if (baseBean == null)
                    return;
                if (TextUtils.isEmpty(baseBean.status)) {
                    // Rejections do not hide the indicator themselves; onCompleted, which follows
                    // onNext, does that.
                    mvpView.loadCancelOrderFailed();
                    return;
                }
                Boolean b = Boolean.valueOf(baseBean.status);
                if (!b) {
                    mvpView.loadCancelOrderFailed();
                    return;
                }
                // Success forwards only userMessage, and the reply's detail is never read.
                mvpView.loadCancelOrderSuccess(baseBean.userMessage);
            }
        });
    }
}
