/*
 * Reports a usage count of the given type to the server and tells the MainView only when the
 * returned status parses as true. Errors are printed and otherwise ignored. The activity is kept
 * in a public field.
 */
package com.jalrorex.app.customBus.presenter.activity;

import com.brimevan.basetool.mvp.BasePresenter;
import com.orhanobut.logger.Logger;
import com.jalrorex.app.customBus.presenter.activity.view.MainView;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.http.HttpMethods;

import rx.Subscriber;

public class MainPresenter extends BasePresenter<MainView> {
    public MainActivity mActivity;

    public MainPresenter(MainView mvpView, MainActivity context) {
        super(mvpView, context);
        mActivity = context;
    }

    /**
     * 上传统计
     */
    public void uploadCount(String type) {
        HttpMethods.getInstance().uploadCount(type, new Subscriber<BaseBean<String>>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseBean<String> stringBaseBean) {
                // The raw status is logged before parsing; any status other than "true" ends
                // silently.
                Logger.i("" + stringBaseBean.status);
                if (Boolean.valueOf(stringBaseBean.status)) {
                    mvpView.countSuccess();
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }


}
