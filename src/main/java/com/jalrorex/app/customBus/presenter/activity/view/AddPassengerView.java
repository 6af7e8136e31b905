/*
 * View contract with one callback that receives the passenger list to show.
 */
package com.jalrorex.app.customBus.presenter.activity.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.app.entity.PassengerBean;

import java.util.List;

public interface AddPassengerView extends BaseView{
    void initPassenger(List<PassengerBean> passengers);

}
