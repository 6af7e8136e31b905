/*
 * Groups route detail beans into two lists, one of off routes and one of on routes.
 */
package com.jalrorex.data.bean.home.other.sponsor;

import com.jalrorex.data.bean.home.TrimLineDetailBean;

import java.util.List;

public class SponsorSearchBean {
    public List<TrimLineDetailBean> offRoutes;
    public List<TrimLineDetailBean> onRoutes;
}
