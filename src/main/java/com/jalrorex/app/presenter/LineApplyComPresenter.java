/*
 * Presenter that fetches the list of lines a company can apply for and passes it straight to
 * LineApplyComView. Errors and completion are ignored, so on failure the view gets no callback at
 * all.
 */
package com.jalrorex.app.presenter;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.presenter.view.LineApplyComView;
import com.jalrorex.data.bean.home.baoming.BaoMingBean;
import com.jalrorex.data.http.HttpMethods;

import java.util.List;

import rx.Subscriber;

public class LineApplyComPresenter extends BasePresenter<LineApplyComView> {
    public LineApplyComPresenter(LineApplyComView mvpView, Context mContext) {
        super(mvpView, mContext);
    }
    public void loadData(){
        // The first argument to companyApplyLine is always null here.
        HttpMethods.getInstance().companyApplyLine(null, new Subscriber<List<BaoMingBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<BaoMingBean> list) {
                mvpView.loadData(list);
            }
        });
    }
}
