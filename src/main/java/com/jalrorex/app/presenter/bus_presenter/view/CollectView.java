/*
 * One callback delivers collect list data together with a boolean flag.
 */
package com.jalrorex.app.presenter.bus_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.collect.CollectListBean;

public interface CollectView extends BaseView {
    void loadCollectData(boolean invisible, CollectListBean bean);
}
