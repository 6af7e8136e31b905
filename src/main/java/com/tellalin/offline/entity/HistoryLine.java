/*
 * Plain greenDAO entity for a line record: an autoincrement Long id, fifteen String columns and
 * one transient flag that lives only in memory. It has no logic of its own. The full constructor
 * sets every stored field in declaration order, and the no-argument constructor leaves them all
 * null. Each getter and setter reads or writes one field directly. Every value, including distance
 * and time, is a String, so nothing here parses or validates.
 */
package com.tellalin.offline.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 线路历史与收藏（type "2" = 查询历史，"0" = 收藏）；也是附近线路等接口返回的线路
 */
@Entity
public class HistoryLine {

    /**
     * When id is null on insert, autoincrement lets the database choose the next row id.
     */
    @Id(autoincrement = true)
    private Long id;

    private String name;

    private String companyType;

    private String gprsId;

    /**
     * segmentID and curSegmentID are separate columns; setting one never changes the other.
     */
    private String segmentID;

    private String curSegmentID;

    /**
     * dir and curDir are likewise independent stored strings.
     */
    private String dir;

    private String curDir;

    /**
     * Held as a String, so callers must compare it with equals against the string tag, not as a
     * number.
     */
    private String type;

    /**
     * No format is enforced on time; it is stored exactly as given.
     */
    private String time;

    private String stationId;

    private String stationName;

    /**
     * Stored as text, so callers must convert it before sorting or doing arithmetic; compared as
     * strings, "10" sorts before "9".
     */
    private String distance;

    private String startStationName;

    private String endStationName;

    /**
     * Persisted like the other strings under the spelling used here; renaming the field changes
     * the column name greenDAO derives from it.
     */
    private String broacastStationInfo;

    /**
     * 是否为当前所在站点（界面状态，不入库）
     */
    @Transient
    private boolean here;

    /**
     * The arguments follow the field declaration order. The transient here flag is not a
     * parameter, so it starts false.
     */
    public HistoryLine(Long id, String name, String companyType, String gprsId, String segmentID, String curSegmentID, String dir, String curDir, String type, String time, String stationId, String stationName, String distance, String startStationName, String endStationName, String broacastStationInfo) {
        this.id = id;
        this.name = name;
        this.companyType = companyType;
        this.gprsId = gprsId;
        this.segmentID = segmentID;
        this.curSegmentID = curSegmentID;
        this.dir = dir;
        this.curDir = curDir;
        this.type = type;
        this.time = time;
        this.stationId = stationId;
        this.stationName = stationName;
        this.distance = distance;
        this.startStationName = startStationName;
        this.endStationName = endStationName;
        this.broacastStationInfo = broacastStationInfo;
    }

    /**
     * Leaves every stored field null and here false.
     */
    public HistoryLine() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getGprsId() {
        return gprsId;
    }

    public void setGprsId(String gprsId) {
        this.gprsId = gprsId;
    }

    public String getSegmentID() {
        return segmentID;
    }

    public void setSegmentID(String segmentID) {
        this.segmentID = segmentID;
    }

    public String getCurSegmentID() {
        return curSegmentID;
    }

    public void setCurSegmentID(String curSegmentID) {
        this.curSegmentID = curSegmentID;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getCurDir() {
        return curDir;
    }

    public void setCurDir(String curDir) {
        this.curDir = curDir;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    public String getBroacastStationInfo() {
        return broacastStationInfo;
    }

    public void setBroacastStationInfo(String broacastStationInfo) {
        this.broacastStationInfo = broacastStationInfo;
    }

    /**
     * here is not persisted, so after the row is reloaded from the database it reads false again,
     * whatever was set before.
     */
    public boolean isHere() {
        return here;
    }

    public void setHere(boolean here) {
        this.here = here;
    }
}
