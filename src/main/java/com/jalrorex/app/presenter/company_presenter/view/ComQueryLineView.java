/*
 * View contract for a line query screen. A presenter reports the TrimQueryLineBean result or a
 * failure message, shows and hides the screen's own loading indicator, and shows an empty-list
 * view. It reports a ComContactPhone lookup outcome through a separate pair of callbacks.
 */
package com.jalrorex.app.presenter.company_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.company.ComContactPhone;
import com.brimevan.data.bean.company.TrimQueryLineBean;

public interface ComQueryLineView extends BaseView {

    void loadComQueryLineListSuccess(TrimQueryLineBean trimQueryLineBean);

    void loadComQueryLineListFailed(String msg);
    void showMyLoading();
    void hideMyLoading();
    void showRvNoDataView();

    void loadServicePhoneFailed(String msg);
    void loadServicePhoneSuccess(BaseBean<ComContactPhone> baseBean);
}
