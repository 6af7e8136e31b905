/*
 * The presenter fills the list with HistoryLine directions, hands over ad image urls, and asks the
 * view to open the realtime line screen or a web page for a LineAdvertBean.
 */
package com.jalrorex.app.presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.advertnew.LineAdvertBean;
import com.tellalin.offline.entity.HistoryLine;

import java.util.List;

/**
 * 线路搜索结果（选择方向）
 */
public interface SearchLineResultView extends BaseView {
    void setRvData(List<HistoryLine> dataList);

    void loadAdSuccess(List<String> adImageUrl);

    void intentLineReal();

    void intentWebView(LineAdvertBean bean);
}
