/*
 * Loads the list of special lines and moves the view between a progress state, an empty state, a
 * failure message and the loaded list.
 */
package com.jalrorex.app.customBus.presenter.fragment.child;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.SpecialView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.special.SpecialLineBean;
import com.jalrorex.data.http.HttpMethods;

import java.util.List;

import rx.Subscriber;

/**
 * 特殊专线线路
 */
public class SpecialPresenter extends BasePresenter<SpecialView> {
    public SpecialPresenter(SpecialView mvpView, Context context) {
        super(mvpView, context);
    }

    public void loadSpecialLine() {
        // The progress view shown here is replaced by "no_data" on error; onCompleted leaves the
        // view as it is.
        mvpView.showDiffRootView("progress_bar");
        HttpMethods.getInstance().specialLine(new Subscriber<BaseBean<SpecialLineBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mvpView.showDiffRootView("no_data");

            }

            @Override
            public void onNext(BaseBean<SpecialLineBean> bean) {
                // A null response returns without any view update.
                if (bean==null){
                    return;
                }
                String status = bean.status;
                if (TextUtils.isEmpty(status)){
                    mvpView.loadSpecialLineFailed(bean.userMessage);
                }else{
                    // Success needs a status of "true" in any letter case and a non-empty list; an
                    // empty or false status, or a null or empty list, all call
                    // loadSpecialLineFailed with the server's userMessage.
                    if (Boolean.valueOf(status)){
                        List<SpecialLineBean> list = bean.list;
                        if (list==null){
                            mvpView.loadSpecialLineFailed(bean.userMessage);
                            return;
                        }
                        if (list.size() == 0) {
                            mvpView.loadSpecialLineFailed(bean.userMessage);
                            return;
                        }
                        mvpView.loadSpecialLineSuccess(bean.list);
                    }else{
                        mvpView.loadSpecialLineFailed(bean.userMessage);
                    }
                }
            }
        });
    }
}
