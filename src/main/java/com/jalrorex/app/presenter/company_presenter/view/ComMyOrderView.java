/*
 * View contract for the order list, with success and failure pairs for loading the list and for
 * cancelling an order. Successes pass the untyped BaseBean and failures pass a message string.
 */
package com.jalrorex.app.presenter.company_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.BaseBean;

public interface ComMyOrderView extends BaseView {

    /**
     * 商务班车，我的订单，获取列表成功
     *
     * @param baseBean
     */
    void loadMyOrderListSuccess(BaseBean baseBean);

    /**
     * 商务班车，我的订单，获取列表失败
     *
     * @param msg
     */
    void loadMyOrderListFailed(String msg);

    /**
     * 商务班车，我的订单，取消订单成功
     *
     * @param baseBean
     */
    void loadCancelMyOrderSuccess(BaseBean baseBean);

    /**
     * 商务班车，我的订单，取消订单失败
     *
     * @param msg
     */
    void loadCancelMyOrderFailed(String msg);
}
