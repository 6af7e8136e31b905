/*
 * Lets a presenter supply the fragment pager adapter that the view's pager should use.
 */
package com.jalrorex.app.presenter.bus_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.basetool.view.lazy_viewpager.MyFragmentViewPagerAdapter;

public interface CustomBusView extends BaseView {
    void setViewPagerAdapter(MyFragmentViewPagerAdapter pagerAdapter);
}
