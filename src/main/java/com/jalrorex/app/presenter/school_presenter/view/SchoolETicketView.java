package com.jalrorex.app.presenter.school_presenter.view;

import com.brimevan.basetool.mvp.BaseView;

/**
 * 描述:开学季电子车票界面V
 */

public interface SchoolETicketView extends BaseView {

}
