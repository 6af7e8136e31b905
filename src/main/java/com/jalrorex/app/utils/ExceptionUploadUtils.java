package com.jalrorex.app.utils;

import android.content.Context;
import android.util.Log;

/**
 * Reports an exception the caller caught and carries on from. Never throws.
 */
public final class ExceptionUploadUtils {

    private ExceptionUploadUtils() {
    }

    public static void sendTryCatchException(Context context, String tag, Exception e) {
        Log.e(tag == null || tag.isEmpty() ? "ExceptionUploadUtils" : tag, "caught exception", e);
    }
}
