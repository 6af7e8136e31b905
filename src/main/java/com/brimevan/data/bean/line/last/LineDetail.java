/*
 * Route class detail whose stops are kept as comma-separated text lists in stationTimes,
 * stationIds, stationType, stationNames and stationLngLat, each to be split on commas. Every field
 * is a public String, so the accessors are optional ways in; saleMoney, saleDesrc, backStatus and
 * routeInteriorCode have getters but no setters.
 */
package com.brimevan.data.bean.line.last;

/**
 * @desscription 线路详情 必要字段
 */
public class LineDetail {

    public String getSaleMoney() {
        return saleMoney;
    }

    public String getSaleDesrc() {
        return saleDesrc;
    }

    public String getBackStatus() {
        return backStatus;
    }

    public String getRouteInteriorCode() {
        return routeInteriorCode;
    }

    public String getClassesId() {
        return classesId;
    }

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    public String getIsCl() {
        return isCl;
    }

    public void setIsCl(String isCl) {
        this.isCl = isCl;
    }

    public String getLineContent() {
        return lineContent;
    }

    public void setLineContent(String lineContent) {
        this.lineContent = lineContent;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getQqgroup() {
        return qqgroup;
    }

    public void setQqgroup(String qqgroup) {
        this.qqgroup = qqgroup;
    }

    public String getStationIds() {
        return stationIds;
    }

    public void setStationIds(String stationIds) {
        this.stationIds = stationIds;
    }

    public String getStationLngLat() {
        return stationLngLat;
    }

    public void setStationLngLat(String stationLngLat) {
        this.stationLngLat = stationLngLat;
    }

    public String getStationNames() {
        return stationNames;
    }

    public void setStationNames(String stationNames) {
        this.stationNames = stationNames;
    }

    public String getStationTimes() {
        return stationTimes;
    }

    public void setStationTimes(String stationTimes) {
        this.stationTimes = stationTimes;
    }

    public String getStationType() {
        return stationType;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    public String getQqgroupKey() {
        return qqgroupKey;
    }

    public void setQqgroupKey(String qqgroupKey) {
        this.qqgroupKey = qqgroupKey;
    }

    /**
     * classesId : 20002002
     * routeInteriorCode : 240079
     * lineContent : 横山---神木
     * payType : 0
     * isCl : 1
     * stationTimes : 08:10,11:20,11:30,14:00
     * stationIds : 10003813,10001077,10003812,10001095,10001096
     * stationType : 0,1,2,0
     * stationLngLat : 0,0,0,0
     * stationNames : 神木,新桥商业广场,神木汽车站,横山汽车站
     * qqgroupKey :
     * backStatus : 0
     * saleMoney : 1000
     */

    public String reserveCount;
    public String isReserve;
    public String classesId;
    public String routeInteriorCode; //线路编号
    public String lineContent; //线路信息
    /**
     * payType is a string code, so comparisons must use string values such as "0" rather than
     * ints.
     */
    public String payType; //0 按去程 1按去回程 2按 车型
    public String qqgroup;//QQ名称
    public String isCl; //是否使用常龙
    /**
     * Splitting the sample 08:10,11:20,11:30,14:00 on commas gives four times, the same count as
     * the four station names in the sample.
     */
    public String stationTimes; //  上下 车站 时间---例如08:10,11:20
    /**
     * In the sample the id list holds five entries while names and times hold four, so there ids
     * cannot be paired with names by position.
     */
    public String stationIds; //        上下 车站 id---例如1,2,3,4，int 型
    public String stationType; //如果 0是正常车站 1 商圈 2 火车站 汽车站
    public String stationNames; //        上下 车站 名----例如绥德县,清涧县,佳县,横山县
    public String stationLngLat;//不是商圈为0 ,商圈时 0为百度经纬度，1为高德
    public String qqgroupKey;
    public String backStatus;
    /**
     * saleMoney is text, sample 1000, and must be parsed before any arithmetic; it has a getter
     * but no setter.
     */
    public String saleMoney;
    public String saleDesrc;

    public String ticketCount;
}
