/*
 * One callback receives the feedback response after a successful load; no failure callback is
 * declared.
 */
package com.jalrorex.app.presenter.bus_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.my.FeedbackBean;

public interface MyTicklingView extends BaseView {
    void loadMyFeedBackSuccess(BaseBean<FeedbackBean> responseBean);
}
