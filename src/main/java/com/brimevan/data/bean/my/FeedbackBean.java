package com.brimevan.data.bean.my;

/**
 * Every field is private and the class declares no methods, so only reflection can read or write
 * them. Field names such as feebackType are used exactly as spelled.
 */
public class FeedbackBean {
    /** 实体id */
    private String id;
    /** 手机号 */
    private String phone;
    /** 用户id */
    private String userId;
    /** 反馈类型 */
    private String feebackType;
    /** 反馈类型名 */
    private String feebackTypeName;
    /** 反馈内容 */
    private String content;
    /** 反馈来源 */
    private String source;
    /** 状态 */
    private String status;
    /** 反馈图片地址 */
    private String picUrl;
    /** 创建时间-开始 */
    private String startCreateTime;
    /** 创建时间-结束 */
    private String endCreateTime;
    /** 创建时间 */
    private String createTime;
    /** 当前页 */
    private String page;
    /** 查询条数 */
    private String rows;
    /** 排序字段 */
    private String orderBy;
}
