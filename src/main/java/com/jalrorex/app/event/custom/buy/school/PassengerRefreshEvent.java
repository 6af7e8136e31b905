/*
 * A marker class with no data; its constructor is empty.
 */
package com.jalrorex.app.event.custom.buy.school;

public class PassengerRefreshEvent {
    /**
     * description: 刷新乘车人事件
     */
    public PassengerRefreshEvent() {
        // do nothing
    }
}
