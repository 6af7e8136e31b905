package com.brimevan.basetool.mvp;

/**
 * What every presenter may ask of its screen. The base screens (BaseHeadActivity,
 * BaseHeadFragment and their Presenter* children) implement all of it.
 */
public interface BaseView {

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 隐藏加载中
     */
    void hideLoading();

    /**
     * 显示提示信息
     */
    void disPlay(String msg);

    /**
     * token 过期：清除登录信息，回到登录界面
     */
    void tokenInvalid();
}
