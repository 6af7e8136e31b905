/*
 * Process-wide holder that lazily builds one ObrinorSDKController from a pluggable factory and
 * caches it until the factory changes. setNetConfigInterface must run before
 * getObrinorSDKController, and swapping the factory drops the cached controller.
 */
package com.obrinor.jsykt.http.base.config;

import com.obrinor.jsykt.http.base.ObrinorSDKController;

/**
 * 网络配置：由接入方设置的配置创建请求控制器
 */
public class NetConfig {

    private static NetConfig mInstance;

    private NetConfigInterface netConfigInterface;

    private ObrinorSDKController sdkController;

    private NetConfig() {
    }

    /**
     * Synchronized so two threads cannot each create an instance on first use.
     */
    public static synchronized NetConfig getInstance() {
        if (mInstance == null) {
            mInstance = new NetConfig();
        }
        return mInstance;
    }

    public void setNetConfigInterface(NetConfigInterface netConfigInterface) {
        this.netConfigInterface = netConfigInterface;
        // Clearing the cache makes the next getObrinorSDKController build from the new factory
        // instead of returning the controller made by the old one.
        this.sdkController = null;
    }

    /**
     * 首次使用时由配置创建，之后复用
     */
    public ObrinorSDKController getObrinorSDKController() {
        // Precondition: a factory must already be set, otherwise this dereferences null and throws
        // NullPointerException.
        if (sdkController == null) {
            sdkController = netConfigInterface.createObrinorSDKController();
        }
        return sdkController;
    }

    public interface NetConfigInterface {
        ObrinorSDKController createObrinorSDKController();
    }
}
