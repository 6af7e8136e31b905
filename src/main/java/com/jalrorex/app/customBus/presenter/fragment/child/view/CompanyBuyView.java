/*
 * View contract for order creation: success receives the full BaseBean envelope of an OrderBean.
 * The numbered failure variants carry a message, and the plain one carries none.
 */
package com.jalrorex.app.customBus.presenter.fragment.child.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.special.OrderBean;

public interface CompanyBuyView extends BaseView {
    void createOrderSuccess(BaseBean<OrderBean> data);

    void createOrderFailed();


    void createOrderFailed3(String message);

    void createOrderFailed2(String message);
}
