/*
 * View contract with hooks for the code-request button and for a successful login.
 */
package com.jalrorex.app.customBus.presenter.activity.view;

import com.brimevan.basetool.mvp.BaseView;

public interface LoginView extends BaseView {
    void controlObtainCodeBtn();

    void loginSuccess();
}
