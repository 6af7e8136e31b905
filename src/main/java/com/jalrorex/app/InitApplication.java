package com.jalrorex.app;

import android.content.Context;

/**
 * The application context under the name the old screens use; set by {@link MyApplication}.
 */
public class InitApplication {

    public static Context mContext;
}
