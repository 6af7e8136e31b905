/*
 * View contract with a single callback that receives a FeedbackBean response on success. No
 * failure callback is declared.
 */
package com.jalrorex.app.presenter.company_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.my.FeedbackBean;

public interface ComMyTicklingView extends BaseView {
    void loadZMyFeedBackSuccess(BaseBean<FeedbackBean> data);
}
