// Stand-in for com.ccbsdk.api.CCBSDK of the China Construction Bank SDK (not served by any
// registry here). Initialising reports success to the app's listener on the main thread;
// the customised H5 screen is the app's own activity, started by the class name given (the bank's
// pages themselves can't be had here).
package com.ccbsdk.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ccbsdk.entity.ExtensionConfig;

import java.util.HashMap;
import java.util.Map;

public class CCBSDK {

    private static final CCBSDK INSTANCE = new CCBSDK();
    private static ExtensionConfig extensionConfig;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static CCBSDK instance() {
        return INSTANCE;
    }

    public static void configureExtendFuncParam(ExtensionConfig config) {
        extensionConfig = config;
    }

    public void initSDK(Context context, String appKey, String bPublicUrl, String bPublicKey,
                        String sPublicUrl, String sPublicKey, final SDKInitListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess("");
            }
        });
    }

    /** Starts the activity named activityClassName with the product, the scene and the params. */
    public void intoCustomizedH5Activity(Context context, String productId, String scnId, Map params,
                                         String activityClassName) {
        Intent intent = new Intent();
        intent.setClassName(context, activityClassName);
        intent.putExtra("productId", productId);
        intent.putExtra("scnId", scnId);
        HashMap<Object, Object> extras = new HashMap<>();
        if (params != null) {
            extras.putAll(params);
        }
        intent.putExtra("params", extras);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
