/*
 * Wraps each screen's layout in a HeadLayout (a head bar and a loading view over the content) and
 * answers the BaseView calls that presenters make. Every setContentView form builds a fresh
 * HeadLayout, puts the content in it, installs its root through the superclass and then runs
 * initBaseView. initBaseView colours the status bar, empties and hides the head, and hides
 * loading. The head and loading methods do nothing before setContentView has run, because
 * mHeadLayout is null until then. tokenInvalid clears the stored login and opens the screen named
 * by the basetool_login_activity string.
 */
package com.brimevan.basetool.mvp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.brimevan.basetool.R;
import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.basetool.utils.ToastHelper;

/**
 * Base screen: its content is wrapped with a head (title, back button, right button) and a
 * loading view. The head shows once a title or button is put in it.
 */
public abstract class BaseHeadActivity extends AppCompatActivity implements BaseView {

    protected Context mContext;
    /** 加载中 */
    protected View mLoading;
    private HeadLayout mHeadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Stores the application context in ToastHelper so that toasts without a Context can show
        // from anywhere.
        ToastHelper.init(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each call makes a new HeadLayout, so a second setContentView drops any title or buttons
        // set before it.
        mHeadLayout = new HeadLayout(getLayoutInflater());
        // Inflating against the content container without attaching lets the layout's root
        // attributes become layout params; setContent then adds the view itself.
        mHeadLayout.setContent(getLayoutInflater().inflate(layoutResID, mHeadLayout.content, false));
        setHeadLayout();
    }

    @Override
    public void setContentView(View view) {
        mHeadLayout = new HeadLayout(getLayoutInflater());
        mHeadLayout.setContent(view);
        setHeadLayout();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The params go on the view first so that HeadLayout.setContent copies them onto the
        // wrapper's root; the view itself is added at MATCH_PARENT.
        view.setLayoutParams(params);
        setContentView(view);
    }

    private void setHeadLayout() {
        // This must be the super call: this.setContentView(View) would wrap the wrapper in another
        // HeadLayout and recurse without end.
        super.setContentView(mHeadLayout.root);
        initBaseView();
    }

    /**
     * 初始化基础界面：状态栏、头部、加载中
     */
    protected void initBaseView() {
        // initContentView reads mLoading from the current HeadLayout, so this needs setContentView
        // to have built one; overriding any of these three steps changes what every new content
        // gets.
        initStatusBar();
        initHead();
        initContentView();
    }

    protected void f() {
        // Runs the whole reset again: the head is emptied and hidden and loading is hidden.
        initBaseView();
    }

    /**
     * Status bar in the head's colour.
     */
    protected void initStatusBar() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.basetool_head_bg));
    }

    /**
     * Empties the head and hides it.
     */
    protected void initHead() {
        if (mHeadLayout != null) {
            // reset(false) clears the title and hides every button and the loading view, so
            // calling this after showTitle undoes it.
            mHeadLayout.reset(false);
        }
    }

    protected void initHeadView() {
        initHead();
    }

    /**
     * Hides the loading view over the content.
     */
    protected void initContentView() {
        // This is null before setContentView, so showLoading and hideLoading are no-ops then.
        mLoading = mHeadLayout == null ? null : mHeadLayout.loading;
        hideLoading();
    }

    protected void showTitle(String title) {
        if (mHeadLayout != null) {
            mHeadLayout.showTitle(title);
        }
    }

    /**
     * Back button that closes the screen.
     */
    protected void showBackButton() {
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void showBackButton(View.OnClickListener listener) {
        if (mHeadLayout != null) {
            mHeadLayout.showBackButton(listener);
        }
    }

    protected void showRightImageButton(int resId, View.OnClickListener listener) {
        // The same as returnRightImageButton, with the returned button dropped.
        returnRightImageButton(resId, listener);
    }

    /**
     * @return the head's right image button, now showing resId; null before setContentView
     */
    protected ImageButton returnRightImageButton(int resId, View.OnClickListener listener) {
        // There is one right button: each call replaces its image and listener.
        return mHeadLayout == null ? null : mHeadLayout.showRightImageButton(resId, listener);
    }

    /**
     * Text button at the right of the head.
     */
    protected void showTitleButton(String text, View.OnClickListener listener) {
        if (mHeadLayout != null) {
            mHeadLayout.showRightTextButton(text, listener);
        }
    }

    protected void hideHeadArea() {
        if (mHeadLayout != null) {
            // Hides only the head; the title and buttons are kept and reappear when any show call
            // makes the head visible again.
            mHeadLayout.hideHead();
        }
    }

    @Override
    public void showLoading() {
        if (mLoading != null) {
            mLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void disPlay(String msg) {
        ToastHelper.showToast(msg, this);
    }

    @Override
    public void tokenInvalid() {
        toLogin(this);
    }

    /**
     * token 过期：清除登录信息，打开登录界面（basetool_login_activity 所指的界面）
     */
    static void toLogin(Activity activity) {
        // The token, phone, nonce_str and is_login keys are removed before the login screen
        // starts, so SpUtils.isLogin already reads false there.
        SpUtils.logOut(activity);
        Intent intent = new Intent();
        // setClassName(Context, String) takes this app's package, so the string must be the fully
        // qualified class name of an activity in it.
        intent.setClassName(activity, activity.getString(R.string.basetool_login_activity));
        activity.startActivity(intent);
    }
}
