/*
 * Static helpers used across the SDK for device identity, installed-package checks, file
 * existence, random numbers, MD5 hashing, logging and dp-to-pixel conversion. getIMEI and getUUID
 * work together: when the telephony id cannot be read, a random UUID kept by the SDK's own
 * SharedPreferences class is returned instead, so the id stays the same across calls.
 */
package com.tencent.tmsecure.dksdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ToolUtil {

    private static final String TAG = "adManage";

    public static final String UTF_8 = "UTF-8";

    /**
     * 获取设备Imei
     */
    public static String getIMEI(Context context) {
        // Any failure, including a denied phone-state permission, falls back to the persistent
        // UUID rather than returning null.
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null or empty device id also falls back to the UUID.
            return TextUtils.isEmpty(TelephonyMgr.getDeviceId()) ? getUUID(context) :
                    TelephonyMgr.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            return getUUID(context);
        }
    }


    /**
     * 获取应用包名
     */
    public static String getPackageName(Context context) {
        // Stays null when the package lookup throws, so callers may receive null.
        String packageName = null;
        try {
            packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }


    /**
     * 是否安装某应用
     */
    public static boolean isPkgInstalled(Context context, String pckName) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws when the package is not installed; the catch leaves
            // packageInfo null, so the method answers false.
            packageInfo = context.getPackageManager().getPackageInfo(pckName, 0);
        } catch (Throwable e) {
            Log.e(TAG, "IsPkgInstalled (Throwable)", e);
        }

        if (packageInfo != null) {
            return true;
        }
        return false;
    }

    /**
     * 判断文件是否存在
     *
     */
    public static boolean fileIsExists(String strFile) {
        // Logs the path at error level on every call, even when the file exists.
        Log.e(TAG, " ---- Environment.getExternalStorageState() strFile =" + strFile);
        try {
            // A null path makes the File constructor throw, which the catch reports as false.
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }


    public static int getRandom() {
        // Math.random is in [0, 1), so results range from 0 to 9999; for example 0.12345 gives
        // 1234.
        return (int) (Math.random() * 10000);
    }

    /**
     * 获取手机信息UUID
     */
    public static String getUUID(Context context) {
        // A new UUID is made only when the stored value is empty, so the first one saved under
        // "UUID" is reused on every later call.
        String uuid = SharedPreferences.getInstance(context).getString("UUID", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = java.util.UUID.randomUUID().toString();
            SharedPreferences.getInstance(context).saveString("UUID", uuid);
        }

        return uuid;
    }

    /**
     * md5转化
     */
    public static String getMD5(String text) {
        byte[] bytes = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes without a charset uses the platform default, which is UTF-8 on Android.
            messageDigest.update(text.getBytes());
            bytes = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "getMD5 (NoSuchAlgorithmException)", e);
        }

        // Signum 1 keeps the value positive, so no minus sign appears; toString(16) drops leading
        // zeros, so a digest starting with byte 0x0a gives 31 digits and the loop below prepends
        // one zero.
        StringBuilder hex = new StringBuilder(new BigInteger(1, bytes).toString(16));
        // left-pad with zeros to the full 32 hex digits
        while (hex.length() < 32) {
            hex.insert(0, "0");
        }
        return hex.toString();
    }


    /**
     * 数据展示
     */
    public static void log(String msg) {
        // Uses the same tag as TAG, at debug level.
        Log.d("adManage", msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }


    /**
     * Dp单位转换为Px单位(工具方法)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value for positive inputs: 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     *
     * 获取屏幕的density.
     *
     * @param context
     * @return float
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
