/*
 * Fetches the list of company rides still to be taken and passes its detail to the view.
 * loadRidingList keeps the subscriber in a field so that destroy can unsubscribe it, which stops
 * callbacks once the screen is gone. Each response is checked for a token error first, then by
 * status. The failure text is the server's userMessage, or a fixed fallback when that is empty.
 */
package com.jalrorex.app.customBus.presenter.fragment.child;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.CompanyWaitRideView;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.company.TrimQueryLineBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.http.HttpSubscriber;

import rx.Subscriber;

public class CompanyWaitRidePresenter extends BasePresenter<CompanyWaitRideView> {

    private FragmentActivity mActivity;
    /**
     * Holds only the latest request. Calling loadRidingList again replaces it, so destroy cancels
     * only the most recent one.
     */
    private Subscriber rideLinesSubscriber;

    public CompanyWaitRidePresenter(CompanyWaitRideView view, FragmentActivity activity) {
        super(view, activity);
        this.mActivity = activity;
    }

    public void loadRidingList(){

        rideLinesSubscriber = new Subscriber<BaseBean<TrimQueryLineBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadRidingListFailed("获取乘车列表失败!");
            }

            @Override
            public void onNext(BaseBean<TrimQueryLineBean> queryLinesBeanBaseBean) {
                if (queryLinesBeanBaseBean != null) {
                    // A token error hands control to TokenHelper, and the view gets neither a
                    // success nor a failure callback.
                    if (queryLinesBeanBaseBean.errorCode.equals(HttpSubscriber.TOKEN_ERROR)){
                        TokenHelper.tokenInvalid(mActivity);
                        return;
                    }
                    String userMessage = queryLinesBeanBaseBean.userMessage;
                    if (TextUtils.isEmpty(userMessage))
                        userMessage = "获取乘车列表失败!";
                    String status = queryLinesBeanBaseBean.status;
                    if (!TextUtils.isEmpty(status)) {
                        // Only a status of "true" in any case succeeds. An empty, null or any
                        // other status takes the failure path.
                        if (Boolean.valueOf(status)) {
                            mvpView.loadRidingListSuccess(queryLinesBeanBaseBean.detail);
                        } else {
                            mvpView.loadRidingListFailed(userMessage);
                        }
                    } else {
                        mvpView.loadRidingListFailed(userMessage);
                    }
                }
            }
        };
        HttpMethods.getInstance().comRidingList(rideLinesSubscriber);

    }

    public void destroy() {
        if (rideLinesSubscriber != null){
            rideLinesSubscriber.unsubscribe();
        }
    }
}
