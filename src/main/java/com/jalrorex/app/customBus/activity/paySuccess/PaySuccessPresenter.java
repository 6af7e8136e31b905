/*
 * Sends the payment-status query for an order through the HttpMethods singleton and reports only
 * its completion back to the view. The response body passed to onNext is ignored, and errors are
 * only printed, so the view hears nothing when the request fails. The view passed to the
 * constructor is also the Context handed to the base presenter.
 */
package com.jalrorex.app.customBus.activity.paySuccess;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.http.HttpMethods;

import rx.Subscriber;

public class PaySuccessPresenter extends BasePresenter<PaySuccessView>{

    private Context mContext;

    public PaySuccessPresenter(PaySuccessView mvpView, Context mContext) {
        super(mvpView, mContext);
        this.mContext = mContext;
    }

    public void searchOrderPay(String orderType, String orderMainId, String orderCodes){
        HttpMethods.getInstance().searchOrderPay(orderType, orderMainId, orderCodes, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                // Only completion tells the view to clear the stored payment codes; onError does
                // not.
                mvpView.searchOrderPayFinish();

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseBean baseBean) {

            }
        });
    }

}
