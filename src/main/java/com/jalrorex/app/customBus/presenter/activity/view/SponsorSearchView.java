/*
 * View contract for two outcomes: a line search that returns TrimLineDetailBean items or a bare
 * failure, and a sponsor search whose success and failure both carry text.
 */
package com.jalrorex.app.customBus.presenter.activity.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.home.TrimLineDetailBean;

import java.util.List;

public interface SponsorSearchView extends BaseView {
    void lineSearchSuccess(List<TrimLineDetailBean> items);

    void lineSearchFailed();

    void loadSponsorSearchLineSuccess(String searchSuccess);

    void loadSponsorSearchLineFailed(String searchFailed);
}
