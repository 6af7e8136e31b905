/*
 * Fetches the server version through HttpMethods.checkVersion and compares versionBean.versions
 * with the installed versionCode. Only a strictly greater server value opens a VersionUpdateHelper
 * dialog built from the description, download url and force flag. The two public entry points
 * differ only in showToast, which decides whether an up-to-date result is shown to the user. A
 * network error always shows a toast, and any exception while handling the result is printed and
 * swallowed.
 */
package com.jalrorex.app.helper;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.brimevan.basetool.utils.ToastHelper;
import com.jalrorex.app.MyApplication;
import com.jalrorex.data.bean.my.VersionBean;
import com.jalrorex.data.http.HttpMethods;
import com.tellalin.basetool_updateapp.VersionUpdateHelper;

import rx.Subscriber;

public class UpdateAppHelper {
    /**
     * 检查版本，获取到最新的版本，跟本地版本做比较，有新版本就更新
     * @param activity 上下文引用
     */
    public static void checkVersion(final Activity activity) {
        // Silent only when already up to date; a network error still shows a toast.
        checkVersion(activity,false);
    }

    /**
     * 检查版本，已是最新版本时给出提示
     * @param activity 上下文引用
     */
    public static void checkVersionShowToast(final Activity activity){
        checkVersion(activity,true);
    }

    private static void checkVersion(final Activity activity, final boolean showToast){
        HttpMethods.getInstance().checkVersion(new Subscriber<VersionBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Shown whether or not showToast is set.
                ToastHelper.showToast("网络异常，请稍后再试!", activity);
            }

            @Override
            public void onNext(VersionBean versionBean) {
                try {
                    // A null bean is handled exactly like having no newer version.
                    if (versionBean == null) {
                        if (showToast) {
                            ToastHelper.showToast("当前已经是最新版本", activity);
                        }
                        return;
                    }
                    // A NameNotFoundException from this lookup is absorbed by the catch below.
                    PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                    int appVersionCode = info.versionCode;
                    // For example, server 12 against installed 12 counts as current, while 13
                    // against 12 opens the update dialog.
                    if (versionBean.versions <= appVersionCode) {
                        if (showToast) {
                            ToastHelper.showToast("当前已经是最新版本", activity);
                        }
                    } else {
                        String message = versionBean.desrc;
                        String downUrl = versionBean.url;
                        // Only isForce equal to 1 forces the update; 0 or any other value leaves
                        // it optional.
                        boolean forceUpdate  = versionBean.isForce == 1;

                        // Download and storage errors reported to the listener appear as toasts on
                        // MyApplication.mContext rather than on the activity.
                        new VersionUpdateHelper(activity, "版本更新",
                                message, forceUpdate, "com.jalrorex.app",
                                downUrl,
                                "http://data.transit.example/", "/xBus/","xBus.apk", new VersionUpdateHelper.OnVersionUpdateListener() {
                            @Override
                            public void downloadFailure(String errorMessage) {
                                ToastHelper.showToast(errorMessage, MyApplication.mContext);
                            }

                            @Override
                            public void sdCardError(String errorMessage) {
                                ToastHelper.showToast(errorMessage, MyApplication.mContext);
                            }

                            @Override
                            public void nextTime() {
                                // 下次再说
                            }
                        });
                    }
                } catch (Exception e) {
                    // Failures are only printed here, so the user sees no message for them.
                    e.printStackTrace();
                }
            }
        });
    }
}
