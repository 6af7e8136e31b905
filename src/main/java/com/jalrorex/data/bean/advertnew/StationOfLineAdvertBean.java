/*
 * Pairs a station, given by stationId, with the advert shown for it: the advert's name, type,
 * link, and share text and image. It has only getters and setters with no checks, so any field can
 * be null.
 */
package com.jalrorex.data.bean.advertnew;

/**
 * 线路下站点的广告
 */
public class StationOfLineAdvertBean {
    /**
     * stationId is the station this advert belongs to. It is kept as a String id, not a number.
     */
    private String stationId;
    private String advertiseName;
    /**
     * advertiseType is a String here, unlike the int in StartPageAdvertType.Detail, so compare it
     * with equals.
     */
    private String advertiseType;
    private String advertiseUrl;
    /**
     * These are the same three share fields, under the same names, as in StartAdvertBean.
     */
    private String shareImgUrl;
    private String shareTitle;
    private String shareContent;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getAdvertiseName() {
        return advertiseName;
    }

    public void setAdvertiseName(String advertiseName) {
        this.advertiseName = advertiseName;
    }

    public String getAdvertiseType() {
        return advertiseType;
    }

    public void setAdvertiseType(String advertiseType) {
        this.advertiseType = advertiseType;
    }

    public String getAdvertiseUrl() {
        return advertiseUrl;
    }

    public void setAdvertiseUrl(String advertiseUrl) {
        this.advertiseUrl = advertiseUrl;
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
}
