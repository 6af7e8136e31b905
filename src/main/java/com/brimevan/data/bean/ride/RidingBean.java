package com.brimevan.data.bean.ride;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID. Adding, removing or retyping any field changes
 * the computed id, and reading data serialized before the change then fails.
 */
public class RidingBean implements Serializable {
    /** 编号 */
    public String id;
    /** 驾驶员编号 */
    public String driverId;
    /** 机构编号 */
    private String orgId;
    /** 经营编号 */
    private String operationId;
    /** 创建时间 */
    private String createDate;
    /** 修改时间 */
    private String updateDate;
    /** 创建人 */
    private String createBy;
    /** updateBy */
    private String updateBy;
    private String delFlag;
    /** 销售时间 */
    public String saleDate;
    /** 开始出发时间 (秒钟) */
    public String startTime;
    /** 结束出发时间 (秒钟) */
    public String endTime;
    /**
     * orderBy, page, rows and the other private fields have no accessors, so only reflection sets
     * them.
     */
    private String orderBy;
    private String page;
    private String rows;
    /** 开始乘车时间 */
    private String startSaleDate;
    /** 结束乘车时间 */
    private String endSaleDate;
    /** 出票时间（开始） */
    private String startCreateDate;
    /** 结束出票时间 */
    private String endCreateDate;
    private String saleDateStrs;
    private String payStatus;
    /** 手机号 */
    private String phone;
    /** 用户编号 */
    private String userId;
    /** orderStatuss */
    private String orderStatuss;
    /** 班次排班编号 */
    private String scheduledId;
    /** 排班编号 */
    public String classesId;
    /** 线路编号 */
    public String routeId;
    /**
     * routeCode, routeId, routeNo and routeInteriorCode are four independent strings. Nothing here
     * links them.
     */
    public String routeCode;
    /** startTimeStr */
    public String startTimeStr;
    /** endTimeStr */
    public String endTimeStr;
    /**
     * vehTimeStr is not derived from vehTime, nor startTimeStr from startTime. Each pair is set
     * separately and may disagree.
     */
    public String vehTimeStr;
    /**
     * payPrice is a String here but a Double in OrderListItemBean. Copying between the two needs
     * parsing, and an empty string fails to parse.
     */
    public String vehTime;
    /** 行驶时间 */
    public String needTime;
    /** 上车站名称 */
    public String stationUpName;
    /** 下车站id */
    private String stationDownId;
    /** 下车站名称 */
    public String stationDownName;
    /** 应付金额 */
    public String payPrice;
    /** 支付类型（0：原路返还,1：微信,2:支付宝,9:钱包） */
    private String payType;
    /** 支付编号 */
    private String payCode;
    /** 总支付编号 */
    private String orderMainCode;
    /**  车id */
    public String busselfid;
    /**  车牌 */
    public String carNo;
    /** 乘车人名称 */
    public String passengerName;
    /** 实际应付金额 */
    private String shouldPrice;
    /** 行程中1/已完成2/已取消3/已发车未到站4/待支付5/已废弃6 */
    public String orderStatus;
    /** 订单编号 */
    public String orderCode;
    /**  乘车人id */
    public String passengerId;
    /**  乘车人身份证号 */
    public String passengerCertificateNum;
    /**  乘车人手机号 */
    public String passengerPhone;
    /** 线路名称 */
    public String routeName;
    /** 线路 内部编号 */
    public String routeInteriorCode;
    /** 线路号 */
    public String routeNo;
    /** 线路类型 */
    private String routeType;


}
