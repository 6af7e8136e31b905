/*
 * Two-way view contract: the presenter reads the typed line name and the range as strings, then
 * calls back to show results, hide the list, or signal that another page exists.
 */
package com.jalrorex.app.presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.tellalin.offline.entity.HistoryLine;

import java.util.List;

/**
 * 线路查询：按名称或附近
 */
public interface NearLineView extends BaseView {
    /**
     * @return 输入的线路名
     */
    String getRouteName();

    /**
     * @return 附近范围（米）
     */
    String getRange();

    void showNearLine(List<HistoryLine> historyLines);

    void hideNearLine();

    /**
     * 还有下一页
     */
    void notLastPage();
}
