package com.jalrorex.data.bean.my.order;

/**
 * 退款结果
 */
public class RefundBean {
}
