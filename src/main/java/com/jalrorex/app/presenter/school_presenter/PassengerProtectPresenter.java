/*
 * Backs a passenger-details screen with three independent requests: verifying a passenger's name
 * and certificate for the up and down routes, fetching QQ and phone details for those routes, and
 * loading a tip text. The first two requests show the loading indicator and hide it on completion
 * or error. They also hide it on a false status before reporting failure. The tip request runs
 * without a loader and reports a message on every path except a null response or a blank status.
 */
package com.jalrorex.app.presenter.school_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.school.QQAndPhoneBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.presenter.school_presenter.view.PassengerProtectView;

import rx.Subscriber;

public class PassengerProtectPresenter extends BasePresenter<PassengerProtectView> {

    public PassengerProtectPresenter(PassengerProtectView mvpView, Context mContext) {
        super(mvpView, mContext);
    }

    // 校验乘客信息
    public void loadVerifyPassenger(String upRouteId, String downRouteId, String realName, String certificateNum, String certificateType){
        mvpView.showLoading();
        HttpMethods.getInstance().verifyPassenger(upRouteId, downRouteId, realName, certificateNum, certificateType, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                // Passes null because a transport error carries no server message.
                mvpView.loadVerifyPassengerFailed(null);
            }

            @Override
            public void onNext(BaseBean bean) {
                if (bean!=null){
                    String status = bean.status;
                    // A blank status reports neither success nor failure.
                    if (!TextUtils.isEmpty(status)) {
                        if (Boolean.valueOf(status)){
                            mvpView.loadVerifyPassengerSuccess(bean);
                        }else{
                            mvpView.hideLoading();
                            mvpView.loadVerifyPassengerFailed(bean.userMessage);
                        }
                    }
                }
            }
        });
    }

    // 获取QQ和电话
    public void loadQQAndPhone(String upRouteId, String downRouteId){
        mvpView.showLoading();
        HttpMethods.getInstance().qqAndPhone(upRouteId, downRouteId, new Subscriber<BaseBean<QQAndPhoneBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.loadQqAndPhoneFailed();
            }

            @Override
            public void onNext(BaseBean<QQAndPhoneBean> bean) {
                if (bean != null){
                    String status = bean.status;
                    if (!TextUtils.isEmpty(status)) {
                        if (Boolean.valueOf(status)){
                            // Only the detail object is handed to the view. A blank or false
                            // status reports failure without a message.
                            mvpView.loadQqAndPhoneSuccess(bean.detail);
                        }else{
                            mvpView.hideLoading();
                            mvpView.loadQqAndPhoneFailed();
                        }
                    }else{
                        mvpView.hideLoading();
                        mvpView.loadQqAndPhoneFailed();
                    }
                }
            }
        });
    }

    // 温馨提示
    public void loadSweetHint(){
        // No loading indicator is shown for this request.
        HttpMethods.getInstance().sweetHint(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadSweetHintFailed("温馨提示访问失败，请稍后重试!");
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean != null){
                    String status = baseBean.status;
                    String msg = baseBean.userMessage;
                    if (!TextUtils.isEmpty(status)) {
                        if (Boolean.valueOf(status)){
                            // detail must be a String here; any other type makes the cast throw
                            // ClassCastException.
                            String detailInfo = (String) baseBean.detail;
                            // An empty tip is reported as a failure, using the server message or
                            // the fixed "no tip yet" text.
                            if (!TextUtils.isEmpty(detailInfo)){
                                mvpView.loadSweetHintSuccess(detailInfo);
                            }else{
                                if (!TextUtils.isEmpty(msg)){
                                    mvpView.loadSweetHintFailed(msg);
                                }else{
                                    mvpView.loadSweetHintFailed("暂时没有温馨提示!");
                                }
                            }
                        }else{
                            mvpView.loadSweetHintFailed("温馨提示访问失败，请稍后重试!");
                        }
                    }
                }
            }
        });
    }

}
