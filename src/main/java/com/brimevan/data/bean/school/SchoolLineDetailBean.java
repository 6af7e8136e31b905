package com.brimevan.data.bean.school;

/**
 * Times carry seconds ("17:30:00") and needTime includes its unit ("35分钟"), so none of these parse
 * as plain numbers.
 */
public class SchoolLineDetailBean {

    /**
     * classesId: d3f0280f71d94a8dae9df645361699f2
     * routeNo : 1023456
     * startTime : 17:30:00
     * endTime : 19:01:00
     * needTime : 35分钟
     * onStation : 时代艺术家城
     * offStation: 时代国际
     */

    public String classesId;
    public String routeNo;
    public String startTime;
    public String endTime;
    public String needTime;
    public String onStation;
    public String offStation;
}
