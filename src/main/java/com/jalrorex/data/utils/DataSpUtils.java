package com.jalrorex.data.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app's SharedPreferences cache (the same file as com.brimevan.basetool.utils.SpUtils), plus
 * the server time offset and cached lists.
 */
public final class DataSpUtils {

    private static final String TIMESTAMP = "timestamp";
    /** suffix of the key under which a cached list keeps its element class */
    private static final String LIST_CLASS = "#class";

    private DataSpUtils() {
    }

    public static String getCache(Context context, String key) {
        return SpUtils.getCache(context, key);
    }

    public static void setCache(Context context, String key, String value) {
        SpUtils.setCache(context, key, value);
    }

    public static boolean getCacheBoolean(Context context, String key) {
        return Boolean.parseBoolean(getCache(context, key));
    }

    public static boolean isLogin(Context context) {
        return SpUtils.isLogin(context);
    }

    public static void login(Context context, String token, String phone, String nonceStr) {
        SpUtils.login(context, token, phone, nonceStr);
    }

    public static void logOut(Context context) {
        SpUtils.logOut(context);
    }

    /**
     * 保存服务器时间与本地时间的差（毫秒）
     */
    public static void saveTimestamp(Context context, String timestamp) {
        setCache(context, TIMESTAMP, timestamp);
    }

    public static String getTimestamp(Context context) {
        return getCache(context, TIMESTAMP);
    }

    /**
     * Caches list as JSON under key.
     */
    public static <T> void putList(Context context, String key, List<T> list) {
        setCache(context, key, new Gson().toJson(list));
        setCache(context, key + LIST_CLASS, list.isEmpty() ? null : list.get(0).getClass().getName());
    }

    /**
     * @return the list cached under key, null when none is
     */
    public static <T> List<T> getList(Context context, String key) {
        String json = getCache(context, key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        String className = getCache(context, key + LIST_CLASS);
        try {
            Class<?> type = TextUtils.isEmpty(className) ? Object.class : Class.forName(className);
            return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
