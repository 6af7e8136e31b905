/*
 * Serializable holder pairing an int dataType with one order bean and one charter bean.
 */
package com.jalrorex.data.bean.trip;

import java.io.Serializable;

public class TripShowBean implements Serializable {

    public int dataType;//行程切换
    public TripBean.OrderListBean orderBean;
    public TripBean.ChartereListBean chartereBean;
}
