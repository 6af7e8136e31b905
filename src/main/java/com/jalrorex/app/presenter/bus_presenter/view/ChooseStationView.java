/*
 * One argument-free callback signalling that a trip station change succeeded.
 */
package com.jalrorex.app.presenter.bus_presenter.view;

import com.brimevan.basetool.mvp.BaseView;

public interface ChooseStationView extends BaseView {
    void changeTripStationSuccess();
}
