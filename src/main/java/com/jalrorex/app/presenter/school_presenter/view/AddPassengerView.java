package com.jalrorex.app.presenter.school_presenter.view;

import com.brimevan.basetool.mvp.BaseView;

/**
 * 添加常用乘客界面
 */

public interface AddPassengerView extends BaseView{
}
