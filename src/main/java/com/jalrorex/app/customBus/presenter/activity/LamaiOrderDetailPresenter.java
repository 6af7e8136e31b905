/*
 * Drives the order-detail screen: it loads the service hotline, loads one order's details and
 * requests payment data for that order, routing every answer to the LamaiOrderDetailView. The
 * order and payment responses first compare errorCode with HttpSubscriber.TOKEN_ERROR and hand the
 * activity to TokenHelper.tokenInvalid on a match. They then require a non-empty status that
 * parses as true before the detail or wrapper reaches the view. Payment wraps the request in
 * showLoading and hideLoading, and every payment failure goes through payOrderFailed, which closes
 * the loading view and picks a message for the pay type. The hotline logic matches the cost-detail
 * presenter, including the write to the shared static phone field.
 */
package com.jalrorex.app.customBus.presenter.activity;

import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.Constants;
import com.jalrorex.app.customBus.activity.home.lamai.LamaiOrderDetailActivity;
import com.jalrorex.app.customBus.presenter.activity.view.LamaiOrderDetailView;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.PayOrderBean;
import com.jalrorex.data.bean.home.lamai.LamaiOrderBean;
import com.jalrorex.data.bean.home.lamai.LamaiServicePhone;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.http.HttpSubscriber;

import java.util.List;

import rx.Subscriber;

public class LamaiOrderDetailPresenter extends BasePresenter<LamaiOrderDetailView> {
    /**
     * Kept as the concrete activity because TokenHelper.tokenInvalid receives it when the server
     * reports a token error.
     */
    private LamaiOrderDetailActivity mActivity;

    public LamaiOrderDetailPresenter(LamaiOrderDetailView mvpView, LamaiOrderDetailActivity context) {
        super(mvpView, context);
        mActivity = context;
    }

    /**
     * 获取热线电话
     */
    public void loadTotalCarPhone() {
        HttpMethods.getInstance().lamaiServicePhone("chartered_contact", new Subscriber<BaseBean<LamaiServicePhone>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<LamaiServicePhone> bean) {
                if (bean == null) {
                    return;
                }
                if (TextUtils.isEmpty(bean.status)) {
                    mvpView.callPhoneFailed(bean.userMessage);
                    return;
                }
                if (!Boolean.valueOf(bean.status)) {
                    mvpView.callPhoneFailed(bean.userMessage);
                    return;
                }
                List<LamaiServicePhone> list = bean.list;
                if (list == null) {
                    mvpView.callPhoneFailed(bean.userMessage);
                    return;
                }
                if (list == null || list.size() == 0) {
                    mvpView.callPhoneFailed(bean.userMessage);
                    return;
                }

                // Only a non-blank first value is cached in the static field and shown; a blank
                // one ends with no callback.
                String phone = bean.list.get(0).value;
                if (!TextUtils.isEmpty(phone)) {
                    Constants.ServicePhone.LAMAI_SERVICE_PHONE = phone;
                    mvpView.callPhoneSuccess(phone);
                }

            }
        });
    }


    /**
     * 获取拉卖订单详情
     */
    public void loadLamaiOrderDetail(String orderId) {
        HttpMethods.getInstance().lamaiOrderDetail(orderId, new Subscriber<BaseBean<LamaiOrderBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors show a fixed message instead of the throwable's text, while
                // server refusals below show userMessage.
                mvpView.loadLamaiOrderDetailFailed("订单明细，获取失败!");
            }

            @Override
            public void onNext(BaseBean<LamaiOrderBean> bean) {
                // A token error is handled before any other check and ends the call with no
                // failure callback, leaving the screen to the token handler.
                if (bean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                    TokenHelper.tokenInvalid(mActivity);
                    return;
                }

                if (bean == null) {
                    return;
                }

                if (TextUtils.isEmpty(bean.status)) {
                    mvpView.loadLamaiOrderDetailFailed(bean.userMessage);
                    return;
                }

                if (!Boolean.valueOf(bean.status)) {
                    mvpView.loadLamaiOrderDetailFailed(bean.userMessage);
                    return;
                }

                // Only a true status with a non-null detail reaches success; a missing detail is
                // reported as failure with the server's message.
                LamaiOrderBean lamaiOrderBean = bean.detail;

                if (lamaiOrderBean == null) {
                    mvpView.loadLamaiOrderDetailFailed(bean.userMessage);
                    return;
                }

                mvpView.loadLamaiOrderDetailSuccess(lamaiOrderBean);

            }
        });
    }

    /**
     * 获取微信支付、阿里支付信息
     *
     * @param id 支付订单id
     */
    public void payLamaiOrder(final String id, final String type) {
        // The loading view opens before the request. hideLoading runs in onCompleted, and
        // payOrderFailed also hides it on the error and refusal paths.
        mvpView.showLoading();
        HttpMethods.getInstance().payOrder(id, type, "2", new Subscriber<BaseBean<PayOrderBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // A network failure passes a null message, so payOrderFailed falls back to its
                // built-in text for the pay type.
                payOrderFailed(type, null);
            }

            @Override
            public void onNext(BaseBean<PayOrderBean> baseDataBean) {
                if (baseDataBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                    TokenHelper.tokenInvalid(mActivity);
                    return;
                }
                if (baseDataBean == null) {
                    return;
                }
                if (TextUtils.isEmpty(baseDataBean.status)) {
                    payOrderFailed(type, baseDataBean.userMessage);
                    return;
                }
                if (!Boolean.valueOf(baseDataBean.status)) {
                    payOrderFailed(type, baseDataBean.userMessage);
                    return;
                }
                // The whole wrapper goes to the view together with the type the caller gave.
                mvpView.loadPayLamaiOrderSuccess(baseDataBean, type);
            }
        });
    }


    /**
     * 支付失败后，消息处理
     */
    private void payOrderFailed(String payType, String message) {
        // On refusal paths onCompleted still follows onNext, so hideLoading is called twice there.
        mvpView.hideLoading();
        // A non-blank server message wins; otherwise types "1" and "2" each get their own fallback
        // text. Any other type, or an empty one, shows no text but still gets the failure
        // callback. For example, type "3" with a null message only triggers
        // loadPayLamaiOrderFailed.
        if (!TextUtils.isEmpty(payType)) {
            if (payType.equals("1")) {
                if (!TextUtils.isEmpty(message)) {
                    mvpView.disPlay(message);
                } else {
                    mvpView.disPlay("请求支付宝支付失败!");
                }
            } else if (payType.equals("2")) {
                if (!TextUtils.isEmpty(message)) {
                    mvpView.disPlay(message);
                } else {
                    mvpView.disPlay("请求微信支付失败!");
                }
            }
        }

        mvpView.loadPayLamaiOrderFailed();


    }

}
