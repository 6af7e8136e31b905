/*
 * Bundles all the inputs of one order in one object: trip type and departure time, start and end
 * names with their coordinates, the outbound and return points, three mileage strings, the price
 * and invoice flag, a list of vehicle-type entries and an invoice record.
 */
package com.brimevan.data.http.bean.request;

import com.brimevan.data.bean.lamai.LamaiInvoicePostBean;
import com.brimevan.data.bean.lamai.PostBean;

import java.util.List;

public class RE_LamaiCreateOrder {

    private String goBackType;
    private String departTime;
    private String startPlaceName;
    private String endPlaceName;
    private String startLngLat;
    private String endLngLat;
    private String goPlaceGps;
    private String goPlaceName;
    private String backPlaceGps;
    private String backPlaceName;
    /**
     * The mileages and the price are strings, so no arithmetic or unit conversion happens here.
     */
    private String routeMapMileage;
    private String goMapMileage;
    private String backMapMileage;
    private String shouldPrice;
    private String isInvoice;
    /**
     * The list is stored by reference, so later changes to the caller's list show through this
     * object.
     */
    private List<PostBean> zxChartereOrderVehicleTypes;
    private LamaiInvoicePostBean zxOrderInvoice;

    /**
     * Takes seventeen parameters, fifteen of them adjacent Strings. Swapping two neighbours still
     * compiles, so match each argument to its assignment below.
     */
    public RE_LamaiCreateOrder(String goBackType, String departTime, String startPlaceName, String endPlaceName, String startLngLat, String endLngLat, String goPlaceGps, String goPlaceName, String backPlaceGps, String backPlaceName, String routeMapMileage, String goMapMileage, String backMapMileage, String shouldPrice, String isInvoice, List<PostBean> zxChartereOrderVehicleTypes, LamaiInvoicePostBean zxOrderInvoice) {
        this.goBackType = goBackType;
        this.departTime = departTime;
        this.startPlaceName = startPlaceName;
        this.endPlaceName = endPlaceName;
        this.startLngLat = startLngLat;
        this.endLngLat = endLngLat;
        this.goPlaceGps = goPlaceGps;
        this.goPlaceName = goPlaceName;
        this.backPlaceGps = backPlaceGps;
        this.backPlaceName = backPlaceName;
        this.routeMapMileage = routeMapMileage;
        this.goMapMileage = goMapMileage;
        this.backMapMileage = backMapMileage;
        this.shouldPrice = shouldPrice;
        this.isInvoice = isInvoice;
        this.zxChartereOrderVehicleTypes = zxChartereOrderVehicleTypes;
        this.zxOrderInvoice = zxOrderInvoice;
    }
}
