/*
 * Both children are created in code, so the bar needs no layout file. The shorter constructors
 * chain to the three-argument one. The back text only calls the listener given to
 * setOnBackListener, and setTitle replaces the title text.
 */
package com.jalrorex.app.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左边返回，中间标题
 */
public class CustomTopBar extends RelativeLayout {

    public interface OnBackListener {
        void onBack();
    }

    private final TextView mBack;
    private final TextView mTitle;
    private OnBackListener mOnBackListener;

    public CustomTopBar(Context context) {
        this(context, null);
    }

    public CustomTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12 dp converted to pixels, put on both sides of the back text to widen its touch area.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        mBack = new TextView(context);
        mBack.setText("返回");
        mBack.setTextColor(Color.BLACK);
        mBack.setGravity(Gravity.CENTER_VERTICAL);
        mBack.setPadding(padding, 0, padding, 0);
        // Full bar height makes the back text clickable from the top to the bottom of the bar.
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(mBack, backParams);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the back text does nothing; nothing closes the screen by
                // default.
                if (mOnBackListener != null) {
                    mOnBackListener.onBack();
                }
            }
        });

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar rather than placed beside the back text, so the title stays in
        // the middle whatever the back text's width.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitle, titleParams);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnBackListener(OnBackListener listener) {
        mOnBackListener = listener;
    }
}
