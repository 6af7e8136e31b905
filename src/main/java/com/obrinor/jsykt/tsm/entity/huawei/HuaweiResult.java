/*
 * Models a service response with two numeric result codes, a message and a DataBean holding card
 * number, balance, validity date and transaction records. The codes are stored as int but read
 * back as strings, and each has both an int setter and a String setter that parses. DataBean and
 * TransRecordsBean are static nested classes, so they can be built without an outer instance;
 * HwCardInfo parses its record JSON into TransRecordsBean.
 */
package com.obrinor.jsykt.tsm.entity.huawei;

import java.io.Serializable;
import java.util.List;

/**
 * 华为的一卡通信息
 */

public class HuaweiResult implements Serializable {

    private DataBean data;
    /**
     * resultCd and resultCode are separate fields, and each stays 0 until it is set.
     */
    private int resultCd;
    private int resultCode;
    private String resultMsg;

    public DataBean getData() {
        return data;
    }

    /**
     * Concatenating with an empty string turns the int into decimal text, so an unset code reads
     * as "0" and is never null.
     */
    public String getResultCd() {
        return resultCd + "";
    }

    public String getResultCode() {
        return resultCode + "";
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResultCd(int resultCd) {
        this.resultCd = resultCd;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public static class DataBean {

        private String cardNo;
        private String balance;

        public String getCardNo() {
            return cardNo;
        }

        public String getBalance() {
            return balance;
        }

        public String getValidateDate() {
            return validateDate;
        }

        public List<TransRecordsBean> getTransRecords() {
            return transRecords;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setValidateDate(String validateDate) {
            this.validateDate = validateDate;
        }

        public void setTransRecords(List<TransRecordsBean> transRecords) {
            this.transRecords = transRecords;
        }

        private String validateDate;
        private List<TransRecordsBean> transRecords;

        public static class TransRecordsBean {

            /**
             * Type is an int while amount and date stay text, so no number or date parsing happens
             * in this class.
             */
            private int transType;
            private String transAmount;
            private String transDate;

            public int getTransType() {
                return transType;
            }

            public String getTransAmount() {
                return transAmount;
            }

            public String getTransDate() {
                return transDate;
            }

            public void setTransType(int transType) {
                this.transType = transType;
            }

            public void setTransAmount(String transAmount) {
                this.transAmount = transAmount;
            }

            public void setTransDate(String transDate) {
                this.transDate = transDate;
            }


        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text such as
     * "12a", and accepts a sign, so "-1" stores -1.
     */
    public void setResultCd(String resultCd) {
        this.resultCd = Integer.parseInt(resultCd);
    }

    /**
     * Parses the same way as setResultCd(String), overloading the int setter; getResultCode turns
     * the value back into text.
     */
    public void setResultCode(String resultCode) {
        this.resultCode = Integer.parseInt(resultCode);
    }
}
