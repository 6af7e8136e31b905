/*
 * Holds the same twelve string fields as TrimMapDetailBean but does not implement Serializable, so
 * it cannot go through Java object serialization.
 */
package com.jalrorex.data.bean.home.baoming;

public class BaoMingLineDetailBean {

    public String classesId;
    public String isCl;
    public String lineContent;
    public String payType;
    public String qqgroup;
    public String qqgroupKey;
    public String routeInteriorCode;
    public String stationIds;
    public String stationLngLat;
    public String stationNames;
    public String stationTimes;
    public String stationType;
}
