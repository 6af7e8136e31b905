/*
 * Holds the details of one line as public fields with no behaviour, and implements Serializable.
 * The times are boxed Integer and routeMileage is a boxed Double, so they read as null when unset,
 * and unboxing them into int or double then throws NullPointerException.
 */
package com.jalrorex.data.bean.home;

import java.io.Serializable;

public class TrimLineDetailBean implements Serializable {

    public String backCount;
    public String backCrowdGoalCount;
    /**
     * backStatus and routeStatus are primitive ints, so they default to 0 rather than null when
     * never set.
     */
    public int backStatus;
    public String classesId;
    public String count;
    public String crowdGoalCount;
    public String crowdfundingEndTime;
    public Integer endTime;
    public String isAbort;
    public String isBackCrowd;
    public boolean isBackTracking;//是否显示返程
    public String isCrowd;
    public Integer needTime;
    public String offStationId;
    public String offStationName;
    public String onStationId;
    public String onStationName;
    public String recommendRouteType;
    public String routeId;
    public String routeNo;
    public int routeStatus;
    public String salePrice;
    public Integer startTime;
    public Integer vehTime;
    public Double routeMileage;
}
