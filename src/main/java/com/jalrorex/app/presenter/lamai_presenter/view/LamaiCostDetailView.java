/*
 * Callbacks a view implements to receive the customer-service phone lookup result.
 */
package com.jalrorex.app.presenter.lamai_presenter.view;

import com.brimevan.basetool.mvp.BaseView;

public interface LamaiCostDetailView extends BaseView {
    // 联系客服成功
    void callPhoneSuccess(String phone);
    // 请求客服电话失败
    void callPhoneFailed(String message);
}
