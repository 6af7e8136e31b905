/*
 * Holds one line entry as public fields with no logic; nearly every value, times and counts
 * included, is a string that stays null until set.
 */
package com.jalrorex.data.bean.home.baoming;

public class BaoMingBean {

    public String backCount;
    public String backCrowdGoalCount;
    public int backStatus;
    public String classesId;
    public String count;
    public String crowdGoalCount;
    public String crowdfundingEndTime;
    public String endTime;
    /**
     * isAbort and backStatus are ints and default to 0 when unset, unlike the string fields around
     * them.
     */
    public int isAbort;
    public String isBackCrowd;
    public String isCrowd;
    public String needTime;
    public String offStationId;
    public String offStationName;
    public String onStationId;
    public String onStationName;
    public String routeId;
    public String routeNo;
    public String routeStatus;
    public String startTime;
    public String vehTime;
}
