/*
 * Factory that NetConfig uses to build the SDK controller. Constructing it also resolves the
 * server URL from a system property.
 */
package com.obrinor.jsykt.http.business.config;

import com.obrinor.jsykt.http.ObrinorSDKInitializer;
import com.obrinor.jsykt.http.base.ObrinorSDKController;
import com.obrinor.jsykt.http.base.config.NetConfig;

/**
 * 江苏交通一卡通网络配置：服务地址与请求控制器
 */
public class JsyktNetConfig implements NetConfig.NetConfigInterface {

    /**
     * Writes to the shared ObrinorSDKInitializer.DEFAULT, so each new instance re-reads the
     * property. When the property is unset, the current URL is written back unchanged.
     */
    public JsyktNetConfig() {
        // The setting app.server (http://host:port) points the SDK at another server.
        ObrinorSDKInitializer.DEFAULT.setServerUrl(System.getProperty("app.server", ObrinorSDKInitializer.DEFAULT.getServerUrl()));
    }

    @Override
    public ObrinorSDKController createObrinorSDKController() {
        // Each call returns a fresh controller, and NetConfig caches it.
        return new JsyktHttpController();
    }
}
