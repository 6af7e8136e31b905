/*
 * Draws a drawable as a line after each item of a RecyclerView using a linear layout. The
 * constructor fixes the line thickness once. getItemOffsets reserves that much space after every
 * item, below it in a vertical list and to its right otherwise. onDraw paints the drawable into
 * that space for each attached child, shifted by the inset. The orientation passed in must match
 * the layout manager's, or the space and the drawn line fall on different sides.
 */
package com.jalrorex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：两行之间画一个给定的 drawable，横向列表画竖线
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mOrientation;
    /** left (vertical list) or top (horizontal list) inset of the line, px */
    private final int mInset;
    /** thickness of the line, px (1 when the drawable has no size of its own) */
    private final int mSize;

    public CustomDecoration(Context context, int orientation, int drawableId, int inset) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mOrientation = orientation;
        mInset = inset;
        // Color drawables report an intrinsic size of -1, and some drawables report 0. Both cases
        // fall back to 1 px so that a line is still reserved and drawn.
        int size = orientation == LinearLayoutManager.VERTICAL ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        mSize = size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // The space is reserved after every item, the last one included, and the line is drawn
            // there too.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The line starts just past the child's bottom margin. That places it in the space
                // getItemOffsets added, which lies outside the margin. The inset only moves the
                // line's left end, and the right end stops at the parent's right padding.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft() + mInset, top,
                        parent.getWidth() - parent.getPaddingRight(), top + mSize);
            } else {
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop() + mInset,
                        left + mSize, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
