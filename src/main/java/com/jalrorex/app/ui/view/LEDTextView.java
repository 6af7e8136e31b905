/*
 * start shows the time at once, and each tick then reposts itself through the view's message
 * queue. The chain runs until stop clears the flag and removes the pending tick.
 */
package com.jalrorex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 电子车票上的时钟：start() 后每秒显示当前时间（HH:mm:ss），stop() 停止
 */
public class LEDTextView extends TextView {

    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    /**
     * Keeps start from launching a second chain of ticks while one is running.
     */
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            setText(format.format(new Date()));
            // Waits until the next whole second. At 250 ms past a second the delay is 750 ms, so
            // the shown seconds change close to the system clock's.
            postDelayed(this, 1000 - System.currentTimeMillis() % 1000);
        }
    };

    public LEDTextView(Context context) {
        super(context);
    }

    public LEDTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LEDTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        if (!running) {
            running = true;
            tick.run();
        }
    }

    /**
     * Stops the clock; calling it again does nothing.
     */
    public void stop() {
        running = false;
        removeCallbacks(tick);
    }
}
