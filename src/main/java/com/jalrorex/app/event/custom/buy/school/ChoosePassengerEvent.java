/*
 * Carries the list of chosen PassengerBean objects as one Serializable value. The list reference
 * is kept exactly as given, so later changes to that list show through getPassengerList.
 */
package com.jalrorex.app.event.custom.buy.school;

import java.io.Serializable;

import com.jalrorex.app.entity.PassengerBean;

import java.util.List;

/**
 * 已选乘车人
 */
public class ChoosePassengerEvent implements Serializable {
    private List<PassengerBean> passengerList;

    public List<PassengerBean> getPassengerList() {
        return passengerList;
    }

    public void setPassengerList(List<PassengerBean> passengerList) {
        this.passengerList = passengerList;
    }

    public ChoosePassengerEvent(List<PassengerBean> passengerList) {
        this.passengerList = passengerList;
    }
}
