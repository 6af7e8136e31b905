/*
 * Serializable snapshot of the app version, a fixed device type, IMEI, manufacturer, model and SDK
 * level. getDeviceInfo reads these from a Context and Build into a new DeviceInfo, leaving the
 * instance it is called on unchanged. The public setters let the fields be filled or replaced
 * directly.
 */
package com.obrinor.jsykt.http.business.entity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    /**
     * appversion:app版本号<br/>
     * devicetype:设备类型<br/>
     * imei:设备识别码<br/>
     * mobile_name：硬件厂商：<br/>
     * mobile_version:硬件型号：<br/>
     * systemversion:系统版本号<br/>
     */

    private String appVersion;
    /**
     * Set to "2" by getDeviceInfo regardless of device.
     */
    private String deviceType;
    private String imei;
    private String mobileName;
    private String mobileVersion;
    private String systemVersion;

    /**
     * 获取手机imei码
     */
    private String getImei(Context ctx) {
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // Both branches check the same permission, with PermissionChecker below API 23 and
            // ContextCompat from 23 on.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                int permissionCheck = PermissionChecker.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    return "no_permission";
                }
            } else {
                int permissionCheck = ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    return "no_permission";
                }
            }
            return tm.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取app版本号
     */
    private String getaPPVersion(Context context) {
        // Stays "" when the package lookup fails; a package with no versionName yields null
        // instead.
        String version = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo currentPackageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = currentPackageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Fills a fresh object rather than this one, so callers must use the return value.
     */
    public DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();

        deviceInfo.appVersion = getaPPVersion(context);
        deviceInfo.deviceType = "2";
        deviceInfo.imei = getImei(context);
        deviceInfo.mobileName = Build.MANUFACTURER;
        deviceInfo.mobileVersion = Build.MODEL;
        // The SDK level as text, e.g. API level 29 becomes "29".
        deviceInfo.systemVersion = Build.VERSION.SDK_INT+"";
        return deviceInfo;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getMobileName() {
        return mobileName;
    }

    public String getMobileVersion() {
        return mobileVersion;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMobileName(String mobileName) {
        this.mobileName = mobileName;
    }

    public void setMobileVersion(String mobileVersion) {
        this.mobileVersion = mobileVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getImei() {
        return imei;
    }
}
