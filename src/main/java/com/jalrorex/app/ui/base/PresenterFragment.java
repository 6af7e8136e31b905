package com.jalrorex.app.ui.base;

import com.brimevan.basetool.mvp.BasePresenter;

/**
 * Base of the older fragments: the same as com.brimevan.basetool.mvp.base.PresenterFragment.
 */
public abstract class PresenterFragment<P extends BasePresenter> extends com.brimevan.basetool.mvp.base.PresenterFragment<P> {
}
