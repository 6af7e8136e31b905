package com.brimevan.data.bean.order;

/**
 * Declares both orderCodes and orderCode. Only id, payCode and payPrice are public; the private
 * fields have no accessors. payPrice is a String here but a Double in OrderListItemBean, so moving
 * it between them needs parsing.
 */
public class PayMoreBean {
    /** id */
    public String id;
    private String orderCodes;
    private String orderCode;
    /** 业务状态 1：订单创建 2：订单取消 3：支付失败 4：支付成功 */
    private String bussNo;
    /** 支付状态	0：未支付 1：已支付 */
    private String payStatus;
    /** 支付类型 */
    private String payType;
    /** 支付编号 */
    public String payCode;
    /** 支付金额 */
    public String payPrice;
    /** 支付时间 */
    private String payTime;
    /** 乘客手机号 */
    private String phone;
    private String remark;
    /** 创建时间 */
    private String createTime;
    /** 用户id */
    private String userId;
    private String orderBy;
    /** 当前页 */
    private String page;
    /** 每页条数 */
    private String rows;

}
