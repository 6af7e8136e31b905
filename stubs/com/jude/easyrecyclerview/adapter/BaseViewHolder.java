// Stand-in for EasyRecyclerView's BaseViewHolder (com.jude:easyrecyclerview, not served): a row
// inflated from a layout into the parent, filled by setData; the position it reports leaves out the
// adapter's headers.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    /** Set by the adapter that binds this holder. */
    RecyclerArrayAdapter<?> owner;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    // The same members under the names some (decompiled) holders call them by.

    protected View findViewById(int id) {
        return $(id);
    }

    protected <T extends View> T a(int id) {
        return $(id);
    }

    protected Context a() {
        return getContext();
    }

    protected int b() {
        return getDataPosition();
    }

    protected int getDataPosition() {
        int position = getAdapterPosition();
        return owner == null || position == RecyclerView.NO_POSITION ? position : position - owner.getHeaderCount();
    }
}
