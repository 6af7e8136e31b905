/*
 * View contract that receives the loaded LamaiOrderBean or a failure text, and the pay response
 * together with the order number it belongs to or a bare failure. It also gets the phone lookup
 * outcomes.
 */
package com.jalrorex.app.customBus.presenter.activity.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.PayOrderBean;
import com.jalrorex.data.bean.home.lamai.LamaiOrderBean;

public interface LamaiOrderDetailView extends BaseView {
    void loadLamaiOrderDetailSuccess(LamaiOrderBean lamaiOrderBean);

    void loadLamaiOrderDetailFailed(String loadedText);

    void loadPayLamaiOrderSuccess(BaseBean<PayOrderBean> payOrderBeanBaseBean, final String finalOrderNo);

    void loadPayLamaiOrderFailed();

    void callPhoneSuccess(String phone);

    void callPhoneFailed(String loadedText);
}
