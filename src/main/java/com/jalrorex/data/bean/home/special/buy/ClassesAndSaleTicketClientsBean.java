/*
 * Carries one class's sale record for a day or a month: class and route ids, sale date and month,
 * start, end and station times, a String price, and the total, sold and remaining ticket counts.
 * Two records are equal when their class ids match and their dates match, with the month used in
 * place of the date when the argument has no sale date. The Integer count fields are exposed
 * through int getters and setters, so reads unbox the stored value and writes box an int.
 */
package com.jalrorex.data.bean.home.special.buy;

import java.io.Serializable;

public class ClassesAndSaleTicketClientsBean implements Serializable {
    private String classesId;// 班次id
    /**
     * ticketCount, saledTicket and surplusTicket are Integer fields that start as null. Their int
     * getters unbox them, so calling a getter before its setter has run throws
     * NullPointerException. The int setters can only store non-null values.
     */
    private Integer ticketCount;// 班次车票数
    private String saleDateMonth;
    private String stationTimes;
    private String startTime;
    private String saleDate;
    private String isBuyTicket;
    private String salePrice;
    private String endTime;
    private Integer saledTicket;
    private String isEnterpriseSaleDate;
    private Integer surplusTicket;

    private String routeId;



    /**
     * Compares classesId first and then the dates, and which date field is compared depends only
     * on the argument. Preconditions: the argument's classesId must be non-null, and when the
     * argument's saleDate is null its saleDateMonth must be non-null, or a NullPointerException
     * follows. Example: two records with class c, and month m1 on both sides, are equal when the
     * argument has no saleDate, whatever this record's saleDate holds.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ClassesAndSaleTicketClientsBean))
            return false;
        ClassesAndSaleTicketClientsBean cstcb = (ClassesAndSaleTicketClientsBean) o;
        boolean res;
        // Calls equals on the argument's classesId, so a null id there throws before any date is
        // looked at.
        res = cstcb.getClassesId().equals(this.getClassesId());
        // 无销售日期时按月份比较
        boolean sameDate;
        // The branch is chosen by the argument alone. If a has saleDate d1 and b has none,
        // a.equals(b) compares months, while b.equals(a) runs "d1".equals(null) and returns false.
        if (cstcb.getSaleDate() == null) {
            sameDate = cstcb.getSaleDateMonth().equals(this.getSaleDateMonth());
        } else {
            sameDate = cstcb.getSaleDate().equals(this.getSaleDate());
        }
        return res && sameDate;
    }



    public String getClassesId() {
        return classesId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIsBuyTicket() {
        return isBuyTicket;
    }

    public String getIsEnterpriseSaleDate() {
        return isEnterpriseSaleDate;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public String getSaleDateMonth() {
        return saleDateMonth;
    }

    public String getSalePrice() {
        return salePrice;
    }

    /**
     * Unboxes saledTicket, so it throws NullPointerException while that field is still null.
     */
    public int getSaledTicket() {
        return saledTicket;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStationTimes() {
        return stationTimes;
    }

    public int getSurplusTicket() {
        return surplusTicket;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsBuyTicket(String isBuyTicket) {
        this.isBuyTicket = isBuyTicket;
    }

    public void setIsEnterpriseSaleDate(String isEnterpriseSaleDate) {
        this.isEnterpriseSaleDate = isEnterpriseSaleDate;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public void setSaleDateMonth(String saleDateMonth) {
        this.saleDateMonth = saleDateMonth;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSaledTicket(int saledTicket) {
        this.saledTicket = saledTicket;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStationTimes(String stationTimes) {
        this.stationTimes = stationTimes;
    }

    public void setSurplusTicket(int surplusTicket) {
        this.surplusTicket = surplusTicket;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    /**
     * Prints every field except routeId. Null fields appear as the text null, and String values
     * are wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "ClassesAndSaleTicketClientsBean{" +
                "classesId='" + classesId + '\'' +
                ", ticketCount=" + ticketCount +
                ", saleDateMonth='" + saleDateMonth + '\'' +
                ", stationTimes='" + stationTimes + '\'' +
                ", startTime='" + startTime + '\'' +
                ", saleDate='" + saleDate + '\'' +
                ", isBuyTicket='" + isBuyTicket + '\'' +
                ", salePrice='" + salePrice + '\'' +
                ", endTime='" + endTime + '\'' +
                ", saledTicket=" + saledTicket +
                ", isEnterpriseSaleDate='" + isEnterpriseSaleDate + '\'' +
                ", surplusTicket=" + surplusTicket +
                '}';
    }
}
