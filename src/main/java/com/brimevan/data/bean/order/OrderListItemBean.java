package com.brimevan.data.bean.order;

/**
 * Every field is a public String except payPrice, a Double that may be null. Unboxing it without a
 * null check throws NullPointerException.
 */
public class OrderListItemBean {

    /** 编号 */
    public String id;
    /** 排班编号 */
    public String classesId;
    /** 创建人 */
    public String createBy;
    public String createDate;
    public String delFlag;
    /** 驾驶员编号 */
    public String driverId;
    /** 结束出票时间 */
    public String endCreateDate;
    /** 结束乘车时间 */
    public String endSaleDate;
    /** 结束出发时间 (秒钟) */
    public String endTime;
    /** endTimeStr */
    public String endTimeStr;
    /** 车辆编号 */
    public String carNo;
    /** 经营编号 */
    public String operationId;
    /** 排序字段 */
    public String orderBy;
    /** 订单编号 */
    public String orderCode;
    /** 总支付编号 */
    public String orderMainCode;
    /** 行程中1/已完成2/已取消3/已发车未到站4/待支付5/已废弃6 */
    public String orderStatus;
    /** orderStatuss */
    public String orderStatuss;
    /** 机构编号 */
    public String orgId;
    public String page;
    /** 乘车人名称 */
    public String passengerName;
    /** 支付编号 */
    public String payCode;
    /** 应付金额 */
    public Double payPrice;
    /** 支付状态1未付款 2付款 */
    public String payStatus;
    /** 支付类型（0：原路返还,1：微信,2:支付宝,9:钱包） */
    public String payType;
    /** 手机号 */
    public String phone;
    /**
     * routeCode, routeId and routeNo are three separate strings, and the comments call both
     * routeId and routeNo the line number. Choose one by field name, not by comment.
     */
    public String routeCode;
    /** 线路编号 */
    public String routeId;
    /** 线路名称 */
    public String routeName;
    /** 线路编号 */
    public String routeNo;
    /** 线路类型 */
    public String routeType;
    /**
     * page and rows are strings like the rest, so any paging arithmetic must parse them. A null or
     * non-numeric value surfaces only at that point.
     */
    public String rows;
    /** 销售时间 */
    public String saleDate;
    public String saleDateStrs;
    /** saleId */
    public String saleId;
    /** saleNo */
    public String saleNo;
    /** 班次排班编号 */
    public String scheduledId;

    /** 实际应付金额 */
    public String shouldPrice;

    /** 出票时间（开始） */
    public String startCreateDate;

    /** 开始乘车时间 */
    public String startSaleDate;

    /** 开始出发时间 (秒钟) */
    public String startTime;

    /** startTimeStr */
    public String startTimeStr;

    /** 下车站id */
    public String stationDownId;

    /** 下车站名称 */
    public String stationDownName;


    /** 上车站id */
    public String stationUpId;

    /** 上车站名称 */
    public String stationUpName;

    /** updateBy */
    public String updateBy;

    /** 修改时间 */
    public String updateDate;
    /** 用户编号 */
    public String userId;

    /**
     * Nothing here keeps vehTime and vehTimeStr, or startTime and startTimeStr, in step. Each is
     * set on its own, so the two can disagree.
     */
    public String vehTime;

    public String vehTimeStr;

    /** 行驶时间 */
    public String needTime;
}
