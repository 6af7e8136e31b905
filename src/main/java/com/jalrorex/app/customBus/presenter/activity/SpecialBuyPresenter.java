/*
 * Drives the special-route purchase screen: it loads route details, toggles the route's favourite
 * state, and shares the app through the WeChat helpers. Details arrive as a list of
 * SpecialBuyMapBean, and the first entry also supplies the favourite flag, route id and QQ group
 * values passed to the view. A token error code hands control to TokenHelper with the activity
 * kept in mActivity.
 */
package com.jalrorex.app.customBus.presenter.activity;

import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.ToastHelper;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.special.SpecialBuyActivity;
import com.jalrorex.app.customBus.presenter.activity.view.SpecialBuyView;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.app.utils.wx.WxShareUtils;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.special.buy.SpecialBuyMapBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.http.HttpSubscriber;

import java.util.List;

import rx.Subscriber;

public class SpecialBuyPresenter extends BasePresenter<SpecialBuyView> {

    /**
     * Kept so TokenHelper.tokenInvalid can be given the activity.
     */
    public SpecialBuyActivity mActivity;

    public SpecialBuyPresenter(SpecialBuyView mvpView, SpecialBuyActivity activity) {
        super(mvpView, activity);
        this.mActivity = activity;
    }

    /**
     * On success, a detail of "1" produces the collected message and any other value the removed
     * message, unless the server supplied its own userMessage.
     */
    public void loadLineCollect(String routeId) {

        mvpView.showLoading();

        HttpMethods.getInstance().lineCollect(routeId, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                ToastHelper.showToast("收藏失败!");
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean == null) {
                    return;
                }
                // Boolean.valueOf yields true only for "true" ignoring case, so null or values
                // such as "1" fall through to the failure toast.
                if (Boolean.valueOf(baseBean.status)) {

                    if (!TextUtils.isEmpty(baseBean.userMessage)) {
                        ToastHelper.showToast(baseBean.userMessage);
                    } else {
                        if (TextUtils.equals((String) baseBean.detail, "1")) {
                            ToastHelper.showToast("收藏成功!", context);
                        } else {
                            ToastHelper.showToast("已取消收藏", context);
                        }
                    }

                    mvpView.loadLineCollectSuccess(baseBean);
                } else {
                    mvpView.hideLoading();
                    ToastHelper.showToast("收藏失败!");
                }
            }
        });
    }

    public void shareTimeLine() {
        share(WxShareUtils.TYPE_TIMELINE);
    }

    public void shareWxCommunication() {
        share(WxShareUtils.TYPE_SESSION);
    }

    /**
     * The share type alone selects timeline or chat; the title is always the app name and the
     * second text is always empty.
     */
    private void share(int shareType) {
        WxShareUtils.shareToTimeLine(context, context.getString(R.string.app_name), "", shareType);
    }

    public void loadSpecialBuyDetail(String routeId) {
        mvpView.showLoading();
        HttpMethods.getInstance().specialBuyDetail(routeId, new Subscriber<BaseBean<SpecialBuyMapBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                // Transport errors pass an empty message, since no server text is available.
                mvpView.loadSpecialBuyDetailFailed("");
            }

            @Override
            public void onNext(BaseBean<SpecialBuyMapBean> baseBean) {

                if (baseBean == null) {
                    return;
                }

                // Comparing from the constant side tolerates a null errorCode; a token error ends
                // handling without any failure callback.
                if(HttpSubscriber.TOKEN_ERROR.equals(baseBean.errorCode)){
                    TokenHelper.tokenInvalid(mActivity);
                    return;
                }
                // An empty status, a null list and an empty list all report failure with
                // userMessage, which may itself be empty.
                if (TextUtils.isEmpty(baseBean.status)) {
                    mvpView.loadSpecialBuyDetailFailed(baseBean.userMessage);
                    return;
                }
                if (Boolean.valueOf(baseBean.status)) {
                    List<SpecialBuyMapBean> list = baseBean.list;
                    if(list == null){
                        mvpView.loadSpecialBuyDetailFailed(baseBean.userMessage);
                        return;
                    }
                    if (list.size() == 0) {
                        mvpView.loadSpecialBuyDetailFailed(baseBean.userMessage);
                        return;
                    }
                    mvpView.loadSpecialBuyDetailSuccess(baseBean.list);
                    // 给收藏信息和qq群赋值
                    if(baseBean.list.size() > 0){
                        // Only the first entry's favourite and QQ group values reach the view;
                        // later entries are not read.
                        SpecialBuyMapBean specialBuyMapBean = baseBean.list.get(0);
                        mvpView.setCollectData(specialBuyMapBean.getIsCl(),specialBuyMapBean.getRouteId(),specialBuyMapBean.getQqgroup(),specialBuyMapBean.getQqgroupKey());
                    }
                } else {
                    mvpView.loadSpecialBuyDetailFailed(baseBean.userMessage);
                }
            }
        });
    }
}
