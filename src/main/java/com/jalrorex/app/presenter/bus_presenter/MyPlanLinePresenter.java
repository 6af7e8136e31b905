/*
 * Sends a proposal for a new route, made of start and end addresses, coordinates, travel times and
 * a flag, and reports the result to the view. A true status passes the whole reply to
 * loadMyPlanSuccess. A false status gives the server's message or a fixed default, and a network
 * error gives the same default.
 */
package com.jalrorex.app.presenter.bus_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.presenter.bus_presenter.view.MyPlanLineView;

import rx.Subscriber;

public class MyPlanLinePresenter extends BasePresenter<MyPlanLineView> {
    public MyPlanLinePresenter(MyPlanLineView mvpView, Context context) {
        super(mvpView, context);
    }

    /**
     * Shows loading, then forwards every argument in the same order to myPlanLine; values are not
     * checked here, so nulls reach the request as given.
     */
    public void loadMyPlanLine(String startAddress, Double startLng, Double startLat,
                               String endAddress, Double endLng, Double endLat, String endTravelTime,
                               String startTravelTime, String flag) {
        mvpView.showLoading();

        HttpMethods.getInstance().myPlanLine(startAddress, startLng, startLat, endAddress, endLng, endLat,
                endTravelTime, startTravelTime, flag,new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                    // Loading is hidden in onCompleted and in onError. The failure message is the same one
                    // used when the server gives none.
                    @Override
                    public void onError(Throwable e) {
                        mvpView.hideLoading();
                        mvpView.loadMyPlanFailed("发起线路失败!");
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean != null) {

                            String status = bean.status;
                            if (!TextUtils.isEmpty(status)) {
                                // Boolean.valueOf is true only for "true", ignoring case; any
                                // other non-empty status is treated as a refusal.
                                if (Boolean.valueOf(status)) {
                                    mvpView.loadMyPlanSuccess(bean);
                                } else {
                                    // Unlike the other presenters, this refusal path leaves
                                    // loading visible until onCompleted hides it.
                                    if (!TextUtils.isEmpty(bean.userMessage)) {
                                        mvpView.loadMyPlanFailed(bean.userMessage);
                                    } else {
                                        mvpView.loadMyPlanFailed("发起线路失败!");
                                    }
                                }
                            }
                        }
                    }
                });


    }

}
