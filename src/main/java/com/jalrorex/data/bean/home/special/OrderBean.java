/*
 * Holds one order record as mutable fields, read and written through paired getters and setters
 * that do no checks, conversion or copying. Almost every field is a String, including dates,
 * times, codes and shouldPrice, so whatever format the caller supplies is kept as is. Only page
 * and rows are Integer, and payPrice is Double. Unset fields stay null, and toString renders every
 * field, nulls included, on one line. Nothing in the class ties fields together, so callers must
 * keep related values consistent themselves.
 */
package com.jalrorex.data.bean.home.special;

/**
 * Has only the implicit no-argument constructor, so an instance starts empty and is filled field
 * by field through the setters.
 */
public class OrderBean {
    private String id;
    private String orderBy;
    private String orderMainCode;
    private String orderCode;
    private String routeId;
    private String routeCode;
    private String routeName;
    private String classesId;
    private String scheduledId;
    private String driverId;
    private String operationId;
    private String orgId;
    private String routeType;
    private String payCode;
    private String carNo;
    /**
     * saleDate, startTime and the other date fields are plain text; nothing here parses or
     * validates them, so a malformed value is stored and printed without error.
     */
    private String saleDate;
    private String startTime;
    private String userId;
    private String phone;
    private String stationUpName;
    private String stationUpId;
    private String stationDownName;
    private String stationDownId;
    private String payType;
    /**
     * shouldPrice is text while payPrice is a Double, so the two price fields cannot be compared
     * without first parsing shouldPrice.
     */
    private String shouldPrice;
    private String payStatus;
    private String orderStatus;
    private String createBy;
    private String createDate;
    private String updateBy;
    private String updateDate;
    private String delFlag;
    /**
     * saleDateStrs and orderStatuss are separate from saleDate and orderStatus; each setter writes
     * only its own field and never updates the other.
     */
    private String saleDateStrs;
    private String orderStatuss;
    /**
     * The start and end fields for sale and create dates are independent; no code checks that both
     * are set or that a start comes before its end.
     */
    private String startSaleDate;
    private String endSaleDate;
    private String startCreateDate;
    private String endCreateDate;
    /**
     * page and rows are boxed Integers, so they are null until set, and unboxing a null into an
     * int throws NullPointerException.
     */
    private Integer page;
    private Integer rows;
    /**
     * Boxed Double that stays null until setPayPrice is called.
     */
    private Double payPrice;

    public String getCarNo() {
        return carNo;
    }

