/*
 * View contract whose one added callback receives the loaded list of TripShowBean rows.
 */
package com.jalrorex.app.customBus.presenter.fragment.parent.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.trip.TripShowBean;

import java.util.List;

public interface TripView extends BaseView {

    void loadDataSuccess(List<TripShowBean> tripShowBeans);
}
