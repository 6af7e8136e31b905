/*
 * Handles the passenger protection screen: it fetches a QQ group and phone contact, fetches a
 * notice text, and verifies a passenger's identity. Each request goes through HttpMethods with a
 * Subscriber that maps the response onto view callbacks, and a status string counts as success
 * only when Boolean.valueOf reads it as true. A successful verification also appends the passenger
 * to a semicolon-separated list in local cache and then posts a PassengerRefreshEvent so listeners
 * can reload that list.
 */
package com.jalrorex.app.customBus.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.jalrorex.app.customBus.presenter.activity.view.PassengerProtectView;
import com.jalrorex.app.event.custom.buy.school.PassengerRefreshEvent;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.school.QQAndPhoneBean;
import com.jalrorex.data.http.HttpMethods;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class PassengerProtectPresenter extends BasePresenter<PassengerProtectView> {

    public PassengerProtectPresenter(PassengerProtectView view, Context context) {
        super(view, context);
    }

    /**
     * 乘客保全添加乘客的时候
     * 如果验证成功则保存乘客信息
     */
    private void savePassengerInfo(Object o,String name,String phone){

        // The server's detail is used as the passenger id only when it is a String; any other
        // type, including null, saves nothing and posts no event.
        if (!(o instanceof String)){
            return;
        }

        // 保存乘客信息列表写入本地缓存
        String passengerId = (String) o;
        String passengerList = SpUtils.getCache(context, "passenger_choice_list");
        if (TextUtils.isEmpty(passengerList)) {
            // Each record is "id,name,phone;" appended to the existing text, so with an empty
            // cache, id "12", name "A" and phone "555" the stored value becomes "12,A,555;", and
            // the next passenger is added after it. There is no duplicate check, so verifying the
            // same passenger twice stores two records.
            passengerList = passengerId + "," + name + "," + phone + ";";
        } else {
            passengerList += passengerId + "," + name + "," + phone + ";";
        }
        SpUtils.setCache(context, "passenger_choice_list", passengerList);
        DebugLog.w("PASSENGER_CHOICE_LIST" + SpUtils.getCache(context, "passenger_choice_list"));
        // The event is posted only after the cache has been written.
        EventBus.getDefault().post(new PassengerRefreshEvent());

    }


    public void loadQQAndPhone(String type, String cityId) {
        mvpView.showLoading();
        HttpMethods.getInstance().qqAndPhone(type, cityId, new Subscriber<BaseBean<QQAndPhoneBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.loadQqAndPhoneFailed();
            }

            @Override
            public void onNext(BaseBean<QQAndPhoneBean> baseBean) {
                if (baseBean == null) {
                    return;
                }
                String status = baseBean.status;
                if (TextUtils.isEmpty(status)) {
                    mvpView.hideLoading();
                    mvpView.loadQqAndPhoneFailed();
                } else {
                    // Boolean.valueOf is true only for "true" in any letter case, so values such
                    // as "1" or "yes" also take this failure path.
                    if (!Boolean.valueOf(status)) {
                        mvpView.hideLoading();
                        mvpView.loadQqAndPhoneFailed();
                        return;
                    }
                    mvpView.loadQqAndPhoneSuccess(baseBean.detail);
                }
            }
        });
    }

    /**
     * No loading indicator is used here; every failure, including a transport error, goes to
     * loadSweetHintFailed with a message to display.
     */
    public void loadSweetHint() {
        HttpMethods.getInstance().sweetHint(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadSweetHintFailed("温馨提示访问失败，请稍后重试!");
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean == null) {
                    return;
                }
                String status = baseBean.status;
                String msg = baseBean.userMessage;
                if (TextUtils.isEmpty(status)) {
                    return;
                } else {
                    if (Boolean.valueOf(status)) {
                        String detail = (String) baseBean.detail;
                        // A successful status with an empty detail is still reported as a failure,
                        // using the server's userMessage if present and otherwise a fixed
                        // no-notice text.
                        if(!TextUtils.isEmpty(detail)){
                            mvpView.loadSweetHintSuccess(detail);
                        }else{
                            if(TextUtils.isEmpty(msg)){
                                mvpView.loadSweetHintFailed("暂时没有温馨提示!");
                            }else{
                                mvpView.loadSweetHintFailed(msg);
                            }
                        }
                    } else {
                        mvpView.loadSweetHintFailed("温馨提示访问失败，请稍后重试!");
                    }
                }
            }
        });
    }

    /**
     * name and phone are final so the callback can pass them on to savePassengerInfo.
     */
    public void loadVerifyPassenger(String idNumber, String idType, final String name, final String phone, String realNameSwitch) {
        mvpView.showLoading();
        HttpMethods.getInstance().verifyPassenger(idNumber, idType, name, phone, realNameSwitch, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                // null is passed because a transport error carries no server message.
                mvpView.loadVerifyPassengerFailed(null);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean == null) {
                    return;
                }
                String status = baseBean.status;
                if (TextUtils.isEmpty(status)) {
                    return;
                } else {
                    if (Boolean.valueOf(status)) {
                        // The passenger is cached before the view is told of success.
                        savePassengerInfo(baseBean.detail,name,phone);
                        mvpView.loadVerifyPassengerSuccess(baseBean);
                    } else {
                        mvpView.hideLoading();
                        mvpView.loadVerifyPassengerFailed(baseBean.userMessage);
                    }
                }
            }
        });
    }
}
