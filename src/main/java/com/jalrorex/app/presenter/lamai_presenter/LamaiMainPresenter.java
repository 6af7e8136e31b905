/*
 * Presenter for the main ordering screen, with three network flows that each report back through
 * LamaiMainView. loadLamaiMain fetches page data under a loading indicator. lamaiCreateOrder
 * forwards the order fields unchanged to HttpMethods and sorts the reply into success or one of
 * several failure callbacks. payLamaiOrder requests payment for an order code with the fixed order
 * type "2", and every payment failure goes through payOrderFailed. Each reply first compares
 * errorCode with HttpSubscriber.TOKEN_ERROR and calls tokenInvalid on a match.
 */
package com.jalrorex.app.presenter.lamai_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.lamai.LamaiCreateOrderBean;
import com.brimevan.data.bean.lamai.LamaiInvoicePostBean;
import com.brimevan.data.bean.lamai.LamaiMainBean;
import com.brimevan.data.bean.lamai.PostBean;
import com.brimevan.data.bean.order.PayOrderBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.HttpSubscriber;
import com.jalrorex.app.presenter.lamai_presenter.view.LamaiMainView;

import java.util.List;

import rx.Subscriber;

public class LamaiMainPresenter extends BasePresenter<LamaiMainView> {

    /**
     * Context kept for the SpUtils write made when order creation hits a token error.
     */
    private Context mContext;

    public LamaiMainPresenter(LamaiMainView mvpView, Context mContext) {
        super(mvpView, mContext);
        this.mContext = mContext;
    }

    public void loadLamaiMain() {
        // The indicator raised here is cleared with code 1 on completion and code 2 on error.
        // Under the RxJava contract, onCompleted never follows onError, so each path needs its own
        // hide.
        mvpView.showMyLoading();
        HttpMethods.getInstance().lamaiMain(new Subscriber<BaseBean<LamaiMainBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideMyLoading(1);
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideMyLoading(2);
                // Throwable.getMessage() may be null, and it is passed to the view unchanged.
                mvpView.loadLamaiMainFailed(e.getMessage());
            }

            @Override
            public void onNext(BaseBean<LamaiMainBean> lamaiMainBean) {
                // A token error goes to tokenInvalid and skips the success callback. Any other
                // errorCode, including one that marks a failure, reaches loadLamaiMainSuccess, and
                // the view must inspect it there.
                if (lamaiMainBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                    mvpView.tokenInvalid();
                } else {
                    mvpView.loadLamaiMainSuccess(lamaiMainBean);
                }
            }
        });
    }

    /**
     * Sends every order field to HttpMethods.lamaiCreateOrder as given and in this order, with no
     * checks here. The reply is classified by errorCode first and status second, so a token error
     * or "666" wins even when status is "true".
     */
    public void lamaiCreateOrder(String goBackType,
                                 String departTime,
                                 String startPlaceName,
                                 String endPlaceName,
                                 String startLngLat,
                                 String endLngLat,
                                 String goPlaceGps,
                                 String goPlaceName,
                                 String backPlaceGps,
                                 String backPlaceName,
                                 String routeMapMileage,
                                 String goMapMileage,
                                 String backMapMileage,
                                 String shouldPrice,
                                 String isInvoice,
                                 List<PostBean> carsArray,
                                 LamaiInvoicePostBean invoiceArray) {
        HttpMethods.getInstance().lamaiCreateOrder(
                goBackType,
                departTime,
                startPlaceName,
                endPlaceName,
                startLngLat,
                endLngLat,
                goPlaceGps,
                goPlaceName,
                backPlaceGps,
                backPlaceName,
                routeMapMileage,
                goMapMileage,
                backMapMileage,
                shouldPrice,
                isInvoice,
                carsArray,
                invoiceArray,
                new Subscriber<BaseBean<LamaiCreateOrderBean>>() {
                    @Override
                    public void onCompleted() {
                        // Loading is cleared with code 1 on both completion and error.
                        mvpView.hideMyLoading(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.hideMyLoading(1);
                        // Network errors reach the view with no message.
                        mvpView.lamaiCreateOrderFailed();
                    }

                    @Override
                    public void onNext(BaseBean<LamaiCreateOrderBean> lamaiCreateOrderBeanBaseBean) {
                        // A null reply gives no callback; only the hide in onCompleted follows.
                        if (lamaiCreateOrderBeanBaseBean != null) {
                            if (lamaiCreateOrderBeanBaseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                                // "6" is written under "login_ui" before tokenInvalid, so the
                                // value is already stored when the view reacts.
                                SpUtils.setCache(mContext, "login_ui", "6");
                                mvpView.tokenInvalid();
                            } else if(lamaiCreateOrderBeanBaseBean.errorCode.equals("666")){
                                mvpView.lamaiCreateFailed4(lamaiCreateOrderBeanBaseBean.userMessage);
                            }else {
                                String status = lamaiCreateOrderBeanBaseBean.status;
                                // An empty status falls through with no callback at all.
                                if (!TextUtils.isEmpty(status)) {
                                    if (Boolean.valueOf(status)) {
                                        mvpView.lamaiCreateOrderSuccess(lamaiCreateOrderBeanBaseBean);
                                    } else {
                                        // When status is not "true", errorCode "401" goes to
                                        // lamaiCreateOrderFailed2 and any other code goes to
                                        // lamaiCreateFailed3. For example, errorCode "123" with
                                        // status "false" reaches lamaiCreateFailed3.
                                        if(lamaiCreateOrderBeanBaseBean.errorCode.equals("401")){
                                            mvpView.lamaiCreateOrderFailed2(lamaiCreateOrderBeanBaseBean.userMessage);
                                        }else{
                                            mvpView.lamaiCreateFailed3(lamaiCreateOrderBeanBaseBean.userMessage);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Starts payment for orderCode with payType and the fixed order type "2". A successful reply
     * passes the PayOrderBean and payType to the view; every other outcome except a token error
     * goes through payOrderFailed.
     */
    public void payLamaiOrder(String orderCode,
                              String payType) {
        mvpView.showLoading();
        String orderType = "2";
        HttpMethods.getInstance().payOrder(orderCode, payType, orderType, new Subscriber<BaseBean<PayOrderBean>>() {
            @Override
            public void onCompleted() {
                // Runs only after a normal finish. onError does not lead here, so payOrderFailed
                // does the hiding on that path.
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // A null message makes payOrderFailed fall back to the default text for the pay
                // type.
                payOrderFailed(payType,null);
            }

            @Override
            public void onNext(BaseBean<PayOrderBean> payOrderBeanBaseBean) {
                // The null check guards the errorCode read. A token error goes straight to
                // tokenInvalid, bypassing payOrderFailed, so loadPayLamaiOrderFailed is not
                // called.
                if (payOrderBeanBaseBean != null && payOrderBeanBaseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                    mvpView.tokenInvalid();
                } else {
                    // Stays empty when the reply is null, which again selects the default text.
                    String userMessage = "";
                    if (payOrderBeanBaseBean != null) {
                        String status = payOrderBeanBaseBean.status;
                        userMessage = payOrderBeanBaseBean.userMessage;
                        if (!TextUtils.isEmpty(status)) {
                            // Only a status equal to "true", ignoring case, counts as a successful
                            // payment request.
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
     * Hides loading, shows a message for payType "1" or "2", then always calls
     * loadPayLamaiOrderFailed. A non-empty server message wins; otherwise "1" shows the Alipay
     * default and "2" the WeChat Pay default. For example, payType "2" with an empty message shows
     * the WeChat Pay text, while a null, empty or other payType shows nothing but still reports
     * failure.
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
