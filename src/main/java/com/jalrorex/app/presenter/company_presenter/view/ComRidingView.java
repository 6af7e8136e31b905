/*
 * View contract that receives a riding list as a TrimQueryLineBean on success, or a message string
 * on failure.
 */
package com.jalrorex.app.presenter.company_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.company.TrimQueryLineBean;

public interface ComRidingView extends BaseView {
    /**正在乘坐**/
    void loadRidingListSuccess(TrimQueryLineBean trimQueryLineBean);
    void loadRidingListFailed(String msg);
}
