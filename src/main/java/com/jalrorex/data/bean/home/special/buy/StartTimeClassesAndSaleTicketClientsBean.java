/*
 * Groups the per-class sale records that share one departure time, together with a class id and
 * station times. It sits between a buy map bean and its ClassesAndSaleTicketClientsBean records,
 * and like them it is Serializable.
 */
package com.jalrorex.data.bean.home.special.buy;

import java.io.Serializable;
import java.util.List;

public class StartTimeClassesAndSaleTicketClientsBean implements Serializable {
    private String classesId;// 班次id
    private String departureTime;// 出发时间
    private List<ClassesAndSaleTicketClientsBean> classesAndSaleTicketClients;// 班次车票数组
    private String stationTimes;

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<ClassesAndSaleTicketClientsBean> getClassesAndSaleTicketClients() {
        return classesAndSaleTicketClients;
    }

    public String getClassesId() {
        return classesId;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getStationTimes() {
        return stationTimes;
    }

    /**
     * Keeps the given list by reference and accepts null, so later edits to the caller's list show
     * up here.
     */
    public void setClassesAndSaleTicketClients(List<ClassesAndSaleTicketClientsBean> classesAndSaleTicketClients) {
        this.classesAndSaleTicketClients = classesAndSaleTicketClients;
    }

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setStationTimes(String stationTimes) {
        this.stationTimes = stationTimes;
    }
}
