/*
 * Loads the enrollments the user has joined and passes their items to the view. There is no
 * paging: each call sends one request. Transport errors and unsuccessful responses both reach
 * loadDataFail with a message.
 */
package com.jalrorex.app.customBus.presenter.fragment.child;

import android.content.Context;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.JoinBaoMingView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.collect.JoinBaoMingBean;
import com.jalrorex.data.http.HttpMethods;

import rx.Subscriber;

public class JoinBaoMingPresenter extends BasePresenter<JoinBaoMingView> {

    private Context mContext;

    public JoinBaoMingPresenter(JoinBaoMingView view, Context context) {
        super(view,context);
        this.mContext = context;
    }

    public void findEnrollList(){
        HttpMethods.getInstance().findEnrollList(new Subscriber<BaseBean<JoinBaoMingBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadDataFail(e.getMessage());
            }

            @Override
            public void onNext(BaseBean<JoinBaoMingBean> data) {
                // A failure status or a missing detail is reported with the server's error message.
                if (Boolean.valueOf(data.status) && data.detail != null) {
                    // Only the list inside detail is handed over, not the whole response. For
                    // example, status "true" with a non-null detail delivers detail.list as it is,
                    // even when that list is empty or null.
                    mvpView.loadDataSuccess(data.detail.list);
                } else {
                    mvpView.loadDataFail(data.errorMessage);
                }
            }
        });

    }
}
