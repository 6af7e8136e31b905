// Stand-in for com.jude.easyrecyclerview.EasyRecyclerView (not served): an androidx RecyclerView
// inside an androidx SwipeRefreshLayout. The screens hand it layout managers, item decorations and
// refresh listeners of both the support library and androidx; the support ones are adapted here.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class EasyRecyclerView extends FrameLayout {

    protected RecyclerView mRecycler;
    protected SwipeRefreshLayout mPtrLayout;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPtrLayout = new SwipeRefreshLayout(context);
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(context);
        mPtrLayout.addView(mRecycler, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        if (adapter != null) {
            // new data ends a pull-to-refresh
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    mPtrLayout.setRefreshing(false);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    mPtrLayout.setRefreshing(false);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    mPtrLayout.setRefreshing(false);
                }
            });
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    /** The same kind of layout manager, rebuilt from androidx with the support one's settings. */
    public void setLayoutManager(android.support.v7.widget.RecyclerView.LayoutManager manager) {
        Context context = getContext();
        if (manager instanceof android.support.v7.widget.GridLayoutManager) {
            android.support.v7.widget.GridLayoutManager grid = (android.support.v7.widget.GridLayoutManager) manager;
            // Only the span count, orientation and reverse layout reach the new androidx manager,
            // so a SpanSizeLookup set on the support grid has no effect here and every item takes
            // one span; the real view, built on the support library, uses the manager it is given
            // as is.
            setLayoutManager(new GridLayoutManager(context, grid.getSpanCount(), grid.getOrientation(), grid.getReverseLayout()));
        } else if (manager instanceof android.support.v7.widget.LinearLayoutManager) {
            android.support.v7.widget.LinearLayoutManager linear = (android.support.v7.widget.LinearLayoutManager) manager;
            LinearLayoutManager copy = new LinearLayoutManager(context, linear.getOrientation(), linear.getReverseLayout());
            copy.setStackFromEnd(linear.getStackFromEnd());
            setLayoutManager(copy);
        } else if (manager instanceof android.support.v7.widget.StaggeredGridLayoutManager) {
            android.support.v7.widget.StaggeredGridLayoutManager staggered = (android.support.v7.widget.StaggeredGridLayoutManager) manager;
            StaggeredGridLayoutManager copy = new StaggeredGridLayoutManager(staggered.getSpanCount(), staggered.getOrientation());
            copy.setReverseLayout(staggered.getReverseLayout());
            setLayoutManager(copy);
        } else {
            throw new IllegalArgumentException("Unsupported layout manager " + manager);
        }
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    /** A support decoration sees a support RecyclerView that mirrors this one's children and size. */
    public void addItemDecoration(final android.support.v7.widget.RecyclerView.ItemDecoration decoration) {
        final SupportMirror mirror = new SupportMirror(getContext(), mRecycler);
        final android.support.v7.widget.RecyclerView.State state = new android.support.v7.widget.RecyclerView.State();
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State s) {
                // The mirror forwards only children, positions, padding and bounds, so
                // getAdapter() and getLayoutManager() on it give null, and this State never
                // changes, so its getItemCount() gives 0; the real view hands the decoration
                // itself and a live State.
                decoration.getItemOffsets(outRect, view, mirror.sync(), state);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State s) {
                decoration.onDraw(c, mirror.sync(), state);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State s) {
                decoration.onDrawOver(c, mirror.sync(), state);
            }
        });
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshListener(final android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener listener) {
        setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public void setRefreshing(boolean refreshing) {
        mPtrLayout.setRefreshing(refreshing);
    }

    public void setRefreshingColor(int... colors) {
        mPtrLayout.setColorSchemeColors(colors);
    }

    public void setRefreshingColorResources(int... colorRes) {
        mPtrLayout.setColorSchemeResources(colorRes);
    }

    /** What a support ItemDecoration is given as its parent: answers from the androidx RecyclerView. */
    private static class SupportMirror extends android.support.v7.widget.RecyclerView {
        private final RecyclerView target;

        SupportMirror(Context context, RecyclerView target) {
            super(context);
            this.target = target;
        }

        SupportMirror sync() {
            setPadding(target.getPaddingLeft(), target.getPaddingTop(), target.getPaddingRight(), target.getPaddingBottom());
            setLeft(target.getLeft());
            setTop(target.getTop());
            setRight(target.getRight());
            setBottom(target.getBottom());
            return this;
        }

        @Override
        public int getChildCount() {
            return target == null ? 0 : target.getChildCount();
        }

        @Override
        public View getChildAt(int index) {
            return target.getChildAt(index);
        }

        @Override
        public int getChildAdapterPosition(View child) {
            return target.getChildAdapterPosition(child);
        }

        @Override
        public int getChildLayoutPosition(View child) {
            return target.getChildLayoutPosition(child);
        }
    }
}
