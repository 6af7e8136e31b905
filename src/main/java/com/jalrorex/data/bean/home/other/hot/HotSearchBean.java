/*
 * Carries one hot-search entry: a route number, its start and end stations, a sale price and a
 * text type field. The constructor fills all five, and the public fields can be reassigned later.
 */
package com.jalrorex.data.bean.home.other.hot;

public class HotSearchBean {
    public String routeNo;
    public String startStation;
    public String endStation;
    public double salePrice;
    public String typeContent;

    public HotSearchBean(String routeNo, String startStation, String endStation, double salePrice, String typeContent) {
        this.routeNo = routeNo;
        this.startStation = startStation;
        this.endStation = endStation;
        this.salePrice = salePrice;
        this.typeContent = typeContent;
    }
}
