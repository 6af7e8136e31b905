/*
 * Backs a ListView of stops for a route being assembled. Each row shows a start or end icon, the
 * station name, and delete, move-down and move-up buttons. The adapter edits the caller's list in
 * place, so the list passed in and the one from returnList are the same object. Before a delete it
 * passes the removed stop's coordinate to removeInStationMap. After every delete or swap it calls
 * refreshKm with the updated list. Tapping a row posts a CustomIntent on the default EventBus
 * instead of starting an activity itself, and replace overwrites a single row.
 */
package com.jalrorex.app.customBus.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.DebugLog;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.PositionActivity;
import com.jalrorex.app.customBus.activity.home.PositionQueryActivity;
import com.jalrorex.app.event.custom.CustomIntent;
import com.jalrorex.data.bean.home.lamai.LamaiStationBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 拉脉线路添加站点适配器
 */

public class LamaiStationAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The empty initial list is dropped by the constructor, which keeps the caller's list itself;
     * getCount calls size() on it with no null check.
     */
    private List<LamaiStationBean> mList = new ArrayList<>();
    /**
     * Sent as the "type" extra in both intents; this is separate from each bean's own stationType,
     * which picks the row icon.
     */
    private int mStationType;

    /**
     * May be null; every call through it is guarded.
     */
    private OnRefreshStationListListener mListener;

    public LamaiStationAdapter(Context context, int stationType, List<LamaiStationBean> list, OnRefreshStationListListener listener) {
        this.mContext = context;
        mStationType = stationType;
        this.mList = list;
        this.mListener = listener;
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
        // The id is the row index, so a row's id changes whenever it is moved or a row above it is
        // deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root's layout_ attributes in the item layout
            // are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lamai_add_station, null);
            holder.itemLayout = convertView.findViewById(R.id.ll_item);
            holder.icon = convertView.findViewById(R.id.iv_icon);
            holder.stationName = convertView.findViewById(R.id.tv_station_name);
            holder.deleteButton = convertView.findViewById(R.id.iv_del);
            holder.downButton = convertView.findViewById(R.id.iv_down);
            holder.upButton = convertView.findViewById(R.id.iv_up);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first row can't move up, the last row can't move down, and a single row can do
        // neither. For size 3: row 0 is down only, row 1 is both, row 2 is up only. These rules
        // keep the indices that down and up pass to exChange inside the list.
        if (position == 0) {
            if (mList != null && mList.size() == 1) {
                holder.downButton.setEnabled(false);//不可用
                holder.upButton.setEnabled(false);//不可用
            } else {
                holder.downButton.setEnabled(true);//可用
                holder.upButton.setEnabled(false);//不可用
            }
        } else if (mList != null && mList.size() > 0 && position == (mList.size() - 1)) {
            holder.downButton.setEnabled(false);//不可用
            holder.upButton.setEnabled(true);//可用
        } else {
            holder.downButton.setEnabled(true);//可用
            holder.upButton.setEnabled(true);//可用
        }

        // Only stationType 0 (start_tab) and 1 (end_tab) set an icon; any other value leaves
        // whatever image the reused view already showed.
        if (mList != null && mList.size() > 0) {
            int stationType = mList.get(position).stationType;
            if (stationType == 0) {
                holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.start_tab));
            } else if (stationType == 1) {
                holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.end_tab));
            }
        }
        holder.stationName.setText(mList.get(position).stationName);

        // Listeners are set again on every bind so each one captures the position of the row it is
        // now showing, not the position from an earlier bind.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {//点击站点跳转到位置或搜索站点页面
            @Override
            public void onClick(View view) {
                clickItem(position);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(position);
            }
        });

        holder.downButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                down(position);
            }
        });

        holder.upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                up(position);
            }
        });

        return convertView;
    }

    public class ViewHolder {
        LinearLayout itemLayout;
        ImageView icon;
        TextView stationName;
        ImageView deleteButton;
        ImageView downButton;
        ImageView upButton;
    }

    /**
     * 删除条目
     */
    private void delete(final int position) {
        // The coordinate is read and passed to the listener before the element is removed, because
        // afterwards the index points at a different stop.
        if (mList != null && mList.size() > 0) {
            if (mListener != null) {
                mListener.removeInStationMap(mList.get(position).lngLat);
            }
            mList.remove(position);
        }
        // The refresh and refreshKm run even when the list was empty and nothing was removed.
        notifyDataSetChanged();

        if (mListener != null) {
            mListener.refreshKm(mList);
        }
    }

    /**
     * 向下移动
     */
    private void down(final int position) {
        exChange(position, position + 1, 1);
    }

    /**
     * 向上移动
     */
    private void up(final int position) {
        exChange(position - 1, position, 0);
    }

    /**
     * 位置变换
     *
     * @param type      0,向上；1，向下
     */
    private void exChange(final int position0, int position1, int type) {
        // Both beans are read before any change, then each slot is overwritten in turn. For
        // [A,B,C] with (0,1): temp0=A and temp1=B. Slot 0 becomes B, giving [B,B,C], then slot 1
        // becomes A, giving [B,A,C]. The list size is the same before and after each remove/add
        // pair.
        if (mList != null && mList.size() > 0) {
            LamaiStationBean temp0 = mList.get(position0);
            LamaiStationBean temp1 = mList.get(position1);
            mList.remove(position0);
            mList.add(position0, temp1);
            notifyDataSetChanged();
            mList.remove(position1);
            mList.add(position1, temp0);
            notifyDataSetChanged();
        }
        if (mListener != null) {
            mListener.refreshKm(mList);
        }
    }

    /**
     * 点击条目
     */
    private void clickItem(int position) {
        // TextUtils.isEmpty treats both null and "" as having no coordinate, which sends the tap
        // to PositionQueryActivity.
        String stationLngLat = mList.get(position).lngLat;
        DebugLog.e("stationLngLat:" + stationLngLat + "-----------");
        if (!TextUtils.isEmpty(stationLngLat)) {//有坐标的，跳转到位置页面
            Intent i = new Intent(mContext, PositionActivity.class);
            i.putExtra("placeName", mList.get(position).stationName);
            i.putExtra("LngLat", stationLngLat);
            i.putExtra("adName", "");
            i.putExtra("type", mStationType);
            // The row index travels with the intent, so whatever handles the result can address
            // the same row.
            i.putExtra("stationPosition", position);
            EventBus.getDefault().post(new CustomIntent(i));
        } else {//没有坐标的，跳转到搜索页面
            Intent i = new Intent(mContext, PositionQueryActivity.class);
            i.putExtra("type", mStationType);
            i.putExtra("stationPosition", position);
            EventBus.getDefault().post(new CustomIntent(i));
        }

    }

    /**
     * 替换条目
     */
    public void replace(int position, LamaiStationBean data) {
        // Removing and then inserting at the same index keeps the size and order. A position
        // outside the list throws IndexOutOfBoundsException. Unlike delete and exChange, this
        // method does not call refreshKm.
        if (mList != null && mList.size() > 0) {
            mList.remove(position);
            mList.add(position, data);

            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, so changes made through it show up in the adapter on its next
     * refresh.
     */
    public List<LamaiStationBean> returnList() {
        return mList;
    }

    public interface OnRefreshStationListListener {
        void removeInStationMap(String lngLat);

        void refreshKm(List<LamaiStationBean> mList);
    }

}
