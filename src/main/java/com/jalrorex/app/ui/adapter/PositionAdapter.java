/*
 * Lists map search PoiItem results in a RecyclerArrayAdapter. Each row is built as a
 * PositionViewHolder that receives the activity and the type given to the constructor.
 */
package com.jalrorex.app.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.amap.api.services.core.PoiItem;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.ui.adapter.viewHolder.PositionViewHolder;

public class PositionAdapter extends RecyclerArrayAdapter<PoiItem> {

    private Activity mActivity;
    private int mType;

    public PositionAdapter(Activity activity, int type) {
        super(activity);
        mActivity = activity;
        mType = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PositionViewHolder(mActivity, mType, parent);
    }
}
