/*
 * Same shape as CompanyLinesBean, but its list holds TrimQueryBean entries instead of
 * CompanyLineBean.
 */
package com.jalrorex.data.bean.home.company;

import java.util.List;

public class TrimQueryLineBean {

    public int crowdRouteCount;
    public String enterpriseName;
    public String logoHref;
    public List<TrimQueryBean> zxRouteClassesDtos;


}
