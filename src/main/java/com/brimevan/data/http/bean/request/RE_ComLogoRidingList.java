/*
 * Holds one phone string, set once by the constructor.
 */
package com.brimevan.data.http.bean.request;

public class RE_ComLogoRidingList {

    private String phone;

    public RE_ComLogoRidingList(String phone) {
        this.phone = phone;
    }
}
