/*
 * Declares no methods of its own, inheriting only BaseView's callbacks.
 */
package com.jalrorex.app.presenter.bus_presenter.view;

import com.brimevan.basetool.mvp.BaseView;

public interface BespokeBusView extends BaseView {
}
