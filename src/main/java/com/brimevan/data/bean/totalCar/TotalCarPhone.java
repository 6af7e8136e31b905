/*
 * One label/value pair, such as a time-range label with its value, parsed from findListByType
 * replies.
 */
package com.brimevan.data.bean.totalCar;

public class TotalCarPhone {

    /**
     * label : 9:00-17:00
     * value : 3
     */

    public String label;
    public String value;
}
