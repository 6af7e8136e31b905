package com.sydeNia.Vfuchong;

import android.content.Context;

/**
 * 充值入口
 */
public interface VfcRechargeApi {

    /**
     * 打开充值首页
     */
    void initMainAct(Context context);

    /**
     * 打开年月票充值页
     */
    void initMonthlyTicket(Context context, String url);
}
