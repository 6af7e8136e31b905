/*
 * Result of School.queryBackLine. status tells whether a matching line was found, isLastPage and
 * hasNextPage carry the paging flags as strings such as "1" and "0", and list holds the matching
 * trips as TrimLineDetailBean entries.
 */
package com.brimevan.data.bean.school;

import com.brimevan.data.bean.trim.TrimLineDetailBean;

import java.util.List;

public class QueryBackList {

    /**
     * status : 1
     * list : [{"classesId":"07882199553140b8be6efe4ca93bd6d8","startTime":"20:23","endTime":"23:20","offStation":"美时美刻纺织城区","onStation":"黄健桥","needTime":"37","routeNo":"228"}]
     * isLastPage : 1
     * hasNextPage : 0
     */

    public String status;     //1:有专线  2:你走错班车，下次可以在黄健站乘坐23:20发往美时美刻纺织城的228路班车
    public String isLastPage;
    public String hasNextPage;
    public List<TrimLineDetailBean> list;
}
