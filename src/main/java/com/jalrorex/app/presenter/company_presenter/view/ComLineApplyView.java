/*
 * View contract through which a presenter reports a line-apply load: the list of LineApplyBean on
 * success, or a message string on failure.
 */
package com.jalrorex.app.presenter.company_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.company.LineApplyBean;

import java.util.List;

public interface ComLineApplyView extends BaseView {

    void loadLineApplySuccess(List<LineApplyBean> data);

    void loadLineApplyFailed(String msg);

}
