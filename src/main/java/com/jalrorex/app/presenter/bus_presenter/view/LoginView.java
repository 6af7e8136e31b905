/*
 * Two argument-free callbacks: one to control the code button, one for login success.
 */
package com.jalrorex.app.presenter.bus_presenter.view;

import com.brimevan.basetool.mvp.BaseView;

public interface LoginView extends BaseView {

    void controlObtainCodeBtn();

    void loginSuccess();
}
