/*
 * Payment record with four public fields; the private ones have no accessors here.
 */
package com.jalrorex.data.bean.my.order;

public class PayMoreBean {
    public String id;
    public String payPrice;
    public String payCode;
    public String orderCodes;
    /**
     * These private fields can only be read or written through reflection.
     */
    private String orderCode;//订单编号
    private String phone;
    private String userId;
    private String payType;
    private String payStatus;
    private String payTime;
    private String createTime;

    private String bussNo;
    private String remark;

    private String orderBy;
    private String page;
    private String rows;


}
