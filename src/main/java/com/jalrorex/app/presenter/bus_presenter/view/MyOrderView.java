/*
 * Adds no methods to BaseView; implementers need only its callbacks.
 */
package com.jalrorex.app.presenter.bus_presenter.view;

import com.brimevan.basetool.mvp.BaseView;

public interface MyOrderView extends BaseView {

}
