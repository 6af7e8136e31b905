package com.sydeNia.Vfuchong;

/**
 * The callback of the recharge page that is open.
 */
public class CallBackTool {

    private static RechargeCallBack callBack;

    public static RechargeCallBack getCallBack() {
        return callBack;
    }

    static void setCallBack(RechargeCallBack back) {
        callBack = back;
    }
}
