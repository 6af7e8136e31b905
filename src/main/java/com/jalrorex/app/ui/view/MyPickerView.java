/*
 * Draws a vertical wheel of strings: the selected one is centred, black and largest, and its
 * neighbours shrink and fade with distance. A drag shifts the rows by mMoveLen. Each time that
 * offset passes half a row, the selection steps one item and a row is taken off the offset.
 * Release or cancel resets the offset and hands the selected string to the listener; setData and
 * setSelected do not notify it.
 */
package com.jalrorex.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：选中的一项在中间，上下拖动换项，松手时停在最近的一项并通知 onSelectListener
 */
public class MyPickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    private static final int SHOWN_ABOVE_AND_BELOW = 2;

    private List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastDownY;
    /** how far the list is dragged from the selected item, px */
    private float mMoveLen;
    private onSelectListener mSelectListener;

    public MyPickerView(Context context) {
        super(context);
        init();
    }

    public MyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<String> datas) {
        mDataList = datas == null ? new ArrayList<String>() : datas;
        // The middle item is selected: 5 items select index 2, 4 items also index 2, and an empty
        // list index 0.
        mCurrentSelected = mDataList.size() / 2;
        mMoveLen = 0;
        invalidate();
    }

    /**
     * Moves to the item equal to text (no change when there is none).
     */
    public void setSelected(String text) {
        int index = mDataList.indexOf(text);
        if (index >= 0) {
            mCurrentSelected = index;
            mMoveLen = 0;
            invalidate();
        }
    }

    private float itemHeight() {
        int height = getMeasuredHeight();
        // Five rows share the measured height, so 500 px gives 100 px rows; before measuring, the
        // height is 0 and 1 is returned instead.
        return height > 0 ? height / (2f * SHOWN_ABOVE_AND_BELOW + 1) : 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDataList.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getMeasuredHeight() / 2f;
        // One row beyond each visible side is drawn, so a row sliding in during a drag shows at
        // once.
        for (int offset = -SHOWN_ABOVE_AND_BELOW - 1; offset <= SHOWN_ABOVE_AND_BELOW + 1; offset++) {
            int index = mCurrentSelected + offset;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            float y = centerY + offset * itemHeight + mMoveLen;
            // Scale falls from 1 at the centre to 0 three rows away. With 100 px rows, a row 100
            // px off centre gets 1 - 100/300 ≈ 0.67, so text 60 px and alpha 196; the centred row
            // gets 70 px and 255.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (itemHeight * (SHOWN_ABOVE_AND_BELOW + 1)));
            mPaint.setTextSize(itemHeight * (0.4f + 0.3f * scale));
            mPaint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            // setColor also sets the alpha, so setAlpha has to come after it.
            mPaint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting half of ascent plus descent puts the glyphs' vertical middle, not their
            // baseline, on y.
            canvas.drawText(mDataList.get(index), getMeasuredWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down makes the gesture's later move and up events come to this
                // view.
                mLastDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                float itemHeight = itemHeight();
                // a full item dragged: the next one is the selected one
                while (mMoveLen > itemHeight / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= itemHeight;
                }
                while (mMoveLen < -itemHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snapping to 0 centres whichever row is selected; a cancelled gesture is reported
                // like a release.
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null && !mDataList.isEmpty()) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
