/*
 * Holds one departure time as a String in a Serializable bean.
 */
package com.jalrorex.data.bean.home.special;

import java.io.Serializable;

public class DepartureTimeBean implements Serializable {

    public String time;
}
