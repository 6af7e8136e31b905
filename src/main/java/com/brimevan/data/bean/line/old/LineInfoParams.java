/*
 * Groups nine summary values of a line (number, start time, mileage, duration, boarding and
 * alighting station names, price, remaining seats, qq) as private Strings set together by the
 * constructor. Only lineNo and qq can be replaced later; the other seven have getters but no
 * setters, so they are read-only once built.
 */
package com.brimevan.data.bean.line.old;

public class LineInfoParams {
    /**
     * Stores each argument unchanged in its same-named field; no value is trimmed, parsed or
     * checked for null.
     */
    public LineInfoParams(String lineNo, String startTime, String mileage, String needTime, String onStationName, String offStationName, String price, String perNum, String qq) {
        this.lineNo = lineNo;
        this.startTime = startTime;
        this.mileage = mileage;
        this.needTime = needTime;
        this.onStationName = onStationName;
        this.offStationName = offStationName;
        this.price = price;
        this.perNum = perNum;
        this.qq = qq;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    /**
     * Besides setQq this is the only mutator, so lineNo may differ from the value passed at
     * construction.
     */
    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    /**
     * 运营线路编号
     */
    private String lineNo;
    /**
     * 乘车时间
     */
    private String startTime;
    /**
     * 行驶里程
     */
    private String mileage;
    /**
     * 行驶时间
     */
    private String needTime;
    /** 乘车站点 */
    private String onStationName;
    /** 下车站点 */
    private String offStationName;
    /** 价格 */
    private String price;
    /** 剩余票数 */
    private String perNum;
    /** QQ */
    private String qq;

    public String getLineNo() {
        return lineNo;
    }


    public String getStartTime() {
        return startTime;
    }


    public String getMileage() {
        return mileage;
    }


    public String getNeedTime() {
        return needTime;
    }


    public String getOnStationName() {
        return onStationName;
    }


    public String getOffStationName() {
        return offStationName;
    }


    public String getPrice() {
        return price;
    }

    public String getPerNum() {
        return perNum;
    }
}
