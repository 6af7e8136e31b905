/*
 * Shows a route's stops as one RecyclerView list, with the boarding points from onPoints first and
 * then the alighting points from offPoints. Position p maps to onPoints[p] when p <
 * onPoints.size(), and otherwise to offPoints[p - onPoints.size()]. onBindViewHolder sets each
 * row's icon, text style, time label and coordinate tag, and appends the bound point to
 * countPoints. A tap stores the position in mChoicePoi, rebinds every row so the chosen one is
 * drawn emphasised, and reports it to the listener from setOnItemClickListener, which the click
 * handler calls without a null check.
 */
package com.jalrorex.app.customBus.adapter;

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

public class MyStationListAdapter extends RecyclerView.Adapter<MyStationListAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Each bind call appends one entry here, and the click handler reads it by position; nothing
     * in this class removes entries.
     */
    private List<MapBoxStationPoint> countPoints;
    private List<MapBoxStationPoint> onPoints;
    private List<MapBoxStationPoint> offPoints;
    /**
     * Position of the last tapped row. It starts at 0, the first stop, which is drawn emphasised
     * anyway, so no middle row is highlighted until a tap.
     */
    private int mChoicePoi;
    private String type;

    public MyStationListAdapter(Context context, List<MapBoxStationPoint> onPoints, List<MapBoxStationPoint> offPoints, String mType) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.onPoints = onPoints;
        this.offPoints = offPoints;
        this.type = mType;
        mChoicePoi = 0;
        countPoints = new ArrayList<MapBoxStationPoint>();
    }

    @Override
    public int getItemCount() {
        // Both lists must be non-null. With 3 on points and 2 off points there are 5 rows,
        // positions 0 to 4.
        return onPoints.size() + offPoints.size();
    }

    /**
     * 创建ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView stationName;
        TextView stationTime;
        ImageView stationIcon;
        RelativeLayout itemLayout;

        public ViewHolder(View v) {
            super(v);
        }
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * 创建一个回调接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(MapBoxStationPoint data, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private ViewHolder viewHolder;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Position 0 is tested first, so it gets the start icon even when onPoints is empty. The
        // last row gets the end icon only if it lies past onPoints. With 3 on and 2 off: 0 is
        // start, 1 and 2 are green, 3 is red and 4 is end.
        if (position == 0) {
            holder.stationIcon.setImageResource(R.mipmap.start_station);
        } else if (position < onPoints.size()) {
            holder.stationIcon.setImageResource(R.mipmap.green_station);
        } else if (position == onPoints.size() + offPoints.size() - 1) {
            holder.stationIcon.setImageResource(R.mipmap.end_station);
        } else {
            holder.stationIcon.setImageResource(R.mipmap.red_station);
        }

        // The first and last rows always use black at size 11. A middle row gets that style only
        // while it is the chosen row, and is lighter at size 10 otherwise.
        if (position == 0 || position == onPoints.size() + offPoints.size() - 1) {
            holder.stationName.setTextColor(mContext.getResources().getColor(R.color.font_black));
            holder.stationName.setTextSize(11);
        } else {
            if (position == mChoicePoi) {
                holder.stationName.setTextColor(mContext.getResources().getColor(R.color.font_black));
                holder.stationName.setTextSize(11);
            } else {
                holder.stationName.setTextColor(mContext.getResources().getColor(R.color.light_black));
                holder.stationName.setTextSize(10);
            }
        }

        // Rows at or past onPoints.size() come from offPoints. Subtracting onPoints.size() gives
        // the index, so position 4 with 3 on points reads offPoints[1].
        if (position >= onPoints.size()) {
            String stationTime = offPoints.get(position - onPoints.size()).stationTime;
            // A non-empty time gets the 预计 ("estimated") prefix; a null or empty time shows an
            // empty label.
            if (!TextUtils.isEmpty(stationTime)) {
                stationTime = "预计 " + stationTime;
            } else {
                stationTime = "";
            }

            holder.stationTime.setText(stationTime);
            // Removes the （临时站） ("temporary stop") marker from the displayed name.
            holder.stationName.setText(offPoints.get(position - onPoints.size()).stationName.replace("（临时站）", ""));
            Double lon = offPoints.get(position - onPoints.size()).longitude;
            Double lat = offPoints.get(position - onPoints.size()).latitude;
            // LatLng takes latitude first. Unboxing the Double fields throws if either one is
            // null.
            LatLng point = new LatLng(lat, lon);

            holder.itemView.setTag(point.toString());
            holder.itemView.setId(position);
            countPoints.add(offPoints.get(position - onPoints.size()));
        } else {
            if (position == 0) {
                // The first stop shows its time without the 预计 prefix, unlike every other row.
                String stationTime = onPoints.get(position).stationTime;
                if (!TextUtils.isEmpty(stationTime)) {
                    stationTime = onPoints.get(position).stationTime;
                } else {
                    stationTime = "";
                }

                holder.stationTime.setText(stationTime);
            } else {
                String stationTime = onPoints.get(position).stationTime;
                if (!TextUtils.isEmpty(stationTime)) {
                    stationTime = "预计 " + stationTime;
                } else {
                    stationTime = "";
                }

                holder.stationTime.setText(stationTime);
            }

            holder.stationName.setText(onPoints.get(position).stationName.replace("（临时站）", ""));
            Double lon = onPoints.get(position).longitude;
            Double lat = onPoints.get(position).latitude;
            LatLng point = new LatLng(lat, lon);

            holder.itemView.setTag(point.toString());
            holder.itemView.setId(position);

            countPoints.add(onPoints.get(position));
        }

        // position is captured at bind time, so a tap reports the position the row had when it was
        // last bound.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录选中的站点
                mChoicePoi = position;
                // Rebinding every row is what moves the emphasised style to the newly chosen row.
                notifyDataSetChanged();//刷新适配器
                // Passes the countPoints entry at the tapped position, together with that
                // position.
                mOnItemClickListener.onItemClick(countPoints.get(position), position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the view itself.
        View itemView = mInflater.inflate(R.layout.item_station_list, parent, false);

        // The viewHolder field keeps only the most recently created holder.
        viewHolder = new ViewHolder(itemView);
        viewHolder.itemLayout = itemView.findViewById(R.id.rl_line);
        viewHolder.stationName = itemView.findViewById(R.id.id_index_gallery_item_text);
        viewHolder.stationIcon = (ImageView) itemView.findViewById(R.id.id_index_gallery_item_image);
        viewHolder.stationTime = itemView.findViewById(R.id.tv_station_time);
        return viewHolder;
    }
}
