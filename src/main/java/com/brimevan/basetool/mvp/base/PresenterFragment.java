package com.brimevan.basetool.mvp.base;

import android.os.Bundle;

/**
 * Base fragment with a presenter, made in onCreate by createPresenter() or n() (a fragment
 * overrides one of them). The presenter is the same object under each of its names. P is left
 * unbounded: a raw subclass (ContainFragment) makes it as a plain Object.
 */
public abstract class PresenterFragment<P> extends BaseHeadFragment {

    protected P mPresenter;
    protected P presenter;
    protected P e;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        presenter = mPresenter;
        e = mPresenter;
    }

    protected P createPresenter() {
        return n();
    }

    protected P n() {
        return null;
    }
}
