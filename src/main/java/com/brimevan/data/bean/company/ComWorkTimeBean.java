/*
 * Serializable pair of an int typeOfWork code and its workTime text.
 */
package com.brimevan.data.bean.company;

import java.io.Serializable;

/**
 * @desscription  行车时间
 */
public class ComWorkTimeBean implements Serializable {
    public int typeOfWork;//  0为上班，1为下班
    public String workTime;//  行车时间段
}
