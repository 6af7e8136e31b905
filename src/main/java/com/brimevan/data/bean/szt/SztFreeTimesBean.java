/*
 * Holds sztFreeNum, which the JSON sends as a number but this field keeps as a String.
 */
package com.brimevan.data.bean.szt;

public class SztFreeTimesBean {

    /**
     * "sztFreeNum":2
     */

    public String sztFreeNum;

}
