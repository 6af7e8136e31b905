/*
 * Feeds a RecyclerView with route rows. Each row shows the line title, the direction as stop name
 * to end title, and a bus-info text that is hidden when there is none. Only the first list passed
 * in is used for rows and count. Views are looked up once per holder and reused on every bind.
 */
package com.jalrorex.app.customBus.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.entity.HomeFavAroundRoute;

import java.util.List;

/**
 * 首页线路：收藏的与附近的（list 为两者合并），每行显示线路、方向与实时车辆信息
 */
public class HomeLineAdapter extends RecyclerView.Adapter<HomeLineAdapter.ViewHolder> {

    private Context mContext;

    private List<HomeFavAroundRoute> mList;

    private List<HomeFavAroundRoute> mAroundList;

    public HomeLineAdapter(Context context, List<HomeFavAroundRoute> list, List<HomeFavAroundRoute> aroundList) {
        mContext = context;
        mList = list;
        mAroundList = aroundList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder per inflated item_history_line. Its three TextViews are looked up once in the
        // holder.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_history_line, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeFavAroundRoute route = mList.get(position);
        holder.name.setText(route.getLineTitle());
        // With stopName "A" and endTitle "B", the direction reads "A → B".
        holder.direction.setText(route.getStopName() + " → " + route.getEndTitle());
        String busInfo = route.getBusInfo();
        // TextUtils.isEmpty treats both null and "" as empty, so such rows hide the text.
        // Visibility is set in both cases so a recycled holder does not keep the previous row's
        // state.
        holder.near.setVisibility(TextUtils.isEmpty(busInfo) ? View.GONE : View.VISIBLE);
        holder.near.setText(busInfo);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Caches the three TextViews so onBindViewHolder does not repeat findViewById for each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView direction;
        TextView near;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.history_line_name);
            direction = (TextView) itemView.findViewById(R.id.history_line_direction);
            near = (TextView) itemView.findViewById(R.id.history_line_near);
        }
    }
}
