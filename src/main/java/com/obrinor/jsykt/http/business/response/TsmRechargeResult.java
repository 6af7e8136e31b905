/*
 * Pairs a TSM order id with the command batch to run on the card. tsmApduResult carries its own
 * orderID, a separate field from tsmOrderId.
 */
package com.obrinor.jsykt.http.business.response;

import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;

/**
 * TSM 指令结果：本次订单号及待执行的指令
 */
public class TsmRechargeResult {

    private String tsmOrderId;
    private TsmApduResult tsmApduResult;

    public String getTsmOrderId() {
        return tsmOrderId;
    }

    public void setTsmOrderId(String tsmOrderId) {
        this.tsmOrderId = tsmOrderId;
    }

    public TsmApduResult getTsmApduResult() {
        return tsmApduResult;
    }

    public void setTsmApduResult(TsmApduResult tsmApduResult) {
        this.tsmApduResult = tsmApduResult;
    }
}
