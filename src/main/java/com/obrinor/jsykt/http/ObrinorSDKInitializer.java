/*
 * Holds an app key, server URL and token as mutable strings that start out empty. DEFAULT is one
 * shared instance. Builder.create returns one instance per key: it creates the instance on the
 * first request for that key and returns the same object for every later call with it.
 */
package com.obrinor.jsykt.http;

import java.util.HashMap;
import java.util.Map;

public class ObrinorSDKInitializer {

    public static final ObrinorSDKInitializer DEFAULT = new ObrinorSDKInitializer();

    private ObrinorSDKInitializer() {
    }

    protected String appKey = "";
    protected String serverUrl = "";
    protected String token = "";

    public String getAppKey() {
        return appKey;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getToken() {
        return token;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class Builder {

        private static Map<String, ObrinorSDKInitializer> sdkInitializerMap = new HashMap<>();

        /**
         * Synchronized, so two threads asking for the same new key at once receive the same
         * instance. A null key is stored like any other HashMap key.
         */
        public static synchronized ObrinorSDKInitializer create(String key) {
            ObrinorSDKInitializer initializer = sdkInitializerMap.get(key);

            if (initializer == null) {
                initializer = new ObrinorSDKInitializer();
                sdkInitializerMap.put(key, initializer);
            }
            return initializer;
        }
    }
}
