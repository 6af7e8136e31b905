/*
 * View contract with callbacks for three loads: passenger verification with the raw BaseBean, a
 * hint text, and a QQAndPhoneBean. Only the QQAndPhoneBean failure carries no text.
 */
package com.jalrorex.app.customBus.presenter.activity.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.school.QQAndPhoneBean;

public interface PassengerProtectView extends BaseView {
    void loadVerifyPassengerFailed(String loadedText);

    void loadVerifyPassengerSuccess(BaseBean baseBean);

    void loadSweetHintSuccess(String sweetHintStr);

    void loadSweetHintFailed(String loadedText);

    void loadQqAndPhoneSuccess(QQAndPhoneBean qqAndPhoneBean);

    void loadQqAndPhoneFailed();
}
