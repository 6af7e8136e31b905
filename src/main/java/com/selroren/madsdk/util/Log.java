package com.selroren.madsdk.util;

/**
 * The SDK's log, written to logcat under one tag unless a tag is given.
 */
public class Log {
    private static final String TAG = "madsdk";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void d(Throwable tr) {
        android.util.Log.d(TAG, "", tr);
    }

    public static void d(String msg, Throwable tr) {
        android.util.Log.d(TAG, msg, tr);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
