// Stand-in for com.bytedance.sdk.openadsdk.TTAdConfig of the Pangle ad SDK (not served by any
// registry here): the app's settings for the SDK.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    private String appId;
    private String appName;
    private boolean paid;
    private int gender;
    private int age;
    private String keywords;
    private String data;
    private int titleBarTheme;
    private boolean allowShowNotify;
    private boolean allowShowPageWhenScreenLock;
    private boolean debug;
    private int[] directDownloadNetworkType;
    private boolean useTextureView;
    private boolean supportMultiProcess;
    private boolean asyncInit;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isPaid() {
        return paid;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getData() {
        return data;
    }

    public int getTitleBarTheme() {
        return titleBarTheme;
    }

    public boolean isAllowShowNotify() {
        return allowShowNotify;
    }

    public boolean isAllowShowPageWhenScreenLock() {
        return allowShowPageWhenScreenLock;
    }

    public boolean isDebug() {
        return debug;
    }

    public int[] getDirectDownloadNetworkType() {
        return directDownloadNetworkType;
    }

    public boolean isUseTextureView() {
        return useTextureView;
    }

    public boolean isSupportMultiProcess() {
        return supportMultiProcess;
    }

    public boolean isAsyncInit() {
        return asyncInit;
    }

    /** The app sets no HTTP stack of its own. */
    public Object getHttpStack() {
        return null;
    }

    /** The app sets no download logger. */
    public Object getTTDownloadEventLogger() {
        return null;
    }

    /** The app sets no security module. */
    public Object getTTSecAbs() {
        return null;
    }

    public String[] getNeedClearTaskReset() {
        return new String[0];
    }

    /**
     * Unlike the SDK's builder, this one has no setter for paid, keywords or data, so those
     * getters keep false or null.
     */
    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder titleBarTheme(int theme) {
            config.titleBarTheme = theme;
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            config.allowShowNotify = allow;
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            config.allowShowPageWhenScreenLock = allow;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            config.directDownloadNetworkType = types;
            return this;
        }

        public Builder useTextureView(boolean use) {
            config.useTextureView = use;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            config.supportMultiProcess = support;
            return this;
        }

        /**
         * This returns the builder's one config object rather than a new one, so a setter called
         * after build still changes it. The SDK's build makes a fresh config.
         */
        public TTAdConfig build() {
            return config;
        }
    }
}
