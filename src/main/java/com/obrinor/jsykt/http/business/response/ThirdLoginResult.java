/*
 * Login response that holds only the issued token string.
 */
package com.obrinor.jsykt.http.business.response;

/**
 * 三方登录结果
 */
public class ThirdLoginResult {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
