/*
 * Builds fresh bean lists from fixed in-memory tables, copying each row's columns into setters by
 * position. Each public method walks one table in order and returns a new ArrayList, so callers
 * may sort or change the result without affecting later calls. Only the topic list is wrapped in a
 * BaseBean shaped like a successful server answer.
 */
package com.brimevan.data.text;

import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.order.OrderDetailBean;
import com.brimevan.data.bean.topic.TopicBean;
import com.brimevan.data.bean.topic.TopicListBean;
import com.brimevan.data.bean.topic.TopicTimeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Local data of the topic screens and of the order detail list, which have no server request.
 */
public class DataProvider {

    /**
     * Columns: id, name, onStation, offStation, read as indices 0 to 3 by topicListDataProvider.
     */
    private static final String[][] TOPICS = {
            {"1", "上班专线", "新区", "市中心"},
            {"2", "校园专线", "大学城", "火车站"},
            {"3", "景区直通车", "市中心", "太湖景区"}
    };

    /**
     * Columns: id, lineNo, startTime, endTime, startAddress, endAddress, journeyTime, price. Every
     * row needs all eight, because indices 0 to 7 are read and a shorter row throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[][] TOPIC_LINES = {
            {"1", "T101", "07:10", "08:10", "新区", "市中心", "60分钟", "5"},
            {"2", "T102", "07:30", "08:20", "大学城", "火车站", "50分钟", "4"},
            {"3", "T103", "08:00", "09:15", "市中心", "太湖景区", "75分钟", "8"}
    };

    /**
     * Columns: lineNo, startTime, one row per departure, so filtering by "T101" yields three times
     * and by "T103" one.
     */
    private static final String[][] TOPIC_TIMES = {
            {"T101", "07:10"}, {"T101", "07:40"}, {"T101", "08:10"},
            {"T102", "07:30"}, {"T102", "08:00"}, {"T103", "08:00"}
    };

    // runDate, tradePrice, status ("0" to "4")
    private static final String[][] ORDER_DETAIL = {
            {"2024-05-06", "5", "0"},
            {"2024-05-07", "5", "1"},
            {"2024-05-08", "5", "2"},
            {"2024-05-09", "5", "3"},
            {"2024-05-10", "5", "4"}
    };

    public static BaseBean<List<TopicBean>> topicListDataProvider() {
        List<TopicBean> list = new ArrayList<>();
        for (String[] row : TOPICS) {
            TopicBean bean = new TopicBean();
            bean.setId(row[0]);
            bean.setName(row[1]);
            bean.setOnStation(row[2]);
            bean.setOffStation(row[3]);
            list.add(bean);
        }
        // status "true", returnSize equal to the list size (3 for the current table) and detail
        // set to the list let code that checks status and detail treat this like server data.
        BaseBean<List<TopicBean>> response = new BaseBean<>();
        response.status = "true";
        response.returnSize = list.size();
        response.detail = list;
        return response;
    }

    public static List<TopicListBean> topicLineListDataProvider() {
        List<TopicListBean> list = new ArrayList<>();
        for (String[] row : TOPIC_LINES) {
            TopicListBean bean = new TopicListBean();
            bean.setId(row[0]);
            bean.setLineNo(row[1]);
            bean.setStartTime(row[2]);
            bean.setEndTime(row[3]);
            bean.setStartAddress(row[4]);
            bean.setEndAddress(row[5]);
            bean.setJourneyTime(row[6]);
            bean.setPrice(row[7]);
            list.add(bean);
        }
        return list;
    }

    public static List<TopicTimeBean> topicTimeListDataProvider() {
        List<TopicTimeBean> list = new ArrayList<>();
        for (String[] row : TOPIC_TIMES) {
            TopicTimeBean bean = new TopicTimeBean();
            bean.setLineNo(row[0]);
            bean.setStartTime(row[1]);
            list.add(bean);
        }
        return list;
    }

    /**
     * Returns OrderDetailBean.SecondList rows in table order, one per ORDER_DETAIL row, with date,
     * price and status copied as Strings.
     */
    public static List<OrderDetailBean.SecondList> myOrderDetailListAdapter() {
        List<OrderDetailBean.SecondList> list = new ArrayList<>();
        for (String[] row : ORDER_DETAIL) {
            OrderDetailBean.SecondList bean = new OrderDetailBean.SecondList();
            bean.setRunDate(row[0]);
            bean.setTradePrice(row[1]);
            bean.setStatus(row[2]);
            list.add(bean);
        }
        return list;
    }
}
