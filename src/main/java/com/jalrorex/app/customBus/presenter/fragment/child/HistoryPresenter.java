/*
 * Loads a page of order history filtered by phone, query date and classes id, and reports the
 * result to the view. The response passes through a chain of early returns: token error, null
 * response, empty status, false status and missing detail. Only a response that clears all of them
 * reaches the success callback.
 */
package com.jalrorex.app.customBus.presenter.fragment.child;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.HistoryView;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.my.order.OrderListBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.http.HttpSubscriber;

import rx.Subscriber;

public class HistoryPresenter extends BasePresenter<HistoryView> {

    private FragmentActivity mActivity;

    public HistoryPresenter(HistoryView view, FragmentActivity activity) {
        super(view,activity);
        this.mActivity = activity;
    }

    public void loadHistoryOrderList(String phone,String queryDate,String classesId,int page){
        // The arguments are passed to the request in order, with a fixed page size of 10. Failures
        // carry no message, so the view supplies its own text.
        HttpMethods.getInstance().orderList(phone, queryDate, classesId, page, 10,new Subscriber<BaseBean<OrderListBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadHistoryOrderListFailed();
            }

            @Override
            public void onNext(BaseBean<OrderListBean> baseBean) {

                if (baseBean != null && baseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)){
                    TokenHelper.tokenInvalid(mActivity);
                    return;
                }
                // A null response ends here with no view callback.
                if (baseBean == null)
                    return;
                if (TextUtils.isEmpty(baseBean.status)) {
                    mvpView.loadHistoryOrderListFailed();
                    return;
                }
                if (!Boolean.valueOf(baseBean.status)) {
                    mvpView.loadHistoryOrderListFailed();
                    return;
                }
                // A true status with a null detail still counts as failure. For example, status
                // "true" with a null detail calls loadHistoryOrderListFailed.
                if (baseBean.detail == null) {
                    mvpView.loadHistoryOrderListFailed();
                    return;
                }
                mvpView.loadWaitRideOrderListSuccess(baseBean);
            }
        });
    }
}
