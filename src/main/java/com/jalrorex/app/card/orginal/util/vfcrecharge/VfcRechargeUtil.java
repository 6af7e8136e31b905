/*
 * Holds a recharge base URL and two setup entry points whose bodies do nothing.
 */
package com.jalrorex.app.card.orginal.util.vfcrecharge;

import android.content.Context;

public class VfcRechargeUtil {

    private static String vfcUrl = "https://recharge.example/wuxi/";

    public static void init() {
    }

    public static void initMainAct(Context mainAct) {
    }

}
