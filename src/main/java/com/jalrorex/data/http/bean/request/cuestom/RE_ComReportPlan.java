/*
 * Bundles five free-text contact and company values in the order the constructor receives them.
 * The staff count is kept as a string, so nothing here checks that it is numeric or non-empty.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_ComReportPlan {
    private String phone;
    private String linkMan;
    private String companyName;
    private String staffCount;
    private String remark;

    public RE_ComReportPlan(String phone, String linkMan, String companyName, String staffCount, String remark) {
        this.phone = phone;
        this.linkMan = linkMan;
        this.companyName = companyName;
        this.staffCount = staffCount;
        this.remark = remark;
    }
}
