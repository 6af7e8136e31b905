/*
 * View contract for a BuyHistoryCollectBean: success gets the unwrapped bean, and failure gets a
 * message string.
 */
package com.jalrorex.app.customBus.presenter.fragment.child.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.collect.BuyHistoryCollectBean;

public interface BuyHistoryView extends BaseView {
    void loadDataSuccess(BuyHistoryCollectBean data);

    void loadDataFail(String msg);
}
