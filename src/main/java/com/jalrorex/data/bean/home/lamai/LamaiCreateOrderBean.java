/*
 * Holds only an order code string, nothing else.
 */
package com.jalrorex.data.bean.home.lamai;

public class LamaiCreateOrderBean {

    public String orderCode;
}
