/*
 * Serializable holder of a driver's name and contact together with the vehicle number and short
 * name.
 */
package com.jalrorex.data.bean.home.lamai;

import java.io.Serializable;

public class LamaiServiceDriverBean implements Serializable {

    public String contact;
    public String driverName;
    public String vehicleNumber;
    public String vehicleShortName;
}
