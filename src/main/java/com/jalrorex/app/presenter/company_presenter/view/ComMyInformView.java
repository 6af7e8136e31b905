/*
 * View contract with a success callback carrying an InformListBean response and a failure callback
 * that carries no message at all.
 */
package com.jalrorex.app.presenter.company_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.my.InformListBean;

public interface ComMyInformView extends BaseView {
    void loadZMyInformSuccess(BaseBean<InformListBean> data);
    void loadZMyInformFailed();
}
