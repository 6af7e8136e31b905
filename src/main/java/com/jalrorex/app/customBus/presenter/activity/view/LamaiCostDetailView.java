/*
 * View contract that receives a phone number to call, or a failure text.
 */
package com.jalrorex.app.customBus.presenter.activity.view;

import com.brimevan.basetool.mvp.BaseView;

public interface LamaiCostDetailView extends BaseView {
    void callPhoneSuccess(String phone);

    void callPhoneFailed(String loadedText);
}
