/*
 * Checks whether an app is installed: getPackageInfo succeeds only for a package on the device,
 * and its NameNotFoundException is turned into false.
 */
package com.obrinor.jsykt.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用安装检查
 */
public class ApkInstallOperator {

    public static boolean isAppInstall(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
