/*
 * Holds one nearby station with its distance, name and line list as one String, many untyped
 * Object fields, and page, rows and orderBy values for paging. Object fields keep whatever value
 * type was stored in them, so readers must check the runtime type before casting.
 */
package com.jalrorex.data.bean.normal;

/**
 * 附近站点和该站点所经过的公交线路信息
 */
public class NearStationBean {

    /**
     * Object-typed fields accept any value; a cast such as (String) getDir() throws
     * ClassCastException if a number was stored, so prefer an instanceof check or String.valueOf,
     * which yields "null" for a null field.
     */
    private Object byFisrtDist;
    private Object companyType;
    private Object dir;
    /**
     * distance is a primitive double, so an unset value reads as 0.0 and cannot be told apart from
     * a station at zero distance.
     */
    private double distance;
    private Object flag;
    private Object gprsid;
    private Object id;
    /**
     * lat and lng are Object rather than Double, so numeric use needs a check such as instanceof
     * Number followed by doubleValue().
     */
    private Object lat;
    /**
     * lineListInfo is one String; this class does not split it into separate lines.
     */
    private String lineListInfo;
    private Object lineid;
    private Object lng;
    private String name;
    private String orderBy;
    private Object orderno;
    /**
     * page and rows are primitive ints that default to 0, unlike the Object fields, which default
     * to null.
     */
    private int page;
    private int rows;
    private Object segmentID;

    public Object getByFisrtDist() {
        return byFisrtDist;
    }

    public void setByFisrtDist(Object byFisrtDist) {
        this.byFisrtDist = byFisrtDist;
    }

    public Object getCompanyType() {
        return companyType;
    }

    public void setCompanyType(Object companyType) {
        this.companyType = companyType;
    }

    public Object getDir() {
        return dir;
    }

    public void setDir(Object dir) {
        this.dir = dir;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public Object getFlag() {
        return flag;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    public Object getGprsid() {
        return gprsid;
    }

    public void setGprsid(Object gprsid) {
        this.gprsid = gprsid;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getLat() {
        return lat;
    }

    public void setLat(Object lat) {
        this.lat = lat;
    }

    public String getLineListInfo() {
        return lineListInfo;
    }

    public void setLineListInfo(String lineListInfo) {
        this.lineListInfo = lineListInfo;
    }

    public Object getLineid() {
        return lineid;
    }

    public void setLineid(Object lineid) {
        this.lineid = lineid;
    }

    public Object getLng() {
        return lng;
    }

    public void setLng(Object lng) {
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public Object getOrderno() {
        return orderno;
    }

    public void setOrderno(Object orderno) {
        this.orderno = orderno;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public Object getSegmentID() {
        return segmentID;
    }

    public void setSegmentID(Object segmentID) {
        this.segmentID = segmentID;
    }
}
