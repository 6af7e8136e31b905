/*
 * Handles login with a phone number and password, requests the code, and on success stores the
 * session and tells the app. login shows a loading view and checks the response in order: null
 * wrapper, missing detail, empty status, status not true. Only then does it run, in order, the
 * card module login, saveCacheUserInfo, a LoginIn event on the default EventBus, an optional
 * server message and loginSuccess. saveCacheUserInfo writes the token pair, push id, clock offset
 * and user data to local storage before loginSuccess runs.
 */
package com.jalrorex.app.customBus.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.MyApplication;
import com.jalrorex.app.R;
import com.jalrorex.app.card.orginal.CardOriginalUtil;
import com.jalrorex.app.customBus.presenter.activity.view.LoginView;
import com.jalrorex.app.event.custom.user.LoginIn;
import com.jalrorex.app.helper.JPushHelperProxy;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.my.LoginBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.utils.DataSpUtils;
import com.jalrorex.data.utils.DebugLog;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 登录
 */
public class LoginPresenter extends BasePresenter<LoginView> {
    private Context mContext;

    public LoginPresenter(LoginView mvpView, Context context) {
        super(mvpView, context);
        mContext = context;
    }


    /**
     * The code button is changed before the request is sent. A refused send shows the server's
     * message; a network error is ignored.
     */
    public void obtainCode(final String phone) {
        // Nothing in this presenter resets the button afterwards, whether the send succeeds, is
        // refused or fails on the network.
        mvpView.controlObtainCodeBtn();

        HttpMethods.getInstance().obtainCode(phone, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean baseDataBean) {
                // Any status other than "true" in any letter case counts as a refusal; an accepted
                // send produces no callback.
                if (!Boolean.valueOf(baseDataBean.status)) {
                    mvpView.disPlay(TextUtils.isEmpty(baseDataBean.userMessage) ? "验证码发送失败" : baseDataBean.userMessage);
                }
            }
        });
    }


    /**
     * 登录
     */
    public void login(final String phone, final String pwd) {
        // 显示加载框
        mvpView.showLoading();
        HttpMethods.getInstance().login(phone, pwd, new Subscriber<BaseBean<LoginBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                // onError hides the loading view itself because onCompleted does not follow an
                // error.
                mvpView.disPlay(mContext.getResources().getString(R.string.login_error));
            }

            @Override
            public void onNext(BaseBean<LoginBean> baseDataBean) {
                if (baseDataBean == null) {
                    return;
                }
                LoginBean mLoginBean = baseDataBean.detail;
                // The detail is checked before status, so even a true status without user data is
                // treated as failure.
                if (mLoginBean == null) {
                    loadLoginFailed(baseDataBean.userMessage);
                    return;
                }
                if (TextUtils.isEmpty(baseDataBean.status)) {
                    loadLoginFailed(baseDataBean.userMessage);
                    return;
                }
                if (!Boolean.valueOf(baseDataBean.status)) {
                    loadLoginFailed(baseDataBean.userMessage);
                    return;
                }


                // Card login runs before the session is cached and uses the phone the user
                // entered, not one from the response.
                CardOriginalUtil cardOriginalUtil = new CardOriginalUtil(mContext);
                cardOriginalUtil.login(phone, mContext);

                // 逻辑处理-保存数据
                saveCacheUserInfo(mLoginBean);

                // 通知登录
                EventBus.getDefault().post(new LoginIn());

                // 弹窗提示
                if (!TextUtils.isEmpty(baseDataBean.userMessage)) {
                    // A non-blank server message is shown before loginSuccess; blank ones are
                    // skipped.
                    mvpView.disPlay(baseDataBean.userMessage);
                }

                mvpView.loginSuccess();
            }
        });
    }

    /**
     * Shared refusal path: hides the loading view and shows msg, or the login error string when
     * msg is blank.
     */
    private void loadLoginFailed(String msg) {
        mvpView.hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            mvpView.disPlay(msg);
        } else {
            mvpView.disPlay(mContext.getResources().getString(R.string.login_error));
        }
    }

    // 保存缓存用户信息
    private void saveCacheUserInfo(LoginBean baseDataBean) {

        // The token and nonce are stored together before anything else is cached.
        TokenHelper.addToken(baseDataBean.token, baseDataBean.nonceStr);

        // 本地数据，保存Jpush的Id
        DataSpUtils.setCache(MyApplication.mContext, "jpush", baseDataBean.pushId);

        // 注册Jpush
        JPushHelperProxy.registerComponent();

        // 保存timestamp
        DataSpUtils.saveTimestamp(mContext, "");
        // The offset was just reset to an empty string, so a missing or unparsable timestamp
        // leaves no old offset behind. Despite its name, serverTime holds the device clock. The
        // stored value is response timestamp minus that clock; for example, 1005000 against
        // 1000000 stores "5000".
        if (!TextUtils.isEmpty(baseDataBean.timestamp)) {
            String serverTime = String.valueOf(System.currentTimeMillis());
            String timestamp = baseDataBean.timestamp;
            String timestampCha = "";
            try {
                long serverTimeLong = Long.parseLong(serverTime);
                long timestampLong = Long.parseLong(timestamp);
                long cha = timestampLong - serverTimeLong;
                timestampCha = String.valueOf(cha);
                DataSpUtils.saveTimestamp(mContext, timestampCha);
                DebugLog.e("本地存储timestampCha:" + timestampCha + "-------");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // 保存用户信息
        DataSpUtils.login(mContext, baseDataBean.token, baseDataBean.phone, baseDataBean.nonceStr);
    }


}
