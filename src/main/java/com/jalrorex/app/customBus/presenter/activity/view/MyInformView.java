/*
 * View contract that receives the whole BaseBean wrapper of an inform list load, or a bare failure
 * signal.
 */
package com.jalrorex.app.customBus.presenter.activity.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.my.InformBean;

public interface MyInformView extends BaseView {
    void loadMyInformListSuccess(BaseBean<InformBean> value);

    void loadMyInformListFailed();
}
