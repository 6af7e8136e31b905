/*
 * Gathers five contact and company strings, all set once by the constructor.
 */
package com.brimevan.data.http.bean.request;

public class RE_ComCommitReport {

   private String phone;// 手机号码

   private String linkMan;// 联系人

   private String companyName;// 单位名称

   /**
    * The staff count is a string, not a number, so nothing here parses it or checks its range.
    */
   private String staffCount;//单位人数

   private String remark;//备注

    public RE_ComCommitReport(String phone, String linkMan, String companyName, String staffCount, String remark) {
        this.phone = phone;
        this.linkMan = linkMan;
        this.companyName = companyName;
        this.staffCount = staffCount;
        this.remark = remark;
    }
}
