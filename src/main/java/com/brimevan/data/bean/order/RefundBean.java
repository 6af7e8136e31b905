package com.brimevan.data.bean.order;

/**
 * 退款结果
 */
public class RefundBean {
}
