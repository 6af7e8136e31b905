/*
 * Requests return-line data for a route and passes the whole BaseBean to the view on a "true"
 * status; otherwise it calls the failure callback. curPage only decides whether the loading
 * indicator is shown. It is not sent with the request, so every page issues the same query.
 */
package com.jalrorex.app.presenter.school_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.school.QueryBackList;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.presenter.school_presenter.view.QueryBackLineView;

import rx.Subscriber;

public class QueryBackLinePresenter extends BasePresenter<QueryBackLineView> {

    public QueryBackLinePresenter(QueryBackLineView mvpView, Context mContext) {
        super(mvpView, mContext);
    }

    // 只有第一页显示加载框
    public void loadQueryBackLine(String routeId, final int curPage){
        // For example, curPage 2 sends the request silently and skips every hideLoading call,
        // which keeps show and hide paired.
        if (curPage == 1){
            mvpView.showLoading();
        }
        HttpMethods.getInstance().queryBackLine(routeId, new Subscriber<BaseBean<QueryBackList>>() {
            @Override
            public void onCompleted() {
                if (curPage == 1){
                    mvpView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (curPage == 1){
                    mvpView.hideLoading();
                }
                mvpView.loadQueryBackLineFailed();
            }

            @Override
            public void onNext(BaseBean<QueryBackList> bean) {
                // A null response or a blank status reports nothing.
                if (bean!=null){
                    String status = bean.status;
                    if (!TextUtils.isEmpty(status)) {
                        if (Boolean.valueOf(status)){
                            mvpView.loadQueryBackLineSuccess(bean);
                        }else{
                            if (curPage == 1){
                                mvpView.hideLoading();
                            }
                            mvpView.loadQueryBackLineFailed();
                        }
                    }
                }
            }
        });
    }

}
