package com.brimevan.basetool.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. The forms without a Context use the application context last handed to
 * {@link #init(Context)} or to a showToast call (the base screens and presenters hand theirs in).
 */
public final class ToastHelper {

    private static Context appContext;

    private ToastHelper() {
    }

    /**
     * Keeps the application context for {@link #showToast(String)}.
     */
    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static void showToast(String msg, Context context) {
        init(context);
        if (context == null) {
            showToast(msg);
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId, Context context) {
        if (context == null) {
            return;
        }
        showToast(context.getString(resId), context);
    }

    public static void showToast(String msg) {
        if (appContext == null) {
            DebugLog.w("ToastHelper: no context for " + msg);
            return;
        }
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }
}
