/*
 * Serves a view with customer-service phone numbers, message checks, a configured service number
 * and logout. Each network method passes an rx Subscriber to HttpMethods and reports back only
 * through the view. Errors are ignored, except in getMsgList, which shows a notice and hides its
 * loading indicator. phoneBeans is the only state: getCallPhone fills it when several numbers come
 * back, and onCallPhone later picks a number from it by position.
 */
package com.jalrorex.app.customBus.presenter.fragment.parent;

import android.content.Context;
import android.text.TextUtils;

import com.syrifen.qrcodesdk.QrCodeSdk;
import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.card.orginal.CardOriginalUtil;
import com.jalrorex.app.customBus.presenter.fragment.parent.view.MyView;
import com.jalrorex.app.event.custom.user.LoginOut;
import com.jalrorex.app.helper.JPushHelperProxy;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.advertnew.CallPhoneBean;
import com.jalrorex.data.bean.advertnew.MessageBean;
import com.jalrorex.data.bean.my.MyServicePhoneBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.utils.DataSpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class MyPresenter extends BasePresenter<MyView> {

    /**
     * Numbers last offered in the choice dialog; onCallPhone indexes into this list.
     */
    private List<CallPhoneBean> phoneBeans;

    public MyPresenter(MyView mvpView, Context context) {
        super(mvpView, context);
        phoneBeans = new ArrayList<>();
    }

    public void getCallPhone() {
        // Clearing first means a position chosen before the new response arrives finds an empty
        // list and does nothing.
        phoneBeans.clear();
        HttpMethods.getInstance().getCallPhone(new Subscriber<List<CallPhoneBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<CallPhoneBean> callPhoneBeans) {
                // Two or more numbers open a choice dialog and are kept for onCallPhone; exactly
                // one is dialled at once; a null or empty list does nothing.
                if (callPhoneBeans != null && callPhoneBeans.size() > 1) {
                    phoneBeans = callPhoneBeans;
                    mvpView.showCallPhoneDialog(phoneBeans);
                } else if (callPhoneBeans != null && callPhoneBeans.size() == 1) {
                    mvpView.callPhone(callPhoneBeans.get(0).getServicesPhone());
                }
            }
        });
    }

    public void getMsgList() {
        // Loading is hidden in both onError and onNext, so the indicator does not stay up after
        // either outcome.
        mvpView.showLoading();
        Map<String, Object> params = new HashMap<>();
        // Messages are looked up by the phone number cached under the key phone.
        params.put("createPhone", DataSpUtils.getCache(context, "phone"));
        HttpMethods.getInstance().getMsgList(params, new Subscriber<List<MessageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mvpView.disPlay("网络异常");
                mvpView.hideLoading();
                e.printStackTrace();
            }

            @Override
            public void onNext(List<MessageBean> beans) {
                mvpView.hideLoading();
                // Any message at all leads to intentConsult; an empty or null list leads to
                // intentMytick.
                if (beans != null && beans.size() > 0) {
                    mvpView.intentConsult();
                } else {
                    mvpView.intentMytick();
                }
            }
        });
    }

    public void isShowMsg() {
        Map<String, Object> params = new HashMap<>();
        params.put("createPhone", DataSpUtils.getCache(context, "phone"));
        HttpMethods.getInstance().getMsgList(params, new Subscriber<List<MessageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(List<MessageBean> beans) {
                if (beans != null && beans.size() > 0) {
                    // The first message whose isLook is not 1 shows the red marker and stops the
                    // loop; each message before it shows white, so flags 1 then 0 give white and
                    // then red.
                    for (MessageBean bean : beans) {
                        if (bean.getIsLook().equals("1")) {
                            mvpView.showWhiteMsg();
                        } else {
                            mvpView.showRedMsg();
                            return;
                        }
                    }
                } else {
                    // No messages, or a null list, also shows white.
                    mvpView.showWhiteMsg();
                }
            }
        });
    }




    /**
     * 加载服务电话
     */
    public void loadMyServicePhone(final int resourceId) {
        // The request key is fixed as customer_service; resourceId is passed back to the view
        // unchanged along with the result.
        HttpMethods.getInstance().myServicePhone("customer_service", new Subscriber<BaseBean<MyServicePhoneBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<MyServicePhoneBean> bean) {
                if (bean == null) return;
                if (TextUtils.isEmpty(bean.status)) return;
                // Boolean.valueOf is true only for the text true in any letter case, so any other
                // status value, such as 1, stops here.
                if (!Boolean.valueOf(bean.status)) return;
                List<MyServicePhoneBean> list = bean.list;
                if (list == null) return;
                if (list.size() == 0) return;
                // Only the first entry's value is used; the rest of the list is ignored.
                String value = bean.list.get(0).value;
                mvpView.loadMyServicePhoneSuccess(resourceId, value);
            }

        });
    }

    /**
     * 退出
     */
    public void logout() {
        // Cached data and tokens are already cleared by the time LoginOut is posted; the card
        // token is then reset to an empty JSON object.
        DataSpUtils.logOut(context);//数据sp
        TokenHelper.cleanToken();
        TokenHelper.cleanTimestamp();
        JPushHelperProxy.unregisterComponent();//推送sp
        QrCodeSdk.clearData();//乘车码sp
        EventBus.getDefault().post(new LoginOut());//卡包广播
        new CardOriginalUtil(context).saveHttpToken("{}");
    }

    public void onCallPhone(int position) {
        // Positions at or beyond the stored list size are ignored, which also covers a tap after
        // the list has been cleared.
        if(position<phoneBeans.size()){
            mvpView.callPhone(phoneBeans.get(position).getServicesPhone());
        }
    }
}
