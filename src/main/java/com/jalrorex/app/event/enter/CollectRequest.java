/*
 * Holds no state; its class alone distinguishes it from others.
 */
package com.jalrorex.app.event.enter;

public class CollectRequest {
    /**
     * description: 从详情页面发起收藏
     */
    public CollectRequest() {
        // do nothing
    }
}
