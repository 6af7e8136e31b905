/*
 * View contract whose single callback passes a MyFragmentViewPagerAdapter to the view.
 */
package com.jalrorex.app.presenter.company_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.basetool.view.lazy_viewpager.MyFragmentViewPagerAdapter;

public interface CompanyBusView extends BaseView {

    void setViewPagerAdapter(MyFragmentViewPagerAdapter adapter);
}
