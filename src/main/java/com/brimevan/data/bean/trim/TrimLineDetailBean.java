/*
 * Serializable value holder for one scheduled run of a line: route and run identifiers, boarding
 * and alighting stations, times, price, mileage, crowdfunding counts and status flags. Fields are
 * public and also have plain getters and setters, so code may read either way, and no setter
 * validates anything. Implementing Serializable lets an instance travel in an Intent or Bundle;
 * every field type used (String, Integer, Double) is itself serializable.
 */
package com.brimevan.data.bean.trim;

import java.io.Serializable;

/**
 * 线路（班次）详情：routeStatus 与 isCrowd/isAbort 决定线路状态；时间为 HHmm 数字
 */
public class TrimLineDetailBean implements Serializable {
    public String classesId;
    public String routeId;
    public String routeNo;
    /**
     * routeStatus, isCrowd, isAbort and isBackCrowd are Strings rather than booleans, so checks
     * must compare text with equals, and a missing value stays null.
     */
    public String routeStatus;
    public String recommendRouteType;
    public String onStationId;
    public String onStationName;
    public String offStationId;
    public String offStationName;
    /**
     * The HHmm numbers drop leading zeros, so 07:30 is held as 730 and must be padded back to four
     * digits (730 -> "07:30") for display; these are boxed Integers, so null is possible and
     * unboxing it throws NullPointerException.
     */
    public Integer startTime;
    public Integer endTime;
    /**
     * vehTime and needTime are boxed the same way, so check them for null before any arithmetic.
     */
    public Integer vehTime;
    public Integer needTime;
    /**
     * The price is a String while routeMileage is a boxed Double; neither is parsed or checked
     * here, so formatting and null handling fall to the caller.
     */
    public String salePrice;
    public Double routeMileage;
    /**
     * The crowdfunding counts (count, crowdGoalCount and the back* pair) are Strings; comparing
     * progress such as "12" of "20" needs Integer.parseInt on each, which throws
     * NumberFormatException on null or non-numeric text.
     */
    public String count;
    public String crowdGoalCount;
    public String crowdfundingEndTime;
    public String isCrowd;
    public String isAbort;
    public String backCount;
    public String backCrowdGoalCount;
    public String isBackCrowd;

    public String getClassesId() {
        return classesId;
    }

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteNo() {
        return routeNo;
    }

    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }

    public String getRouteStatus() {
        return routeStatus;
    }

    public void setRouteStatus(String routeStatus) {
        this.routeStatus = routeStatus;
    }

    public String getRecommendRouteType() {
        return recommendRouteType;
    }

    public void setRecommendRouteType(String recommendRouteType) {
        this.recommendRouteType = recommendRouteType;
    }

    public String getOnStationId() {
        return onStationId;
    }

    public void setOnStationId(String onStationId) {
        this.onStationId = onStationId;
    }

    public String getOnStationName() {
        return onStationName;
    }

    public void setOnStationName(String onStationName) {
        this.onStationName = onStationName;
    }

    public String getOffStationId() {
        return offStationId;
    }

    public void setOffStationId(String offStationId) {
        this.offStationId = offStationId;
    }

    public String getOffStationName() {
        return offStationName;
    }

    public void setOffStationName(String offStationName) {
        this.offStationName = offStationName;
    }

    public Integer getStartTime() {
        return startTime;
    }

    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    public Integer getEndTime() {
        return endTime;
    }

    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
    }

    public Integer getVehTime() {
        return vehTime;
    }

    public void setVehTime(Integer vehTime) {
        this.vehTime = vehTime;
    }

    public Integer getNeedTime() {
        return needTime;
    }

    public void setNeedTime(Integer needTime) {
        this.needTime = needTime;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public Double getRouteMileage() {
        return routeMileage;
    }

    public void setRouteMileage(Double routeMileage) {
        this.routeMileage = routeMileage;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCrowdGoalCount() {
        return crowdGoalCount;
    }

    public void setCrowdGoalCount(String crowdGoalCount) {
        this.crowdGoalCount = crowdGoalCount;
    }

    public String getCrowdfundingEndTime() {
        return crowdfundingEndTime;
    }

    public void setCrowdfundingEndTime(String crowdfundingEndTime) {
        this.crowdfundingEndTime = crowdfundingEndTime;
    }

    public String getIsCrowd() {
        return isCrowd;
    }

    public void setIsCrowd(String isCrowd) {
        this.isCrowd = isCrowd;
    }

    public String getIsAbort() {
        return isAbort;
    }

    public void setIsAbort(String isAbort) {
        this.isAbort = isAbort;
    }

    public String getBackCount() {
        return backCount;
    }

    public void setBackCount(String backCount) {
        this.backCount = backCount;
    }

    public String getBackCrowdGoalCount() {
        return backCrowdGoalCount;
    }

    public void setBackCrowdGoalCount(String backCrowdGoalCount) {
        this.backCrowdGoalCount = backCrowdGoalCount;
    }

    public String getIsBackCrowd() {
        return isBackCrowd;
    }

    public void setIsBackCrowd(String isBackCrowd) {
        this.isBackCrowd = isBackCrowd;
    }

    @Override
    public String toString() {
        // Prints only the identifiers, status, station names, start time and price, so mileage,
        // counts and flags never show up in log output.
        return "TrimLineDetailBean{" +
                "classesId='" + classesId + '\'' +
                ", routeId='" + routeId + '\'' +
                ", routeNo='" + routeNo + '\'' +
                ", routeStatus='" + routeStatus + '\'' +
                ", onStationName='" + onStationName + '\'' +
                ", offStationName='" + offStationName + '\'' +
                ", startTime=" + startTime +
                ", salePrice='" + salePrice + '\'' +
                '}';
    }
}
