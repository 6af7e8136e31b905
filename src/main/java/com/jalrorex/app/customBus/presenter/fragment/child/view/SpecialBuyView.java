/*
 * View contract for buying tickets: choosing a count, creating an order with three failure forms,
 * and paying for the created order.
 */
package com.jalrorex.app.customBus.presenter.fragment.child.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.PayOrderBean;
import com.jalrorex.data.bean.home.special.OrderBean;

import java.math.BigDecimal;

public interface SpecialBuyView extends BaseView {

    /**
     * Payment success receives the full BaseBean envelope plus the orderNo it belongs to.
     */
    void loadPayOrderSuccess(BaseBean<PayOrderBean> baseBean, String orderNo);

    void loadPayOrderFailed();

    /**
     * The amount is an int and the total a BigDecimal, keeping the money value exact.
     */
    void showChooseTicketCount(int amount, BigDecimal totalPrice);

    void createOrderSuccess(BaseBean<OrderBean> data);

    void createOrderFailed();


    void createOrderFailed3(String message);

    void createOrderFailed2(String message);
}
