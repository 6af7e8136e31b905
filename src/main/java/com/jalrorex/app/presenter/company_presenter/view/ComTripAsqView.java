/*
 * View contract with two success and failure pairs. The first loads office areas and work times,
 * which arrive together as two lists in one call. The second commits the form, and both of its
 * outcomes carry a message.
 */
package com.jalrorex.app.presenter.company_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.company.ComOfficeAreaBean;
import com.brimevan.data.bean.company.ComWorkTimeBean;

import java.util.List;

public interface ComTripAsqView extends BaseView {

    void loadTripAsqDataSuccess(List<ComOfficeAreaBean> area, List<ComWorkTimeBean> time);

    void loadTripAsqDataFailed(String msg);

    void loadTripAsqCommitFailed(String msg);

    void loadTripAsqCommitSuccess(String msg);

}
