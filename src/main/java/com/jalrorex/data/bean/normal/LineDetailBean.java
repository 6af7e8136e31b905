/*
 * Describes one bus line and, for each of its stations, a nested record with advert and share
 * texts, coordinates, distance, choice and nearest-station flags, live bus tips, a bus location
 * and a station forecast. The outer bean owns a list of station records; each station record owns
 * its own list of tip records plus at most one location and one forecast object. All four classes
 * implement Serializable so the whole tree can be written as one object. Many String getters
 * return "" in place of null, while Integer, Double, list, object and several String getters
 * return the stored value as is.
 */
package com.jalrorex.data.bean.normal;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
 * renaming a field changes it and makes previously serialized copies fail with
 * InvalidClassException. The same holds for each nested class.
 */
public class LineDetailBean implements Serializable {

    private String dir;
    /**
     * downNum is a boxed Integer and its getter gives no default, so an unset value unboxed as in
     * int n = getDownNum() throws NullPointerException.
     */
    private Integer downNum;
    private String endStationName;
    private String gprsId;
    private String initialStationTime;
    private String lineId;
    private String routeName;
    private String startEndTime;
    private String startStationName;
    /**
     * For the bean to serialize, this list must be a serializable implementation such as ArrayList
     * holding only serializable station records.
     */
    private List<ZxStationRunDetailInfosBean> zxStationRunDetailInfos;

