package com.brimevan.data.bean.company;

/**
 * @desscription 申请发布线路 所需参数
 * @param"classesId" : int 班次Id---选择的，
 * @param"count" : int 基本规定人数,
 * @param"crowdGoalCount" : int 总量(开通众筹 存在) 可用于判定 是否为众筹发布示例 1:是0:否,
 * @param"routeId" : int 路线Id---选择的,
 * @param"isCrowd" : string 是否是众筹,
 * @param"crowdfundingEndTime"：string 众筹入计划的截至时间
 * @param"startTime" : string  发车时间===所选,
 * @param"endTime" : string  到达时间  所选,
 * @param"needTime" : int  持续时间  自己算,
 * @param"offStationName" : string 下车站名,
 * @param"onStationName"  : string 上车站名,
 * @param"routeNo" : string 路线编号===code
 */
public class LineApplyBean {
    /**
     * Fields documented as int are held as Strings, so callers format numbers before setting them.
     */
    public String classesId;
    public String count;
    public String crowdGoalCount;
    public String routeId;
    public String isCrowd;
    public String crowdfundingEndTime;
    public String startTime;
    public String endTime;
    /**
     * The caller computes this from startTime and endTime; it is not picked.
     */
    public String needTime;
    public String offStationName;
    public String onStationName;
    public String routeNo;
}
