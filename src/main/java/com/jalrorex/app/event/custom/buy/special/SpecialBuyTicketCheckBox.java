/*
 * Pairs a classes id with one boolean. Unlike SpecialBuyTicketCancelCheckBox, which names only the
 * id, this event also says which way the select-all switch is set.
 */
package com.jalrorex.app.event.custom.buy.special;

/**
 * 该班次全选/全不选
 */
public class SpecialBuyTicketCheckBox {
    private String classesId;
    private boolean check;

    public String getClassesId() {
        return classesId;
    }

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public SpecialBuyTicketCheckBox(String classesId, boolean check) {
        this.classesId = classesId;
        this.check = check;
    }
}
