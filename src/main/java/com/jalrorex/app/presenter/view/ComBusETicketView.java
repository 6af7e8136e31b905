package com.jalrorex.app.presenter.view;

/**
 * 企业班车电子票: the view of com.jalrorex.app.presenter.company_presenter.view under this package.
 */
public interface ComBusETicketView extends com.jalrorex.app.presenter.company_presenter.view.ComBusETicketView {
}
