/*
 * Lists a route's boarding stations followed by its alighting stations in one RecyclerView and
 * tracks one chosen station of each kind. Positions below onPoints.size() map to onPoints; the
 * rest map to offPoints at the position minus that size. onBindViewHolder stamps each item view
 * with its position as its view id. The adapter is the click listener for every item, and onClick
 * reads that id back to update the chosen station before redrawing and reporting both choices.
 */
package com.jalrorex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.brimevan.data.bean.line.last.StationPoint1;
import com.jalrorex.app.R;

import java.util.List;

public class ChooseStationAdapter extends RecyclerView.Adapter<ChooseStationAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<StationPoint1> onPoints;
    private List<StationPoint1> offPoints;
    private LayoutInflater mInflater;
    private ViewHolder viewHolder;
    private LinearLayout.LayoutParams rl_line_params;
    /**
     * The boarding id may come from the constructor, while the name starts empty and the time
     * stays null until a boarding row is tapped.
     */
    private String onStationId, onStationName = "";
    /**
     * The alighting side starts the same way: the given id, an empty name, and a null time.
     */
    private String offStationId, offStationName = "";
    private String onStartTime, offStartTime;

    public ChooseStationAdapter(Context context, List<StationPoint1> onPoints1, List<StationPoint1> offPoints1, String onStationId1, String offStationId1) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        onPoints = onPoints1;
        offPoints = offPoints1;
        onStationId = onStationId1;
        offStationId = offStationId1;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The id is the adapter position: with 3 boarding and 4 alighting stations, id 5
            // selects offPoints index 2 and id 1 selects onPoints index 1.
            if(v.getId()>=onPoints.size()){
                offStationId=offPoints.get(v.getId()-onPoints.size()).stationId;
                offStationName=offPoints.get(v.getId()-onPoints.size()).stationName;
                offStartTime = offPoints.get(v.getId()-onPoints.size()).stationTime;
            }else{
                onStationId=onPoints.get(v.getId()).stationId;
                onStationName=onPoints.get(v.getId()).stationName;
                onStartTime = onPoints.get(v.getId()).stationTime;
            }
            // The redraw comes first so the choice icons follow the new ids; the listener then
            // gets both sides, including the side that was not just tapped.
            notifyDataSetChanged();
            mOnItemClickListener.onItemClick(onStationId, onStationName, onStartTime, offStationId, offStationName, offStartTime);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(String onpid, String onpname, String onTime , String pid, String pname, String offTime);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    @Override
    public int getItemCount() {
        return onPoints.size() + offPoints.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_choose_station_list, viewGroup, false);
        // viewHolder keeps only the latest holder created. Child views are looked up once here,
        // and every item view shares this adapter as its click listener.
        viewHolder = new ViewHolder(view);
        viewHolder.rl_line = (LinearLayout) view.findViewById(R.id.rl_line_detail);
        viewHolder.mTxt = (TextView) view.findViewById(R.id.id_index_gallery_item_text);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
        viewHolder.ivStation = (ImageView) view.findViewById(R.id.iv_choose_station);
        viewHolder.mTime = (TextView) view.findViewById(R.id.tv_station_time);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        int realPoi = 0;
        rl_line_params = (LinearLayout.LayoutParams) viewHolder.rl_line.getLayoutParams();
        viewHolder.mTxt.setTextColor(mContext.getResources().getColor(R.color.font_black));
        // Alighting rows get the "预计 " prefix only when a time is present; names drop the "（临时站）"
        // marker.
        if (i >= onPoints.size()) {
            realPoi = i - onPoints.size();
            /** 下车站的时间是否是预计时间 */
            String time;
            if (TextUtils.isEmpty(offPoints.get(realPoi).stationTime)) {
                time = "";
            } else {
                time = "预计 " + offPoints.get(realPoi).stationTime;
            }
            viewHolder.mTime.setText(time);
            viewHolder.mTxt.setText(offPoints.get(i - onPoints.size()).stationName.replace("（临时站）",""));
            Double longitude = offPoints.get(i - onPoints.size()).longitude;
            Double latitude = offPoints.get(i - onPoints.size()).latitude;
            LatLng latLng = new LatLng(latitude,longitude);
            // The tag carries the station coordinates as LatLng text.
            viewHolder.itemView.setTag(latLng.toString());

            // setId(i) is what lets onClick recover this row's position.
            viewHolder.itemView.setId(i);
            if (TextUtils.equals(offPoints.get(i - onPoints.size()).stationId, offStationId)) {
                viewHolder.ivStation.setImageResource(R.mipmap.icon_red_choice_station);
            } else {
                viewHolder.ivStation.setImageResource(R.mipmap.icon_white_station);
            }
        } else {
            /** 起点的时间是否是预计时间 */
            if (i == 0) {
                // The first boarding station shows its time with no prefix; later boarding
                // stations get "预计 " when they have a time.
                String time = onPoints.get(i).stationTime;
                viewHolder.mTime.setText(time);
            } else {
                String time;
                if (TextUtils.isEmpty(onPoints.get(i).stationTime)) {
                    time = "";
                } else {
                    time = "预计 " + onPoints.get(i).stationTime;
                }
                viewHolder.mTime.setText(time);
            }
            viewHolder.mTxt.setText(onPoints.get(i).stationName.replace("（临时站）",""));
            Double longitude = onPoints.get(i).longitude;
            Double latitude = onPoints.get(i).latitude;
            LatLng latLng = new LatLng(latitude,longitude);
            viewHolder.itemView.setTag(latLng.toString());
            viewHolder.itemView.setId(i);
            // A boarding row whose id equals onStationId gets the green choice icon, and an
            // alighting match gets the red one.
            if (TextUtils.equals(onPoints.get(i).stationId, onStationId)) {
                viewHolder.ivStation.setImageResource(R.mipmap.icon_green_choice_station);
            } else {
                viewHolder.ivStation.setImageResource(R.mipmap.icon_white_station);
            }
        }
        // Position 0 gets the start marker, other boarding rows green, the last position the end
        // marker, and the remaining rows red. The first and last use size 14, the others 12. The
        // boarding test comes first, so with no alighting stations the last boarding row stays
        // green.
        if (i == 0) {
            viewHolder.mImg.setImageResource(R.mipmap.start_station_choice);
            viewHolder.mTxt.setTextSize(14);
        } else if (i < onPoints.size()) {
            viewHolder.mImg.setImageResource(R.mipmap.green_station_choice);
            viewHolder.mTxt.setTextSize(12);
        } else if (i == (onPoints.size() + offPoints.size()) - 1) {
            viewHolder.mImg.setImageResource(R.mipmap.end_station_choice);
            viewHolder.mTxt.setTextSize(14);
        } else {
            viewHolder.mImg.setImageResource(R.mipmap.red_station_choice);
            viewHolder.mTxt.setTextSize(12);
        }
    }

    /**
     * onCreateViewHolder fills these fields with findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mTxt;
        TextView mTime;
        ImageView ivStation;
        LinearLayout rl_line;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
