/*
 * Fetches a server value for the cached phone number and hands it to a caller's callback.
 * getTopKey reads the "phone" entry through DataSpUtils and passes it to HttpMethods.getTopKey
 * with an Rx Subscriber. An errcode of "1" delivers errmsg to onResultData, while any other code
 * or an error shows a toast instead.
 */
package com.jalrorex.app.utils;

import android.content.Context;

import com.brimevan.basetool.utils.ToastHelper;
import com.jalrorex.data.bean.home.MainTopBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.utils.DataSpUtils;

import rx.Subscriber;

public class MainTopKey {

    /**
     * Context used only to read the cached phone number.
     */
    Context context;

    public MainTopKey(Context context) {
        this.context = context;
    }

    public void getTopKey(final onResultData listener) {
        String cPhone = DataSpUtils.getCache(context, "phone");
        HttpMethods.getInstance().getTopKey(cPhone, new Subscriber<MainTopBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.showToast("" + e.getMessage());
            }

            @Override
            public void onNext(MainTopBean mainTopBean) {
                // Calling equals on the literal tolerates a null errcode, which falls through to
                // the toast.
                if ("1".equals(mainTopBean.getErrcode())) {
                    // On success the payload is carried in errmsg.
                    listener.onResult(mainTopBean.getErrmsg());
                } else {
                    ToastHelper.showToast("网络异常，请重试");
                }
            }
        });
    }

    public void getCotent(onAgreement listener) {


    }

    public interface onResultData {
        void onResult(String str);
    }

    public interface onAgreement {
        void onResult(String str);
    }

}
