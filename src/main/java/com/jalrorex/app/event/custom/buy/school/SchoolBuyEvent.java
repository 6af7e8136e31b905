/*
 * Carries a list of SchoolBuyMapBean that the constructor sets and setList can replace. The getter
 * returns that same list, not a copy, so holders share it.
 */
package com.jalrorex.app.event.custom.buy.school;

import com.jalrorex.data.bean.home.special.buy.SchoolBuyMapBean;

import java.util.List;

public class SchoolBuyEvent {
    private List<SchoolBuyMapBean> list;

    public SchoolBuyEvent(List<SchoolBuyMapBean> list) {
        this.list = list;
    }

    public List<SchoolBuyMapBean> getList() {
        return list;
    }

    public void setList(List<SchoolBuyMapBean> list) {
        this.list = list;
    }
}
