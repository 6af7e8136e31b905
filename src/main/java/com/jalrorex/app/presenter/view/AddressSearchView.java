/*
 * Callbacks a presenter uses to hand back line search results. Special and school lines both
 * arrive as a SpecialQueryBean, sign-up lines as a BaoMingBean list, and any failure as one
 * message string.
 */
package com.jalrorex.app.presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.home.baoming.BaoMingBean;
import com.jalrorex.data.bean.query.SpecialQueryBean;

import java.util.List;

/**
 * 线路搜索结果（专线、校园、报名）
 */
public interface AddressSearchView extends BaseView {
    void loadSpecialDataSuccess(SpecialQueryBean specialQueryBean);

    void loadSchoolDataSuccess(SpecialQueryBean specialQueryBean);

    void loadEnterDataSuccess(List<BaoMingBean> beans);

    void loadDataFail(String errMsg);
}
