/*
 * Payload for third-party login: an auth code plus a package name and a signature hash, stored as
 * given with no checks.
 */
package com.obrinor.jsykt.http.business.request;

/**
 * 三方登录参数
 */
public class ThirdLoginParam {

    private String authCode;
    private String packageName;
    private String signHash;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSignHash() {
        return signHash;
    }

    public void setSignHash(String signHash) {
        this.signHash = signHash;
    }
}
