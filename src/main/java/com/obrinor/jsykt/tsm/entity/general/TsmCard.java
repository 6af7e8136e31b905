/*
 * Card state: number, balance, start and validity dates, three further card codes and the
 * transaction list. Every field is a string except cardRecords, an ArrayList that
 * JsyktCardInfoResponse.CardInfo shares by reference rather than copying.
 */
package com.obrinor.jsykt.tsm.entity.general;

import java.util.ArrayList;

/**
 * 卡片信息：卡号、余额（元）、启用及有效日期、交易记录
 */
public class TsmCard {

    private String cardNo;
    private String balance;
    private String startDate;
    private String validityDate;
    private String busType;
    private String setsmCode;
    private String cardBusiness;
    /**
     * Declared as ArrayList, not List. getCardRecords returns this same list, so callers that edit
     * it change the card's state.
     */
    private ArrayList<CardRecord> cardRecords;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getSetsmCode() {
        return setsmCode;
    }

    public void setSetsmCode(String setsmCode) {
        this.setsmCode = setsmCode;
    }

    public String getCardBusiness() {
        return cardBusiness;
    }

    public void setCardBusiness(String cardBusiness) {
        this.cardBusiness = cardBusiness;
    }

    public ArrayList<CardRecord> getCardRecords() {
        return cardRecords;
    }

    public void setCardRecords(ArrayList<CardRecord> cardRecords) {
        this.cardRecords = cardRecords;
    }
}
