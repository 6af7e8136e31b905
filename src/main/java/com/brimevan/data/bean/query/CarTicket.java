/*
 * Holds one ticket or schedule query record as eighteen String fields, each with a plain getter
 * and setter and no logic between them. With no declared constructor, a new instance starts with
 * every field null and is filled field by field. saleDate, isBuyTicket and surplusTicket are also
 * public, so direct assignment and the setters write the same field and the getters see either
 * path. Counts, dates and paging values are kept as text, so no number parsing or range check
 * happens here.
 */
package com.brimevan.data.bean.query;

public class CarTicket {
    /** classesId */
    private String classesId;
    /** countClasses */
    private String countClasses;
    /** id */
    private String id;
    /** isScheduled */
    private String isScheduled;
    /** operationId */
    private String operationId;
    /** orderBy */
    private String orderBy;
    /** orgId */
    private String orgId;
    /** page */
    private String page;
    /** routeCode */
    private String routeCode;
    /** routeId */
    private String routeId;
    /** routeName */
    private String routeName;
    /** rows */
    private String rows;
    /** saleDate */
    public String saleDate;
    /** saleTicket */
    private String saleTicket;
    /** startTime */
    private String startTime;
    /** 是否可购买车票(0否 1有) */
    public String isBuyTicket;
    /** surplusTicket */
    public String surplusTicket;
    /** 车票数量 */
    private String ticketCount;

    public String getClassesId() {
        return classesId;
    }

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    public String getCountClasses() {
        return countClasses;
    }

    public void setCountClasses(String countClasses) {
        this.countClasses = countClasses;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsScheduled() {
        return isScheduled;
    }

    public void setIsScheduled(String isScheduled) {
        this.isScheduled = isScheduled;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * page and rows are paging values stored as text; any numeric meaning, and what happens on
     * empty or non-numeric input, is left to whoever reads them.
     */
    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public String getSaleTicket() {
        return saleTicket;
    }

    public void setSaleTicket(String saleTicket) {
        this.saleTicket = saleTicket;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the raw text, so callers compare against strings such as "1" rather than numbers; a
     * value outside 0 and 1, or null, passes through unchanged.
     */
    public String getIsBuyTicket() {
        return isBuyTicket;
    }

    public void setIsBuyTicket(String isBuyTicket) {
        this.isBuyTicket = isBuyTicket;
    }

    public String getSurplusTicket() {
        return surplusTicket;
    }

    public void setSurplusTicket(String surplusTicket) {
        this.surplusTicket = surplusTicket;
    }

    /**
     * ticketCount, surplusTicket and saleTicket are independent fields, and no method here keeps
     * them consistent, so setting one does not update the others.
     */
    public String getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(String ticketCount) {
        this.ticketCount = ticketCount;
    }
}
