/*
 * The callbacks LoginPresenter uses to tell the SMS code login page that a code was sent and that
 * login succeeded.
 */
package core.common.app.contract;

import common.app.core.base.BaseView;

/**
 * 验证码登录页。
 */
public interface LoginView extends BaseView {

    /** 验证码已发到这个号码 */
    void showPhoneNumber(String phone);

    void onLoginSuccess();

    void onCodeResent(String phone);
}
