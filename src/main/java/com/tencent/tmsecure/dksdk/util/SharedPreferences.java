/*
 * Process-wide wrapper over one private Android preferences file. getInstance lazily builds a
 * single instance bound to the application context, and string values are read with a fallback
 * default or written with apply.
 */
package com.tencent.tmsecure.dksdk.util;

import android.content.Context;

/**
 * The SDK's own stored values (e.g. the UUID ToolUtil makes), in the "dksdk" preferences file.
 */
public class SharedPreferences {

    private static final String PREF_NAME = "dksdk";

    private static SharedPreferences instance;

    private android.content.SharedPreferences mPreferences;

    private SharedPreferences(Context context) {
        // Going through the application context keeps the singleton from holding the Activity
        // passed to the first getInstance call.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferences(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void saveString(String key, String value) {
        // apply() persists in the background and returns at once, while an immediate read already
        // sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }
}
