/*
 * Drives the school bus purchase screen: it loads the schedule route details, toggles the route's
 * favourite state, and shares the app through the WeChat helpers. Details arrive as a list of
 * SchoolBuyMapBean, and the first entry also supplies the favourite flag, route id and QQ group
 * values handed to the view. A response carrying the token error code is passed to TokenHelper
 * together with the activity kept in mActivity, and nothing else is done with it.
 */
package com.jalrorex.app.customBus.presenter.activity;

import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.ToastHelper;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.school.SchoolBuyActivity;
import com.jalrorex.app.customBus.presenter.activity.view.SchoolBuyView;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.app.utils.wx.WxShareUtils;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.special.buy.SchoolBuyMapBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.http.HttpSubscriber;

import java.util.List;

import rx.Subscriber;

public class SchoolBuyPresenter extends BasePresenter<SchoolBuyView> {

    /**
     * Kept so TokenHelper.tokenInvalid can be given the activity when the token error code is
     * returned.
     */
    public SchoolBuyActivity mActivity;

    public SchoolBuyPresenter(SchoolBuyView mvpView, SchoolBuyActivity activity) {
        super(mvpView, activity);
        this.mActivity = activity;
    }

    /**
     * The server toggles the favourite state; on success a detail of "1" shows the collected
     * message and any other value shows the removed message.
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
                if (Boolean.valueOf(baseBean.status)) {

                    // A non-empty userMessage from the server takes precedence over the local
                    // collected or removed text.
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
     * Both share entry points call shareToTimeLine with the app name as title and an empty second
     * text; only the type constant selects the WeChat target.
     */
    private void share(int shareType) {
        WxShareUtils.shareToTimeLine(context, context.getString(R.string.app_name), "", shareType);
    }

    /**
     * 学生提提供上学校车和放学校车数据
     * @param scheduleRouteid 排班路线id
     */
    public void loadSchoolBuyDetail(String scheduleRouteid) {
        mvpView.showLoading();
        HttpMethods.getInstance().schoolBuyDetail(scheduleRouteid, new Subscriber<BaseBean<SchoolBuyMapBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                // An empty message is passed on a transport error because no server text is
                // available.
                mvpView.loadSchoolBuyDetailFailed("");
            }

            @Override
            public void onNext(BaseBean<SchoolBuyMapBean> baseBean) {

                // The token check runs first and guards against null itself, so an expired session
                // goes to TokenHelper before any other handling and no failure callback is made.
                if(baseBean != null && baseBean.errorCode != null && baseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)){
                    TokenHelper.tokenInvalid(mActivity);
                    return;
                }

                if (baseBean == null) {
                    return;
                }
                // An empty status, a null list and an empty list all report failure with the
                // server's userMessage, which may itself be empty.
                if (TextUtils.isEmpty(baseBean.status)) {
                    mvpView.loadSchoolBuyDetailFailed(baseBean.userMessage);
                    return;
                }
                if (Boolean.valueOf(baseBean.status)) {
                    List<SchoolBuyMapBean> list = baseBean.list;
                    if(list == null){
                        mvpView.loadSchoolBuyDetailFailed(baseBean.userMessage);
                        return;
                    }
                    if (list.size() == 0) {
                        mvpView.loadSchoolBuyDetailFailed(baseBean.userMessage);
                        return;
                    }
                    mvpView.loadSchoolBuyDetailSuccess(baseBean.list);
                    // 给收藏信息和qq群赋值
                    if(baseBean.list.size() > 0){
                        // Only the first entry supplies the favourite flag, route id and QQ group
                        // fields; values in later entries are not read.
                        SchoolBuyMapBean schoolBuyMapBean = baseBean.list.get(0);
                        mvpView.setCollectData(schoolBuyMapBean.getIsCl(),schoolBuyMapBean.getRouteId(),schoolBuyMapBean.getQqgroup(),schoolBuyMapBean.getQqgroupKey());
                    }

                } else {
                    mvpView.loadSchoolBuyDetailFailed(baseBean.userMessage);
                }
            }
        });
    }
}
