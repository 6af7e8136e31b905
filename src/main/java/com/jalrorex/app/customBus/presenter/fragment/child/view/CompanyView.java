/*
 * View contract for company lines and a service phone number. It has its own show and hide loading
 * pair alongside the showLoading and hideLoading that BaseView provides.
 */
package com.jalrorex.app.customBus.presenter.fragment.child.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.home.company.CompanyLinesBean;

public interface CompanyView extends BaseView {

    void showMyLoading();

    void hideMyLoading();

    void loadCompanyLinesSuccess(CompanyLinesBean baseBean);

    void loadCompanyLinesFailed(String msg);

    void loadCompanyServicePhoneFailed(String msg);

    void loadCompanyServicePhoneSuccess(String data);

}
