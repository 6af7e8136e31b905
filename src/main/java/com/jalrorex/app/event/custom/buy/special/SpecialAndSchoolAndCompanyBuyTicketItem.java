/*
 * Pairs one ClassesAndSaleTicketClientsBean with a check flag, both set in the constructor and
 * replaceable by setters. A single value therefore names the entry that changed and says which way
 * it changed.
 */
package com.jalrorex.app.event.custom.buy.special;

import com.jalrorex.data.bean.home.special.buy.ClassesAndSaleTicketClientsBean;

/**
 * 购票日历中某班次被选中/取消
 */
public class SpecialAndSchoolAndCompanyBuyTicketItem {
    private ClassesAndSaleTicketClientsBean bean;
    /**
     * true when the entry became selected, false when it was cleared.
     */
    private boolean check;

    public ClassesAndSaleTicketClientsBean getBean() {
        return bean;
    }

    public void setBean(ClassesAndSaleTicketClientsBean bean) {
        this.bean = bean;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public SpecialAndSchoolAndCompanyBuyTicketItem(ClassesAndSaleTicketClientsBean bean, boolean check) {
        this.bean = bean;
        this.check = check;
    }
}
