/*
 * Loads one page of inform entries for the given page and rows and passes the whole BaseBean
 * wrapper to the MyInformView. Status and list checks are left to the view, and the presenter
 * keeps no paging state.
 */
package com.jalrorex.app.customBus.presenter.activity;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.activity.my.MyInformActivity;
import com.jalrorex.app.customBus.presenter.activity.view.MyInformView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.my.InformBean;
import com.jalrorex.data.http.HttpMethods;

import rx.Subscriber;

public class MyInformPresenter extends BasePresenter<MyInformView> {
    private MyInformActivity mActivity;

    public MyInformPresenter(MyInformView mvpView, MyInformActivity context) {
        super(mvpView, context);
        mActivity = context;
    }

    /**
     * 获取我的消息
     */
    public void loadMyInformList(int page, int rows) {

        HttpMethods.getInstance().myInformList(page, rows, new Subscriber<BaseBean<InformBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A transport error calls the failure callback with no message, so the view cannot
                // show the cause.
                mvpView.loadMyInformListFailed();

            }

            @Override
            public void onNext(BaseBean<InformBean> bean) {
                mvpView.loadMyInformListSuccess(bean);
            }
        });
    }


}
