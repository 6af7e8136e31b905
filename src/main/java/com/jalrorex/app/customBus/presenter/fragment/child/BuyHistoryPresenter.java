/*
 * Loads one page of the purchase-history list and hands the result to the view. Each call to
 * findHistoryOrderList sends its own request. onNext passes the response's detail straight to the
 * view, and a transport error forwards the throwable's message as the failure text.
 */
package com.jalrorex.app.customBus.presenter.fragment.child;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.BuyHistoryView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.collect.BuyHistoryCollectBean;
import com.jalrorex.data.http.HttpMethods;

import rx.Subscriber;

public class BuyHistoryPresenter extends BasePresenter<BuyHistoryView> {

    private Context mContext;

    public BuyHistoryPresenter(BuyHistoryView view, Context context) {
        super(view,context);
        this.mContext = context;
    }

    public void findHistoryOrderList(int page){
        // The page size is fixed at 10, and the page number is passed through unchanged.
        HttpMethods.getInstance().findHistoryOrderList(page, 10, new Subscriber<BaseBean<BuyHistoryCollectBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadDataFail(e.getMessage());
            }

            @Override
            public void onNext(BaseBean<BuyHistoryCollectBean> data) {
                mvpView.loadDataSuccess(data.detail);
            }
        });
    }
}
