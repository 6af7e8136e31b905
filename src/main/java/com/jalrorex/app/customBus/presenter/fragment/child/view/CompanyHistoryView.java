/*
 * View contract for a company order list and its cancellation. Both success callbacks receive the
 * whole BaseBean envelope, and both failures receive a message string.
 */
package com.jalrorex.app.customBus.presenter.fragment.child.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.my.order.CompanyHistoryBean;

public interface CompanyHistoryView extends BaseView {
    void loadMyOrderListSuccess(BaseBean<CompanyHistoryBean> baseBean);

    void loadMyOrderListFailed(String msg);

    void loadCancelMyOrderFailed(String msg);

    void loadCancelMyOrderSuccess(BaseBean baseBean);
}
