/*
 * Marker view contract that adds no callbacks beyond those BaseView declares.
 */
package com.jalrorex.app.presenter.company_presenter.view;

import com.brimevan.basetool.mvp.BaseView;

public interface ComBusETicketView extends BaseView {
}
