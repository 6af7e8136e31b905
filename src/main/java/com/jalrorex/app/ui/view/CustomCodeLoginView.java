/*
 * Builds six grey boxes in code and lays a transparent numeric field over them. After every text
 * change, the field's digits are copied one per box, and when the text reaches six digits the
 * listener, if set, gets the whole code. Clicking the view moves focus to the field. The field has
 * no getter, so the code can be read only through the listener.
 */
package com.jalrorex.app.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入框：一排格子各显示一位数字，输满后通知 OnCodeInputCompleteListener
 */
public class CustomCodeLoginView extends LinearLayout {

    public interface OnCodeInputCompleteListener {
        void onCodeInputComplete(String code);
    }

    /**
     * Sets both the number of boxes and the field's length limit, so the text can never be longer
     * than there are boxes.
     */
    private static final int CODE_LENGTH = 6;

    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private final EditText mInput;
    private OnCodeInputCompleteListener mListener;

    public CustomCodeLoginView(Context context) {
        // All setup is in the two-argument constructor; there is no three-argument one.
        this(context, null);
    }

    public CustomCodeLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 4 dp converted to pixels, used as the margin on every side of each box.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

        // the typing goes into one invisible field laid over the boxes
        FrameLayout frame = new FrameLayout(context);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            box.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
            // Width 0 with weight 1 makes the six boxes share the row's width equally.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(margin, margin, margin, margin);
            boxes.addView(box, params);
            mBoxes[i] = box;
        }
        frame.addView(boxes, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mInput.setCursorVisible(false);
        mInput.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and a hidden cursor leave the boxes as the only visible digits.
        mInput.setTextColor(Color.TRANSPARENT);
        // Added after the boxes, so it lies on top of them and takes the touches.
        frame.addView(mInput, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Boxes past the end of the text are cleared, so deleting a digit empties its
                    // box.
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // This fires every time the text becomes six digits long, so deleting a digit and
                // typing it again reports the code again.
                if (s.length() == CODE_LENGTH && mListener != null) {
                    mListener.onCodeInputComplete(s.toString());
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mInput.requestFocus();
            }
        });
    }

    public void setOnCodeInputCompleteListener(OnCodeInputCompleteListener listener) {
        mListener = listener;
    }
}
