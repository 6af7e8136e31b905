/*
 * One transaction from the card history. Every field is a string, including amount and time, so no
 * unit conversion or parsing happens here.
 */
package com.obrinor.jsykt.tsm.entity.general;

/**
 * 交易记录：原始记录、时间、金额（元）、交易类型
 */
public class CardRecord {

    private String source;
    private String dateTime;
    private String amount;
    private String cardType;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
