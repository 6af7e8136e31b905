package com.brimevan.data.bean.trim;

import com.brimevan.data.bean.line.last.StationPoint1;

import java.io.Serializable;
import java.util.List;

public class TrimBuyParams implements Serializable {

    /**
     * payType : 1
     * count : 1
     * classesId : 0a0d28d3bc904e82ade61e53d2767896
     * vehTime : 2017-05-09 14:18:00
     * startTime : 14:09:00
     * endTime : 18:36:00
     * onStationId : null
     * onStationName : null
     * offStationId : null
     * offStationName : null
     * routeStatus : 0 //班次状态 (1:运力不足  2:不发车)
     * routeId : 7e2726d740ab4de68fb67144fd3b885c
     * routeNo : 45
     * needTime : 55分钟
     * salePrice : 25元
     * isCrowd : 1 //是否是空班车(0:是  1:不是)
     * routeMileage : 67.12 //班次里程
     */

    public String payType;
    public String count;
    public String classesId;
    public String vehTime;
    public String startTime;
    public String endTime;
    /**
     * Station ids and names may be null, as in the sample.
     */
    public String onStationId;
    public String onStationName;
    public String offStationId;
    public String offStationName;
    public String routeStatus;
    public String routeId;
    public String routeNo;
    public String needTime;
    /**
     * Carries its unit, as in "25元", so it is not a bare number.
     */
    public String salePrice;
    /**
     * "0" marks an empty run and "1" a normal one.
     */
    public String isCrowd;
    /**
     * This is a Double, so it is null when absent and needs care when unboxing.
     */
    public Double routeMileage;
    public List<StationPoint1> onPoints;
    public List<StationPoint1> offPoints;
    public boolean isBackTracking;  //是回程
}
