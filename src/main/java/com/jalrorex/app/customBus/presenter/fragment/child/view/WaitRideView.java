/*
 * Callbacks that WaitRidePresenter drives for the order list and for refunds.
 */
package com.jalrorex.app.customBus.presenter.fragment.child.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.my.order.OrderListBean;

public interface WaitRideView extends BaseView {
    void loadWaitRideOrderListSuccess(BaseBean<OrderListBean> baseBean);

    void loadWaitRideOrderListFailed();

    /**
     * Both single and multiple refunds report through this success and failure pair.
     */
    void loadOrderRefundSuccess(String userMessage);

    /**
     * Receives the server's userMessage, or an empty string when the request raises an error.
     */
    void loadOrderRefundFailed(String msg);
}
