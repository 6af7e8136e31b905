/*
 * Lists route options on a map screen, one row per MapLineElement. Each row shows the route
 * number, the boarding and alighting station names, an optional price tag and a horizontal strip
 * of departure times. The departure-time adapters are built by the caller and matched to rows by
 * index. The constructor records the first class id of the first line as the default choice.
 */
package com.jalrorex.app.customBus.adapter.listview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.DepartureTimeAdapter;
import com.jalrorex.app.entity.MapLineElement;

import java.util.ArrayList;
import java.util.List;

public class MapClassesAdapter extends BaseAdapter {

    private Context mContext;
    private List<MapLineElement> mList = new ArrayList<>();
    /**
     * Entry i is shown in row i, so this list must be at least as long as mList or getView throws.
     */
    private final List<DepartureTimeAdapter> departureTimeAdapters;

    private boolean isDefaultChooseClassesBtn = true;//是否选择默认的班次
    /**
     * Stays null when the first line has no classes.
     */
    private String defaultChooseClassesId;

    public MapClassesAdapter(Context context,
                             List<MapLineElement> list,
                             List<DepartureTimeAdapter> departureTimeAdapters) {
        this.mContext = context;
        this.mList = list;
        this.departureTimeAdapters = departureTimeAdapters;

        // Reads element 0 without a size check, so an empty or null list fails here at
        // construction.
        if(mList.get(0).getClassesElements().size() > 0){
            defaultChooseClassesId = mList.get(0).getClassesElements().get(0).getClassesId();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_special_map, null);
            holder.routeNo = convertView.findViewById(R.id.tv_routeNo);
            holder.fromToStation = convertView.findViewById(R.id.tv_from_to_station);
            holder.tag = convertView.findViewById(R.id.tv_tag);
            holder.timeList = convertView.findViewById(R.id.rv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Text and background colours are set on every bind rather than only at inflation, so each
        // row shows black text on white whether it is new or reused.
        holder.routeNo.setTextColor(mContext.getResources().getColor(R.color.font_black));
        holder.routeNo.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        holder.routeNo.setText(mList.get(position).getRouteNo());
        // Joined with a plain hyphen, e.g. on "North Gate" and off "Airport" give "North
        // Gate-Airport".
        String fromToStationStr = mList.get(position).getOnStationName() + "-" + mList.get(position).getOffStationName();
        holder.fromToStation.setText(fromToStationStr);
        String salePriceStr = mList.get(position).getSalePrice();
        // A null or empty price hides the tag with INVISIBLE, which still keeps its space in the
        // layout. Otherwise the price is formatted into buy_ticket_sum_price.
        if(TextUtils.isEmpty(salePriceStr)){
            holder.tag.setVisibility(View.INVISIBLE);
        }else{
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setText(mContext.getString(R.string.buy_ticket_sum_price,salePriceStr));
        }

        // A new horizontal layout manager is made on every bind and replaces any manager the
        // reused RecyclerView already held, before the row's own departure-time adapter is
        // attached.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.timeList.setLayoutManager(layoutManager);
        holder.timeList.setAdapter(departureTimeAdapters.get(position));

        return convertView;
    }

    public class ViewHolder {
        TextView routeNo;
        TextView fromToStation;
        TextView tag;
        RecyclerView timeList;
    }

}
