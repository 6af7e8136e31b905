/*
 * View contract that receives the pager adapter to install and a signal that a count request
 * succeeded.
 */
package com.jalrorex.app.customBus.presenter.activity.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.basetool.view.lazy_viewpager.MyFragmentViewPagerAdapter;

public interface MainView extends BaseView {
    void setViewPagerAdapter(MyFragmentViewPagerAdapter adapter);

    void countSuccess();
}
