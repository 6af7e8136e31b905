/*
 * Loads scheduled trips and flattens them into one display list for the view. The response detail
 * holds order entries and charter entries, and each becomes a TripShowBean tagged with a dataType.
 * Orders come before charters, and the combined list is handed to loadDataSuccess. Request errors
 * are ignored, so the view is not called when a request fails.
 */
package com.jalrorex.app.customBus.presenter.fragment.parent;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.presenter.fragment.parent.view.TripView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.trip.TripBean;
import com.jalrorex.data.bean.trip.TripShowBean;
import com.jalrorex.data.http.HttpMethods;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class TripPresenter extends BasePresenter<TripView> {
    public TripPresenter(TripView mvpView, Context context) {
        super(mvpView, context);
    }

    public void findScheduledList() {
        HttpMethods.getInstance().findScheduledList(new Subscriber<BaseBean<TripBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseBean<TripBean> baseBean) {
                List<TripShowBean> showBeans = new ArrayList<>();
                // A null detail or a null sublist adds nothing, and an empty list is still
                // delivered to the view.
                if (baseBean.detail != null) {
                    if (baseBean.detail.orderList != null) {
                        for (TripBean.OrderListBean orderListBean : baseBean.detail.orderList) {
                            TripShowBean showBean = new TripShowBean();
                            showBean.orderBean = orderListBean;
                            // dataType records which of orderBean or chartereBean is set: 1 for an
                            // order, 2 for a charter.
                            showBean.dataType = 1;
                            showBeans.add(showBean);
                        }
                    }
                    if (baseBean.detail.chartereList != null) {
                        for (TripBean.ChartereListBean chartereListBean : baseBean.detail.chartereList) {
                            TripShowBean showBean = new TripShowBean();
                            showBean.chartereBean = chartereListBean;
                            showBean.dataType = 2;
                            showBeans.add(showBean);
                        }
                    }
                }
                mvpView.loadDataSuccess(showBeans);
            }
        });
    }

    private void sortData(List<TripShowBean> tripBeans) {
        for (int i = 0; tripBeans != null && i < tripBeans.size(); i++) {
            for (int j = 0; j < tripBeans.size() - 1; j++) {

            }
        }
    }
}
