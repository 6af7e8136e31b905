/*
 * Drives SMS code login: sendCode asks the server to send a code, and login exchanges the phone
 * and code for a token. Both methods send their request through HttpMethods and handle the answer
 * in an rx Subscriber. When login succeeds, the token and user id are saved in UserPrefs before
 * the view is told. The view is checked for null when the answer arrives, because the page may
 * have been detached in the meantime.
 */
package core.common.app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.utils.ToastHelper;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.my.LoginBean;
import com.jalrorex.data.http.HttpMethods;

import common.app.core.base.SmsCodeSender;
import common.app.core.util.UserPrefs;
import core.common.app.contract.LoginView;

import rx.Subscriber;

/**
 * 验证码登录：发送验证码、用验证码登录，登录成功后保存 token 和用户 id。
 */
public class LoginPresenter extends SmsCodeSender<LoginView> {

    public void login(final Context context, String phone, String code) {
        HttpMethods.getInstance().login(phone, code, new Subscriber<BaseBean<LoginBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows a generic failure toast and does not call the view.
                ToastHelper.showToast("登录失败", context);
            }

            @Override
            public void onNext(BaseBean<LoginBean> bean) {
                // Boolean.valueOf accepts only "true", ignoring case, so a null or any other
                // status is a failure; a missing detail also fails. The server's userMessage is
                // shown when it is not empty.
                if (bean.detail == null || !Boolean.valueOf(bean.status)) {
                    ToastHelper.showToast(TextUtils.isEmpty(bean.userMessage) ? "登录失败" : bean.userMessage, context);
                    return;
                }
                // The token is saved before onLoginSuccess, so the page already finds it stored.
                UserPrefs.getInstance().saveLogin(bean.detail.token, bean.detail.id);
                if (view != null) {
                    view.onLoginSuccess();
                }
            }
        });
    }

    public void sendCode(final String phone) {
        HttpMethods.getInstance().obtainCode(phone, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseBean bean) {
                if (!Boolean.valueOf(bean.status)) {
                    ToastHelper.showToast(TextUtils.isEmpty(bean.userMessage) ? "验证码发送失败" : bean.userMessage);
                    return;
                }
                if (view != null) {
                    // A sent code both shows the number and reports the resend to the page.
                    view.showPhoneNumber(phone);
                    view.onCodeResent(phone);
                }
            }
        });
    }
}
