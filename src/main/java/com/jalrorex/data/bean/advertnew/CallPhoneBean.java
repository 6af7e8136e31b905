/*
 * Holds one service phone string behind a getter and setter that store it as given. It stays null
 * until set.
 */
package com.jalrorex.data.bean.advertnew;

/**
 * 客服电话
 */
public class CallPhoneBean {
    private String servicesPhone;

    public String getServicesPhone() {
        return servicesPhone;
    }

    public void setServicesPhone(String servicesPhone) {
        this.servicesPhone = servicesPhone;
    }
}
