package com.brimevan.data.bean.lamai;

/**
 * @desscription  创建订单后 返回参数
 */
public class LamaiCreateOrderBean {
    /**
     * Creating an order returns only this order code.
     */
    public String orderCode;
}
