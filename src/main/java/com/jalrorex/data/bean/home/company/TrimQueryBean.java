/*
 * Holds one queried line run as public fields and implements Serializable. Every value except
 * isLogo is a string, so callers must parse numeric fields such as salePrice or routeMileage
 * themselves.
 */
package com.jalrorex.data.bean.home.company;

import java.io.Serializable;

public class TrimQueryBean implements Serializable{

    public String carNo;
    public String classesId;
    public String count;
    public String crowdGoalCount;
    public String crowdfundingEndTime;
    public String endTime;
    public String enterpriseName;
    public String isAbort;
    public String isCrowd;
    public String isEnterpriseSaleDate;
    public String logoHre;
    public String needTime;
    public String offStationId;
    public String offStationName;
    public String onStationId;
    public String onStationName;
    public String reserveCount;
    public String routeId;
    public String routeMileage;
    public String routeNo;
    public String routeStatus;
    public String saleDate;
    public String salePrice;
    public String startTime;
    public String ticketCount;
    public String vehTime;
    public String vehTimeStr;

    /**
     * The only non-string field; as a primitive boolean it defaults to false until set, and
     * nothing here links it to logoHre.
     */
    public boolean isLogo;

}
