/*
 * Callbacks that WaitPayPresenter drives for the order list, single-order payment and
 * cancellation.
 */
package com.jalrorex.app.customBus.presenter.fragment.child.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.my.order.OrderListBean;
import com.jalrorex.data.bean.my.order.PayMoreBean;

public interface WaitPayView extends BaseView {
    void loadWaitPayOrderListSuccess(BaseBean<OrderListBean> baseBean);

    /**
     * List and cancel failures take no message. Payment failure receives the server's userMessage
     * or an exception message.
     */
    void loadWaitPayOrderListFailed();

    void loadPaySingleOrderSuccess(PayMoreBean payBean, String orderNo);

    void loadPaySingleOrderFailed(String msg);

    void loadCancelOrderSuccess(String msg);

    void loadCancelOrderFailed();
}