    public String getClassesId() {
        return classesId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public String getEndSaleDate() {
        return endSaleDate;
    }

    /**
     * Returns null for an instance that was never given an id, since no constructor sets one.
     */
    public String getId() {
        return id;
    }

    public String getOperationId() {
        return operationId;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderMainCode() {
        return orderMainCode;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatuss() {
        return orderStatuss;
    }

    public String getOrgId() {
        return orgId;
    }

    public Integer getPage() {
        return page;
    }

    public String getPayCode() {
        return payCode;
    }

    /**
     * Returns the stored Double as is; assigning it to a primitive double while it is null throws
     * NullPointerException.
     */
    public Double getPayPrice() {
        return payPrice;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayType() {
        return payType;
    }

    public String getPhone() {
        return phone;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getRouteType() {
        return routeType;
    }

    public Integer getRows() {
        return rows;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public String getSaleDateStrs() {
        return saleDateStrs;
    }

    public String getScheduledId() {
        return scheduledId;
    }

    public String getShouldPrice() {
        return shouldPrice;
    }

    public String getStartCreateDate() {
        return startCreateDate;
    }

    public String getStartSaleDate() {
        return startSaleDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStationDownId() {
        return stationDownId;
    }

    public String getStationDownName() {
        return stationDownName;
    }

    public String getStationUpId() {
        return stationUpId;
    }

    public String getStationUpName() {
        return stationUpName;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public void setEndSaleDate(String endSaleDate) {
        this.endSaleDate = endSaleDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderMainCode(String orderMainCode) {
        this.orderMainCode = orderMainCode;
    }

    /**
     * Any string is accepted; nothing here limits orderStatus to a fixed set of values.
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatuss(String orderStatuss) {
        this.orderStatuss = orderStatuss;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Accepts null, which puts page back into its unset state.
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    /**
     * Stores the given Double without rounding or range checks, so a negative or NaN value is kept
     * as is.
     */
    public void setPayPrice(Double payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Keeps the number as text, so leading zeros and symbols such as + are preserved.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
    }

    /**
     * rows is stored as given; zero or negative values are not rejected.
     */
    public void setRows(Integer rows) {
        this.rows = rows;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public void setSaleDateStrs(String saleDateStrs) {
        this.saleDateStrs = saleDateStrs;
    }

    public void setScheduledId(String scheduledId) {
        this.scheduledId = scheduledId;
    }

    /**
     * Takes the price as text, so a value such as "12.50" keeps its trailing zero, unlike
     * payPrice.
     */
    public void setShouldPrice(String shouldPrice) {
        this.shouldPrice = shouldPrice;
    }

    public void setStartCreateDate(String startCreateDate) {
        this.startCreateDate = startCreateDate;
    }

    public void setStartSaleDate(String startSaleDate) {
        this.startSaleDate = startSaleDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStationDownId(String stationDownId) {
        this.stationDownId = stationDownId;
    }

    public void setStationDownName(String stationDownName) {
        this.stationDownName = stationDownName;
    }

    public void setStationUpId(String stationUpId) {
        this.stationUpId = stationUpId;
    }

    public void setStationUpName(String stationUpName) {
        this.stationUpName = stationUpName;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Builds one line of name=value pairs in field declaration order, with String fields wrapped
     * in single quotes and the three numeric fields left bare. A null String prints as 'null' in
     * quotes while a null number prints as bare null. For id "A1" and page 2, the text starts
     * OrderBean{id='A1', and later contains page=2.
     */
    @Override
    public String toString() {
        return "OrderBean{" +
                "id='" + id + '\'' +
                ", orderBy='" + orderBy + '\'' +
                ", orderMainCode='" + orderMainCode + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", routeId='" + routeId + '\'' +
                ", routeCode='" + routeCode + '\'' +
                ", routeName='" + routeName + '\'' +
                ", classesId='" + classesId + '\'' +
                ", scheduledId='" + scheduledId + '\'' +
                ", driverId='" + driverId + '\'' +
                ", operationId='" + operationId + '\'' +
                ", orgId='" + orgId + '\'' +
                ", routeType='" + routeType + '\'' +
                ", payCode='" + payCode + '\'' +
                ", carNo='" + carNo + '\'' +
                ", saleDate='" + saleDate + '\'' +
                ", startTime='" + startTime + '\'' +
                ", userId='" + userId + '\'' +
                ", phone='" + phone + '\'' +
                ", stationUpName='" + stationUpName + '\'' +
                ", stationUpId='" + stationUpId + '\'' +
                ", stationDownName='" + stationDownName + '\'' +
                ", stationDownId='" + stationDownId + '\'' +
                ", payType='" + payType + '\'' +
                ", shouldPrice='" + shouldPrice + '\'' +
                ", payStatus='" + payStatus + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", createBy='" + createBy + '\'' +
                ", createDate='" + createDate + '\'' +
                ", updateBy='" + updateBy + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", delFlag='" + delFlag + '\'' +
                ", saleDateStrs='" + saleDateStrs + '\'' +
                ", orderStatuss='" + orderStatuss + '\'' +
                ", startSaleDate='" + startSaleDate + '\'' +
                ", endSaleDate='" + endSaleDate + '\'' +
                ", startCreateDate='" + startCreateDate + '\'' +
                ", endCreateDate='" + endCreateDate + '\'' +
                ", page=" + page +
                ", rows=" + rows +
                ", payPrice=" + payPrice +
                '}';
    }
}
