/*
 * Callbacks a presenter invokes after requesting payment details for an order or creating an
 * order: one success method for each request, plus a bare failure for the payment request and
 * three separate order-creation failures, two of which carry a message.
 */
package com.jalrorex.app.presenter.bus_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.order.OrderBean;
import com.brimevan.data.bean.order.PayOrderBean;

public interface BuyView extends BaseView {
    void loadPayOrderSuccess(BaseBean<PayOrderBean> responseBean, String orderId);
    void loadPayOrderFailed();
    void createOrderSuccess(BaseBean<OrderBean> responseBean);
    void createOrderFailed();
    void createOrderFailed2(String message);
    void createOrderFailed3(String message);
}
