/*
 * A stateless marker type; it has one empty no-argument constructor and no fields.
 */
package com.jalrorex.app.event.custom;

public class CustomFullShowLoading {
    /**
     * description: 显示全局加载动画
     */
    public CustomFullShowLoading() {
        // do nothing
    }
}
