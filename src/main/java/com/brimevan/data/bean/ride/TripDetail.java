/*
 * Serializable snapshot of one trip with seventeen public fields, which the constructor fills from
 * its arguments in declaration order; payType and status are ints and the rest are Strings.
 */
package com.brimevan.data.bean.ride;

import java.io.Serializable;

public class TripDetail implements Serializable {
/**
 * Assigns every argument unchanged, with no null or range check. The first fifteen parameters are
 * all Strings, so swapping two of them, for example onStationId and offStationId, compiles and
 * silently stores the wrong values.
 */
public TripDetail(String mainId, String id, String onStationName, String offStationName, String onStationId, String offStationId, String runDate, String startTime, String vehCode, String vehTime, String mileage, String needTime, String lineId, String tradePrice, String lineNo, int payType, int status) {
        this.mainId = mainId;
        this.id = id;
        this.onStationName = onStationName;
        this.offStationName = offStationName;
        this.onStationId = onStationId;
        this.offStationId = offStationId;
        this.runDate = runDate;
        this.startTime = startTime;
        this.vehCode = vehCode;
        this.vehTime = vehTime;
        this.mileage = mileage;
        this.needTime = needTime;
        this.lineId = lineId;
        this.tradePrice = tradePrice;
        this.lineNo = lineNo;
        this.payType = payType;
        this.status = status;
        }

public String mainId;
public String id;
public String onStationName;//起点
public String offStationName;
public String onStationId;
public String offStationId;
public String runDate;
public String startTime;
public String vehCode;//车牌
public String vehTime;
public String mileage;
public String needTime;
public String lineId;
public String tradePrice;
public String lineNo;//线路号
public int payType;
public int status;//状态
}
