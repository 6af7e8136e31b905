package com.jalrorex.app.ui.activity.normal;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Reading and tapping the rows of the real-time screens' lists as a person would. */
public final class Rows {

    private Rows() {
    }

    /** The view of the activity's fragment of that type (a pager page once shown). */
    public static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lays the list out (the test window has no frames of its own) so its rows exist. */
    public static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The data rows of a list (its adapter's rows less a BaseQuickAdapter's header and empty view). */
    public static int count(RecyclerView rv) {
        RecyclerView.Adapter a = rv.getAdapter();
        if (a instanceof BaseQuickAdapter) {
            BaseQuickAdapter q = (BaseQuickAdapter) a;
            int n = 0;
            for (int i = 0; i < q.getItemCount(); i++) {
                n += q.isDataViewType(q.getItemViewType(i)) ? 1 : 0;
            }
            return n;
        }
        return a.getItemCount();
    }

    /** The texts of the row at adapter position, joined by "|". */
    public static String text(RecyclerView rv, int position) {
        View row = laidOut(rv).getLayoutManager().findViewByPosition(position);
        List<String> texts = new ArrayList<>();
        collect(row, texts);
        return String.join("|", texts);
    }

    private static void collect(View v, List<String> texts) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), texts);
            }
        }
    }

    /** A finger tap in the middle of the row at adapter position (reaches item-touch listeners). */
    public static void tap(RecyclerView rv, int position) {
        View row = laidOut(rv).getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
