/*
 * View contract with one callback that receives a ComCollectListBean together with a flag telling
 * the view whether the data came from a refresh.
 */
package com.jalrorex.app.presenter.company_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.company.ComCollectListBean;

public interface ComCollectView extends BaseView {
    void loadCollectData(boolean refresh, ComCollectListBean comCollectListBean);
}
