/*
 * Wraps one company's name, logo string and route count with its list of CompanyLineBean entries.
 */
package com.jalrorex.data.bean.home.company;

import java.util.List;

public class CompanyLinesBean {

    public int crowdRouteCount;
    public String enterpriseName;
    public String logoHref;
    public List<CompanyLineBean> zxRouteClassesDtos;

}
