/*
 * Holds a line's detail as public string fields and implements Serializable. It repeats all twelve
 * fields of BaoMingLineDetailBean and adds route, sale, count and crowd-funding values.
 */
package com.jalrorex.data.bean.home.baoming;

import java.io.Serializable;

public class BaoMingDetailBean implements Serializable{

    public String backStatus;
    public String classesId;
    public String count;
    public String crowdGoalCount;
    public String crowdfundingEndTime;
    public String isCl;
    public String isCrowd;
    public String lineContent;
    public String payType;
    public String qqgroup;
    public String qqgroupKey;
    public String routeId;
    public String routeInteriorCode;
    public String routeNo;
    public String saleDesrc;
    public String saleMoney;
    public String stationIds;
    public String stationLngLat;
    public String stationNames;
    public String stationTimes;
    public String stationType;
}
