/*
 * Holds one vehicle type with price, image and name strings, int counts and positions that default
 * to 0, and a list of LamaiVehicleTypeBillBean entries; it does not implement Serializable.
 */
package com.jalrorex.data.bean.home.lamai;

import java.util.List;

public class LamaiVehicleListBean {

    public int carChoiceSize;
    public int carPosition;
    public String id;
    public String price;
    public int seatCount;
    public String vehicleImages;
    public String vehicleName;
    public String vehicleShortName;
    public String vehicleSmallImages;
    public List<LamaiVehicleTypeBillBean> zxVehicleTypeBillList;

}
