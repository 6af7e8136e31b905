/*
 * Template onCreate for activities: it sets the layout, builds and attaches the presenter, styles
 * the status bar, then calls initData before initView. onDestroy detaches the presenter before the
 * framework teardown.
 */
package com.jalrorex.app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import common.app.core.base.BaseView;
import common.app.core.base.SmsCodeSender;
import common.app.core.util.StatusBarUtils;

public abstract class BaseActivity<P extends SmsCodeSender> extends AppCompatActivity implements BaseView {
    public abstract P createPresenter();

    public P presenter;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局
        setContentView(getLayoutId());
        // createPresenter must not return null, since attachView is called on the result at once.
        presenter = createPresenter();
        presenter.attachView(this);
        StatusBarUtils.setStatusBarStyle(this);
        //初始化数据
        initData();
        //初始化控件
        initView();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
