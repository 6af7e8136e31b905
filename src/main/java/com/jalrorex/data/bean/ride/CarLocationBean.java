/*
 * Public mutable fields describe one vehicle position report (route, station, plate, two
 * coordinate strings, speed, heading, arrival time), plus paging and ordering fields.
 */
package com.jalrorex.data.bean.ride;

public class CarLocationBean {

    public String id;//gps表id
    public String routeCode;//途经路线
    public String childRoute;//可能改乘路线
    public String stationCode;//站名
    public String vehicleCode;//车牌
    public String latlng;
    public String gaodeLatlng;
    public String speed;//车速
    public String angle;//角度
    public String arrTime;//到达站时间
    public String page;
    public String rows;
    public String orderBy;
}
