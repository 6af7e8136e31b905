/*
 * Lists the card types that can be issued, each with the code sent for it; there is only one type.
 */
package com.obrinor.jsykt.constant;

/**
 * 发行的卡片类型
 */
public enum BusCard {
    /** 江苏交通一卡通（交通联合） */
    JstIssueCard("01");

    /**
     * The code is kept as a String, so the leading zero in "01" is kept.
     */
    private final String cardTypeCode;

    BusCard(String cardTypeCode) {
        this.cardTypeCode = cardTypeCode;
    }

    public String getCardTypeCode() {
        return cardTypeCode;
    }
}
