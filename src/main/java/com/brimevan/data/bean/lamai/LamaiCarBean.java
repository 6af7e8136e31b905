/*
 * Contact and timing strings plus LamaiVehicleListBean entries; the fields match LamaiMainBean one
 * for one.
 */
package com.brimevan.data.bean.lamai;

import java.util.List;

public class LamaiCarBean {
    public String chartereTelTime;
    public String createOrderMinTime;
    public String charteredContact;
    public List<LamaiVehicleListBean> ZxVehicleTypes;
}
