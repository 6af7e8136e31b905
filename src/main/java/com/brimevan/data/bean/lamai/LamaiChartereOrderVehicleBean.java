/*
 * Serializable vehicle line of a charter order: type id, short name, car count, price and order
 * id, plus paging fields. Every field is a String except the int carPosition.
 */
package com.brimevan.data.bean.lamai;

import java.io.Serializable;

public class LamaiChartereOrderVehicleBean implements Serializable {

    /**
     * id : 314411
     * orderBy :
     * page =>分页默认不传入
     * rows :
     * vehicleShortName : 15座
     * vehicleTypeId : 11
     * carCount : 1
     * price : 100.00
     * orderId : 23456
     */

    public String id;
    public String orderBy;
    public String page;
    public String rows;
    public String vehicleShortName;
    public String vehicleTypeId;
    public String carCount;
    public String price;
    public String orderId;
    public int carPosition;
}
