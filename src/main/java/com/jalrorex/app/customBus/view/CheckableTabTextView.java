/*
 * A TextView that implements Checkable and shows its checked state in two ways. It adds
 * state_checked to its drawable state so state-list drawables react, and showChecked sets the text
 * and background colours from resources. Every constructor and every setChecked call runs
 * showChecked, so a text colour or background set in XML is replaced by the unchecked colours at
 * construction.
 */
package com.jalrorex.app.customBus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalrorex.app.R;

/**
 * 选项卡标签：选中时白字红底，未选中时红字
 */
public class CheckableTabTextView extends TextView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked;

    public CheckableTabTextView(Context context) {
        super(context);
        showChecked();
    }

    public CheckableTabTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showChecked();
    }

    public CheckableTabTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        // refreshDrawableState runs only on a real change, but showChecked runs every time. A call
        // with the same value therefore still resets colours that were changed from outside.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
        showChecked();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for state_checked, so mergeDrawableStates has room to add it
        // when mChecked is true.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    private void showChecked() {
        Context context = getContext();
        setTextColor(ContextCompat.getColor(context, mChecked ? R.color.basetool_tab_checked_text : R.color.basetool_tab_text));
        // A background colour of 0 is fully transparent, so an unchecked tab shows no background.
        setBackgroundColor(mChecked ? ContextCompat.getColor(context, R.color.basetool_tab_checked_bg) : 0);
    }
}
