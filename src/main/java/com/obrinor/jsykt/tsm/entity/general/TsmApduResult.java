/*
 * One TSM reply: the next commands to run, plus transaction ids, order, card type, city and two
 * codes. Codes are strings, so "1000" must be compared as text. The continue and finish values in
 * the class comment belong to resultCode, while responseCode is a separate field.
 */
package com.obrinor.jsykt.tsm.entity.general;

import java.util.List;

/**
 * TSM 指令结果：resultCode 1000/8888 还有下一轮指令，0000/9002/9003 完成
 */
public class TsmApduResult {

    /**
     * Null until set, so a reply without this field leaves no list to iterate.
     */
    private List<ApduMode> apduModelList;
    private String ytTransNum;
    private String spTransNum;
    private String spTransTime;
    private String orderID;
    private String cardType;
    private String cityID;
    private String resultCode;
    private String responseCode;

    public List<ApduMode> getApduModelList() {
        return apduModelList;
    }

    public void setApduModelList(List<ApduMode> apduModelList) {
        this.apduModelList = apduModelList;
    }

    public String getYtTransNum() {
        return ytTransNum;
    }

    public void setYtTransNum(String ytTransNum) {
        this.ytTransNum = ytTransNum;
    }

    public String getSpTransNum() {
        return spTransNum;
    }

    public void setSpTransNum(String spTransNum) {
        this.spTransNum = spTransNum;
    }

    public String getSpTransTime() {
        return spTransTime;
    }

    public void setSpTransTime(String spTransTime) {
        this.spTransTime = spTransTime;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
