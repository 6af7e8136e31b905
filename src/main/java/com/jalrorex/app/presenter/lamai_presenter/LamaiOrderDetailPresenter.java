/*
 * Presenter for the order detail screen, with three flows. loadLamaiOrderDetail fetches an order
 * under a loading indicator and passes its detail field, or a failure message, to the view.
 * loadTotalCarPhone looks up a contact number and caches it. payLamaiOrder requests payment with
 * order type "2" and routes failures through payOrderFailed, which picks a message by pay type.
 * The contact and payment flows match those in the cost detail and main presenters line for line.
 */
package com.jalrorex.app.presenter.lamai_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.lamai.LamaiOrderBean;
import com.brimevan.data.bean.order.PayOrderBean;
import com.brimevan.data.bean.totalCar.TotalCarPhone;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.HttpSubscriber;
import com.jalrorex.app.presenter.lamai_presenter.view.LamaiOrderDetailView;

import rx.Subscriber;

public class LamaiOrderDetailPresenter extends BasePresenter<LamaiOrderDetailView> {

    /**
     * Used only for the SpUtils write in loadTotalCarPhone.
     */
    private Context mContext;

    public LamaiOrderDetailPresenter(LamaiOrderDetailView mvpView, Context mContext) {
        super(mvpView, mContext);
        this.mContext = mContext;
    }

    public void loadLamaiOrderDetail(String orderId) {
        // Hidden in onCompleted after a normal finish and in onError, since RxJava delivers only
        // one of the two.
        mvpView.showLoading();
        HttpMethods.getInstance().lamaiOrderDetail(orderId, new Subscriber<BaseBean<LamaiOrderBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                // Errors always show this fixed order-detail failure text; the exception's own
                // message is not used.
                mvpView.loadLamaiOrderDetailFailed("订单明细，获取失败!");
            }

            @Override
            public void onNext(BaseBean<LamaiOrderBean> lamaiOrderBeanBaseBean) {
                // Token errors end at tokenInvalid before status is read.
                if (lamaiOrderBeanBaseBean != null && lamaiOrderBeanBaseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                    mvpView.tokenInvalid();
                } else {
                    // A null reply gives no callback beyond the hide in onCompleted.
                    if (lamaiOrderBeanBaseBean != null) {
                        String status = lamaiOrderBeanBaseBean.status;
                        String userMessage = lamaiOrderBeanBaseBean.userMessage;
                        // An empty server message is replaced by the same fixed text, so no
                        // failure message from this method is empty.
                        if (TextUtils.isEmpty(userMessage)) userMessage = "订单明细，获取失败!";
                        if (!TextUtils.isEmpty(status)) {
                            // Only a status of "true", in any letter case, passes the detail field
                            // to the view. Status "false" instead shows the server message or the
                            // fallback text.
                            if (Boolean.valueOf(status)) {
                                mvpView.loadLamaiOrderDetailSuccess(lamaiOrderBeanBaseBean.detail);
                            } else {
                                mvpView.loadLamaiOrderDetailFailed(userMessage);
                            }
                        } else {
                            mvpView.loadLamaiOrderDetailFailed(userMessage);
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks for the "chartered_contact" type and ignores errors. Success needs status "true", a
     * non-empty list and a non-empty first value.
     */
    public void loadTotalCarPhone() {
        final String type = "chartered_contact";
        HttpMethods.getInstance().totalCarPhone(type, new Subscriber<BaseBean<TotalCarPhone>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<TotalCarPhone> totalCarPhoneBaseBean) {
                if (totalCarPhoneBaseBean!=null){
                    String status = totalCarPhoneBaseBean.status;
                    String userMessage = totalCarPhoneBaseBean.userMessage;
                    // A null status reads as false here, so it leads to callPhoneFailed rather
                    // than being skipped.
                    if (Boolean.valueOf(status)) {
                        if (totalCarPhoneBaseBean.list != null && totalCarPhoneBaseBean.list.size() > 0) {
                            String phone = totalCarPhoneBaseBean.list.get(0).value;
                            if (!TextUtils.isEmpty(phone)) {
                                // Cached under "company_service_phone" before the view is
                                // notified.
                                SpUtils.setCache(mContext, "company_service_phone", phone);
                                mvpView.callPhoneSuccess(phone);
                            }else {
                                mvpView.callPhoneFailed(userMessage);
                            }
                        }else {
                            mvpView.callPhoneFailed(userMessage);
                        }
                    }else {
                        mvpView.callPhoneFailed(userMessage);
                    }
                }
            }
        });

    }

    /**
     * Same flow as the main presenter's payment: fixed order type "2", token errors go to
     * tokenInvalid, and anything but a "true" status goes to payOrderFailed.
     */
    public void payLamaiOrder(String orderCode,
                              String payType) {
        mvpView.showLoading();
        String orderType = "2";
        HttpMethods.getInstance().payOrder(orderCode, payType, orderType, new Subscriber<BaseBean<PayOrderBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // onCompleted never follows onError, so payOrderFailed hides loading here. Its
                // null message selects the default text.
                payOrderFailed(payType,null);
            }

            @Override
            public void onNext(BaseBean<PayOrderBean> payOrderBeanBaseBean) {
                if (payOrderBeanBaseBean != null && payOrderBeanBaseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                    mvpView.tokenInvalid();
                } else {
                    // Left empty when the reply is null, which again gives the pay-type default.
                    String userMessage = "";
                    if (payOrderBeanBaseBean != null) {
                        String status = payOrderBeanBaseBean.status;
                        userMessage = payOrderBeanBaseBean.userMessage;
                        if (!TextUtils.isEmpty(status)) {
                            if (Boolean.valueOf(status)) {
                                mvpView.loadPayLamaiOrderSuccess(payOrderBeanBaseBean, payType);
                            }else {
                                payOrderFailed(payType,userMessage);
                            }
                        }else {
                            payOrderFailed(payType, userMessage);
                        }
                    }else {
                        payOrderFailed(payType, userMessage);
                    }
                }
            }
        });
    }

    /**
     * Hides loading, then shows the server message if present, or else the default for payType "1"
     * (Alipay) or "2" (WeChat Pay). It always ends with loadPayLamaiOrderFailed, so payType "3"
     * shows nothing but still reports failure.
     */
    private void payOrderFailed(String payType, String userMessage) {
        mvpView.hideLoading();
        if (!TextUtils.isEmpty(payType)) {
            if (payType.equals("1")) {
                if (!TextUtils.isEmpty(userMessage)) {
                    mvpView.disPlay(userMessage);
                }else {
                    mvpView.disPlay("请求支付宝支付失败!");
                }
            } else if (payType.equals("2")) {
                if (!TextUtils.isEmpty(userMessage)) {
                    mvpView.disPlay(userMessage);
                }else {
                    mvpView.disPlay("请求微信支付失败!");
                }
            }
        }
        mvpView.loadPayLamaiOrderFailed();
    }
}
