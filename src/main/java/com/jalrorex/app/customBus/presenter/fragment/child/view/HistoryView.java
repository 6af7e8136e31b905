/*
 * View contract for a history order list: success gets the BaseBean envelope of an OrderListBean,
 * and failure carries no message.
 */
package com.jalrorex.app.customBus.presenter.fragment.child.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.my.order.OrderListBean;

public interface HistoryView extends BaseView {
    void loadWaitRideOrderListSuccess(BaseBean<OrderListBean> baseBean);

    void loadHistoryOrderListFailed();
}
