package com.brimevan.basetool.mvp.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.basetool.utils.ToastHelper;

/**
 * Base fragment: setContentView wraps its view with a head (title, back button) and a loading
 * view, as BaseHeadActivity does. The head shows once a title or button is put in it.
 */
public abstract class BaseHeadFragment extends Fragment implements BaseView {

    protected Activity mActivity;
    private HeadLayout mHeadLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        ToastHelper.init(context);
    }

    /**
     * Wraps content with the head and the loading view.
     *
     * @return the view to return from onCreateView
     */
    protected View setContentView(View content) {
        mHeadLayout = new HeadLayout(getLayoutInflater());
        mHeadLayout.setContent(content);
        initBaseView();
        return mHeadLayout.root;
    }

    /**
     * 初始化基础界面：头部、加载中
     */
    protected void initBaseView() {
        initHead();
        initContentView();
    }

    protected void m() {
        initBaseView();
    }

    protected void initTitleBar() {
        initBaseView();
    }

    /**
     * Empties the head and hides it.
     */
    protected void initHead() {
        if (mHeadLayout != null) {
            mHeadLayout.reset(false);
        }
    }

    /**
     * Hides the loading view over the content.
     */
    protected void initContentView() {
        hideLoading();
    }

    protected void showTitle(String title) {
        if (mHeadLayout != null) {
            mHeadLayout.showTitle(title);
        }
    }

    protected void showBackButton(View.OnClickListener listener) {
        if (mHeadLayout != null) {
            mHeadLayout.showBackButton(listener);
        }
    }

    @Override
    public void showLoading() {
        if (mHeadLayout != null) {
            mHeadLayout.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (mHeadLayout != null) {
            mHeadLayout.hideLoading();
        }
    }

    @Override
    public void disPlay(String msg) {
        ToastHelper.showToast(msg, getActivity());
    }

    @Override
    public void tokenInvalid() {
        invalid();
    }

    /**
     * token 过期：清除登录信息，打开登录界面
     */
    public void invalid() {
        if (getActivity() != null) {
            BaseHeadActivity.toLogin(getActivity());
        }
    }
}
