/*
 * Declares no methods beyond BaseView, so implementers need only its callbacks.
 */
package com.jalrorex.app.presenter.bus_presenter.view;

import com.brimevan.basetool.mvp.BaseView;

public interface BuyTicketView extends BaseView{
	
}
