/*
 * Presenter that sends three kinds of network queries through the shared HttpMethods singleton and
 * hands each result to the AddressSearchView. Route queries for special and school lines take the
 * caller's search text, radius, coordinates and page number, and ask for a fixed page size of 10.
 * Every failure is reported through the same loadDataFail callback with the exception message, so
 * the view cannot tell which query failed. Completion events are ignored, so the view learns of
 * results only through onNext.
 */
package com.jalrorex.app.presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.presenter.view.AddressSearchView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.baoming.BaoMingBean;
import com.jalrorex.data.bean.query.SpecialQueryBean;
import com.jalrorex.data.http.HttpMethods;

import java.util.List;

import rx.Subscriber;

public class AddressSearchPresenter extends BasePresenter<AddressSearchView> {

    public AddressSearchPresenter(AddressSearchView mvpView, Context mContext) {
        super(mvpView, mContext);
    }

    /**
     * Requests one page of special routes near the given coordinates; the page size is fixed at
     * 10, so page 3 asks for items 21 to 30 if the server counts pages from 1.
     */
    public void loadSpecialData(String userPhone, String querySet, String radius,
                                String longitude, String latitude, int nowPage) {
        HttpMethods.getInstance().findSpecialRouteListPage(userPhone, querySet, radius, longitude, latitude,
                nowPage, 10, new Subscriber<BaseBean<SpecialQueryBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.loadDataFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<SpecialQueryBean> commonBaseBean) {
                        // Only the detail payload of the wrapper is passed on; the status and
                        // message fields of BaseBean are not checked here.
                        mvpView.loadSpecialDataSuccess(commonBaseBean.detail);
                    }
                });
    }

    public void loadSchoolData(String userPhone, String querySet, String radius,
                               String longitude, String latitude, int nowPage) {
        // Same flow as loadSpecialData but against the school route endpoint, with the result
        // delivered to loadSchoolDataSuccess instead.
        HttpMethods.getInstance().findSchoolRouteListPage(userPhone, querySet, radius, longitude, latitude,
                nowPage, 10, new Subscriber<BaseBean<SpecialQueryBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.loadDataFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<SpecialQueryBean> commonBaseBean) {
                        mvpView.loadSchoolDataSuccess(commonBaseBean.detail);
                    }
                });
    }
    public void loadEnterData(String userPhone,String areaCode,String labelName,String projectText){
        // Unlike the route queries, this request is not paged and its subscriber receives a plain
        // list of BaoMingBean rather than a BaseBean wrapper.
        HttpMethods.getInstance().enterLine(userPhone, areaCode, labelName, projectText, new Subscriber<List<BaoMingBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadDataFail(e.getMessage());
            }

            @Override
            public void onNext(List<BaoMingBean> baoMingBeans) {
                mvpView.loadEnterDataSuccess(baoMingBeans);
            }
        });
    }

}
