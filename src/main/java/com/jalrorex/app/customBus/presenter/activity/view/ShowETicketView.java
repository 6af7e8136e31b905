/*
 * View contract that adds nothing to BaseView.
 */
package com.jalrorex.app.customBus.presenter.activity.view;

import com.brimevan.basetool.mvp.BaseView;

public interface ShowETicketView extends BaseView {
}
