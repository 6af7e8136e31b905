/*
 * Holds the booking view of one special route: route and return route ids, route number, boarding
 * and alighting stations, station id, name and coordinate strings, a String price, discount, pay
 * type, sale hint, group info, a holiday flag and a list of start-time groups. Each group carries
 * its own per-class sale records, so ticket counts sit two levels down, first under a departure
 * time and then under a class. Every field is private with a plain getter and setter, with no
 * validation or copying. The class is Serializable, and so are the start-time and class bean types
 * it nests.
 */
package com.jalrorex.data.bean.home.special.buy;

import java.io.Serializable;
import java.util.List;

public class SpecialBuyMapBean implements Serializable {
    private String routeId;// 班次路线ID
    private String backRouteId;// 返回路线Id
    private String routeNo;// 班次号
    /**
     * bookingDateStrs and bookingTime are plain Strings with no parsing here, so any structure in
     * them is left to the caller.
     */
    private String bookingDateStrs;
    /**
     * The price is a String here while SpecialBuyBean keeps a double, so the two need converting
     * when values move between them.
     */
    private String salePrice;// 单价
    private String payType;// 支付方式
    private String saleDesrc;// 销售提示语
    private String routeInteriorCode;// 班次内部编号
    private String qqgroup;// 下车点群信息
    /**
     * stationIds, stationNames and stationLngLat are three separate Strings, and nothing in this
     * class checks that they line up with each other.
     */
    private String stationIds;
    private String bookingTime;
    /**
     * discountMoney is a String like salePrice, so any calculation with it needs parsing and its
     * own handling of null.
     */
    private String discountMoney;
    private String offStationId;// 下车站点ID
    private String routeGps;
    private String stationNames;// 站点名称字符串
    private String isCl;
    private String qqgroupKey;
    private String offStationName;// 下车站点名称
    private String onStationName;// 上车站点名称
    private String onStationId;// 上车站点ID
    private String stationLngLat;
    /**
     * Stays null until set. The nested start-time beans hold the per-class sale records.
     */
    private List<StartTimeClassesAndSaleTicketClientsBean> startTimeClassesAndSaleTicketClients;
    /**
     * isHoliday is a String rather than a boolean, so callers test its text value, and it is null
     * until set.
     */
    private String isHoliday;

    public String getIsHoliday() {
        return isHoliday;
    }

    public void setIsHoliday(String isHoliday) {
        this.isHoliday = isHoliday;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getBackRouteId() {
        return backRouteId;
    }

    public String getRouteNo() {
        return routeNo;
    }

    public String getBookingDateStrs() {
        return bookingDateStrs;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getPayType() {
        return payType;
    }

    public String getSaleDesrc() {
        return saleDesrc;
    }

    public String getRouteInteriorCode() {
        return routeInteriorCode;
    }

    public String getQqgroup() {
        return qqgroup;
    }

    public String getStationIds() {
        return stationIds;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public String getOffStationId() {
        return offStationId;
    }

    public String getRouteGps() {
        return routeGps;
    }

    public String getStationNames() {
        return stationNames;
    }

    public String getIsCl() {
        return isCl;
    }

    public String getQqgroupKey() {
        return qqgroupKey;
    }

    public String getOffStationName() {
        return offStationName;
    }

    public String getOnStationName() {
        return onStationName;
    }

    public String getOnStationId() {
        return onStationId;
    }

    public String getStationLngLat() {
        return stationLngLat;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it modify this bean.
     */
    public List<StartTimeClassesAndSaleTicketClientsBean> getStartTimeClassesAndSaleTicketClients() {
        return startTimeClassesAndSaleTicketClients;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setBackRouteId(String backRouteId) {
        this.backRouteId = backRouteId;
    }

    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }

    public void setBookingDateStrs(String bookingDateStrs) {
        this.bookingDateStrs = bookingDateStrs;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setSaleDesrc(String saleDesrc) {
        this.saleDesrc = saleDesrc;
    }

    public void setRouteInteriorCode(String routeInteriorCode) {
        this.routeInteriorCode = routeInteriorCode;
    }

    public void setQqgroup(String qqgroup) {
        this.qqgroup = qqgroup;
    }

    public void setStationIds(String stationIds) {
        this.stationIds = stationIds;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public void setOffStationId(String offStationId) {
        this.offStationId = offStationId;
    }

    public void setRouteGps(String routeGps) {
        this.routeGps = routeGps;
    }

    public void setStationNames(String stationNames) {
        this.stationNames = stationNames;
    }

    public void setIsCl(String isCl) {
        this.isCl = isCl;
    }

    public void setQqgroupKey(String qqgroupKey) {
        this.qqgroupKey = qqgroupKey;
    }

    public void setOffStationName(String offStationName) {
        this.offStationName = offStationName;
    }

    public void setOnStationName(String onStationName) {
        this.onStationName = onStationName;
    }

    public void setOnStationId(String onStationId) {
        this.onStationId = onStationId;
    }

    public void setStationLngLat(String stationLngLat) {
        this.stationLngLat = stationLngLat;
    }

    /**
     * Stores the given list by reference and accepts null, so the caller's later edits to that
     * list are seen here.
     */
    public void setStartTimeClassesAndSaleTicketClients(List<StartTimeClassesAndSaleTicketClientsBean> startTimeClassesAndSaleTicketClients) {
        this.startTimeClassesAndSaleTicketClients = startTimeClassesAndSaleTicketClients;
    }
}
