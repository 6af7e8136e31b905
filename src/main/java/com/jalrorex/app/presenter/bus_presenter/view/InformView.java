/*
 * Receives the outcome of loading the inform list: the wrapped response on success, or a bare
 * failure signal.
 */
package com.jalrorex.app.presenter.bus_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.my.InformListBean;

public interface InformView extends BaseView {
    void loadMyInformSuccess(BaseBean<InformListBean> responseBean);
    void loadMyInformFailed();
}
