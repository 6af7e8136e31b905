/*
 * Carries only the classes id whose select-all state is to be cleared; the id is stored as given,
 * null included.
 */
package com.jalrorex.app.event.custom.buy.special;

/**
 * 该班次不再全选
 */
public class SpecialBuyTicketCancelCheckBox {
    private String classesId;

    public String getClassesId() {
        return classesId;
    }

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    public SpecialBuyTicketCancelCheckBox(String classesId) {
        this.classesId = classesId;
    }
}
