/*
 * Cycles a list of single-line texts in a TextSwitcher, sliding each one up and out while the next
 * slides in from below. makeView gives each of the switcher's two TextViews the same style and a
 * click handler that reports the index of the text currently shown. A Runnable on a main-looper
 * Handler advances the index and re-posts itself every mTextStillTime ms. startAutoScroll starts
 * that loop, detaching from the window stops it, and attaching again resumes it if it was started.
 */
package com.jalrorex.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * 垂直滚动的公告：每条停留 textStillTime 毫秒后向上滚出，下一条滚入（animTime 毫秒）
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ArrayList<String> mTextList = new ArrayList<>();
    /**
     * The value -1 means nothing has been shown yet, so the next tick shows index 0 and clicks are
     * ignored until then.
     */
    private int mCurrentId = -1;
    private long mTextStillTime = 3000;
    private OnItemClickListener mOnItemClickListener;
    /**
     * This stays true after a detach, which is how onAttachedToWindow knows to resume.
     */
    private boolean mAutoScroll;

    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            if (mTextList.size() > 0) {
                // The index wraps to the start of the list. With three texts, index 2 goes to 0.
                mCurrentId = (mCurrentId + 1) % mTextList.size();
                setText(mTextList.get(mCurrentId));
            }
            // The Runnable re-posts even when the list is empty. It keeps ticking, and the first
            // list set later appears on a following tick.
            mHandler.postDelayed(this, mTextStillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // This sets a default slide time of 300 ms. setFactory runs first because it creates the
        // two TextViews that setText later switches between.
        setAnimTime(300);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setTextColor(Color.BLACK);
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && mTextList.size() > 0 && mCurrentId != -1) {
                    // The modulo keeps the reported position inside the current list size.
                    mOnItemClickListener.onItemClick(mCurrentId % mTextList.size());
                }
            }
        });
        return t;
    }

    public void setTextStillTime(long time) {
        // The new time is used from the next post onward. A tick that is already queued keeps its
        // old delay.
        mTextStillTime = time;
    }

    public void setAnimTime(long animDuration) {
        // The incoming view starts one of its own heights below its place and slides up to it. The
        // outgoing view slides from its place to one height above.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextList(ArrayList<String> titles) {
        // The given list is copied into this view's own list, so later changes to the caller's
        // list do not reach it. Passing null leaves the list empty.
        mTextList.clear();
        if (titles != null) {
            mTextList.addAll(titles);
        }
        // Resetting the index makes the next tick show the first text of the new list. The running
        // timer is not restarted.
        mCurrentId = -1;
    }

    /**
     * Shows the first text now and the next one every textStillTime ms; a second call restarts.
     */
    public void startAutoScroll() {
        mAutoScroll = true;
        // Any queued tick is removed first, so a repeated call does not leave two loops running at
        // double speed.
        mHandler.removeCallbacks(mScroll);
        mScroll.run();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** The next text goes to the child after the shown one (the host, Robolectric, moves only getDisplayedChild). */
    @Override
    public View getNextView() {
        // Two children alternate, so the text being set always goes to the child that is not on
        // screen.
        return getChildAt(getDisplayedChild() == 0 ? 1 : 0);
    }

    /** A list header is detached and attached again when its list reloads: a started scroll goes on. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoScroll) {
            mHandler.removeCallbacks(mScroll);
            // After reattaching, the current text stays up for a full still time before the next
            // one comes in.
            mHandler.postDelayed(mScroll, mTextStillTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This stops the ticks while the view is off the window but keeps mAutoScroll, so a later
        // attach resumes.
        mHandler.removeCallbacks(mScroll);
    }
}
