package com.brimevan.data.bean.school;

/**
 * Fields come in up/down pairs: each QQ group number goes with the key for the same direction.
 */
public class QQAndPhoneBean {

    /**
     * campusUpQQGroup : 321
     * campusContact : 123
     * campusDownQQGroup : 312
     * qqgroupUpKey : QQgroupUpKey
     * qqgroupDownKey : QQgroupDownKey
     */

    public String campusUpQQGroup;      //上行QQ群号
    public String campusContact;        //联系电话
    public String campusDownQQGroup;    //下行QQ群号
    public String qqgroupUpKey;         //上行群密钥
    public String qqgroupDownKey;       //下行群密钥
}
