package com.jalrorex.app.presenter.school_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.school.QQAndPhoneBean;

/**
 * 描述:乘客搭乘保障界面V
 */

public interface PassengerProtectView extends BaseView {

    /**
     * 获取提示成功
     * @param msg
     */
    void loadSweetHintSuccess(String msg);

    /**
     * 获取提示失败
     * @param msg
     */
    void loadSweetHintFailed(String msg);

    /**
     * 获取QQ和电话号码成功
     * @param bean
     */
    void loadQqAndPhoneSuccess(QQAndPhoneBean bean);

    /**
     * 获取QQ和电话号码失败
     */
    void loadQqAndPhoneFailed();

    /**
     * 验证乘客获取数据成功
     * @param bean
     */
    void loadVerifyPassengerSuccess(BaseBean bean);

    /**
     * 验证乘客获取数据失败
     * @param msg
     */
    void loadVerifyPassengerFailed(String msg);
}
