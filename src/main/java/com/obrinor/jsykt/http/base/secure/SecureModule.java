/*
 * Bundle of TLS settings for an HTTPS client: a trust manager, a socket factory and a hostname
 * verifier, each null until set.
 */
package com.obrinor.jsykt.http.base.secure;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.TrustManager;

/**
 * HTTPS 安全配置
 */
public class SecureModule {

    private TrustManager trustManager;
    private SocketFactory socketFactory;
    private HostnameVerifier hostnameVerifier;

    public TrustManager getTrustManager() {
        return trustManager;
    }

    public void setTrustManager(TrustManager trustManager) {
        this.trustManager = trustManager;
    }

    public SocketFactory getSocketFactory() {
        return socketFactory;
    }

    public void setSocketFactory(SocketFactory socketFactory) {
        this.socketFactory = socketFactory;
    }

    /**
     * 为空时使用默认校验
     */
    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }
}
