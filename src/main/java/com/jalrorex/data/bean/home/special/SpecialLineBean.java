/*
 * Summarises one special line: route number, boarding and alighting station names, a String price,
 * the recommend route type and the needed time.
 */
package com.jalrorex.data.bean.home.special;

public class SpecialLineBean {
    public String routeNo;
    public String onStationName;
    public String offStationName;
    public String salePrice;
    public String recommendRouteType;
    /**
     * needTime is a boxed Integer and can be null, unlike the int needTime in the hot-point list
     * rows.
     */
    public Integer needTime;
    private String classesId;
    public String onStationId;
    public String offStationId;
    public String isCrowd;
    public String routeId;
    


    /**
     * Sets only six fields. The station ids, isCrowd, routeId and classesId stay null until
     * assigned, and classesId is private with no accessor in this class.
     */
    public SpecialLineBean(String routeNo, String onStationName, String offStationName, String salePrice, String recommendRouteType, Integer needTime) {
        this.routeNo = routeNo;
        this.onStationName = onStationName;
        this.offStationName = offStationName;
        this.salePrice = salePrice;
        this.recommendRouteType = recommendRouteType;
        this.needTime = needTime;
    }
}
