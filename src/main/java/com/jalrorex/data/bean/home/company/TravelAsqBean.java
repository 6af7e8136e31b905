/*
 * Serializable pair of lists, office areas and work times, whose element types both implement
 * Serializable too.
 */
package com.jalrorex.data.bean.home.company;

import java.io.Serializable;
import java.util.List;

public class TravelAsqBean implements Serializable {

    public List<OfficeAreaBean> zxEnterpriseOfficeAreaList;
    public List<WorkTimeBean> zxEnterpriseWorkTimeList;

}
