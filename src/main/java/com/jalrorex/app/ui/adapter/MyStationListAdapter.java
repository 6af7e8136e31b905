/*
 * Shows a route's stops in one RecyclerView built from two lists: boarding points fill positions 0
 * to onPoints.size()-1, and alighting points follow. onBindViewHolder picks each row's icon from
 * its place in that joined order. It highlights the start, the end and the last tapped stop, and
 * fills the name and time from the matching list. A tap stores the chosen position, redraws all
 * rows so the highlight moves, and passes the stop to the listener set through
 * setOnItemClickListener, which must be set before any row is tapped.
 */
package com.jalrorex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.brimevan.data.bean.line.last.StationPoint1;
import com.jalrorex.app.R;

import java.util.ArrayList;
import java.util.List;

public class MyStationListAdapter extends RecyclerView.Adapter<MyStationListAdapter.ViewHolder> {

    private List<StationPoint1> onPoints;
    private List<StationPoint1> offPoints;
    private List<StationPoint1> countPoints;
    private LayoutInflater mInflater;
    private ViewHolder viewHolder;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private String type;
    private Context mContext;
    /**
     * Position of the highlighted stop. It starts at 0, the start station, which is highlighted
     * anyway.
     */
    private int mChoicePoi = 0;

    public MyStationListAdapter(Context context, List<StationPoint1> onpoints, List<StationPoint1> offPoints, String type) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.onPoints = onpoints;
        this.offPoints = offPoints;
        this.type = type;
        mChoicePoi = 0;

        countPoints = new ArrayList<StationPoint1>();
    }

    @Override
    public int getItemCount() {
        // The row count is the sum of both lists. Example: 3 boarding and 2 alighting stops give 5
        // rows, positions 0 to 4.
        return onPoints.size() + offPoints.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTxt;
        ImageView mImg;
        TextView mTime;
        RelativeLayout rl_line;

        public ViewHolder(View arg0) {
            super(arg0);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_station_list, viewGroup, false);
        viewHolder = new ViewHolder(view);
        viewHolder.rl_line = (RelativeLayout) view.findViewById(R.id.rl_line);
        viewHolder.mTxt = (TextView) view.findViewById(R.id.id_index_gallery_item_text);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
        viewHolder.mTime = (TextView) view.findViewById(R.id.tv_station_time);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // With 3 boarding and 2 alighting stops, position 0 gets the start icon, 1 and 2 green, 3
        // red and 4 the end icon. The start check comes first, so position 0 never gets a green
        // icon.
        if (position == 0) { //起点站
            viewHolder.mImg.setImageResource(R.mipmap.start_station);
        } else if (position < onPoints.size()) { //上车站点
            viewHolder.mImg.setImageResource(R.mipmap.green_station);
        } else if (position == onPoints.size() + offPoints.size() - 1) { //终点站
            viewHolder.mImg.setImageResource(R.mipmap.end_station);
        } else { //下车站点
            viewHolder.mImg.setImageResource(R.mipmap.red_station);
        }
        //第一个站点和最后一个站点的角标时一直选中状态，变色
        if (position == 0 || position == onPoints.size() + offPoints.size() - 1) {
            viewHolder.mTxt.setTextColor(mContext.getResources().getColor(R.color.font_black));
            viewHolder.mTxt.setTextSize(11);
        } else {
            // A middle row is drawn black and one size larger only when it was the last one
            // tapped; the others are gray.
            if (position == mChoicePoi) {
                viewHolder.mTxt.setTextColor(mContext.getResources().getColor(R.color.font_black));
                viewHolder.mTxt.setTextSize(11);
            } else {
                viewHolder.mTxt.setTextColor(mContext.getResources().getColor(R.color.gray6));
                viewHolder.mTxt.setTextSize(10);
            }

        }
        if (position >= onPoints.size()) {
            // Alighting rows map into offPoints by subtracting the boarding count. In the five-row
            // example, position 3 reads offPoints index 0.
            int realPoi = position - onPoints.size();
            String stationTime = offPoints.get(realPoi).stationTime;
            String time = "";
            if (!TextUtils.isEmpty(stationTime)) {
                time = "预计 " + stationTime;
            }
            viewHolder.mTime.setText(time);
            viewHolder.mTxt.setText(offPoints.get(position - onPoints.size()).stationName.replace("（临时站）", ""));
            Double longitude = offPoints.get(position - onPoints.size()).longitude;
            Double latitude = offPoints.get(position - onPoints.size()).latitude;
            // LatLng takes latitude first. Its string form becomes the row's tag, and the row's
            // view id is set to its adapter position.
            LatLng point = new LatLng(latitude, longitude);
            viewHolder.itemView.setTag(point.toString());
            viewHolder.itemView.setId(position);
            countPoints.add(offPoints.get(position - onPoints.size()));
        } else {
            if (position == 0) {
                // The start row shows its time as given, while every other row adds the estimate
                // prefix. An empty time leaves the field blank.
                String stationTime = onPoints.get(position).stationTime;
                String time = "";
                if (!TextUtils.isEmpty(stationTime)) {
                    time = onPoints.get(position).stationTime;
                }
                viewHolder.mTime.setText(time);
            } else {
                String stationTime = onPoints.get(position).stationTime;
                String time = "";
                if (!TextUtils.isEmpty(stationTime)) {
                    time = "预计 " + stationTime;
                }
                viewHolder.mTime.setText(time);
            }

            viewHolder.mTxt.setText(onPoints.get(position).stationName.replace("（临时站）", ""));
            Double longitude = onPoints.get(position).longitude;
            Double latitude = onPoints.get(position).latitude;
            LatLng point = new LatLng(latitude, longitude);
            viewHolder.itemView.setTag(point.toString());
            viewHolder.itemView.setId(position);
            countPoints.add(onPoints.get(position));
        }

        viewHolder.rl_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the position and then calling notifyDataSetChanged rebinds every row, so
                // the previous highlight is cleared.
                mChoicePoi = position;
                notifyDataSetChanged();
                // 按位置直接取站点，绑定顺序不影响结果
                StationPoint1 point = position < onPoints.size()
                        ? onPoints.get(position) : offPoints.get(position - onPoints.size());
                mOnItemClickListener.onItemClick(point, position);

            }
        });

    }


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(StationPoint1 poi, int position);
    }


}
