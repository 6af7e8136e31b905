/*
 * Reports a plan load: the raw response on success, a message string on failure.
 */
package com.jalrorex.app.presenter.bus_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.BaseBean;

public interface MyPlanLineView extends BaseView {
    void loadMyPlanSuccess(BaseBean responseBean);
    void loadMyPlanFailed(String message);
}
