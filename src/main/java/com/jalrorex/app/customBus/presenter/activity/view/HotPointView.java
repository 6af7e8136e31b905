/*
 * View contract for two independent loads: HotPointBean results or a failure message, and
 * QueryLineBean results or a failure message.
 */
package com.jalrorex.app.customBus.presenter.activity.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.home.QueryLineBean;
import com.jalrorex.data.bean.home.other.hot.HotPointBean;

import java.util.List;

public interface HotPointView extends BaseView {
    void loadHotDataSuccess(List<HotPointBean> data);

    void loadHotDataFail(String message);

    void QueryLineDataSuccess(List<QueryLineBean> list);

    void QueryLineDataFail(String message);

}
