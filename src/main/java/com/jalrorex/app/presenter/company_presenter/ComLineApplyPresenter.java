/*
 * Loads the company line apply list in one request, showing loading until the call completes or
 * fails. A token error goes to tokenInvalid. Otherwise a non-empty status that parses as true
 * delivers the detail list, and any other non-empty status delivers the server's userMessage.
 */
package com.jalrorex.app.presenter.company_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.company.LineApplyBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.HttpSubscriber;
import com.jalrorex.app.presenter.company_presenter.view.ComLineApplyView;

import java.util.List;

import rx.Subscriber;

public class ComLineApplyPresenter extends BasePresenter<ComLineApplyView> {
    public ComLineApplyPresenter(ComLineApplyView mvpView, Context context) {
        super(mvpView, context);
    }

    public void loadLineApply() {
        mvpView.showLoading();

        HttpMethods.getInstance().comLineApply(new Subscriber<BaseBean<List<LineApplyBean>>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                // Network or parse errors show a fixed failure message instead of the exception
                // text.
                mvpView.loadLineApplyFailed("企业报名线路，获取失败！");
            }

            @Override
            public void onNext(BaseBean<List<LineApplyBean>> bean) {
                if (bean != null && bean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                    mvpView.tokenInvalid();
                } else if (bean != null) {
                    String status = bean.status;
                    // A null or empty status produces no result callback; the view only receives
                    // hideLoading.
                    if (!TextUtils.isEmpty(status)) {
                        // Boolean.valueOf accepts only "true" ignoring case, so "TRUE" succeeds
                        // while "1" fails.
                        if (Boolean.valueOf(status)) {
                            mvpView.loadLineApplySuccess(bean.detail);
                        } else {
                            mvpView.loadLineApplyFailed(bean.userMessage);
                        }
                    }
                }
            }
        });
    }

}
