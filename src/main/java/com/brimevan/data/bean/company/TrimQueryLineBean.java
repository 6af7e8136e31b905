/*
 * Enterprise name, logo link and crowd route count, plus its list of TrimQueryBean classes.
 */
package com.brimevan.data.bean.company;

import java.util.List;

/**
 * @desscription 班次列表
 */
public class TrimQueryLineBean {
    public String enterpriseName;
    public int crowdRouteCount;
    public String logoHref;
    public List<TrimQueryBean> zxRouteClassesDtos;

}
