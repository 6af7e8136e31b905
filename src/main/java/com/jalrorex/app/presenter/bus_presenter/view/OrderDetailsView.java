/*
 * Declares no methods of its own, relying entirely on BaseView.
 */
package com.jalrorex.app.presenter.bus_presenter.view;

import com.brimevan.basetool.mvp.BaseView;

public interface OrderDetailsView extends BaseView {
}
