/*
 * Holds one station with its position and the lines passing through it. The per-line values are
 * packed into delimited Strings that callers must split before use.
 */
package com.jalrorex.data.bean.wayline;

/**
 * 站点及途经线路：lineName/companyType/gprsid 逗号分隔，segmentID 分号分隔
 */
public class LineListBean {
    private String stationName;
    /**
     * lat and lng are boxed Doubles that can be null.
     */
    private Double lat;
    private Double lng;
    /**
     * Split lineName on commas; for example, "A,B" gives two names, "A" and "B".
     */
    private String lineName;
    private String companyType;
    /**
     * segmentID is split on semicolons, not commas, so using the comma separator leaves it as one
     * piece.
     */
    private String segmentID;
    private String gprsid;

    public String getStationName() {
        return stationName;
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

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getSegmentID() {
        return segmentID;
    }

    public void setSegmentID(String segmentID) {
        this.segmentID = segmentID;
    }

    public String getGprsid() {
        return gprsid;
    }

    public void setGprsid(String gprsid) {
        this.gprsid = gprsid;
    }
}
