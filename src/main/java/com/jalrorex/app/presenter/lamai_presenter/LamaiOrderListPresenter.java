/*
 * Fetches the customer-service contact phone for an order list screen and reports it to the view.
 * A non-empty value in the first list entry is cached through SpUtils under
 * "company_service_phone" and then passed to callPhoneSuccess. A false status, an empty list or a
 * blank value goes to callPhoneFailed with the server's user message. Network errors and a null
 * response reach neither callback.
 */
package com.jalrorex.app.presenter.lamai_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.totalCar.TotalCarPhone;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.presenter.lamai_presenter.view.LamaiOrderListView;

import rx.Subscriber;

public class LamaiOrderListPresenter extends BasePresenter<LamaiOrderListView> {

    /**
     * Kept in a field so the anonymous subscriber can hand it to SpUtils when caching the phone.
     */
    private Context mContext;

    public LamaiOrderListPresenter(LamaiOrderListView mvpView, Context mContext) {
        super(mvpView, mContext);
        this.mContext = mContext;
    }

    // 加载联系客服电话
    public void loadTotalCarPhone(){
        // Fixed type value sent with every totalCarPhone request from this presenter.
        String type = "chartered_contact";
        HttpMethods.getInstance().totalCarPhone(type, new Subscriber<BaseBean<TotalCarPhone>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<TotalCarPhone> totalCarPhoneBaseBean) {
                if (totalCarPhoneBaseBean!=null){
                    String status = totalCarPhoneBaseBean.status;
                    String msg = totalCarPhoneBaseBean.userMessage;
                    // Boolean.valueOf is true only for "true" (any case), so a null, empty or
                    // other status string takes the failure branch.
                    if (Boolean.valueOf(status)){
                        if (totalCarPhoneBaseBean.list!=null && totalCarPhoneBaseBean.list.size()>0){
                            // Only the first entry is read; any further entries are ignored.
                            String phone = totalCarPhoneBaseBean.list.get(0).value;
                            if (!TextUtils.isEmpty(phone)){
                                // 缓存公司客服的电话号码
                                SpUtils.setCache(mContext, "company_service_phone",phone);
                                mvpView.callPhoneSuccess(phone);
                            }else{
                                mvpView.callPhoneFailed(msg);
                            }
                        }else{
                            mvpView.callPhoneFailed(msg);
                        }
                    }else{
                        mvpView.callPhoneFailed(msg);
                    }
                }
            }
        });
    }
}