    public String getDir() {
        // Every String getter of this outer class turns null into "", so callers can call String
        // methods or show the text without a null check; the setters still store null, so the
        // field itself may be null.
        return dir == null ? "" : dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    /**
     * Returns the stored Integer as is, which may be null.
     */
    public Integer getDownNum() {
        return downNum;
    }

    public void setDownNum(Integer downNum) {
        this.downNum = downNum;
    }

    public String getEndStationName() {
        return endStationName == null ? "" : endStationName;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    public String getGprsId() {
        return gprsId == null ? "" : gprsId;
    }

    public void setGprsId(String gprsId) {
        this.gprsId = gprsId;
    }

    public String getInitialStationTime() {
        return initialStationTime == null ? "" : initialStationTime;
    }

    public void setInitialStationTime(String initialStationTime) {
        this.initialStationTime = initialStationTime;
    }

    public String getLineId() {
        return lineId == null ? "" : lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getRouteName() {
        return routeName == null ? "" : routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getStartEndTime() {
        return startEndTime == null ? "" : startEndTime;
    }

    public void setStartEndTime(String startEndTime) {
        this.startEndTime = startEndTime;
    }

    public String getStartStationName() {
        return startStationName == null ? "" : startStationName;
    }

    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    /**
     * Returns the stored list itself, or null if never set; edits through the returned list change
     * this bean.
     */
    public List<ZxStationRunDetailInfosBean> getZxStationRunDetailInfos() {
        return zxStationRunDetailInfos;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show up here; null is
     * accepted.
     */
    public void setZxStationRunDetailInfos(List<ZxStationRunDetailInfosBean> zxStationRunDetailInfos) {
        this.zxStationRunDetailInfos = zxStationRunDetailInfos;
    }

    /**
     * Per-station record with mixed null rules: advertiseName, advertiseType, advertiseUrl,
     * orderno, stationId, stationName and tip turn null into "", while advertiseImgUrl, startTime,
     * endTime and the three share fields return null as stored.
     */
    public static class ZxStationRunDetailInfosBean implements Serializable {

        private String advertiseImgUrl;
        private String advertiseName;
        private String advertiseType;
        private String advertiseUrl;
        /**
         * distance is a nullable Integer, so sorting or comparing by getDistance() throws
         * NullPointerException on unboxing if any station lacks a value.
         */
        private Integer distance;
        private String endTime;
        private String orderno;
        private String startTime;
        private String stationId;
        private String stationName;
        /**
         * lat and lng are boxed Doubles with no default, so a station without coordinates reports
         * null rather than 0.0, keeping it distinct from a real point at 0,0.
         */
        private Double lat;
        private Double lng;
        private String shareImgUrl;
        private String shareTitle;
        private String shareContent;
        /**
         * The boolean flags default to false; their accessors drop the is prefix (isChoose and
         * setChoose), so bean-introspection tools see the properties choose, minDistance and
         * haveAdvert.
         */
        private boolean isChoose;
        /**
         * Nothing in this class derives this flag from distance; it stays false until a caller
         * sets it through setMinDistance.
         */
        private boolean isMinDistance;//是否是距离最小站点
        /**
         * This flag is independent of the advert fields: setting advertiseUrl does not set it, so
         * the caller must keep the two consistent.
         */
        private boolean isHaveAdvert;//是否有广告
        private String tip;
        /**
         * Despite its name this list holds ZxStationRunTipInfosBean records; it is returned by
         * reference and stays null until set.
         */
        private List<ZxStationRunTipInfosBean> zxStationBusDetailInfos;
        /**
         * busLocationBean and stationForecastBean are single nested objects, null until set; Java
         * serialization follows these references, so their classes must stay Serializable or
         * writing a station fails with NotSerializableException.
         */
        private BusLocationBean busLocationBean;
        private StationForecastBean stationForecastBean;


        public String getAdvertiseImgUrl() {
            return advertiseImgUrl;
        }

        public void setAdvertiseImgUrl(String advertiseImgUrl) {
            this.advertiseImgUrl = advertiseImgUrl;
        }

        public String getAdvertiseName() {
            return advertiseName == null ? "" : advertiseName;
        }

        public void setAdvertiseName(String advertiseName) {
            this.advertiseName = advertiseName;
        }

        public String getAdvertiseType() {
            return advertiseType == null ? "" : advertiseType;
        }

        public void setAdvertiseType(String advertiseType) {
            this.advertiseType = advertiseType;
        }

        public String getAdvertiseUrl() {
            return advertiseUrl == null ? "" : advertiseUrl;
        }

        public void setAdvertiseUrl(String advertiseUrl) {
            this.advertiseUrl = advertiseUrl;
        }

        public Integer getDistance() {
            return distance;
        }

        public void setDistance(Integer distance) {
            this.distance = distance;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getOrderno() {
            return orderno == null ? "" : orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStationId() {
            return stationId == null ? "" : stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getStationName() {
            return stationName == null ? "" : stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public Double getLat() {
            return lat;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        public Double getLng() {
            return lng;
        }

        public void setLng(Double lng) {
            this.lng = lng;
        }

        public String getTip() {
            return tip == null ? "" : tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public List<ZxStationRunTipInfosBean> getZxStationBusDetailInfos() {
            return zxStationBusDetailInfos;
        }

        public void setZxStationBusDetailInfos(List<ZxStationRunTipInfosBean> zxStationBusDetailInfos) {
            this.zxStationBusDetailInfos = zxStationBusDetailInfos;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public boolean isMinDistance() {
            return isMinDistance;
        }

        public void setMinDistance(boolean minDistance) {
            isMinDistance = minDistance;
        }

        public boolean isHaveAdvert() {
            return isHaveAdvert;
        }

        public void setHaveAdvert(boolean haveAdvert) {
            isHaveAdvert = haveAdvert;
        }

        public String getShareImgUrl() {
            return shareImgUrl;
        }

        public void setShareImgUrl(String shareImgUrl) {
            this.shareImgUrl = shareImgUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public BusLocationBean getBusLocationBean() {
            return busLocationBean;
        }

        public void setBusLocationBean(BusLocationBean busLocationBean) {
            this.busLocationBean = busLocationBean;
        }

        public StationForecastBean getStationForecastBean() {
            return stationForecastBean;
        }

        public void setStationForecastBean(StationForecastBean stationForecastBean) {
            this.stationForecastBean = stationForecastBean;
        }
    }

    /**
     * Forecast for one station with every value, including the vehicle count and interval, kept as
     * text; none of its getters replace null.
     */
    public static class StationForecastBean implements Serializable {
        private String forecastNum;//预测车数
        private String routeName;//站点预测车辆路线名称
        private String startTime;//首班车
        private String endTime;//末班车
        private String departureTime;//发车间隔

        public String getForecastNum() {
            return forecastNum;
        }

        public void setForecastNum(String forecastNum) {
            this.forecastNum = forecastNum;
        }

        public String getRouteName() {
            return routeName;
        }

        public void setRouteName(String routeName) {
            this.routeName = routeName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getDepartureTime() {
            return departureTime;
        }

        public void setDepartureTime(String departureTime) {
            this.departureTime = departureTime;
        }
    }

    /**
     * Bus location snapshot for a station; all three values are text and every getter returns null
     * as stored.
     */
    public static class BusLocationBean implements Serializable {
        private String crowdedState;//拥挤程度
        private String arriveTime;//到站时间
        private String busName;//车辆路线编码

        public String getCrowdedState() {
            return crowdedState;
        }

        public void setCrowdedState(String crowdedState) {
            this.crowdedState = crowdedState;
        }

        public String getArriveTime() {
            return arriveTime;
        }

        public void setArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
        }

        public String getBusName() {
            return busName;
        }

        public void setBusName(String busName) {
            this.busName = busName;
        }
    }

    /**
     * One live bus entry in a station's tip list: arrivalTime and busName getters turn null into
     * "", while busLat and busLng are nullable Doubles that throw NullPointerException if unboxed
     * when absent.
     */
    public static class ZxStationRunTipInfosBean implements Serializable{

        private String arrivalTime;
        private Double busLat;
        private Double busLng;
        private String busName;

        public String getArrivalTime() {
            return arrivalTime == null ? "" : arrivalTime;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public Double getBusLat() {
            return busLat;
        }

        public void setBusLat(Double busLat) {
            this.busLat = busLat;
        }

        public Double getBusLng() {
            return busLng;
        }

        public void setBusLng(Double busLng) {
            this.busLng = busLng;
        }

        public String getBusName() {
            return busName == null ? "" : busName;
        }

        public void setBusName(String busName) {
            this.busName = busName;
        }
    }
}
