package com.sydeNia.a;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 充值SDK的本地存储
 */
public class SpHelper {

    private static SpHelper instance;
    private final SharedPreferences preferences;

    private SpHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("vfc_recharge", Context.MODE_PRIVATE);
    }

    public static synchronized SpHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SpHelper(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
