package com.brimevan.data.bean.lamai;

/**
 * One assigned driver: phone in contact, name, plate and vehicle type.
 */
public class LamaiServiceDriverBean {

    /**
     * contact => 电话
     * driverName => 名字
     * vehicleNumber => 车牌
     * vehicleShortName => 15座商务
     */

    public String contact;
    public String driverName;
    public String vehicleNumber;
    public String vehicleShortName;

}
