/*
 * View contract from which the form's fields are read as strings, plus a callback that runs when
 * the submission succeeds.
 */
package com.jalrorex.app.customBus.presenter.activity.view;

import com.brimevan.basetool.mvp.BaseView;

public interface MyTicklingView extends BaseView {
    String getName();

    String getSex();

    String getPhone();

    String getConsultTitle();

    String getType();

    String getContent();

    void loadMyTicklingSuccess();
}
