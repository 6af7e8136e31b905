/*
 * Requests the customer service phone number and submits a company's report form, passing each
 * result to CompanyReportView. Both calls show loading first and hide it on completion or on
 * error.
 */
package com.jalrorex.app.presenter.company_presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.company.ComContactPhone;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.presenter.company_presenter.view.CompanyReportView;

import rx.Subscriber;

public class CompanyReportPresenter extends BasePresenter<CompanyReportView> {

    public CompanyReportPresenter(CompanyReportView mvpView, Context context) {
        super(mvpView, context);
    }


    public void loadServicePhone() {

        mvpView.showLoading();
        // "customer_service" selects which contact number to fetch.
        HttpMethods.getInstance().comCallPhone("customer_service", new Subscriber<BaseBean<ComContactPhone>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {

                mvpView.hideLoading();
                mvpView.loadServicePhoneFailed("");

            }

            @Override
            public void onNext(BaseBean<ComContactPhone> bean) {

                // The bean is passed on without any null, status or token check, so the view must
                // interpret it.
                mvpView.loadServicePhoneSuccess(bean);

            }
        });

    }


    public void loadCommitReport(String phone, String linkMan, String companyName, String staffCount, String remark) {

        mvpView.showLoading();

        HttpMethods.getInstance().comCommitReport( phone,  linkMan,  companyName,  staffCount,  remark, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {

                mvpView.hideLoading();
                // A failure sends an empty message, which leaves the view to supply its own text.
                mvpView.loadCommitReportFailed("");
            }

            @Override
            public void onNext(BaseBean bean) {

                // As with the phone request, the whole bean goes to the view unchecked.
                mvpView.loadCommitReportSuccess(bean);

            }
        });


    }



}
