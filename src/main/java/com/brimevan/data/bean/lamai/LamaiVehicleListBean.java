/*
 * Vehicle type offer: names, seat count, image strings, price and a list of billing rules, plus
 * two int fields, carPosition and carChoiceSize, that govern selection.
 */
package com.brimevan.data.bean.lamai;

import java.util.List;

public class LamaiVehicleListBean {
    public int carPosition;// 自选字段
    public String id;
    public String vehicleName;
    public String vehicleShortName;
    public int seatCount;
    public String vehicleImages;
    public String vehicleSmallImages;
    public String price;
    public List<LamaiVehicleTypeBillBean> zxVehicleTypeBillList; //计费方法
    public int carChoiceSize;//是否显示选择 -1代表不显示 0代表可选  >0代表跳转选择车辆界面

}
