/*
 * Holds a route number, its from-to text, its station string and a double price.
 */
package com.jalrorex.data.bean.home.special;

public class SpecialCalendarBean {
    public String fromToAddress;
    public String routeNo;
    public String stationStrs;
    public double salePrice;
}
