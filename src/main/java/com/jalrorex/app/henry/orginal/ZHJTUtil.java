/*
 * Adds two page addresses built by appending paths to the inherited aliyun base; the constructor
 * only passes the context on to CardOriginalUtil.
 */
package com.jalrorex.app.henry.orginal;

import android.content.Context;

import com.jalrorex.app.card.orginal.CardOriginalUtil;

/**
 * 卡系统 (同 CardOriginalUtil), 另有 VFC 充值页地址
 */
public class ZHJTUtil extends CardOriginalUtil {
    //VFC充值H5
    public static String wfcurl = aliyun + "/vfc/index.html";
    //VFC年月票充值H5
    public static String monthWfcUrl = aliyun + "/vfc/monthly.html";

    public ZHJTUtil(Context context) {
        super(context);
    }
}
