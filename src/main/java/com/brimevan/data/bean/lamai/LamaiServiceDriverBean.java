package com.brimevan.data.bean.lamai;

import java.io.Serializable;

/**
 * One assigned driver: phone in contact, name, plate and vehicle type.
 */
public class LamaiServiceDriverBean implements Serializable {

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
