/*
 * Callback the presenter uses to tell the payment-success screen that the order query completed.
 */
package com.jalrorex.app.customBus.activity.paySuccess;

import com.brimevan.basetool.mvp.BaseView;

public interface PaySuccessView extends BaseView{

    public void searchOrderPayFinish();

}
