/*
 * Serializable bundle of two lists, office areas and work times; both element types are themselves
 * Serializable.
 */
package com.brimevan.data.bean.company;

import java.io.Serializable;
import java.util.List;

/**
 * @desscription 企业新建 初始化行车时间或者 上下班区域
 */
public class ComTripAsqBean implements Serializable {

    public List<ComOfficeAreaBean> zxEnterpriseOfficeAreaList;
    public List<ComWorkTimeBean> zxEnterpriseWorkTimeList;


}
