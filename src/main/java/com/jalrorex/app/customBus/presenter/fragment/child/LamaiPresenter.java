/*
 * Runs the Lamai screen's three network requests (loading the main data, paying an order and
 * creating an order) through HttpMethods with RxJava Subscribers, and turns each response into a
 * success or failure callback on the LamaiView. Each onNext checks the response's error code for
 * the token error and passes control to TokenHelper in that case. Otherwise it reads the string
 * status field and treats an empty or non-"true" status as failure. Loading indicators come in
 * pairs: showMyLoading/hideMyLoading for the main data and order creation, and
 * showLoading/hideLoading for payment.
 */
package com.jalrorex.app.customBus.presenter.fragment.child;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.LamaiView;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.PayOrderBean;
import com.jalrorex.data.bean.home.lamai.LamaiCreateOrderBean;
import com.jalrorex.data.bean.home.lamai.LamaiInvoicePostBean;
import com.jalrorex.data.bean.home.lamai.LamaiMainBean;
import com.jalrorex.data.bean.home.lamai.PostBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.http.HttpSubscriber;

import java.util.List;

import rx.Subscriber;

public class LamaiPresenter extends BasePresenter<LamaiView> {

    /**
     * Kept as a FragmentActivity so that TokenHelper.tokenInvalid can be given the activity when
     * any of the three responses reports the token error.
     */
    private FragmentActivity mActivity;

    public LamaiPresenter(LamaiView view, FragmentActivity context) {
        super(view, context);
        this.mActivity = context;

    }

