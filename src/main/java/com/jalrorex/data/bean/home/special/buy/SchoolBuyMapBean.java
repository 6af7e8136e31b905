/*
 * Holds the booking view of one school route: route ids and numbers, boarding and alighting
 * stations, station id, name and coordinate strings, price, discount, pay type, group info, and a
 * list of start-time groups. Ticket data sits two levels down, first a group per departure time in
 * startTimeClassesAndSaleTicketClients, then a list of per-class sale records inside each group.
 * Every private field has a plain getter and setter with no checks and no copying. The fields
 * match SpecialBuyMapBean except that this class lacks isHoliday, adds typeIsSchool and is not
 * Serializable.
 */
package com.jalrorex.data.bean.home.special.buy;

import java.util.List;

public class SchoolBuyMapBean {
    private String backRouteId;
    private String bookingDateStrs;
    private String bookingTime;
    /**
     * discountMoney is a String, as salePrice is, so any arithmetic on either needs parsing first,
     * and a null or non-numeric value has to be handled by the caller.
     */
    private String discountMoney;
    private String isCl;
    private String offStationId;// 下车站点ID
    private String offStationName;// 下车站点名称
    private String onStationId;// 上车站点ID
    private String onStationName; // 上车站点名称
    private String payType;// 支付方式
    private String qqgroup;// 下车点群信息
    private String qqgroupKey;// 下车点群key
    private String routeGps;
    private String routeId;// 班次路线ID
    private String routeInteriorCode;// 班次内部编号
    private String routeNo;// 班次号
    private String saleDesrc;
    /**
     * The price is a String here while SpecialBuyBean keeps a double, so converting between the
     * two beans needs parsing.
     */
    private String salePrice;// 单价
    /**
     * Stays null until set. The getter returns this same list object, so changes made through the
     * returned list alter this bean's data.
     */
    private List<StartTimeClassesAndSaleTicketClientsBean> startTimeClassesAndSaleTicketClients;
    /**
     * stationIds, stationLngLat and stationNames are separate single Strings, and nothing in this
     * class checks that they describe the same stations.
     */
    private String stationIds;
    private String stationLngLat;
    private String stationNames;// 站点名称字符串
    /**
     * This field alone is public and has no accessors, so code reads and writes it directly
     * instead of through a getter and setter pair.
     */
    public String typeIsSchool;

    public String getBackRouteId() {
        return backRouteId;
    }

    public String getBookingDateStrs() {
        return bookingDateStrs;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public String getIsCl() {
        return isCl;
    }

    public String getOffStationId() {
        return offStationId;
    }

    public String getOffStationName() {
        return offStationName;
    }

    public String getOnStationId() {
        return onStationId;
    }

    public String getOnStationName() {
        return onStationName;
    }

    public String getPayType() {
        return payType;
    }

    public String getQqgroup() {
        return qqgroup;
    }

    public String getQqgroupKey() {
        return qqgroupKey;
    }

    public String getRouteGps() {
        return routeGps;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteInteriorCode() {
        return routeInteriorCode;
    }

    public String getRouteNo() {
        return routeNo;
    }

    public String getSaleDesrc() {
        return saleDesrc;
    }

    public String getSalePrice() {
        return salePrice;
    }

    /**
     * Returns the stored list itself, not a copy, or null if it was never set.
     */
    public List<StartTimeClassesAndSaleTicketClientsBean> getStartTimeClassesAndSaleTicketClients() {
        return startTimeClassesAndSaleTicketClients;
    }

    public String getStationIds() {
        return stationIds;
    }

    public String getStationLngLat() {
        return stationLngLat;
    }

    public String getStationNames() {
        return stationNames;
    }

    public void setBackRouteId(String backRouteId) {
        this.backRouteId = backRouteId;
    }

    public void setBookingDateStrs(String bookingDateStrs) {
        this.bookingDateStrs = bookingDateStrs;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public void setIsCl(String isCl) {
        this.isCl = isCl;
    }

    public void setOffStationId(String offStationId) {
        this.offStationId = offStationId;
    }

    public void setOffStationName(String offStationName) {
        this.offStationName = offStationName;
    }

    public void setOnStationId(String onStationId) {
        this.onStationId = onStationId;
    }

    public void setOnStationName(String onStationName) {
        this.onStationName = onStationName;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setQqgroup(String qqgroup) {
        this.qqgroup = qqgroup;
    }

    public void setQqgroupKey(String qqgroupKey) {
        this.qqgroupKey = qqgroupKey;
    }

    public void setRouteGps(String routeGps) {
        this.routeGps = routeGps;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setRouteInteriorCode(String routeInteriorCode) {
        this.routeInteriorCode = routeInteriorCode;
    }

    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }

    public void setSaleDesrc(String saleDesrc) {
        this.saleDesrc = saleDesrc;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * Keeps a reference to the given list, so later changes to the caller's list show through this
     * bean, and null is accepted.
     */
    public void setStartTimeClassesAndSaleTicketClients(List<StartTimeClassesAndSaleTicketClientsBean> startTimeClassesAndSaleTicketClients) {
        this.startTimeClassesAndSaleTicketClients = startTimeClassesAndSaleTicketClients;
    }

    public void setStationIds(String stationIds) {
        this.stationIds = stationIds;
    }

    public void setStationLngLat(String stationLngLat) {
        this.stationLngLat = stationLngLat;
    }

    public void setStationNames(String stationNames) {
        this.stationNames = stationNames;
    }
}
