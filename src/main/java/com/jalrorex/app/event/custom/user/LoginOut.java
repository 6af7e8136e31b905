/*
 * A stateless marker type whose only constructor is empty.
 */
package com.jalrorex.app.event.custom.user;

public class LoginOut {
    /**
     * description: 用户登出事件
     */
    public LoginOut() {
        // do nothing
    }
}
