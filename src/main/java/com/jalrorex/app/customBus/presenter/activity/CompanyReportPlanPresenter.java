/*
 * Submits a company's sign-up form and fetches the customer service phone number for the company
 * report screen. Both methods show loading, call HttpMethods with an RxJava Subscriber and hide
 * loading in onCompleted or onError, and results return through the success and failure callbacks
 * of CompanyReportPlanView. They share no state, so they can be called in any order.
 */
package com.jalrorex.app.customBus.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.presenter.activity.view.CompanyReportPlanView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.company.ServicePhoneComBean;
import com.jalrorex.data.http.HttpMethods;

import java.util.List;

import rx.Subscriber;

public class CompanyReportPlanPresenter extends BasePresenter<CompanyReportPlanView> {
    public CompanyReportPlanPresenter(CompanyReportPlanView mvpView, Context mContext) {
        super(mvpView, mContext);
    }

    /**
     * 提交报名信息
     */
    public void loadCommitReportPlan(String entName, String contactPerson, String phone, String responsibility, String remark) {
        // The five form fields are passed to the request unchanged; this method checks none of
        // them.
        mvpView.showLoading();
        HttpMethods.getInstance().companyCommitReportPlan(entName, contactPerson, phone, responsibility, remark, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                // Network errors send an empty message, while server-side failures pass
                // userMessage.
                mvpView.loadCommitReportPlanFailed("");
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // A null response returns with no callback; loading is still hidden by onCompleted
                // when the stream completes.
                if (baseBean==null){
                    return;
                }
                if (TextUtils.isEmpty(baseBean.status)){
                    mvpView.loadCommitReportPlanFailed(baseBean.userMessage);
                }else{
                    // Only "true" in any letter case counts as success; any other non-empty status
                    // reports failure.
                    boolean status = Boolean.valueOf(baseBean.status);
                    if (status){
                        mvpView.loadCommitReportPlanSuccess();
                    }else{
                        mvpView.loadCommitReportPlanFailed(baseBean.userMessage);
                    }
                }
            }
        });
    }

    /**
     * 服务电话
     */
    public void loadServicePhone() {
        mvpView.showLoading();
        HttpMethods.getInstance().companyServicePhone("customer_service", new Subscriber<BaseBean<ServicePhoneComBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.loadCompanyServicePhoneFailed("");
            }

            @Override
            public void onNext(BaseBean<ServicePhoneComBean> servicePhoneComBeanBaseBean) {
                if (servicePhoneComBeanBaseBean==null){
                    return;
                }
                // Unlike loadCommitReportPlan, an empty status returns here without calling the
                // failure callback.
                if (TextUtils.isEmpty(servicePhoneComBeanBaseBean.status)){
                    return;
                }else{
                    boolean status = Boolean.valueOf(servicePhoneComBeanBaseBean.status);
                    if (status){
                        // A null list and an empty list both report failure with the server's
                        // message.
                        List<ServicePhoneComBean> list = servicePhoneComBeanBaseBean.list;
                        if (list == null){
                            mvpView.loadCompanyServicePhoneFailed(servicePhoneComBeanBaseBean.userMessage);
                        }  else if(list.size() == 0){
                            mvpView.loadCompanyServicePhoneFailed(servicePhoneComBeanBaseBean.userMessage);
                        }else{
                            // Only the value of the first item is used as the phone number; any
                            // other items are ignored.
                            mvpView.loadCompanyServicePhoneSuccess(servicePhoneComBeanBaseBean.list.get(0).value);
                        }

                    }else{
                        mvpView.loadCompanyServicePhoneFailed(servicePhoneComBeanBaseBean.userMessage);
                    }
                }
            }
        });
    }


}
