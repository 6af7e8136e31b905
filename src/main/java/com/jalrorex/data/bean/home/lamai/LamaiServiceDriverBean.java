package com.jalrorex.data.bean.home.lamai;

/**
 * All four fields are text and null until assigned.
 */
public class LamaiServiceDriverBean {

    public String contact;
    public String driverName;
    public String vehicleNumber;
    public String vehicleShortName;
}
