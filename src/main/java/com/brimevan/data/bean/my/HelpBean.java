package com.brimevan.data.bean.my;

/**
 * Same fields as HelpDetailBean minus createBy. sort, page and rows are strings, so ordering or
 * paging math must parse them first.
 */
public class HelpBean {
    /** id */
    public String id;
    /** 标题 */
    public String title;
    /** 内容简介 */
    public String content;
    /** 排序 */
    public String sort;
    /** 所属栏目 */
    public String type;
    /** 状态 */
    public String status;
    /** 用户类型 */
    public String userType;
    /** 创建时间 */
    public String createDate;
    /** 修改时间 */
    public String updateDate;
    /** 修改人 */
    public String updateBy;
    /** 是否删除 */
    public String delFlag;
    /** 页码 */
    public String page;
    /** 条数 */
    public String rows;
    /** 排序字段 */
    public String orderBy;

}
