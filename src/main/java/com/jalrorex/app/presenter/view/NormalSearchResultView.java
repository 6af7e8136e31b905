package com.jalrorex.app.presenter.view;

import com.brimevan.basetool.mvp.BaseView;

/**
 * 换乘查询结果
 */
public interface NormalSearchResultView extends BaseView {
}
