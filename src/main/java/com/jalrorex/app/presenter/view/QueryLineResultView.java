/*
 * A presenter shows line matches as QueryListBean items and station matches as plain names, then
 * asks the view to open the line results or the results for one station.
 */
package com.jalrorex.app.presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.query.QueryListBean;

import java.util.List;

/**
 * 线路与站点检索结果
 */
public interface QueryLineResultView extends BaseView {
    void showLineResult(List<QueryListBean> queryResultBeans);

    void showStationResult(List<String> stationName);

    void intentSearchLineResult();

    void intentSearchStopResult(String stationName);
}
