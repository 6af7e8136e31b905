package com.brimevan.data.bean.company;

/**
 * @desscription  上下班区域
 */
public class ComOfficeAreaBean {
    /**
     * id is a String even where numeric; entries fill ComTripAsqBean's area list.
     */
    public String id;
    public String officeAreaName;
}
