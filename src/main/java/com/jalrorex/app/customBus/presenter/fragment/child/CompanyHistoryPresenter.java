/*
 * Loads a page of the user's company orders and reports either success or a failure message to the
 * view. The response's status text decides the outcome. For failures, the server's userMessage is
 * used when present; otherwise a fixed fallback message is used, and transport errors show that
 * same fallback.
 */
package com.jalrorex.app.customBus.presenter.fragment.child;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.CompanyHistoryView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.my.order.CompanyHistoryBean;
import com.jalrorex.data.http.HttpMethods;

import rx.Subscriber;

public class CompanyHistoryPresenter extends BasePresenter<CompanyHistoryView> {

    private Context mContext;

    public CompanyHistoryPresenter(CompanyHistoryView view, Context context) {
        super(view,context);
        this.mContext = context;
    }

    public void loadMyOrderList(int page){

        // The page size is fixed at 10. A null response produces no view callback at all.
        HttpMethods.getInstance().comMyOrderList(page, 10,new Subscriber<BaseBean<CompanyHistoryBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadMyOrderListFailed("获取我的订票失败!");
            }

            @Override
            public void onNext(BaseBean<CompanyHistoryBean> baseBean) {
                if (baseBean != null) {
                    String userMessage = baseBean.userMessage;
                    if (TextUtils.isEmpty(userMessage))
                        userMessage = "获取我的订票失败!";
                    String status = baseBean.status;
                    if (!TextUtils.isEmpty(status)) {
                        // Only a status of "true" in any case counts as success. For example,
                        // "false" and "1" both lead to loadMyOrderListFailed with the resolved
                        // message.
                        if (Boolean.valueOf(status)) {
                            mvpView.loadMyOrderListSuccess(baseBean);
                        } else {
                            mvpView.loadMyOrderListFailed(userMessage);
                        }
                    } else {
                        mvpView.loadMyOrderListFailed(userMessage);
                    }
                }
            }
        });
    }

}
