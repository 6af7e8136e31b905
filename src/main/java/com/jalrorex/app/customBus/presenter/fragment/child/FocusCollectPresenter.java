/*
 * Drives the followed-lines list. findCollectionList loads a page of collected lines, and
 * loadLineCollect sends the collect request for one line while a loading indicator shows. List
 * results go to the view whole, so the view reads status and detail itself. Collect outcomes are
 * shown as toasts, using the server's message on success when it is non-empty.
 */
package com.jalrorex.app.customBus.presenter.fragment.child;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.ToastHelper;
import com.jalrorex.app.customBus.presenter.fragment.child.view.FocusCollectView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.collect.FocusCollectBean;
import com.jalrorex.data.http.HttpMethods;

import rx.Subscriber;

public class FocusCollectPresenter extends BasePresenter<FocusCollectView> {

    private Context mContext;

    public FocusCollectPresenter(FocusCollectView view, Context context) {
        super(view,context);
        this.mContext = context;
    }

    public void findCollectionList(int page){
        // The page size is fixed at 10, and a transport error forwards the throwable's message to
        // the view.
        HttpMethods.getInstance().findCollectionList(page, 10, new Subscriber<BaseBean<FocusCollectBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadDataFail(e.getMessage());
            }

            @Override
            public void onNext(BaseBean<FocusCollectBean> data) {
                mvpView.loadDataSuccess(data);
            }
        });
    }

    //收藏按钮
    public void loadLineCollect(String lineId) {
        mvpView.showLoading();
        HttpMethods.getInstance().lineCollect(lineId,new Subscriber<BaseBean>(){

            @Override
            public void onCompleted() {
                // On success, the loading indicator is hidden here, after onNext has run.
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                ToastHelper.showToast("收藏失败!");
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean != null) {
                    // Boolean.valueOf is false for null or for any text other than "true" in any
                    // case, so a missing status is treated as a failed collect.
                    boolean isSuccess = Boolean.valueOf(baseBean.status);
                    if (isSuccess) {
                        if (!TextUtils.isEmpty(baseBean.userMessage)) {
                            ToastHelper.showToast(baseBean.userMessage);
                        }
                        mvpView.loadLineCollectSuccess();
                    }else {
                        mvpView.hideLoading();
                        ToastHelper.showToast("收藏失败!");
                    }
                }
            }
        });
    }
}
