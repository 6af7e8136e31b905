/*
 * Groups two lists of trips: scheduled bus orders and charter orders. Both nested types are
 * Serializable, which lets the Serializable TripShowBean hold either one; TripBean itself is not
 * Serializable.
 */
package com.jalrorex.data.bean.trip;

import com.jalrorex.data.bean.home.lamai.LamaiChartereOrderVehicleBean;

import java.io.Serializable;
import java.util.List;

public class TripBean {

    public List<OrderListBean> orderList;
    public List<ChartereListBean> chartereList;

    /**
     * One booked scheduled trip; routeType is the only non-string field, and no meaning for its
     * values is defined here.
     */
    public static class OrderListBean implements Serializable {

        public String startStationId;
        public String endTime;
        public String needTime;
        public String busselfid;
        public String startTime;
        public String passengerName;
        public int routeType;
        public String vehTime;
        public String routeId;
        public String endStationId;
        public String carNo;
        public String routeNo;
        public String saleDate;
        public String classesId;
        public String offStationName;
        public String vehTimeStr;
        public String passengerCertificateNum;
        public String onStationName;
    }

    /**
     * One charter order; orderStatus and goBackType are plain ints whose values are not
     * interpreted in this class.
     */
    public static class ChartereListBean implements Serializable {
        public String id;
        public String backPlaceGps;
        public String routeMapMileage;
        public String payPrice;
        public String isInvoice;
        public String zxClientOrderInvoice;
        public String orderCode;
        public String departTime;
        public int orderStatus;
        /**
         * Serializing a ChartereListBean also serializes this list, which needs its elements to be
         * serializable.
         */
        public List<LamaiChartereOrderVehicleBean> zxChartereOrderVehicleTypes;
        public String goPlaceName;
        public String goPlaceGps;
        public String backPlaceName;
        public String startLngLat;
        public String endPlaceName;
        public String startPlaceName;
        public int goBackType;
        public String endLngLat;
        public String zxClientChartereScheduleds;
    }
}
