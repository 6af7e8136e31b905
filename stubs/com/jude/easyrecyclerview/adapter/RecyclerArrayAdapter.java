// Stand-in for EasyRecyclerView's RecyclerArrayAdapter (com.jude:easyrecyclerview, not served):
// an androidx RecyclerView adapter over a list, with header views, one footer that shows
// "more" (and asks its listener for the next page when it comes into view), "no more" or "error",
// and item clicks by data position.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;

    private static final int FOOTER_NONE = 0;
    private static final int FOOTER_MORE = 1;
    private static final int FOOTER_NO_MORE = 2;
    private static final int FOOTER_ERROR = 3;

    protected List<T> mObjects;
    protected Context mContext;
    private final List<ItemView> headers = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    private int moreRes;
    private OnLoadMoreListener moreListener;
    private int noMoreRes;
    private OnNoMoreListener noMoreListener;
    private int errorRes;
    private int footerState = FOOTER_NONE;
    /** A page was asked for and has not come back yet. */
    private boolean loading;
    private boolean noMoreShown;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
        mObjects = new ArrayList<>();
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    // ---- data ----

    public void add(T object) {
        if (object != null) mObjects.add(object);
        dataAdded(object == null ? 0 : 1);
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) mObjects.addAll(collection);
        dataAdded(collection == null ? 0 : collection.size());
    }

    public void removeAll() {
        clear();
    }

    public void clear() {
        mObjects.clear();
        loading = false;
        footerState = FOOTER_NONE;
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    // ---- headers and the footer ----

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void setMore(int res, OnLoadMoreListener listener) {
        moreRes = res;
        moreListener = listener;
    }

    public void setNoMore(int res) {
        setNoMore(res, null);
    }

    public void setNoMore(int res, OnNoMoreListener listener) {
        noMoreRes = res;
        noMoreListener = listener;
    }

    /** Shows the error footer; a click on it asks for the page again. */
    public void setError(int res) {
        errorRes = res;
        loading = false;
        footerState = FOOTER_ERROR;
        notifyDataSetChanged();
    }

    /** No more pages: the "no more" footer if one is set, else none. */
    public void stopMore() {
        loading = false;
        footerState = noMoreRes != 0 ? FOOTER_NO_MORE : FOOTER_NONE;
        noMoreShown = false;
        notifyDataSetChanged();
    }

    /** Data came back: an empty page ends paging, any other lets the "more" footer ask again. */
    private void dataAdded(int count) {
        if (moreListener != null || noMoreRes != 0) {
            loading = false;
            if (count == 0) {
                footerState = noMoreRes != 0 ? FOOTER_NO_MORE : FOOTER_NONE;
                noMoreShown = false;
            } else if (moreListener != null) {
                footerState = FOOTER_MORE;
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    // ---- RecyclerView.Adapter ----

    private int footerRes() {
        switch (footerState) {
            case FOOTER_MORE:
                return moreRes;
            case FOOTER_NO_MORE:
                return noMoreRes;
            case FOOTER_ERROR:
                return errorRes;
            default:
                return 0;
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + (footerRes() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return TYPE_HEADER - position;
        if (position >= headers.size() + mObjects.size()) return TYPE_FOOTER - footerState;
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            return new FixedViewHolder(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        if (viewType <= TYPE_FOOTER) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FixedViewHolder(frame);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.owner = this;
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getDataPosition();
                    if (mItemClickListener != null && position >= 0) {
                        mItemClickListener.onItemClick(position);
                    }
                }
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.owner = this;
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
        } else if (position >= headers.size() + mObjects.size()) {
            bindFooter((FrameLayout) holder.itemView);
        } else {
            holder.setData(mObjects.get(position - headers.size()));
        }
    }

    /** Headers and the footer take the whole width of a staggered grid. */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (holder instanceof FixedViewHolder && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    private void bindFooter(FrameLayout frame) {
        final int state = footerState;
        frame.removeAllViews();
        frame.addView(LayoutInflater.from(frame.getContext()).inflate(footerRes(), frame, false));
        frame.setOnClickListener(null);
        if (state == FOOTER_MORE) {
            if (!loading && moreListener != null) {
                loading = true;
                final OnLoadMoreListener listener = moreListener;
                // Not while the RecyclerView is laying out: the listener may change the data.
                frame.post(new Runnable() {
                    @Override
                    public void run() {
                        if (footerState == FOOTER_MORE && loading) listener.onLoadMore();
                    }
                });
            }
        } else if (state == FOOTER_NO_MORE) {
            if (noMoreListener != null) {
                if (!noMoreShown) {
                    noMoreShown = true;
                    noMoreListener.onNoMoreShow();
                }
                frame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (noMoreListener != null) noMoreListener.onNoMoreClick();
                    }
                });
            }
        } else if (state == FOOTER_ERROR && moreListener != null) {
            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    footerState = FOOTER_MORE;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /** Header and footer rows. */
    private static class FixedViewHolder extends BaseViewHolder<Object> {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
