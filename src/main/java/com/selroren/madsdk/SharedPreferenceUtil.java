/*
 * Reads and writes string settings in one private SharedPreferences file named by prefName,
 * optionally Base64-encoded. AdManager stores its app id, channel id and shell version here with
 * encoding turned on.
 */
package com.selroren.madsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * configurable system params
 */
public class SharedPreferenceUtil {
    static String prefName = "default";
    public static final String NOTIF_SHOW_TIME = "noti_show_time";
    public static final String INFO_SENT_TIME = "inf_post_time";
    public static final String APPSID = "appsid";
    public static final String CHANNELID = "chennelId";
    public static final String SHELLV = "shellv";

    /**
     * A missing key reads as "", which decodes to "", so absent values come back empty, never
     * null. The base64 flag must match the one used when writing.
     */
    public static String getParam(Context context, String key, boolean base64) {
        SharedPreferences sp = context.getSharedPreferences(SharedPreferenceUtil.prefName,
                Context.MODE_PRIVATE);

        if (base64)
            return new String(Base64.decode(sp.getString(key, ""), Base64.DEFAULT));
        else
            return sp.getString(key, "");
    }

    /**
     * Bytes use the platform default charset, matching the new String call in getParam. commit
     * writes synchronously, and its success flag is ignored.
     */
    public static void writeParam(Context context, String key, String value, boolean base64) {
        SharedPreferences sp = context.getSharedPreferences(SharedPreferenceUtil.prefName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor fe = sp.edit();

        if (base64)
            fe.putString(key, new String(Base64.encode(value.getBytes(), Base64.DEFAULT)));
        else
            fe.putString(key, value);

        fe.commit();
    }
}
