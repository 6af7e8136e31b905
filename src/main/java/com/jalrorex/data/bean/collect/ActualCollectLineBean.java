/*
 * Plain holder of five public string fields for a route, with no logic or checks.
 */
package com.jalrorex.data.bean.collect;

public class ActualCollectLineBean {

    public String endStation;
    public String endTime;
    public String routeNo;
    public String startStation;
    public String startTime;
}
