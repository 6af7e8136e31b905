/*
 * SDK result for a card query: the product type, a has-card flag and the card details. hasCard is
 * a string, so the check is against "1". CardInfo has no setters and is filled from a TsmCard in
 * one call, so its fields change only through that copy.
 */
package com.obrinor.jsykt.sdk.response;

import com.obrinor.jsykt.sdk.JsyktBaseResponse;
import com.obrinor.jsykt.tsm.entity.general.CardRecord;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;

import java.util.List;

/**
 * 卡片信息查询结果：hasCard 为 "1" 时 cardInfo 有值
 */
public class JsyktCardInfoResponse extends JsyktBaseResponse {

    private String productType;
    private String hasCard;
    private CardInfo cardInfo;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getHasCard() {
        return hasCard;
    }

    public void setHasCard(String hasCard) {
        this.hasCard = hasCard;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    /**
     * 卡号、余额（元）、启用及有效日期、交易记录
     */
    public static class CardInfo {

        private String cardNo;
        private String balance;
        private String startDate;
        private String validityDate;
        private List<CardRecord> cardRecords;

        /**
         * Copies every TsmCard field except busType, setsmCode and cardBusiness; a null tsmCard
         * throws NullPointerException.
         */
        public void setCardInfoFromTsmCard(TsmCard tsmCard) {
            cardNo = tsmCard.getCardNo();
            balance = tsmCard.getBalance();
            startDate = tsmCard.getStartDate();
            validityDate = tsmCard.getValidityDate();
            // Shares the TsmCard's list instead of copying it, so later edits to that list show up
            // here too.
            cardRecords = tsmCard.getCardRecords();
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getBalance() {
            return balance;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getValidityDate() {
            return validityDate;
        }

        public List<CardRecord> getCardRecords() {
            return cardRecords;
        }
    }
}
