package com.brimevan.data.bean.company;

/**
 * @desscription 企业用户请求 用户 发布线路日历 已有接口
 * @param "dateType" : 时间（yyyy-MM-dd），
 * @param"id" : 班次ID 路线Id,
 * @param"isScheduled" : 对应添加取消  0  或1,
 * @param"page" : 分页==》默认不传,
 * @param"routeId" : 路线Id,
 * @param"rows" : 分页==》默认不传,
 * @param"saleDate" : 时刻例 07：30
 */
public class ComCalendarBean {
    public String dateType;
    public String id;
    public String isScheduled;
    public String orderBy;
    public String page;
    public String routeId;
    public String rows;
    /**
     * A time of day such as 07:30; the yyyy-MM-dd date goes in dateType, whatever the names
     * suggest.
     */
    public String saleDate;
}
