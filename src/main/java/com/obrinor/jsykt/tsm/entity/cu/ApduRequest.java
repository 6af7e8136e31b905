/*
 * Report sent back after running a command batch: one TsmReturnApdu per command, an overall
 * result, and transaction, order, card type and city fields named like those in TsmApduResult. All
 * fields are set through plain setters with no checks.
 */
package com.obrinor.jsykt.tsm.entity.cu;

import java.util.List;

/**
 * 上传指令执行结果：result 为 SUCCESS/FAILED
 */
public class ApduRequest {

    private List<TsmReturnApdu> apduResultList;
    /**
     * Held as text, so it must match "SUCCESS" or "FAILED" exactly, including case.
     */
    private String result;
    private String ytTransNum;
    private String spTransNum;
    private String spTransTime;
    private String orderID;
    private String cardType;
    private String cityID;

    public List<TsmReturnApdu> getApduResultList() {
        return apduResultList;
    }

    public void setApduResultList(List<TsmReturnApdu> apduResultList) {
        this.apduResultList = apduResultList;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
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
}
