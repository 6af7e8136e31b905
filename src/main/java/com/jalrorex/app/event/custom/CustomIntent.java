/*
 * Wraps one android Intent, given at construction or replaced later, so the Intent can be passed
 * around as a single event object.
 */
package com.jalrorex.app.event.custom;

import android.content.Intent;

/**
 * 由主界面启动的 Intent
 */
public class CustomIntent {
    private Intent intent;

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public CustomIntent(Intent intent) {
        this.intent = intent;
    }
}
