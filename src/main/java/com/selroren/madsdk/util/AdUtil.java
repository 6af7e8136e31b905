package com.selroren.madsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AdUtil {

    /**
     * Whether this app holds the given permission.
     */
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
