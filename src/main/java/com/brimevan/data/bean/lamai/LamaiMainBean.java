/*
 * Same four fields as LamaiCarBean: contact and time strings plus a vehicle type list.
 */
package com.brimevan.data.bean.lamai;

import java.util.List;

public class LamaiMainBean {
    public String chartereTelTime;
    public String createOrderMinTime;
    public String charteredContact;
    public List<LamaiVehicleListBean> ZxVehicleTypes;
}
