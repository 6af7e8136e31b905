/*
 * Adds nothing to BaseView; implementers need only the base callbacks.
 */
package com.jalrorex.app.presenter.bus_presenter.view;

import com.brimevan.basetool.mvp.BaseView;

public interface TopicDetailView extends BaseView {
}
