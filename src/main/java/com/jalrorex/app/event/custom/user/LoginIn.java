/*
 * A marker class with no data; constructing it does nothing.
 */
package com.jalrorex.app.event.custom.user;

public class LoginIn {
    /**
     * description: 用户登录事件
     */
    public LoginIn() {
        // do nothing
    }
}
