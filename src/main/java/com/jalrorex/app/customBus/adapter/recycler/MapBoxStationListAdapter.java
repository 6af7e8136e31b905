/*
 * Lists a route's boarding stations followed by its alighting stations as one run of rows, and
 * reports a tapped row's station to a click listener. Indices below onPoints.size() map to
 * onPoints; the rest map to offPoints at position minus that size. Binding also records each shown
 * station in countPoints at its row index, which the click handler reads back. A tap moves the
 * highlighted row and rebinds everything.
 */
package com.jalrorex.app.customBus.adapter.recycler;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.jalrorex.app.R;
import com.jalrorex.data.bean.mapview.MapBoxStationPoint;

import java.util.ArrayList;
import java.util.List;

public class MapBoxStationListAdapter extends RecyclerView.Adapter<MapBoxStationListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private ViewHolder viewHolder;
    private List<MapBoxStationPoint> onPoints;
    private List<MapBoxStationPoint> offPoints;
    private String type;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Row-indexed copy of the bound stations, padded with nulls as needed. An entry exists only
     * once its row has been bound, and a tap always comes after that bind.
     */
    private List<MapBoxStationPoint> countPoints;

    public MapBoxStationListAdapter(Context context, List<MapBoxStationPoint> onPoints, List<MapBoxStationPoint> offPoints, String type) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.onPoints = onPoints;
        this.offPoints = offPoints;
        this.type = type;
        mChoicePoi = 0;
        countPoints = new ArrayList<>();
    }

    /**
     * Highlighted middle row. It starts at 0, which is the first row and already styled as an end
     * point, so at first no middle row stands out.
     */
    private int mChoicePoi;


    @Override
    public int getItemCount() {
        return onPoints.size() + offPoints.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Example with 3 boarding and 2 alighting stations: row 0 gets the start icon, rows 1 and
        // 2 green, row 3 red and row 4 the end icon. With no alighting stations, the last boarding
        // row stays green because the boarding check comes first.
        if (position == 0) {
            holder.stationIcon.setImageResource(R.mipmap.start_station);
        } else if (position < onPoints.size()) {
            holder.stationIcon.setImageResource(R.mipmap.green_station);
        } else if (position == (onPoints.size() + offPoints.size() - 1)) {
            holder.stationIcon.setImageResource(R.mipmap.end_station);
        } else {
            holder.stationIcon.setImageResource(R.mipmap.red_station);
        }
        // Both end rows are always dark at size 11. Middle rows use that style only while chosen,
        // and are otherwise lighter at size 10.
        if (position == 0 || position == onPoints.size() + offPoints.size() - 1) {
            holder.nameText.setTextColor(mContext.getResources().getColor(R.color.font_black));
            holder.nameText.setTextSize(11);
        } else {
            if (position == mChoicePoi) {
                holder.nameText.setTextColor(mContext.getResources().getColor(R.color.font_black));
                holder.nameText.setTextSize(11);
            } else {
                holder.nameText.setTextColor(mContext.getResources().getColor(R.color.font_gray_light));
                holder.nameText.setTextSize(10);
            }

        }


        if (position >= onPoints.size()) {
            //下车站点
            int index = position - onPoints.size();
            String stationTime = offPoints.get(index).stationTime;
            String time = "";
            if (!TextUtils.isEmpty(stationTime)) {
                // A fixed prefix goes before the time on every row except the first boarding one;
                // an empty time leaves the label blank.
                time = "预计"+" "+ stationTime;
            } else {
                time = "";
            }
            holder.stationTimeText.setText(time);

            // A fixed marker is removed from the station name before display.
            holder.nameText.setText(offPoints.get(position - onPoints.size()).stationName.replace("（临时站）", ""));

            Double lon = offPoints.get(position - onPoints.size()).longitude;
            Double lat = offPoints.get(position - onPoints.size()).latitude;
            // LatLng takes latitude first. Its string is stored as the row's tag, and the row
            // index becomes the view id.
            LatLng latLng = new LatLng(lat, lon);
            holder.itemView.setTag(latLng.toString());
            holder.itemView.setId(position);
            putCountPoint(position, offPoints.get(index));
        } else {
            //上车站点

            if (position == 0) {
                String time = "";
                if (!TextUtils.isEmpty(onPoints.get(position).stationTime)) {
                    time = onPoints.get(position).stationTime;
                } else {
                    time = "";
                }
                holder.stationTimeText.setText(time);
            } else {
                String stationTime = onPoints.get(position).stationTime;
                String time = "";
                if (!TextUtils.isEmpty(stationTime)) {
                    time = "预计" + " " + stationTime;
                } else {
                    time = "";
                }
                holder.stationTimeText.setText(time);
            }
            holder.nameText.setText(onPoints.get(position).stationName.replace("（临时站）", ""));
            Double lon = onPoints.get(position).longitude;
            Double lat = onPoints.get(position).latitude;

            LatLng latLng = new LatLng(lat, lon);
            holder.itemView.setTag(latLng.toString());
            holder.itemView.setId(position);
            putCountPoint(position, onPoints.get(position));
        }

        holder.lineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChoicePoi = position;
                notifyDataSetChanged();
                // A listener must be set through setOnItemClickListener before any tap. The
                // station passed is the one recorded when this row was bound.
                mOnItemClickListener.onItemClick(countPoints.get(position), position);
            }
        });

    }

    private void putCountPoint(int position, MapBoxStationPoint point) {
        // Example: with countPoints empty and position 3, four nulls are added and index 3 is then
        // replaced. Rows bound out of order therefore still land at their own index.
        while (countPoints.size() <= position) {
            countPoints.add(null);
        }
        countPoints.set(position, point);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(MapBoxStationPoint stationPoint, int position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_map_box_station, parent,
                false);

        viewHolder = new ViewHolder(view);
        viewHolder.lineLayout = (RelativeLayout) view.findViewById(R.id.rl_line);
        viewHolder.nameText = (TextView) view.findViewById(R.id.id_index_gallery_item_text);
        viewHolder.stationIcon = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
        viewHolder.stationTimeText = (TextView) view.findViewById(R.id.tv_station_time);

        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, stationTimeText;
        ImageView stationIcon;
        RelativeLayout lineLayout;


        public ViewHolder(View view) {
            super(view);
        }
    }
}
