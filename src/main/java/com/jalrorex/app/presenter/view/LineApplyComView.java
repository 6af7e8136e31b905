/*
 * A single callback through which the presenter passes the loaded BaoMingBean list to the view.
 */
package com.jalrorex.app.presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.home.baoming.BaoMingBean;

import java.util.List;

/**
 * 企业线路申请
 */
public interface LineApplyComView extends BaseView {
    void loadData(List<BaoMingBean> beans);
}
