/*
 * Serves the order-list screen with two independent requests: a paged order list and the service
 * hotline. The list request passes the caller's page and rows straight through and hands the raw
 * LamaiOrderListBean to the view without a status check. A transport error there triggers a
 * failure callback that carries no message. The hotline request checks status and list before
 * caching the first non-blank value in the static Constants.ServicePhone.LAMAI_SERVICE_PHONE and
 * showing it; network errors there are dropped.
 */
package com.jalrorex.app.customBus.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.Constants;
import com.jalrorex.app.customBus.presenter.activity.view.LamaiOrderListView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.lamai.LamaiOrderListBean;
import com.jalrorex.data.bean.home.lamai.LamaiServicePhone;
import com.jalrorex.data.http.HttpMethods;

import java.util.List;

import rx.Subscriber;

public class LamaiOrderListPresenter  extends BasePresenter<LamaiOrderListView> {
    private Context mContext;

    public LamaiOrderListPresenter(LamaiOrderListView mvpView, Context context) {
        super(mvpView, context);
        mContext = context;
    }

    /**
     * 获取拉卖订单列表
     */
    public void loadLamaiOrderList(int page, int rows) {

        // The response type here is the list bean itself rather than a BaseBean wrapper, so the
        // view has to judge success or refusal from that object.
        HttpMethods.getInstance().lamaiOrderList(page, rows, new Subscriber<LamaiOrderListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadLamaiOrderListFailed();
            }

            @Override
            public void onNext(LamaiOrderListBean lamaiOrderListBean) {
                mvpView.loadLamaiOrderListSuccess(lamaiOrderListBean);
            }
        });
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
                // Failure order: empty status, then a status other than "true" in any letter case,
                // then a null or empty list. Each one reports userMessage through callPhoneFailed.
                if (TextUtils.isEmpty(bean.status)) {
                    mvpView.callPhoneFailed(bean.userMessage);
                    return;
                }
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

                // Only the first entry counts. A blank value gives no callback and leaves the
                // cached number as it was.
                String phone = bean.list.get(0).value;
                if (!TextUtils.isEmpty(phone)) {
                    Constants.ServicePhone.LAMAI_SERVICE_PHONE = phone;
                    mvpView.callPhoneSuccess(phone);
                }

            }
        });
    }
}
