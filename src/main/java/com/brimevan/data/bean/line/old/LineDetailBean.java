/*
 * Carries one line's ride details as public fields that a single constructor fills. A boarding
 * side (station name, id, id list, coordinates, station list, side-station flags, times) is paired
 * with a matching alighting side, plus line-wide values such as mileage, price, remaining seats
 * and plate number. Every value except openType and isCl is held as text, so no parsing or range
 * check happens here, and readers convert mileage, price or perNum themselves. Fields stay
 * writable after construction, so any holder of the object can change them.
 */
package com.brimevan.data.bean.line.old;

public class LineDetailBean {
    /**
     * Copies each of the 29 arguments into the field of the same name with no check, so null or
     * empty strings are stored as given. The parameter order differs from the field order and most
     * neighbouring parameters are Strings, so a swapped pair such as onStationId and offStationId
     * still compiles; callers must follow this exact positional list.
     */
    public LineDetailBean(String lineContent, String offFjIds, String offLngLat, String offStations, String onFjIds, String onLngLat, String onStations, String onTimes, String offTimes, int openType, int isCl, String lineId, String lineNo, String mileage, String needTime, String offStationId, String offStationIds, String offStationName, String onStationId, String onStationIds, String onStationName, String perNum, String price, String startTime, String status, String tradePrice, String vehTime, String vehCode, String qq) {
        this.lineContent = lineContent;
        this.offFjIds = offFjIds;
        this.offLngLat = offLngLat;
        this.offStations = offStations;
        this.onFjIds = onFjIds;
        this.onLngLat = onLngLat;
        this.onStations = onStations;
        this.onTimes = onTimes;
        this.offTimes = offTimes;
        // openType and isCl are the only int parameters, so unlike the rest they can never hold
        // null and callers must always pass an explicit number.
        this.openType = openType;
        this.isCl = isCl;
        this.lineId = lineId;
        this.lineNo = lineNo;
        this.mileage = mileage;
        this.needTime = needTime;
        this.offStationId = offStationId;
        this.offStationIds = offStationIds;
        this.offStationName = offStationName;
        this.onStationId = onStationId;
        this.onStationIds = onStationIds;
        this.onStationName = onStationName;
        this.perNum = perNum;
        this.price = price;
        this.startTime = startTime;
        this.status = status;
        this.tradePrice = tradePrice;
        this.vehTime = vehTime;
        this.vehCode = vehCode;
        this.qq = qq;
    }

    /**
     * 是否常乘线路
     */
    public int isCl;
    /**
     * 是否是开放线路
     */
    public int openType;
    /**
     * 上车站
     */
    public String onStationName;
    /**
     * 下车站
     */
    public String offStationName;
    /**
     * 运营线路 id
     */
    public String lineId;
    /** 运营线路编号 */
    public String lineNo;
    /**
     * 行驶里程
     */
    public String mileage;
    /**
     * 行驶时间
     */
    public String needTime;

    /**
     * 乘车时间
     */
    public String onTimes;
    /**
     * 下车时间
     */
    public String offTimes;
    /**
     * 上车站 id
     */
    public String onStationId;
    /**
     * 上车站 id s
     */
    public String onStationIds;
    /**
     * 上车站坐标
     */
    public String onLngLat;
    /**
     * 上车站列表
     */
    public String onStations;
    /**
     * 单价
     */
    public String price;
    /**
     * 下车站 id
     */
    public String offStationId;

    /**
     * 下车站是否副站
     */
    public String offFjIds;
    /**
     * 下车站id s
     */
    public String offStationIds;
    /**
     * 下车站坐标
     */
    public String offLngLat;
    /**
     * 下车站列表
     */
    public String offStations;
    /**
     * 上车站是否是副站
     */
    public String onFjIds;
    /** 乘车时间 1630 */
    public String startTime;
    /** 剩余票数 */
    public String perNum;
    /** 交易价 */
    public String tradePrice;
    /** 车牌号 */
    public String vehCode;
    /** 行驶时间 */
    public String vehTime;
    /**
     * 途径站点
     */
    public String lineContent;
    /** 状态 */
    public String status;
    /**
     * 联系人qq
     */
    public String qq;
}
