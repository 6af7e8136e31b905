/*
 * Serializable record for a published or finished route class, with schedule, station,
 * crowdfunding, pricing and status fields. Every field is a String except the boolean isLogo, so
 * counts, prices and mileage arrive as text and need parsing before arithmetic.
 */
package com.brimevan.data.bean.company;

import java.io.Serializable;

/**
 * @desscription 查询 已发布或者已结束线路
 */
public class TrimQueryBean implements Serializable {

    public String enterpriseName;
    public String saleDate;
    public String routeId;
    public String needTime;
    public String endTime;
    public boolean isLogo;
    public String routeNo;
    public String carNo;
    public String offStationName;
    public String startTime;
    public String ticketCount;
    /**
     * The fields from classesId through onStationName reuse field names from LineApplyBean.
     */
    public String classesId;
    public String count;
    public String crowdGoalCount;
    public String isCrowd;
    public String crowdfundingEndTime;
    public String onStationName;
    public String reserveCount;
    public String isAbort;
    public String  salePrice;
    public String  vehTimeStr;
    public String  vehTime;
    public String  logoHre;
    public String  routeMileage;
    public String routeStatus;
    public String isEnterpriseSaleDate;
    public String offStationId;
    public String onStationId;
}
