/*
 * Drives the not-yet-ridden orders list. It loads pages of orders and requests single or multiple
 * ticket refunds through HttpMethods, reporting results on WaitRideView. The list reply is checked
 * in order for null, then the token error code, then a status that parses as true, then a non-null
 * detail. Refund replies skip the token and detail checks and need only a true status. Both refund
 * calls show a loading indicator and post a RefreshTripEvent on the default EventBus once the
 * request completes without error.
 */
package com.jalrorex.app.customBus.presenter.fragment.child;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.WaitRideView;
import com.jalrorex.app.event.RefreshTripEvent;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.my.order.OrderListBean;
import com.jalrorex.data.bean.my.order.RefundBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.http.HttpSubscriber;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class WaitRidePresenter extends BasePresenter<WaitRideView> {

    /**
     * Used only by the list reply, to hand an expired token to TokenHelper; the refund paths never
     * touch it.
     */
    private FragmentActivity mActivity;

    public WaitRidePresenter(WaitRideView mvpView, FragmentActivity activity) {
        super(mvpView, activity);
        mActivity = activity;
    }

    public void loadWaitRideList(String userId, final String YYYYMMDD, String
            YYYYMMDD1, int currentPage) {
        // Ten rows are requested per page, and currentPage alone selects which page comes back.
        int pageSize = 10;
        HttpMethods.getInstance().orderList(userId, YYYYMMDD, YYYYMMDD1, currentPage, pageSize,
                new Subscriber<BaseBean<OrderListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error raised by the request is reported with no message, through the
                        // same callback as a rejected reply.
                        mvpView.loadWaitRideOrderListFailed();
                    }

                    @Override
                    public void onNext(BaseBean<OrderListBean> baseBean) {
                        // Here null is checked before errorCode, so a null reply is dropped
                        // silently with no callback.
                        if (baseBean == null)
                            return;
                        if (baseBean.errorCode != null
                                && baseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                            TokenHelper.tokenInvalid(mActivity);
                            return;
                        }
                        if (TextUtils.isEmpty(baseBean.status)) {
                            mvpView.loadWaitRideOrderListFailed();
                            return;
                        }
                        // Only a case-insensitive "true" passes; "1", "yes" or any other text is
                        // treated as failure.
                        Boolean result = Boolean.valueOf(baseBean.status);
                        if (!result) {
                            mvpView.loadWaitRideOrderListFailed();
                            return;
                        }
                        if (baseBean.detail == null) {
                            mvpView.loadWaitRideOrderListFailed();
                            return;
                        }
                        mvpView.loadWaitRideOrderListSuccess(baseBean);
                    }
                });
    }

    /**
     * Refunds one order by its number; unlike the list call, no user or token value is passed.
     */
    public void loadSingleOrderRefund(String orderNo) {
        mvpView.showLoading();
        HttpMethods.getInstance().refundTicket(orderNo,
                new Subscriber<BaseBean<RefundBean>>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted runs after onNext whatever onNext reported. The refresh
                        // event is therefore posted after a rejected refund too, but never after
                        // onError.
                        mvpView.hideLoading();
                        EventBus.getDefault().post(new RefreshTripEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.hideLoading();
                        // The exception's details are not forwarded, and the view receives an
                        // empty message.
                        mvpView.loadOrderRefundFailed("");
                    }

                    @Override
                    public void onNext(BaseBean<RefundBean> baseBean) {
                        // A null reply triggers no view callback, though onCompleted still hides
                        // the indicator and posts the event.
                        if (baseBean == null)
                            return;
                        if (TextUtils.isEmpty(baseBean.status)) {
                            mvpView.loadOrderRefundFailed(baseBean.userMessage);
                            return;
                        }
                        Boolean result = Boolean.valueOf(baseBean.status);
                        if (!result) {
                            mvpView.loadOrderRefundFailed(baseBean.userMessage);
                            return;
                        }
                        // Success needs only a true status; the RefundBean detail is never read.
                        mvpView.loadOrderRefundSuccess(baseBean.userMessage);
                    }
                });
    }

    /**
     * Same flow as loadSingleOrderRefund but calls refundMoreTicket. The two subscribers are
     * identical, so a change to one usually belongs in both.
     */
    public void loadMoreOrderRefund(String orderNo) {
        mvpView.showLoading();
        HttpMethods.getInstance().refundMoreTicket(orderNo,
                new Subscriber<BaseBean<RefundBean>>() {
                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                        // Posted here as well, so the refresh happens after either kind of refund
                        // completes.
                        EventBus.getDefault().post(new RefreshTripEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.hideLoading();
                        mvpView.loadOrderRefundFailed("");
                    }

                    @Override
                    public void onNext(BaseBean<RefundBean> baseBean) {
                        if (baseBean == null)
                            return;
                        if (TextUtils.isEmpty(baseBean.status)) {
                            mvpView.loadOrderRefundFailed(baseBean.userMessage);
                            return;
                        }
                        Boolean result = Boolean.valueOf(baseBean.status);
                        if (!result) {
                            mvpView.loadOrderRefundFailed(baseBean.userMessage);
                            return;
                        }
                        mvpView.loadOrderRefundSuccess(baseBean.userMessage);
                    }
                });
    }


}
