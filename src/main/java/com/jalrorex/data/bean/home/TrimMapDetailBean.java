/*
 * Holds a line's map detail as twelve public strings; station ids, names, times and coordinates
 * each arrive as a single string, and nothing here splits them.
 */
package com.jalrorex.data.bean.home;

public class TrimMapDetailBean {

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
