/*
 * Carries a list of SpecialBuyMapBean that the constructor sets and setList can replace. The
 * getter returns that same list, not a copy, so holders share it.
 */
package com.jalrorex.app.event.custom.buy.company;

import com.jalrorex.data.bean.home.special.buy.SpecialBuyMapBean;

import java.util.List;

public class CompanyBuyEvent {

    private List<SpecialBuyMapBean> list;

    public CompanyBuyEvent(List<SpecialBuyMapBean> list) {
        this.list = list;
    }

    public List<SpecialBuyMapBean> getList() {
        return list;
    }

    public void setList(List<SpecialBuyMapBean> list) {
        this.list = list;
    }
}
