package com.brimevan.basetool.mvp.base;

import android.os.Bundle;

import com.brimevan.basetool.mvp.BasePresenter;

/**
 * Base screen with a presenter, made in onCreate by createPresenter() or g() (a screen overrides
 * one of them). The presenter is the same object under each of its names.
 */
public abstract class PresenterActivity<P extends BasePresenter> extends BaseHeadActivity {

    protected P mPresenter;
    protected P presenter;
    protected P m;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    /**
     * Makes the presenter.
     */
    protected void initPresenter() {
        mPresenter = createPresenter();
        presenter = mPresenter;
        m = mPresenter;
    }

    protected P createPresenter() {
        return g();
    }

    protected P g() {
        return null;
    }
}
