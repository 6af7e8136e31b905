/*
 * The presenter pulls the station name and range from the view as strings and answers with a
 * NearStationBean list or hides the list; unlike NearLineView, this contract has no paging call.
 */
package com.jalrorex.app.presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.normal.NearStationBean;

import java.util.List;

/**
 * 站点查询：按名称或附近
 */
public interface NearStationView extends BaseView {
    /**
     * @return 输入的站点名
     */
    String getStationName();

    /**
     * @return 附近范围（米）
     */
    String getRange();

    void showNearStation(List<NearStationBean> nearStationBeanList);

    void hideNearStation();
}
