/*
 * Holds a campus contact number and the boarding and alighting group numbers with their keys, all
 * kept as Strings.
 */
package com.jalrorex.data.bean.home.school;

public class QQAndPhoneBean {
    public String campusContact;// 校区联系电话
    public String campusDownQQGroup;// 校区黄页下车群
    public String campusUpQQGroup;// 校区黄页上车群
    public String qqgroupDownKey;// 下车热点群key值
    public String qqgroupUpKey;// 上车热点群key值
}
