/*
 * Serializable pair of an int typeOfWork and a workTime string.
 */
package com.jalrorex.data.bean.home.company;

import java.io.Serializable;

public class WorkTimeBean implements Serializable {

    public int typeOfWork;
    public String workTime;


}
