/*
 * View contract that receives the SpecialBuyMapBean list or a failure text, a pager adapter, the
 * collect result, and the id, line number and end stations of the line to collect.
 */
package com.jalrorex.app.customBus.presenter.activity.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.basetool.view.lazy_viewpager.MyFragmentViewPagerAdapter;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.special.buy.SpecialBuyMapBean;

import java.util.List;

public interface CompanyBuyView extends BaseView {
    void loadCompanyBuyDetailSuccess(List<SpecialBuyMapBean> list);

    void loadCompanyBuyDetailFailed(String failed);

    void setViewPagerAdapter(MyFragmentViewPagerAdapter adapter);

    void loadLineCollectSuccess(BaseBean baseBean);

    void setCollectData(String collectId, String collectLineNum, String collectStartStation, String collectEndStation);
}
