/*
 * Login input: an app id and an auth code, both stored unchecked.
 */
package com.obrinor.jsykt.sdk.request;

/**
 * 登录参数
 */
public class JsyktLoginRequest {

    private String appId;
    private String authCode;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
