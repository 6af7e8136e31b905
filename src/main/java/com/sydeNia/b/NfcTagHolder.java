package com.sydeNia.b;

import android.os.Parcelable;

/**
 * 启动充值页面前宿主已拿到的卡
 */
public class NfcTagHolder {

    public static Parcelable tag;
}
