/*
 * Thirteen public String fields for one vehicle position record, with no methods; each starts
 * null, and coordinates, angle and speed stay unparsed text.
 */
package com.brimevan.data.bean.ride;

public class CarLocationBean {
    public String id;
    public String vehicleCode;
    public String routeCode;
    public String latlng;
    public String angle;
    public String speed;
    public String page;
    public String rows;
    public String orderBy;
    public String gaodeLatlng;
    public String arrTime;
    public String stationCode;
    public String childRoute;

}
