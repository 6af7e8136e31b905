/*
 * A passenger record with name, card and ID that can be written with standard Java serialization.
 */
package com.brimevan.data.bean.school;

import java.io.Serializable;

public class PassengerBean implements Serializable {

    /**
     * id : 1cb58822db954831b927956449067870
     */

    public String name;
    public String card;
    public String id;           //乘客ID
}
