/*
 * Holds a line's detail entirely as Strings: interior code, class id, station names, ids, types,
 * times and coordinates, line content, group info, pay type and isCl.
 */
package com.jalrorex.data.bean.home.special;

public class SpecialLineDetailBean {
    public String routeInteriorCode;
    public String classesId;
    public String stationNames;
    public String lineContent;
    public String stationIds;
    public String stationType;
    public String stationTimes;
    public String stationLngLat;
    public String qqgroup;
    public String qqgroupKey;
    public String payType;
    public String isCl;
}
