/*
 * View contract with a success and failure pair for committing a report, and a second, separate
 * pair for the ComContactPhone lookup result.
 */
package com.jalrorex.app.presenter.company_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.company.ComContactPhone;

public interface CompanyReportView extends BaseView {

    void loadCommitReportSuccess(BaseBean baseBean);

    void loadCommitReportFailed(String msg);

    /**获取账号客服电话相关**/
    void loadServicePhoneFailed(String msg);
    void loadServicePhoneSuccess(BaseBean<ComContactPhone> baseBean);
}
