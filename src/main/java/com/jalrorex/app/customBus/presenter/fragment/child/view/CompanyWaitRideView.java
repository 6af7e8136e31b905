/*
 * View contract for a riding list: success receives an unwrapped TrimQueryLineBean, and failure a
 * message string.
 */
package com.jalrorex.app.customBus.presenter.fragment.child.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.home.company.TrimQueryLineBean;

public interface CompanyWaitRideView extends BaseView {

    void loadRidingListSuccess(TrimQueryLineBean baseBean);

    void loadRidingListFailed(String msg);

}
