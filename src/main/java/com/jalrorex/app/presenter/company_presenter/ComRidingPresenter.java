/*
 * Fetches the company riding-line list for ComRidingView and turns the server reply into one of
 * three view outcomes: success with the detail payload, failure with a message, or token
 * invalidation. loadRidingList shows the loading state, sends the request through HttpMethods and
 * keeps its subscriber in a field. destroy cancels that subscriber, so the host should call
 * destroy when its view goes away.
 */
package com.jalrorex.app.presenter.company_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.company.TrimQueryLineBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.HttpSubscriber;
import com.jalrorex.app.presenter.company_presenter.view.ComRidingView;

import rx.Subscriber;

public class ComRidingPresenter extends BasePresenter<ComRidingView> {

    /**
     * Only the most recent request is held here, so after two calls to loadRidingList destroy can
     * cancel only the second one.
     */
    private Subscriber rideLinesSubscriber;
    private Context mContext;

    public ComRidingPresenter(ComRidingView mvpView, Context context) {
        super(mvpView, context);
        mContext = context;
    }

    public void loadRidingList() {

        mvpView.showLoading();

        HttpMethods.getInstance().comRidingList(rideLinesSubscriber = new Subscriber<BaseBean<TrimQueryLineBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.loadRidingListFailed("获取乘车列表失败!");

            }

            // A null bean produces no callback at all. Success needs status to parse as true,
            // which Boolean.valueOf does only for "true" in any letter case. So "false", "1" or
            // any other text takes the failure path, using the server message or else the fixed
            // fallback text.
            @Override
            public void onNext(BaseBean<TrimQueryLineBean> bean) {

                //token过期
                if (bean != null) {

                    if (bean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                        mvpView.tokenInvalid();
                    } else {

                        String msg = bean.userMessage;
                        if (TextUtils.isEmpty(msg)) {
                            msg = "获取乘车列表失败!";
                        }

                        String status = bean.status;
                        if (!TextUtils.isEmpty(status)) {

                            if (Boolean.valueOf(status)) {
                                mvpView.loadRidingListSuccess(bean.detail);
                            } else {
                                mvpView.loadRidingListFailed(msg);
                            }
                        } else {
                            mvpView.loadRidingListFailed(msg);
                        }
                    }

                }

            }
        });

    }


    public void destroy() {
        if (rideLinesSubscriber != null) {
            rideLinesSubscriber.unsubscribe();
        }
    }


}
