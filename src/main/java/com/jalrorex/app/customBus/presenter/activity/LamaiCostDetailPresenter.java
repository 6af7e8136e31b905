/*
 * Fetches the service hotline for the cost-detail screen by asking HttpMethods for the
 * "chartered_contact" setting and checking the wrapped answer. On success it caches the first
 * entry's value in the static Constants.ServicePhone.LAMAI_SERVICE_PHONE and passes it to the
 * view. Because that field is static, a successful call here also changes the number any other
 * code reads from it. Network errors are dropped, so the view hears nothing in that case.
 */
package com.jalrorex.app.customBus.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.Constants;
import com.jalrorex.app.customBus.presenter.activity.view.LamaiCostDetailView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.lamai.LamaiServicePhone;
import com.jalrorex.data.http.HttpMethods;

import java.util.List;

import rx.Subscriber;

public class LamaiCostDetailPresenter extends BasePresenter<LamaiCostDetailView> {
    private Context mContext;

    public LamaiCostDetailPresenter(LamaiCostDetailView mvpView, Context context) {
        super(mvpView, context);
        mContext = context;
    }

    /**
     * 获取热线电话
     */
    public void loadTotalCarPhone() {
        HttpMethods.getInstance().lamaiServicePhone("chartered_contact", new Subscriber<BaseBean<LamaiServicePhone>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<LamaiServicePhone> bean) {
                if (bean == null) {
                    return;
                }
                // Failure checks run in order: an empty status, then a status that is not true,
                // then a null or empty list. Each check reports the server's userMessage, which
                // may itself be blank.
                if (TextUtils.isEmpty(bean.status)) {
                    mvpView.callPhoneFailed(bean.userMessage);
                    return;
                }
                // Boolean.valueOf is true only for the text "true" in any letter case, so a status
                // of "1" or "yes" counts as failure.
                if (!Boolean.valueOf(bean.status)) {
                    mvpView.callPhoneFailed(bean.userMessage);
                    return;
                }
                List<LamaiServicePhone> list = bean.list;
                if (list == null) {
                    mvpView.callPhoneFailed(bean.userMessage);
                    return;
                }
                if (list == null || list.size() == 0) {
                    mvpView.callPhoneFailed(bean.userMessage);
                    return;
                }

                // Only the first entry is used. A blank value ends the call with neither callback
                // and leaves the cached number unchanged.
                String phone = bean.list.get(0).value;
                if (!TextUtils.isEmpty(phone)) {
                    Constants.ServicePhone.LAMAI_SERVICE_PHONE = phone;
                    mvpView.callPhoneSuccess(phone);
                }

            }
        });
    }
}
