/*
 * Response data holding an SP id, an H5 page address and the list of enabled cities. cityInfoList
 * stays null until it is set, so check it before iterating.
 */
package com.obrinor.jsykt.http.business.response;

import java.util.List;

/**
 * 应用配置：SPID、H5 页面地址及开通的城市
 */
public class GetAppletAidResult {

    private String spid;
    private String h5Url;
    private List<CityInfo> cityInfoList;

    public String getSpid() {
        return spid;
    }

    public String getH5Url() {
        return h5Url;
    }

    public List<CityInfo> getCityInfoList() {
        return cityInfoList;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setCityInfoList(List<CityInfo> cityInfoList) {
        this.cityInfoList = cityInfoList;
    }

    /**
     * Declared static so it can be created without an outer GetAppletAidResult, which
     * deserializers need for nested types.
     */
    public static class CityInfo {
        //城市编码
        private String cityCode;
        //城市名称
        private String cityName;

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
