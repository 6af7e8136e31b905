/*
 * View contract that receives the SchoolBuyMapBean list or a failure text, the collect result, and
 * the id, line number and end stations of the line to collect.
 */
package com.jalrorex.app.customBus.presenter.activity.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.special.buy.SchoolBuyMapBean;

import java.util.List;

public interface SchoolBuyView extends BaseView {
    void loadSchoolBuyDetailSuccess(List<SchoolBuyMapBean> list);

    void loadSchoolBuyDetailFailed(String loadedText);

    void loadLineCollectSuccess(BaseBean baseBean);

    void setCollectData(String collectId, String collectLineNum, String collectStartStation, String collectEndStation);
}
