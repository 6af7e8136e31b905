/*
 * A marker class without fields and with an empty constructor.
 */
package com.jalrorex.app.event.enter;

public class EnterRequest {
    /**
     * description: 从首页进入详情页面
     */
    public EnterRequest() {
        // do nothing
    }
}
