/*
 * Serializable id and name pair for one office area entry.
 */
package com.brimevan.data.bean.company;

import java.io.Serializable;

/**
 * @desscription  上下班区域
 */
public class ComOfficeAreaBean implements Serializable {
    public String id;
    public String officeAreaName;
}
