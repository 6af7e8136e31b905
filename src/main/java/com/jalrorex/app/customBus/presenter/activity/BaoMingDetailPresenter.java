/*
 * Loads the detail of a line that is open for sign-up, shows it through a BaoMingDetailAdapter,
 * and sends a sign-up request when a station's sign-up button is clicked. enterLineDetail builds
 * the adapter from the response list, hands it to the view and then attaches the click listener.
 * The listener calls enterRequest for a logged-in user and opens LoginActivity otherwise. Both
 * requests show the loading indicator first and hide it on completion or error.
 */
package com.jalrorex.app.customBus.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.activity.home.LoginActivity;
import com.jalrorex.app.customBus.adapter.listview.BaoMingDetailAdapter;
import com.jalrorex.app.customBus.presenter.activity.view.BaoMingDetailView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.baoming.BaoMingDetailBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.utils.DataSpUtils;

import rx.Subscriber;

public class BaoMingDetailPresenter extends BasePresenter<BaoMingDetailView> {

    /**
     * Keeps the constructor's context for building the adapter, checking login state and starting
     * LoginActivity.
     */
    private Context mContext;

    public BaoMingDetailPresenter(BaoMingDetailView mvpView, Context mContext) {
        super(mvpView, mContext);
        this.mContext = mContext;
    }

    /**
     * 提交报名请求
     */
    private void enterRequest(String lineId, String stationId) {
        // hideLoading is called in both onCompleted and onError because an RxJava stream ends with
        // one of the two, not both.
        mvpView.showLoading();
        HttpMethods.getInstance().tbdApply(lineId, stationId, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.enterFail(e.getMessage());
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // A null response is ignored, so the view gets neither a success nor a failure
                // callback.
                if (baseBean==null){
                    return;
                }
                // An empty status counts as failure and passes the server's message to the view.
                if (TextUtils.isEmpty(baseBean.status)){
                    mvpView.enterFail(baseBean.userMessage);
                }else{
                    // Boolean.valueOf is true only for "true" in any letter case, so any other
                    // non-empty status, such as "1", goes to enterFail.
                    boolean status = Boolean.valueOf(baseBean.status);
                    if (status){
                        //报名成功
                        mvpView.enterSuccess();
                    }else{
                        //报名失败
                        mvpView.enterFail(baseBean.userMessage);
                    }
                }
            }
        });
    }

    /**
     * 获取报名线路详情
     */
    public void enterLineDetail(String lineId){
        mvpView.showLoading();
        HttpMethods.getInstance().enterLineDetail(lineId, new Subscriber<BaseBean<BaoMingDetailBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                // The error message goes to both the failure callback and disPlay.
                mvpView.loadLineDetailFail(e.getMessage());
                mvpView.disPlay(e.getMessage());
            }

            @Override
            public void onNext(BaseBean<BaoMingDetailBean> baseBean) {
                // Each response's list becomes a new adapter, which is given to the view before
                // its click listener is attached.
                BaoMingDetailAdapter baoMingDetailAdapter = new BaoMingDetailAdapter(mContext,baseBean.list);
                mvpView.loadLineDetailSuccess(baoMingDetailAdapter);
                baoMingDetailAdapter.setOnEnterClickListener(new BaoMingDetailAdapter.OnEnterClickListener() {
                    @Override
                    public void ClickEnter(String lineId,String stationId)  {
                        // Login is checked when the button is clicked, not when the detail loads,
                        // so a user who logs in later can sign up without reloading.
                        if (DataSpUtils.isLogin(mContext)){
                            //点击报名进行报名
                            enterRequest(lineId,stationId);
                        }else{
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    }
                });
            }
        });
    }
}
