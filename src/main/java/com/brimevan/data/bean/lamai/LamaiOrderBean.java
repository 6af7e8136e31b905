/*
 * Serializable charter order record: place names and coordinate strings, departure time, order
 * code, status, pay price, invoice data, assigned drivers and ordered vehicle lines. Every field
 * is a String apart from the zxClientOrderInvoice object and the two lists.
 */
package com.brimevan.data.bean.lamai;

import java.io.Serializable;
import java.util.List;

public class LamaiOrderBean implements Serializable {


    /**
     * backPlaceName : 40
     * endLngLat : 99
     * endPlaceName : 33
     * goBackType : 1
     * id : 66
     * startLngLat : 22
     * startPlaceName : 11
     * zxChartereOrderVehicleTypes : [{"id":314411,"orderBy":"","page":"","rows":"","vehicleShortName":"15座","vehicleTypeId":11,"carCount":1,"price":"100.00"}]
     */

    public String backPlaceName;
    public String endLngLat;
    public String endPlaceName;
    public String goBackType;
    public String id;
    public String startLngLat;
    public String startPlaceName;
    public String goPlaceGps;
    public String backPlaceGps;
    public String goPlaceName;
    public String departTime;
    public String orderCode;
    public String orderStatus;
    public String payPrice;
    public String invoiceDealFlag;
    public String routeMapMileage;
    /**
     * The field and its type share the name zxClientOrderInvoice; inside this class, a bare use of
     * that name in an expression refers to the field.
     */
    public zxClientOrderInvoice zxClientOrderInvoice;
    public String isInvoice;
    public List<LamaiServiceDriverBean> zxClientChartereScheduleds;
    /**
     * Each key in the sample JSON above matches a field of LamaiChartereOrderVehicleBean, the
     * element type of this list.
     */
    public List<LamaiChartereOrderVehicleBean> zxChartereOrderVehicleTypes;
    public String courierNum;//物流单号
    public String courierCompany;//物流 公司
    //0 纸质票  ==》文字描述 不需要回寄地址 地址 只返回字符串
    //1 电子票 ==》文字显示  弹出二维码
    //2 隐藏信息
    public String receiptType;

}
