/*
 * Carries a card's balance, number, validity date and transaction records, all held as strings.
 * The records are kept as raw JSON text and are parsed into TransRecordsBean objects only when
 * getTransRecords is called.
 */
package com.obrinor.jsykt.huawei.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrinor.jsykt.tsm.entity.huawei.HuaweiResult.DataBean.TransRecordsBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * @function 华为 一卡通信息
 */
public class HwCardInfo implements Serializable {


    private String balance;

    private String cardNo;
    /**
     * Raw JSON array text, stored as given by setTransRecords; nothing validates it until
     * getTransRecords parses it.
     */
    private String transRecords;
    /**
     * 有效期
     */
    private String validateDate;

    public HwCardInfo() {

    }

    public String getBalance() {
        return balance;
    }

    public String getCardNo() {
        return cardNo;
    }

    /**
     * <p>Description: 交易记录（由JSON字符串解析）</p>
     */
    public List<TransRecordsBean> getTransRecords() {
        // The anonymous TypeToken subclass keeps the generic element type, which List.class would
        // lose to type erasure.
        Type listType = new TypeToken<List<TransRecordsBean>>() {
        }.getType();

        // Parses again on every call, so each call returns a new list; Gson returns null when
        // transRecords is null and throws JsonSyntaxException on malformed text.
        return new Gson().fromJson(transRecords, listType);
    }

    /**
     * <p>Description: 有效期</p>
     */
    public String getValidateDate() {
        return validateDate;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setTransRecords(String transRecords) {
        this.transRecords = transRecords;
    }

    public void setValidateDate(String validateDate) {
        this.validateDate = validateDate;
    }
}
