/*
 * View contract that receives commit results as text, and the office area and work time lists
 * delivered together or a failure text. It also has show and hide hooks for a view and for a
 * progress indicator.
 */
package com.jalrorex.app.customBus.presenter.activity.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.home.company.OfficeAreaBean;
import com.jalrorex.data.bean.home.company.WorkTimeBean;

import java.util.List;

public interface TravelAsqView extends BaseView {
    void loadTravelAsqCommitFailed(String travelCommitFailed);

    void loadTravelAsqCommitSuccess(String travelCommitSuccess);

    void loadTravelAsqDataSuccess(List<OfficeAreaBean> officeAreaBeas,
                                  List<WorkTimeBean> workTimeBeas);

    void loadTravelAsqDataFailed(String loadedText);

    void showView();

    void hideView();

    void showMyProgress();

    void hideMyProgress();
}
