/*
 * Drives a monthly school-ticket purchase screen: it loads the selectable month list, creates a
 * ticket order, requests an Alipay or WeChat payment order for an order code and files a request
 * for an extra vehicle. Each call shows the loading indicator, issues one HttpMethods request and
 * hides the indicator in onCompleted or onError. The BaseBean result is then routed to the view by
 * its status string. Payment failures from every path go through payOrderFailed, which picks a
 * message by pay type before notifying the view.
 */
package com.jalrorex.app.presenter.school_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.order.PayOrderBean;
import com.brimevan.data.bean.school.BuyMonthBean;
import com.brimevan.data.bean.school.SchoolOrderBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.HttpSubscriber;
import com.jalrorex.app.presenter.school_presenter.view.BuySchoolTicketView;

import rx.Subscriber;

public class BuySchoolTicketPresenter extends BasePresenter<BuySchoolTicketView> {

    public BuySchoolTicketPresenter(BuySchoolTicketView mvpView, Context mContext) {
        super(mvpView, mContext);
    }

   // 获取月票选择列表
   public void loadBuyMonthList(String routeId, String classesId){
       // Shown before the request; onCompleted or onError hides it again.
       mvpView.showLoading();
       HttpMethods.getInstance().buyMonthList(routeId, classesId, new Subscriber<BaseBean<BuyMonthBean>>() {
           @Override
           public void onCompleted() {
               mvpView.hideLoading();
           }

           @Override
           public void onError(Throwable e) {
               mvpView.hideLoading();
               mvpView.loadBuyMonthListFailed();
           }

           @Override
           public void onNext(BaseBean<BuyMonthBean> baseBean) {
               // Nothing reaches the view when the response is null, the status is blank or the
               // status is anything other than "true".
               if (baseBean!=null && !TextUtils.isEmpty(baseBean.status)){
                   if (Boolean.valueOf(baseBean.status)){
                       mvpView.loadBuyMonthListSuccess(baseBean.list);
                   }
               }
           }
       });
   }

    // 创建月票订单
    public void createSchoolOrder(String classesId, String saleDateStrs, String stationUpId, String stationDownId, String passengers){
        mvpView.showLoading();
        HttpMethods.getInstance().createSchoolOrder(classesId, saleDateStrs, stationUpId, stationDownId, passengers, new Subscriber<BaseBean<SchoolOrderBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.createOrderFailed();
            }

            @Override
            public void onNext(BaseBean<SchoolOrderBean> orderBean) {
                // The token error code is checked before the status, so an expired login goes to
                // tokenInvalid whatever the status says.
                if (orderBean!=null && HttpSubscriber.TOKEN_ERROR.equals(orderBean.errorCode)){
                    mvpView.tokenInvalid();
                }else if (orderBean!=null){
                    String status = orderBean.status;
                    if (!TextUtils.isEmpty(status)) {
                        if (Boolean.valueOf(status)){
                            mvpView.createOrderSuccess(orderBean);
                        }else {
                            // 创建订单失败
                            if ("401".equals(orderBean.errorCode)){
                                mvpView.createOrderFailed2(orderBean.userMessage);
                            }else{
                                mvpView.createOrderFailed3(orderBean.userMessage);
                            }
                        }
                    }
                }
            }
        });
    }

    // 支付中心请求支付宝/微信订单
    public void payOrder(String orderCode, final String payType){
        mvpView.showLoading();
        // Fixed order type sent with every payment request from this presenter.
        String orderType = "1";
        HttpMethods.getInstance().payOrder(orderCode, payType, orderType, new Subscriber<BaseBean<PayOrderBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // A transport error passes a null message, so payOrderFailed falls back to its
                // default text for the pay type.
                payOrderFailed(payType, null);
            }

            @Override
            public void onNext(BaseBean<PayOrderBean> payOrder) {
                if (payOrder!=null){
                    String status = payOrder.status;
                    String userMsg = payOrder.userMessage;
                    if (!TextUtils.isEmpty(status)){
                        if (Boolean.valueOf(status)){
                            mvpView.loadPayOrderSuccess(payOrder, payType);
                        }else{
                            payOrderFailed(payType, userMsg);
                        }
                    }else{
                        payOrderFailed(payType, userMsg);
                    }
                }else{
                    // A null response passes an empty message, which payOrderFailed treats the
                    // same as null.
                    payOrderFailed(payType, "");
                }

            }
        });
    }
    // 请求支付宝/微信订单失败
    private void payOrderFailed(String payType, String userMsg){
        // Hides the loader itself because the onError path calls this method instead of hiding it
        // directly.
        mvpView.hideLoading();
        // Pay type "1" falls back to the Alipay text and "2" to the WeChat text when the server
        // message is blank. For example, payType "2" with userMsg null shows "请求微信支付失败!" and then
        // calls loadPayOrderFailed. Any other or empty type shows no message but still reaches
        // loadPayOrderFailed.
        if (!TextUtils.isEmpty(payType)){
            if (payType.equals("1")){// 请求支付宝订单
                if (!TextUtils.isEmpty(userMsg)){
                    mvpView.disPlay(userMsg);
                }else{
                    mvpView.disPlay("请求支付宝支付失败!");
                }
            }else if (payType.equals("2")){// 请求微信订单
                if (!TextUtils.isEmpty(userMsg)){
                    mvpView.disPlay(userMsg);
                }else{
                    mvpView.disPlay("请求微信支付失败!");
                }
            }
        }
        mvpView.loadPayOrderFailed();
    }

    // 加车
    public void loadSchoolAddCar(String upRouteId, String upClassesId){
        mvpView.showLoading();
        // The result is only shown as a message: the server's userMessage when present, otherwise
        // a default success or failure text. Errors and a blank status only hide the loader.
        HttpMethods.getInstance().addCarApply(upRouteId, upClassesId, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseBean bean) {
                if (bean!=null){
                    String status = bean.status;
                    if (!TextUtils.isEmpty(status)){
                        if (Boolean.valueOf(status)){
                            if (!TextUtils.isEmpty(bean.userMessage)){
                                mvpView.disPlay(bean.userMessage);
                            }else{
                                mvpView.disPlay("申请加车成功!");
                            }
                        }else{
                            if (!TextUtils.isEmpty(bean.userMessage)){
                                mvpView.disPlay(bean.userMessage);
                            }else{
                                mvpView.disPlay("申请加车失败!");
                            }
                        }
                    }
                }
            }
        });
    }

}
