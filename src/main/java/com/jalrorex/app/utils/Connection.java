/*
 * Instance-method wrapper returning IsNetworkAvailable.isNetworkAvailable(context) unchanged.
 */
package com.jalrorex.app.utils;

import android.content.Context;

/**
 * 网络状态判断
 */
public class Connection {

    public boolean isNetworkAvailable(Context context) {
        return IsNetworkAvailable.isNetworkAvailable(context);
    }
}
