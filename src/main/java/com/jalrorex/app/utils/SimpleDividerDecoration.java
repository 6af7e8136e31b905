/*
 * Reserves dividerHeight pixels under each row that hasDivider accepts and paints a rectangle of
 * the divider colour into that gap. getItemOffsets and onDraw ask the same hasDivider, so space is
 * reserved exactly where a line is drawn.
 */
package com.jalrorex.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.app.R;

/**
 * 列表分割线：每一行下面一条给定高度的横线（默认最后一行下面没有）
 */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

    private final int dividerHeight;
    private final Paint dividerPaint;
    /** whether the last row gets a divider too */
    private final boolean drawLast;

    /**
     * @param heightRes dimension resource of the divider's height
     */
    public SimpleDividerDecoration(Context context, int heightRes) {
        this(context, heightRes, false);
    }

    public SimpleDividerDecoration(Context context, int heightRes, boolean drawLast) {
        this.dividerHeight = context.getResources().getDimensionPixelSize(heightRes);
        this.drawLast = drawLast;
        dividerPaint = new Paint();
        dividerPaint.setColor(ContextCompat.getColor(context, R.color.basetool_divider));
    }

    /**
     * Views without an adapter position, such as rows being removed, get none. With 5 items,
     * positions 0 to 3 qualify and 4 only when drawLast is set. A missing adapter counts as 0
     * items, so nothing qualifies.
     */
    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && (drawLast || position < count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom inset is set, so the divider's room lies below the row.
        outRect.set(0, 0, 0, hasDivider(view, parent) ? dividerHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The line spans the list's width inside its horizontal padding and starts at each child's
        // bottom edge, filling the gap the offset left.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                float top = child.getBottom();
                c.drawRect(left, top, right, top + dividerHeight, dividerPaint);
            }
        }
    }
}
