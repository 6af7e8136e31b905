/*
 * Two result pairs: a line search that succeeds with a SearchListBean or fails bare, and a plan
 * request whose success and failure each carry a string.
 */
package com.jalrorex.app.presenter.bus_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.line.last.SearchListBean;

public interface SearchResultView extends BaseView {
    void lineSearchSuccess(SearchListBean bean);
    void lineSearchFailed();

    void loadMyPlanSuccess(String msg);
    void loadMyPlanFailed(String message);
}
