/*
 * Callbacks for an order detail screen: loading the order, requesting a payment order with the
 * chosen pay type echoed back, and looking up the customer-service phone, each with a success and
 * a failure method.
 */
package com.jalrorex.app.presenter.lamai_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.lamai.LamaiOrderBean;
import com.brimevan.data.bean.order.PayOrderBean;

public interface LamaiOrderDetailView extends BaseView {
    // 加载拉麦车预订详情
    void loadLamaiOrderDetailSuccess(LamaiOrderBean orderBean);
    // 加载拉麦车预订详情失败
    void loadLamaiOrderDetailFailed(String msg);

    // 请求包车 支付宝/微信支付中心订单成功
    void loadPayLamaiOrderSuccess(BaseBean<PayOrderBean> payOrder, String payType);
    // 请求微信/支付宝订单失败
    void loadPayLamaiOrderFailed();

    // 联系客服成功
    void callPhoneSuccess(String phone);
    // 请求客服电话失败
    void callPhoneFailed(String message);

}
