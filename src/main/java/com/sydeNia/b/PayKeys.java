package com.sydeNia.b;

/**
 * 支付相关的存储键
 */
public class PayKeys {

    /**
     * 正在进行的微信支付由谁发起，"vfc" 为充值页面
     */
    public static final String PAY_FLAG = "pay_flag";
}
