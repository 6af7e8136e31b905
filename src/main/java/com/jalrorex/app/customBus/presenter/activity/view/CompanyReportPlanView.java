/*
 * View contract with success and failure callbacks for two requests: loading a service phone
 * number and committing a report plan.
 */
package com.jalrorex.app.customBus.presenter.activity.view;

import com.brimevan.basetool.mvp.BaseView;

public interface CompanyReportPlanView extends BaseView {
    void loadCompanyServicePhoneSuccess(String phone);

    void loadCompanyServicePhoneFailed(String loadedText);

    void loadCommitReportPlanSuccess();

    void loadCommitReportPlanFailed(String loadedText);
}
