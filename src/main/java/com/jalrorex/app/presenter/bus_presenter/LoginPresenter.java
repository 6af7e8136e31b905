/*
 * Requests SMS verification codes and logs in with phone and code. On a successful login it stores
 * the token, the push id, the offset between server and phone clocks and the login data before
 * telling the view. Error and refusal cases pass either the server's message or a string resource
 * to the view.
 */
package com.jalrorex.app.presenter.bus_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.LoginBean;
import com.brimevan.data.http.HttpMethods;
import com.brimevan.data.utils.DataSpUtils;
import com.brimevan.data.utils.DebugLog;
import com.jalrorex.app.InitApplication;
import com.jalrorex.app.R;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.app.presenter.bus_presenter.view.LoginView;

import rx.Subscriber;

public class LoginPresenter extends BasePresenter<LoginView> {
    public LoginPresenter(LoginView mvpView, Context context) {
        super(mvpView, context);
    }

    public void obtainCode(String phone) {

        // The view updates the code button before the request. A refused send shows the server's
        // message; network errors are ignored.
        mvpView.controlObtainCodeBtn();

        HttpMethods.getInstance().obtainCode(phone, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // Boolean.valueOf on a null or non-"true" status gives false, so the message shows
                // whenever the server does not confirm the send.
                if (!Boolean.valueOf(baseBean.status)) {
                    mvpView.disPlay(TextUtils.isEmpty(baseBean.userMessage) ? "验证码发送失败" : baseBean.userMessage);
                }
            }
        });
    }

    /**
     * Every write happens before loginSuccess (the token, then the push id, then cached user
     * info), so the next screen can read the stored session.
     */
    public void login(String phone, String code) {
        mvpView.showLoading();

        HttpMethods.getInstance().login(phone, code,new Subscriber<BaseBean<LoginBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.disPlay(mContext.getResources().getString(R.string.login_error));
            }

            @Override
            public void onNext(BaseBean<LoginBean> bean) {
                if (bean != null) {

                    // An exception while parsing or storing is only logged; loginSuccess is then
                    // skipped, and loading is hidden only if onCompleted follows.
                    try {
                        String status = bean.status;
                        if (!TextUtils.isEmpty(status)) {
                            if (Boolean.valueOf(status)) {
                                LoginBean detail = bean.detail;
                                // With a true status but no detail, nothing is shown beyond the
                                // hidden loading indicator.
                                if (detail != null) {
                                    //添加Token
                                    TokenHelper.addToken(detail.token,detail.nonceStr);
                                    SpUtils.setCache(InitApplication.mContext, "jpush", detail.pushId);
                                    // 保存用户信息到本地
                                    cacheUserInfo(detail);
                                    if (!TextUtils.isEmpty(bean.userMessage)) {
                                        mvpView.disPlay(bean.userMessage);
                                    }

                                    mvpView.loginSuccess();
                                }
                            } else {
                                mvpView.hideLoading();
                                if (!TextUtils.isEmpty(bean.userMessage)) {
                                    mvpView.disPlay(bean.userMessage);
                                } else {
                                    mvpView.disPlay(mContext.getResources().getString(R.string.login_error));
                                }
                            }
                        }
                    } catch (Exception e) {
                        DebugLog.e("error:" + e.getMessage() + "------");
                    }

                }
            }
        });



    }


     //保存用户信息到本地
    private void cacheUserInfo(LoginBean mloginBean) {
        // The stored offset is cleared first, so a missing or unparsable server timestamp leaves
        // it empty rather than keeping the value from an earlier login.
        DataSpUtils.saveTimestamp(mContext, "");

        if (!TextUtils.isEmpty(mloginBean.timestamp)){
            //手机时间
            String phoneTimeStr = String.valueOf(System.currentTimeMillis());
            //服务器时间
            String serviceTimeStr = mloginBean.timestamp;
            try {
                long phoneTime = Long.parseLong(phoneTimeStr);
                long serviceTime = Long.parseLong(serviceTimeStr);
                // Offset is server time minus phone time in milliseconds: a server time of 1000500
                // and a phone time of 1000000 give 500, meaning the server is 500 ms ahead.
                long timestampCha = serviceTime-phoneTime;
                DataSpUtils.saveTimestamp(mContext, String.valueOf(timestampCha));
                DebugLog.e("本地存储timestampCha:"+String.valueOf(timestampCha)+"-------");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        // Runs even when the timestamp step failed, so the token, phone and nonceStr are always
        // saved once this method is reached.
        SpUtils.login(mContext,mloginBean.token, mloginBean.phone,mloginBean.nonceStr);
    }


}
