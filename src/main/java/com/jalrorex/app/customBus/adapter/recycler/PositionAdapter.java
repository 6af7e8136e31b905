/*
 * Lists AMap points of interest through the EasyRecyclerView array adapter. For each row it
 * creates a PositionViewHolder and passes it the activity, station position and type given at
 * construction.
 */
package com.jalrorex.app.customBus.adapter.recycler;

import android.app.Activity;
import android.view.ViewGroup;

import com.amap.api.services.core.PoiItem;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.PositionViewHolder;

public class PositionAdapter extends RecyclerArrayAdapter<PoiItem> {
    private Activity mActivity;
    private int mType;
    private int mStationPosition;

    public PositionAdapter(Activity activity, int stationPosition, int type) {
        super(activity);
        this.mActivity = activity;
        this.mStationPosition = stationPosition;
        this.mType = type;
    }

    /**
     * Every view type gets the same kind of holder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PositionViewHolder(mActivity,mStationPosition,mType, parent);
    }

}
