/*
 * Serializable pair of an office area id and name, both strings.
 */
package com.jalrorex.data.bean.home.company;

import java.io.Serializable;

public class OfficeAreaBean implements Serializable {

    public String id;
    public String officeAreaName;

}
