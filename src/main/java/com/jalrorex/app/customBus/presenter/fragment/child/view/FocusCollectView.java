/*
 * View contract for collected lines: data success gets the BaseBean envelope of a
 * FocusCollectBean, and failure a message.
 */
package com.jalrorex.app.customBus.presenter.fragment.child.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.collect.FocusCollectBean;

public interface FocusCollectView extends BaseView {
    /**
     * Takes no arguments, so this signal carries no payload.
     */
    void loadLineCollectSuccess();

    void loadDataSuccess(BaseBean<FocusCollectBean> baseBean);

    void loadDataFail(String msg);
}
