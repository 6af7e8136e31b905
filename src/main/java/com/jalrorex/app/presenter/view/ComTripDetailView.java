package com.jalrorex.app.presenter.view;

/**
 * 企业班车行程详情: the view of com.jalrorex.app.presenter.company_presenter.view under this package.
 */
public interface ComTripDetailView extends com.jalrorex.app.presenter.company_presenter.view.ComTripDetailView {
}
