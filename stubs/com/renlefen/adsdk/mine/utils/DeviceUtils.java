// Stand-in for com.renlefen.adsdk.mine.utils.DeviceUtils of the AdCDN ad SDK that hosts the
// Toutiao adapter under com.renlefen.adsdk.toutiao (not served by any registry here). The app reads
// the device's Android id through it (HenryTool.getDeviceUUid).
package com.renlefen.adsdk.mine.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    /** The device's Settings.Secure.ANDROID_ID. */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
