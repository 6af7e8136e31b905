/*
 * A marker class without fields; its constructor performs no work.
 */
package com.jalrorex.app.event.custom.skip;

public class SkipJourneyPage {
    /**
     * description: 跳转到路线的界面
     */
    public SkipJourneyPage() {
        // do nothing
    }
}