    /**
     * 拉卖活动初始化
     */
    public void loadLamaiMain() {
        // Paired with hideMyLoading in the subscriber. The view receives 1 after normal completion
        // and 2 after an error, so it can tell the two endings apart.
        mvpView.showMyLoading();
        HttpMethods.getInstance().lamaiMain(
                new Subscriber<BaseBean<LamaiMainBean>>() {
                    @Override
                    public void onCompleted() {
                        mvpView.hideMyLoading(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.hideMyLoading(2);
                        mvpView.loadLamaiMainFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<LamaiMainBean> baseBean) {
                        // On the token error, handling stops after TokenHelper, and the view gets
                        // neither loadLamaiMainSuccess nor loadLamaiMainFailed.
                        if (baseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                            TokenHelper.tokenInvalid(mActivity);
                            return;
                        }
                        if (baseBean == null){
                            return;
                        }
                        // status is a string. Boolean.valueOf returns true only for "true" in any
                        // letter case, so "false", "1" or any other text takes the failure branch
                        // below with the server's userMessage.
                        if (TextUtils.isEmpty(baseBean.status)) {
                            mvpView.loadLamaiMainFailed(baseBean.userMessage);
                            return;
                        }
                        if (!Boolean.valueOf(baseBean.status)) {
                            mvpView.loadLamaiMainFailed(baseBean.userMessage);
                            return;

                        }
                        // A "true" status is still reported as a failure, with userMessage, when
                        // detail is null, so loadLamaiMainSuccess always receives a non-null bean.
                        LamaiMainBean bean = baseBean.detail;
                        if (bean == null) {
                            mvpView.loadLamaiMainFailed(baseBean.userMessage);
                            return;
                        }
                        mvpView.loadLamaiMainSuccess(bean);
                    }
                }
        );
    }

    /**
     * Shared failure path for payment. It hides the loading started in payLamaiOrder and shows the
     * server message when one is given. Otherwise it shows a default text chosen by payType: "1"
     * gives the Alipay text, "2" gives the WeChat text, and any other or empty payType shows
     * nothing. For example, payType "2" with a null message shows the WeChat failure text.
     */
    private void payOrderFailed(String payType, String message) {
        mvpView.hideLoading();
        if (!TextUtils.isEmpty(payType)) {
            if (payType.equals("1")) {//支付宝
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
        // Reached for every payType, including ones for which no text was shown, so the view
        // always learns that the payment failed.
        mvpView.loadPayLamaiOrderFailed();
    }

    /**
     * 拉卖的微信/支付宝的网络请求
     */
    public void payLamaiOrder(String payId, String payType) {
        // Closed by hideLoading, either in onCompleted or inside payOrderFailed on the error
        // paths.
        mvpView.showLoading();
        // payId and payType are passed through unchanged. The third argument is the fixed string
        // "2" on every call from this method.
        HttpMethods.getInstance().payOrder(
                payId,
                payType,
                "2",
                new Subscriber<BaseBean<PayOrderBean>>() {
                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error passes a null message, so the user sees the default
                        // text for the chosen payType, for example the Alipay text for "1".
                        payOrderFailed(payType, null);
                    }

                    @Override
                    public void onNext(BaseBean<PayOrderBean> baseBean) {
                        if (baseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                            TokenHelper.tokenInvalid(mActivity);
                            return;
                        }
                        if (baseBean == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(baseBean.status)) {
                            payOrderFailed(payType, baseBean.userMessage);
                            return;
                        }
                        if (!Boolean.valueOf(baseBean.status)) {
                            payOrderFailed(payType, baseBean.userMessage);
                            return;
                        }
                        //开始调用支付
                        mvpView.loadPayLamaiOrderSuccess(baseBean, payType);
                    }
                }
        );
    }

    /**
     * Forwards all seventeen order fields to HttpMethods.lamaiCreateOrder in the same order. This
     * method shows no loading itself, but both completion and error call hideMyLoading(1).
     */
    public void lamaiCreateOrder(String buyerId, String contactName, String phoneNumber, String sellerId,
                                 String price, String totalFee, String totalPrice, String oldBuyerId,
                                 String productType, String productId, String remark, String productRelevanceInfo,
                                 String type, String startAddress, String endAddress, List<PostBean> skuMapList,
                                 LamaiInvoicePostBean invoiceVo) {
        HttpMethods.getInstance().lamaiCreateOrder(
                buyerId, contactName, phoneNumber, sellerId, price,
                totalFee, totalPrice, oldBuyerId, productType, productId, remark,
                productRelevanceInfo, type, startAddress, endAddress, skuMapList, invoiceVo,
                new Subscriber<BaseBean<LamaiCreateOrderBean>>() {
                    @Override
                    public void onCompleted() {
                        mvpView.hideMyLoading(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.hideMyLoading(1);
                        mvpView.lamaiCreateOrderFailed();
                    }

                    @Override
                    public void onNext(BaseBean<LamaiCreateOrderBean> baseBean) {
                        // Outcomes are decided in this order. The token error goes to TokenHelper.
                        // Error code "666" calls lamaiCreateFailed4. A "true" status calls
                        // success. Any other non-empty status calls lamaiCreateOrderFailed2 when
                        // the error code is "401" and lamaiCreateFailed3 otherwise. For example,
                        // status "false" with error code "401" gives lamaiCreateOrderFailed2 with
                        // userMessage. A null response or an empty status produces no view
                        // callback.
                        if (baseBean != null) {
                            if (baseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                                TokenHelper.tokenInvalid(mActivity);
                                return;
                            }
                            // Checked before status is read, so "666" wins even when status is
                            // "true".
                            if (baseBean.errorCode.equals("666")) {
                                mvpView.lamaiCreateFailed4(baseBean.userMessage);
                                return;
                            }
                            String status = baseBean.status;
                            if (!TextUtils.isEmpty(status)) {
                                if (Boolean.valueOf(status)) {//请求数据成功
                                    mvpView.lamaiCreateOrderSuccess(baseBean);
                                } else {
                                    String errorCode = baseBean.errorCode;
                                    if (errorCode.equals("401")){
                                        mvpView.lamaiCreateOrderFailed2(baseBean.userMessage);
                                        return;
                                    }
                                    mvpView.lamaiCreateFailed3(baseBean.userMessage);
                                }
                            }
                        }
                    }
                }
        );
    }
}
