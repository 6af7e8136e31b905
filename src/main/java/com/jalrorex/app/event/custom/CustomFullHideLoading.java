/*
 * A stateless marker type whose no-argument constructor does nothing at all.
 */
package com.jalrorex.app.event.custom;

public class CustomFullHideLoading {
    /**
     * description: 隐藏全局加载动画
     */
    public CustomFullHideLoading() {
        // do nothing
    }
}
