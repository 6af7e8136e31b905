/*
 * Declares no methods beyond BaseView, so only base callbacks apply.
 */
package com.jalrorex.app.presenter.bus_presenter.view;

import com.brimevan.basetool.mvp.BaseView;

public interface TopicLineListView extends BaseView {
}
