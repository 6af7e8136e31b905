/*
 * A stateless marker type; its no-argument constructor does nothing.
 */
package com.jalrorex.app.event.custom.buy;

public class RefreshBuyHistory {
    /**
     * description: 刷新历史记录
     */
    public RefreshBuyHistory() {
        // do nothing
    }
}
