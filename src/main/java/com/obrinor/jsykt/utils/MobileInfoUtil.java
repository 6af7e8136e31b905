package com.obrinor.jsykt.utils;

import android.content.Context;
import android.os.Build;

/**
 * 手机信息
 */
public class MobileInfoUtil {

    /**
     * 厂商及型号，并记入日志
     */
    public static String getPhoneType(Context context) {
        String phoneType = Build.MANUFACTURER + " " + Build.MODEL;
        LogUtil.i("phone type : " + phoneType);
        return phoneType;
    }
}
