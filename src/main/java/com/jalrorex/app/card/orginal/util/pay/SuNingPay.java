package com.jalrorex.app.card.orginal.util.pay;

/**
 * 苏宁支付
 */
public class SuNingPay {
}
