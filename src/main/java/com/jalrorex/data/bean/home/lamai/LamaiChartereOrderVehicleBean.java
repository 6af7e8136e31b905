/*
 * Holds one vehicle line of an order and implements Serializable; counts and price are strings,
 * while carPosition, page and rows are ints that default to 0.
 */
package com.jalrorex.data.bean.home.lamai;

import java.io.Serializable;

public class LamaiChartereOrderVehicleBean  implements Serializable{

    public String carCount;
    public int carPosition;
    public String id;
    public String orderBy;
    public String orderId;
    public int page;
    public String price;
    public int rows;
    public String vehicleShortName;
    public String vehicleTypeId;


}
