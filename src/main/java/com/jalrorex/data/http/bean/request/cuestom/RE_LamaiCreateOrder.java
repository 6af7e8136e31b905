/*
 * Gathers trip, pricing and invoice data for creating an order into one object. Every value is set
 * by the seventeen-parameter constructor, since the class has no setters or getters. Mileages and
 * the price are kept as strings, so no arithmetic or range check happens here. Vehicle-type
 * entries and invoice details arrive as separate bean objects from the data layer and are held by
 * reference.
 */
package com.jalrorex.data.http.bean.request.cuestom;

import com.jalrorex.data.bean.home.lamai.LamaiInvoicePostBean;
import com.jalrorex.data.bean.home.lamai.PostBean;

import java.util.List;

public class RE_LamaiCreateOrder {

    /**
     * Fifteen parameters are Strings in a fixed sequence. Swapping two of them, say goMapMileage
     * and backMapMileage, compiles but silently stores the wrong values, so call sites must follow
     * this exact order.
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

    /**
     * goBackType : 0
     * departTime : 2019-03-04 08:32:07
     * startPlaceName : 起点
     * endPlaceName : 终点
     * startLngLat : 12.0,23.0
     * endLngLat : 13.0,24.0
     * goPlaceGps : s
     * goPlaceName : s
     * backPlaceGps : s
     * backPlaceName : s
     * routeMapMileage : 5
     * goMapMileage : 2
     * backMapMileage : 3
     * shouldPrice : 900
     * isInvoice : 0
     * zxChartereOrderVehicleTypes : [{"vehicleTypeId":"","orderSeatNum":"","realName":"","mobilePhone":""}]
     * zxOrderInvoice : {"totalPrice":"","invoiceType":"","companyName":"","taxpayersNum":"","companyAddress":"","companyTel":"","openAccountBank":"","bankAccount":"","receiptor":"","receiptorTel":"","receiptorAddres":"","receiptType":""}
     */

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
    private String routeMapMileage;
    private String goMapMileage;
    private String backMapMileage;
    private String shouldPrice;
    private String isInvoice;
    /**
     * Stored by reference, so changes the caller makes to the list after construction still appear
     * here; null is accepted without a check.
     */
    private List<PostBean> zxChartereOrderVehicleTypes;
    /**
     * Also held by reference and may be null; nothing here ties whether it is present to the
     * isInvoice value.
     */
    private LamaiInvoicePostBean zxOrderInvoice;
}
