/*
 * Holds three text fields for a query list entry; each getter returns an empty string in place of
 * null, so callers never see null from a read.
 */
package com.jalrorex.data.bean.query;

import java.io.Serializable;

public class QueryListBean implements Serializable {

    private String companyType;
    private String gprsid;
    private String name;

    public String getCompanyType() {
        return companyType == null ? "" : companyType;
    }

    public String getGprsid() {
        return gprsid == null ? "" : gprsid;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Setters store whatever they receive, including null; the null is only replaced by an empty
     * string when read back.
     */
    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public void setGprsid(String gprsid) {
        this.gprsid = gprsid;
    }

    public void setName(String name) {
        this.name = name;
    }
}
