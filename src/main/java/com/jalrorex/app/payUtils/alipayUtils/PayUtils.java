package com.jalrorex.app.payUtils.alipayUtils;
// TEMPORARY (orders worktree only, never committed): placeholder until helper custom's PayUtils is merged
public class PayUtils {
    public static PayUtils getInstance(android.app.Activity a, int mode, String orderMainCode, String orderCodes) { return new PayUtils(); }
    public static PayUtils getInstance(android.app.Activity a, int mode) { return new PayUtils(); }
    public void pay(String a, String b, String price, String sign) { }
}
