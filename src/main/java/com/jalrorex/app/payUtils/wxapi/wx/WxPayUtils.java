package com.jalrorex.app.payUtils.wxapi.wx;
// TEMPORARY (orders worktree only, never committed): placeholder until helper custom's WxPayUtils is merged
public class WxPayUtils {
    public static String ORDER_MAIN_CODE = "";
    public static String ORDER_CODES = "";
    public static WxPayUtils getInstance(android.content.Context c, android.app.Activity a, int mode) { return new WxPayUtils(); }
    public void doPay(String a, String price, String sign, String orderMainCode, String orderCodes) { }
}
