/*
 * View contract that receives an order list bean or a bare failure, and a phone number to call or
 * a failure text.
 */
package com.jalrorex.app.customBus.presenter.activity.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.home.lamai.LamaiOrderListBean;

public interface LamaiOrderListView extends BaseView {
    void loadLamaiOrderListSuccess(LamaiOrderListBean lamaiOrderListBean);

    void loadLamaiOrderListFailed();

    void callPhoneSuccess(String phone);

    void callPhoneFailed(String loadedText);
}
