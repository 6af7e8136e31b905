/*
 * Holds one line's detail as plain public String fields covering sale data, counts, group keys and
 * per-station data, with getters and setters for most of them. No parsing or checking is done, so
 * numeric-looking values such as saleMoney or ticketCount reach callers as text.
 */
package com.jalrorex.data.bean.line;

/**
 * Every field is public, so fields without a setter (backStatus, routeInteriorCode, saleDesrc,
 * saleMoney) or without any accessor (isReserve, reserveCount, ticketCount) can still be assigned
 * directly; setters add no checks.
 */
public class LineDetail {

    public String backStatus;
    public String classesId;
    /**
     * isCl is a String rather than a boolean, so callers must compare text, and nothing here
     * treats null as false.
     */
    public String isCl;
    public String isReserve;
    public String lineContent;
    public String payType;
    public String qqgroup;
    public String qqgroupKey;
    public String reserveCount;
    public String routeInteriorCode;
    public String saleDesrc;
    /**
     * saleMoney and ticketCount stay text; callers that parse them must handle null and
     * non-numeric values, which make the standard parse methods throw.
     */
    public String saleMoney;
    /**
     * The four station fields are separate Strings; this class neither splits them nor checks that
     * they agree in station count.
     */
    public String stationIds;
    public String stationLngLat;
    public String stationNames;
    public String stationTimes;
    public String stationType;
    public String ticketCount;

    public String getBackStatus() {
        return backStatus;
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

    public String getQqgroupKey() {
        return qqgroupKey;
    }

    public void setQqgroupKey(String qqgroupKey) {
        this.qqgroupKey = qqgroupKey;
    }

    public String getRouteInteriorCode() {
        return routeInteriorCode;
    }



    public String getSaleDesrc() {
        return saleDesrc;
    }

    public String getSaleMoney() {
        return saleMoney;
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

}
