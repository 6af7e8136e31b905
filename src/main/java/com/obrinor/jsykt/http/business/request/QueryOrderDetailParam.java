/*
 * Payload naming the main order to look up, held as a single unchecked string.
 */
package com.obrinor.jsykt.http.business.request;

/**
 * 查询订单详情参数
 */
public class QueryOrderDetailParam {

    private String mainOrderId;

    public String getMainOrderId() {
        return mainOrderId;
    }

    public void setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;
    }
}
