package com.brimevan.data.bean.my;

/**
 * Only title, content and createTime are public. The other fields are private with no accessors,
 * so only reflection reaches them, orrderBy included.
 */
public class InformBean {
    /** id */
    private String id;
    /** 用户id */
    private String userId;
    /** 消息标题 */
    public String title;
    /** 消息内容 */
    public String content;
    /** 消息类型 */
    private String messageType;
    /** 消息状态 */
    private String status;
    /** 创建时间 */
    public String createTime;
    /** 页码 */
    private String page;
    /** 条数 */
    private String rows;
    /** 手机号 */
    private String phone;
    /** 当前用户 */
    private String queryClientUser;
    /** 排序字段 */
    private String orrderBy;
    /** 用户类型 */
    private String userType;
}
