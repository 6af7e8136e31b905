/*
 * Reports the screen Y of each touch-down that reaches the list to an optional listener.
 * Intercepting is otherwise left to RecyclerView unchanged.
 */
package com.jalrorex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Public, and also set by setYDownUpdateListener; null means nothing is reported.
     */
    public YDownUpdateListener yDownListener;

    /**
     * 按下时，通过回调传出按下位置的 Y 坐标
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                if(yDownListener != null){
                    // Raw Y is measured on the screen, not within the list. It is sent before any
                    // row sees the down event, because intercepting runs first.
                    yDownListener.onYDown(event.getRawY());
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setYDownUpdateListener(YDownUpdateListener listener){
        this.yDownListener = listener;
    }

    public interface YDownUpdateListener{
        void onYDown(float newY);
    }
}
