/*
 * Callbacks through which LamaiOrderListPresenter delivers the customer-service phone or a failure
 * message.
 */
package com.jalrorex.app.presenter.lamai_presenter.view;

import com.brimevan.basetool.mvp.BaseView;

public interface LamaiOrderListView extends BaseView {
    // 联系客服成功
    void callPhoneSuccess(String phone);
    // 请求客服电话失败
    void callPhoneFailed(String message);
}
