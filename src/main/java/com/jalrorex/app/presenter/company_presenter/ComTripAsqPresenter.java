/*
 * Loads the options for a company trip questionnaire and submits a filled-in answer, reporting
 * each outcome to ComTripAsqView. loadTripAsqData fetches office areas and work times without a
 * loading indicator, while loadTripAsqCommit wraps the submission in showLoading and hideLoading.
 * Both first compare the reply's errorCode with the shared token error code and stop with
 * tokenInvalid when it matches. No subscriber is kept, so this class cannot cancel either request.
 */
package com.jalrorex.app.presenter.company_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.company.ComTripAsqBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.HttpSubscriber;
import com.jalrorex.app.presenter.company_presenter.view.ComTripAsqView;

import rx.Subscriber;

public class ComTripAsqPresenter extends BasePresenter<ComTripAsqView> {

    public ComTripAsqPresenter(ComTripAsqView mvpView, Context context) {
        super(mvpView, context);
    }


    public void loadTripAsqData() {

        HttpMethods.getInstance().comTripAsq(new Subscriber<BaseBean<ComTripAsqBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                // A transport failure reports an empty message, so the view gets no server text in
                // this case.
                mvpView.loadTripAsqDataFailed("");

            }

            @Override
            public void onNext(BaseBean<ComTripAsqBean> bean) {

                //token过期
                if (bean != null && bean.errorCode != null && bean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                    mvpView.tokenInvalid();
                } else {

                    if (bean != null) {

                        String status = bean.status;

                        if (TextUtils.isEmpty(status)) {
                            mvpView.loadTripAsqDataFailed(bean.userMessage);
                        } else {

                            if (!Boolean.valueOf(status)) {
                                mvpView.loadTripAsqDataFailed(bean.userMessage);
                            } else {

                                // Success is reported only when both lists are present. If either
                                // list is null, the view gets no callback at all and stays in its
                                // prior state.
                                if (bean.detail.zxEnterpriseOfficeAreaList != null && bean.detail.zxEnterpriseWorkTimeList != null) {

                                    mvpView.loadTripAsqDataSuccess(bean.detail.zxEnterpriseOfficeAreaList, bean.detail.zxEnterpriseWorkTimeList);

                                }

                            }

                        }

                    }

                }

            }
        });

    }


    /**
     * All five values go to the request unchanged, with no local checks.
     */
    public void loadTripAsqCommit(String homeLngLat, String homeAddress, String officeAreaId, String beforeWorkTime, String afterWorkTime) {

        mvpView.showLoading();
        HttpMethods.getInstance().comTripAsqCommit(homeLngLat, homeAddress, officeAreaId, beforeWorkTime, afterWorkTime, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only clears the loading state; no failure message reaches the
                // view.
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseBean bean) {

                if (bean != null && bean.errorCode != null && bean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)) {
                    mvpView.tokenInvalid();
                } else {

                    // A null bean or an empty status gives no result callback, so the view sees
                    // only hideLoading from onCompleted. A status other than "true" in any case
                    // counts as failure. Both branches fall back to fixed text when userMessage is
                    // empty.
                    if (bean != null && !TextUtils.isEmpty(bean.status)) {

                        if (!Boolean.valueOf(bean.status)) {
                            String msg = bean.userMessage;
                            if (TextUtils.isEmpty(bean.userMessage)) {
                                msg = "新增失败！";
                            }
                            mvpView.loadTripAsqCommitFailed(msg);
                        } else {

                            String msg = bean.userMessage;
                            if (TextUtils.isEmpty(bean.userMessage)) {
                                msg = "新增成功！";
                            }
                            mvpView.loadTripAsqCommitSuccess(msg);
                        }

                    }

                }

            }
        });

    }


}
