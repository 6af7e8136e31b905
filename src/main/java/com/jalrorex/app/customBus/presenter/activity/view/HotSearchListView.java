/*
 * View contract with paired success and failure callbacks for three loads. School routes and
 * special routes each arrive as one body bean, and enter data arrives as a BaoMingBean list. Every
 * failure carries only a text.
 */
package com.jalrorex.app.customBus.presenter.activity.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.home.baoming.BaoMingBean;
import com.jalrorex.data.bean.home.school.SchoolListByHotPointBean;
import com.jalrorex.data.bean.home.special.SpecialListByHotPointBean;

import java.util.List;

public interface HotSearchListView extends BaseView {
    void findSchoolRouteFail(String loadedText);

    void findSpecialRouteFail(String loadedText);

    void findSpecialRouteSuccess(SpecialListByHotPointBean body);

    void findSchoolRouteSuccess(SchoolListByHotPointBean body);

    void loadEnterDataFail(String loadedText);

    void loadEnterDataSuccess(List<BaoMingBean> baoMingBeas);
}
