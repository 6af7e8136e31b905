package com.jalrorex.app.presenter.view;

import com.brimevan.basetool.mvp.BaseView;

/**
 * 实时公交
 */
public interface NormalBusView extends BaseView {
}
