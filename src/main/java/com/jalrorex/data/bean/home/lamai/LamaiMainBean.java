/*
 * Holds contact and minimum-order-time strings with a list of LamaiVehicleListBean vehicle
 * entries.
 */
package com.jalrorex.data.bean.home.lamai;

import java.util.List;

public class LamaiMainBean {

    public String chartereTelTime;
    public String charteredContact;
    public String createOrderMinTime;
    public List<LamaiVehicleListBean> ZxVehicleTypes;


}
