/*
 * Presenter that fetches a contact phone number for the cost detail view. loadTotalCarPhone
 * requests the "chartered_contact" type and stores the first returned value with SpUtils before
 * passing it to the view. When a reply arrives but fails, the server message goes to the view
 * instead; network errors are dropped.
 */
package com.jalrorex.app.presenter.lamai_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.totalCar.TotalCarPhone;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.presenter.lamai_presenter.view.LamaiCostDetailView;

import rx.Subscriber;

public class LamaiCostDetailPresenter extends BasePresenter<LamaiCostDetailView> {

    /**
     * Kept only for the SpUtils write when a phone number arrives.
     */
    private Context mContext;

    public LamaiCostDetailPresenter(LamaiCostDetailView mvpView, Context mContext) {
        super(mvpView, mContext);
        this.mContext = mContext;
    }

    public void loadTotalCarPhone() {
        final String type = "chartered_contact";
        HttpMethods.getInstance().totalCarPhone(type, new Subscriber<BaseBean<TotalCarPhone>>() {
            @Override
            public void onCompleted() {

            }

            // Errors end silently, so the view gets neither callPhoneSuccess nor callPhoneFailed.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<TotalCarPhone> totalCarPhoneBaseBean) {
                // A null reply ends with no view callback.
                if (totalCarPhoneBaseBean!=null){
                    String status = totalCarPhoneBaseBean.status;
                    String userMessage = totalCarPhoneBaseBean.userMessage;
                    // Boolean.valueOf is true only for "true" in any letter case, so a null, empty
                    // or other status counts as failure.
                    if (Boolean.valueOf(status)) {
                        if (totalCarPhoneBaseBean.list != null && totalCarPhoneBaseBean.list.size() > 0) {
                            // Only the first list entry is read; with two entries, the second is
                            // ignored.
                            String phone = totalCarPhoneBaseBean.list.get(0).value;
                            if (!TextUtils.isEmpty(phone)) {
                                // The number is cached under "company_service_phone" before the
                                // view is notified.
                                SpUtils.setCache(mContext, "company_service_phone", phone);
                                mvpView.callPhoneSuccess(phone);
                            }else {
                                mvpView.callPhoneFailed(userMessage);
                            }
                        }else {
                            mvpView.callPhoneFailed(userMessage);
                        }
                    }else {
                        mvpView.callPhoneFailed(userMessage);
                    }
                }
            }
        });

    }
}
