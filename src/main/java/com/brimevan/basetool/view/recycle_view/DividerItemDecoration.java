/*
 * Draws a line after each list child: a strip under each item for vertical lists and a strip to
 * its right for horizontal ones. Both constructors fix the drawable and its thickness mSize.
 * getItemOffsets reserves mSize pixels after each item, and onDraw paints the drawable into that
 * gap across the list's padded width or height.
 */
package com.brimevan.basetool.view.recycle_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：系统的 listDivider，或给定颜色的 1dp 线；orientation 为列表方向
 * (LinearLayoutManager.VERTICAL / HORIZONTAL)。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mSize;
    private final int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        // The thickness is the theme drawable's larger intrinsic side; with no drawable it is 0,
        // so no space is reserved and onDraw returns early.
        mSize = mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), mDivider.getIntrinsicWidth());
        mOrientation = orientation;
    }

    /**
     * @param colorId colour resource of the line
     */
    public DividerItemDecoration(Context context, int colorId, int orientation) {
        mDivider = new ColorDrawable(context.getResources().getColor(colorId));
        // Uses whole pixels per dp, truncated and at least 1: a density of 2.75 gives 2px and 0.75
        // gives 1px.
        mSize = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL is treated as horizontal, both here and in onDraw.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // Only the attached children are visited, and each of them, the last one included, gets a
        // line.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // getBottom is the child's layout edge, so the line fills the mSize gap reserved
                // below it.
                int top = child.getBottom();
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize);
            } else {
                int left = child.getRight();
                mDivider.setBounds(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
