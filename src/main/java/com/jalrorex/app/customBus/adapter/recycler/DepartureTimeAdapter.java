/*
 * Shows one line's departure classes as selectable time chips and keeps at most one chip
 * highlighted across several instances by talking over the default EventBus. Each instance
 * registers itself when built, reads its class list from the given line element, and remembers the
 * line's index for the map. Tapping a chip posts the chosen class and the line index, then
 * highlights that chip. Incoming class events from other lines either clear this adapter's
 * highlight or preset it to the first chip.
 */
package com.jalrorex.app.customBus.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimevan.basetool.utils.DebugLog;
import com.jalrorex.app.R;
import com.jalrorex.app.entity.MapClassesElement;
import com.jalrorex.app.entity.MapLineElement;
import com.jalrorex.app.event.custom.buy.LineMapClassesItem;
import com.jalrorex.app.event.map.MapCarLocation;
import com.jalrorex.app.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DepartureTimeAdapter extends RecyclerView.Adapter<DepartureTimeAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<MapClassesElement> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Index of the whole line, sent with MapCarLocation on every tap; it is separate from the row
     * position that onBindViewHolder receives.
     */
    private int position;
    private final MapLineElement mapLineElement;
    /**
     * Index of the highlighted chip. -1 highlights none, and the four-argument constructor starts
     * it at 0 so the first departure is preselected.
     */
    public int clickPoi = -1;

    public DepartureTimeAdapter(Context context, MapLineElement mapLineElement, int position) {
        EventBus.getDefault().register(this);
        mContext = context;
        mList = mapLineElement.getClassesElements();
        this.mapLineElement = mapLineElement;
        this.position = position;
        mInflater = LayoutInflater.from(mContext);
    }

    public DepartureTimeAdapter(Context context, MapLineElement mapLineElement, boolean isFirstChoice, int position) {
        this(context, mapLineElement, position);
        this.clickPoi = 0;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initChooseItem(InitChooseItem initChooseItem){
        DebugLog.w("initChooseItem");
        // Selects the first chip when the announced class id differs from this list's first class
        // id. Index 0 is read without a size check, so the list is expected to hold at least one
        // class.
        if(!initChooseItem.getClassesId().equals(mList.get(0).getClassesId())){
            clickPoi = 0;
            notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetHolder(LineMapClassesItem lineMapClassesItem){
        DebugLog.w("resetHolder");
        // A class chosen elsewhere whose id differs from this list's first class id clears the
        // highlight here. An event with a null class element leaves the highlight as it is.
        if(lineMapClassesItem.getMapClassesElement()!=null&&!lineMapClassesItem.getMapClassesElement().getClassesId().equals(mList.get(0).getClassesId())) {
            clickPoi = -1;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(clickPoi == position){
            holder.timeText.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.timeText.setBackground(mContext.getResources().getDrawable(R.drawable.btn_deep_green_bg_style));
        }else{
            holder.timeText.setTextColor(mContext.getResources().getColor(R.color.font_gray));
            holder.timeText.setBackground(mContext.getResources().getDrawable(R.drawable.btn_gray_bg_style2));
        }
        holder.timeText.setText(TimeUtil.substring(mList.get(position).getDepartureTime()));
        holder.timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ThreadMode.MAIN subscribers receive events posted from the main thread
                // synchronously, so this adapter's own resetHolder may run during this post and
                // set clickPoi to -1.
                EventBus.getDefault().post(new LineMapClassesItem(mapLineElement,mList.get(position), position));
                EventBus.getDefault().post(new MapCarLocation(DepartureTimeAdapter.this.position));
                // Assigned after both posts so the new highlight survives any reset those posts
                // triggered in this same adapter.
                clickPoi = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_departure_time, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.timeText = (TextView) view.findViewById(R.id.tv_time);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        public ViewHolder(View view) {
            super(view);
        }
    }

    public static class InitChooseItem{
        private String classesId;
        public InitChooseItem(String classesId) {
            this.classesId = classesId;
        }
        public String getClassesId() {
            return classesId;
        }
    }
}
