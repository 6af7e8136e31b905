/*
 * Holds one order as Serializable public fields: mostly strings for places, coordinates, status
 * and price, plus a nested invoice and two lists. One list holds LamaiChartereOrderVehicleBean
 * vehicle lines and the other LamaiServiceDriverBean driver entries, and every nested type shown
 * implements Serializable.
 */
package com.jalrorex.data.bean.home.lamai;

import java.io.Serializable;
import java.util.List;

public class LamaiOrderBean implements Serializable {

    /**
     * The go and back places each pair a name with a GPS string, while start and end use separate
     * LngLat strings.
     */
    public String backPlaceGps;
    public String backPlaceName;
    public String courierCompany;
    public String courierNum;
    public String departTime;
    public String endLngLat;
    public String endPlaceName;
    public String goBackType;
    public String goPlaceGps;
    public String goPlaceName;
    public String id;
    public String invoiceDealFlag;
    public String isInvoice;
    public String orderCode;
    public String orderStatus;
    public String payPrice;
    public String receiptType;
    public String routeMapMileage;
    public String startLngLat;
    public String startPlaceName;
    public zxClientOrderInvoice zxClientOrderInvoice;
    public List<LamaiChartereOrderVehicleBean> zxChartereOrderVehicleTypes;
    public List<LamaiServiceDriverBean> zxClientChartereScheduleds;

}
