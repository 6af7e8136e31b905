/*
 * Builds its whole view tree in code. A SwipeRefreshLayout holds a vertical RecyclerView, and
 * hidden "no data" and "log in" texts plus a progress bar are stacked above it in the same
 * FrameLayout. The setAdapter variants choose refresh and load-more per adapter, and the show
 * methods switch which overlay is visible. A data observer on the current adapter ends any
 * pull-to-refresh and any pending load-more when items change, are inserted or are removed; the
 * scroll listener may then ask for the next page.
 */
package com.jalrorex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * List with pull-to-refresh and load-more, and the states around it: loading, list, empty, and
 * "log in first". Load-more is asked for when the list is scrolled to its end (or does not fill
 * the view); it is asked again only after the adapter's data has changed, so a caller that has no
 * more pages (adapter.stopMore()) is not asked again.
 */
public class LoadSupView extends FrameLayout {

    /** pull-to-refresh and load-more */
    public interface OnLoadSupViewRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /** pull-to-refresh only */
    public interface OnLoadSupViewJustRefreshListener {
        void onRefresh();
    }

    private final SwipeRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final ProgressBar mProgress;
    private final TextView mEmpty;
    private final TextView mLoginTips;

    private OnLoadSupViewRefreshListener mRefreshListener;
    private OnLoadSupViewJustRefreshListener mJustRefreshListener;
    /**
     * Set by the setAdapter variant used; while false, scrolling never asks for more.
     */
    private boolean mLoadMoreEnabled;
    /**
     * True from the onLoadMore call until the adapter reports a change or a new adapter is set, so
     * reaching the end once yields one request.
     */
    private boolean mLoadingMore;

    /**
     * Range changes and moves are not handled, so notifying only those leaves a pending load-more
     * set and a refresh spinner running.
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }
    };

    public LoadSupView(Context context) {
        this(context, null);
    }

    public LoadSupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadSupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Disabled until a setAdapter variant says whether pull-to-refresh is wanted.
        mRefreshLayout.setEnabled(false);
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mEmpty = centeredText(context, "暂无数据");
        mLoginTips = centeredText(context, "请先登录");
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The two-method listener wins when both are set; with neither, the spinner stops
                // at once rather than spinning forever.
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                } else if (mJustRefreshListener != null) {
                    mJustRefreshListener.onRefresh();
                } else {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // RecyclerView also calls onScrolled with zero deltas after a layout, so a list
                // too short to scroll still reaches checkLoadMore.
                checkLoadMore();
            }
        });
    }

    private TextView centeredText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(GONE);
        // Each text fills the whole view, so centred gravity puts it in the middle; it starts
        // hidden.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /** the adapter with pull-to-refresh and load-more */
    public void setAdapter(RecyclerView.Adapter adapter) {
        setAdapter(adapter, true, true);
    }

    /** the adapter with pull-to-refresh only */
    public void setAdapterNoLoadMore(RecyclerView.Adapter adapter) {
        setAdapter(adapter, true, false);
    }

    /** the adapter without pull-to-refresh */
    public void setAdapterWithoutRefresh(RecyclerView.Adapter adapter) {
        setAdapter(adapter, false, true);
    }

    private void setAdapter(RecyclerView.Adapter adapter, boolean refresh, boolean loadMore) {
        RecyclerView.Adapter old = mRecyclerView.getAdapter();
        if (old != null) {
            // Detaching from the old adapter stops its later changes touching this view's state.
            // It also lets the same adapter be set again without registering the observer twice,
            // which the adapter rejects.
            old.unregisterAdapterDataObserver(mDataObserver);
        }
        mRefreshLayout.setEnabled(refresh);
        mLoadMoreEnabled = loadMore;
        mLoadingMore = false;
        adapter.registerAdapterDataObserver(mDataObserver);
        mRecyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void setOnRefreshListener(OnLoadSupViewRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnJustRefreshListener(OnLoadSupViewJustRefreshListener listener) {
        mJustRefreshListener = listener;
    }

    public void showLoading() {
        show(mProgress);
    }

    public void hideLoading() {
        // Leaves the empty and login texts as they are, unlike the show methods.
        mProgress.setVisibility(GONE);
        mRefreshLayout.setRefreshing(false);
    }

    public void showListView() {
        // The list itself is never hidden; this only removes every overlay above it.
        show(null);
    }

    public void loadEmpty() {
        show(mEmpty);
    }

    public void showLoginTips() {
        show(mLoginTips);
    }

    /** shows state (null: only the list) over the list and ends a pull-to-refresh */
    private void show(View state) {
        mProgress.setVisibility(state == mProgress ? VISIBLE : GONE);
        mEmpty.setVisibility(state == mEmpty ? VISIBLE : GONE);
        mLoginTips.setVisibility(state == mLoginTips ? VISIBLE : GONE);
        // Showing the progress bar keeps a running pull-to-refresh spinner; any other state stops
        // it.
        if (state != mProgress) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void onDataChanged() {
        mLoadingMore = false;
        mRefreshLayout.setRefreshing(false);
    }

    private void checkLoadMore() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        // canScrollVertically(1) is false at the bottom or when the rows do not fill the view. An
        // empty adapter, or a view without the two-method listener, is never asked.
        if (mLoadMoreEnabled && !mLoadingMore && mRefreshListener != null && adapter != null
                && adapter.getItemCount() > 0 && !mRecyclerView.canScrollVertically(1)) {
            // Set before the call, so scrolls during the request cannot ask again until the next
            // data change clears it.
            mLoadingMore = true;
            mRefreshListener.onLoadMore();
        }
    }
}
