/*
 * A stateless marker type with one empty no-argument constructor.
 */
package com.jalrorex.app.event.custom.skip;

public class SkipHireCarPage {
    /**
     * description: 跳转到快车页面
     */
    public SkipHireCarPage() {
        // do nothing
    }
}
