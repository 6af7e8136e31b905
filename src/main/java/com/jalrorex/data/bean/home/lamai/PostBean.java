/*
 * Serializable vehicle type id, car count and price, all strings.
 */
package com.jalrorex.data.bean.home.lamai;

import java.io.Serializable;

public class PostBean implements Serializable {
    public String vehicleTypeId;
    public String carCount;
    public String price;
}
