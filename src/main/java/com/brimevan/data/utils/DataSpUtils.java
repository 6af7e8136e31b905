/*
 * Static forwarder: both methods pass straight to com.jalrorex.data.utils.DataSpUtils, so a
 * timestamp saved through either class is read back by the other.
 */
package com.brimevan.data.utils;

import android.content.Context;

/**
 * Same as com.jalrorex.data.utils.DataSpUtils (the server time offset).
 */
public final class DataSpUtils {

    private DataSpUtils() {
    }

    public static void saveTimestamp(Context context, String timestamp) {
        com.jalrorex.data.utils.DataSpUtils.saveTimestamp(context, timestamp);
    }

    public static String getTimestamp(Context context) {
        return com.jalrorex.data.utils.DataSpUtils.getTimestamp(context);
    }
}
