/*
 * Holds one billing rule of a vehicle type as public fields, with getters and setters.
 */
package com.brimevan.data.bean.lamai;

/**
 * 车型计费：priceType "1" 为起步价
 */
public class LamaiVehicleTypeBillBean {
    public String vehicleTypeId;
    public String priceType;
    /**
     * billMileage and billPrice are primitive doubles, so each is 0.0 until set and never null.
     */
    public double billMileage;
    public double billPrice;

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public double getBillMileage() {
        return billMileage;
    }

    public void setBillMileage(double billMileage) {
        this.billMileage = billMileage;
    }

    public double getBillPrice() {
        return billPrice;
    }

    public void setBillPrice(double billPrice) {
        this.billPrice = billPrice;
    }
}
