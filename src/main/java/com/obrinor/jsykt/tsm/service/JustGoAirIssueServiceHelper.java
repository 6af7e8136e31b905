/*
 * Process-wide holder of the chosen issuing service class and its binding context. getNfcBinder
 * asks ServiceOperator for that service's binder and casts it to AbsNfcBinder, so setServiceClazz
 * must run first.
 */
package com.obrinor.jsykt.tsm.service;

import android.app.Service;
import android.content.Context;

import com.obrinor.jsykt.JsyktCardEntrance;

/**
 * 当前选用的发卡服务及其绑定的 binder
 */
public class JustGoAirIssueServiceHelper {

    private static JustGoAirIssueServiceHelper mInstance;

    private Class<? extends Service> serviceClazz;

    private Context applicationContext;

    private JustGoAirIssueServiceHelper() {
    }

    public static synchronized JustGoAirIssueServiceHelper getInstance() {
        if (mInstance == null) {
            mInstance = new JustGoAirIssueServiceHelper();
        }
        return mInstance;
    }

    public void setServiceClazz(Class<? extends Service> serviceClazz) {
        this.serviceClazz = serviceClazz;
    }

    public void setApplicationContext(Context context) {
        // Keeps the application context, not the caller's, so the singleton holds no activity; a
        // null context throws here.
        this.applicationContext = context.getApplicationContext();
    }

    /**
     * 选用服务已绑定时的 binder，否则为 null（并重新发起绑定）。没有设置 context 时用 SDK 入口的 context。
     */
    public AbsNfcBinder getNfcBinder() {
        Context context = applicationContext != null ? applicationContext : JsyktCardEntrance.getInstance().getContext();
        // A null binder casts to null; a binder of another type throws ClassCastException.
        return (AbsNfcBinder) ServiceOperator.getInstance().getBinder(context, serviceClazz);
    }
}
