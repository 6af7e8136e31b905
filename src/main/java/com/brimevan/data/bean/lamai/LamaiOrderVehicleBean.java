/*
 * Same three fields as PostBean, but filled through a constructor, so this class has no
 * no-argument constructor.
 */
package com.brimevan.data.bean.lamai;

public class LamaiOrderVehicleBean {
    public String vehicleTypeId;
    public String carCount;
    public String price;
    public LamaiOrderVehicleBean(String vehicleTypeId,String carCount,String price){
        this.vehicleTypeId = vehicleTypeId;
        this.carCount = carCount;
        this.price = price;
    }
}
