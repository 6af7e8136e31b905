package com.brimevan.basetool.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences cache (one file, String values) and the login state kept in it.
 * com.jalrorex.data.utils.DataSpUtils works on the same file.
 */
public final class SpUtils {

    private static final String SP_NAME = "cache";
    private static final String TOKEN = "token";
    private static final String PHONE = "phone";
    private static final String NONCE_STR = "nonce_str";
    private static final String IS_LOGIN = "is_login";

    private SpUtils() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the value cached under key, "" when there is none
     */
    public static String getCache(Context context, String key) {
        return sp(context).getString(key, "");
    }

    /**
     * Caches value under key; a null value removes the key.
     */
    public static void setCache(Context context, String key, String value) {
        if (value == null) {
            sp(context).edit().remove(key).apply();
        } else {
            sp(context).edit().putString(key, value).apply();
        }
    }

    public static boolean isLogin(Context context) {
        return Boolean.parseBoolean(getCache(context, IS_LOGIN));
    }

    /**
     * 保存登录信息
     */
    public static void login(Context context, String token, String phone, String nonceStr) {
        sp(context).edit()
                .putString(TOKEN, token == null ? "" : token)
                .putString(PHONE, phone == null ? "" : phone)
                .putString(NONCE_STR, nonceStr == null ? "" : nonceStr)
                .putString(IS_LOGIN, "true")
                .apply();
    }

    /**
     * 退出登录：清除登录信息
     */
    public static void logOut(Context context) {
        sp(context).edit()
                .remove(TOKEN)
                .remove(PHONE)
                .remove(NONCE_STR)
                .remove(IS_LOGIN)
                .apply();
    }
}
