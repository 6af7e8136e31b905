/*
 * View contract receiving a plain list of BaoMingBean on success, or a message string on failure.
 */
package com.jalrorex.app.customBus.presenter.fragment.child.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.home.baoming.BaoMingBean;

import java.util.List;

public interface JoinBaoMingView extends BaseView {
    void loadDataSuccess(List<BaoMingBean> baseBean);

    void loadDataFail(String msg);
}
