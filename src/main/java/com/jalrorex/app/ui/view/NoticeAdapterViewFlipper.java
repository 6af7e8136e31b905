/*
 * An AdapterViewFlipper that reports where each press starts by passing the raw screen Y of every
 * ACTION_DOWN to an optional YDownUpdateListener. It reports from onInterceptTouchEvent and then
 * returns the superclass result, so touch handling is otherwise unchanged.
 */
package com.jalrorex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterViewFlipper;

public class NoticeAdapterViewFlipper extends AdapterViewFlipper{

    public NoticeAdapterViewFlipper(Context context) {
        super(context);
    }
    public NoticeAdapterViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stays null until setYDownUpdateListener is called; while null, presses are not reported.
     */
    public YDownUpdateListener yDownListener;

    /**
     * 按下时，通过回调传出按下位置的 Y 坐标
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Interception runs before children see the down event, so the position is reported even
        // when a child view later takes the touch.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                if(yDownListener != null){
                    yDownListener.onYDown(event.getRawY());
                }
                break;
        }
        // The superclass decides interception, so reporting never changes which view handles the
        // gesture.
        return super.onInterceptTouchEvent(event);
    }

    public void setYDownUpdateListener(YDownUpdateListener listener){
        this.yDownListener = listener;
    }

    public interface YDownUpdateListener{
        void onYDown(float newY);
    }
}
