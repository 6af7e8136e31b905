/*
 * Shows an editable, ordered list of LamaiStationBean stops, each row with an icon, a name and
 * delete, move-down and move-up buttons. getView binds each row and sets click listeners that
 * capture the row position and call clickItem, delete, down or up. Both moves go through exChange,
 * which swaps two neighbours in place. The constructor's list is the one edited here and handed
 * back by returnList, and after every reorder or delete the listener's refreshKm gets it so
 * distances can be recomputed. Tapping a row opens a position screen through the fragment, using
 * the station type as request code.
 */
package com.jalrorex.app.ui.adapter;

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

import com.brimevan.data.bean.lamai.LamaiStationBean;
import com.brimevan.data.utils.DebugLog;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.query.PositionActivity;
import com.jalrorex.app.ui.activity.query.PositionQueryActivity;
import com.jalrorex.app.ui.lamai.fragment.LamaiStationFragment;

import java.util.ArrayList;
import java.util.List;

public class LamaiStationAdapter extends BaseAdapter {

    private Context mContext;
    private LamaiStationFragment mFragment;
    /**
     * Each instance keeps the type given to its own constructor, and that is the type clickItem
     * sends.
     */
    private int mStationType = 0;
    private List<LamaiStationBean> mList = new ArrayList<>();

    /**
     * Gets delete and reorder notifications. It may be null, in which case the list still changes
     * but nobody is told.
     */
    private OnRefreshStationListListener mListener;

    public LamaiStationAdapter(Context context, LamaiStationFragment fragment, int stationType, List<LamaiStationBean> list, OnRefreshStationListListener listener) {
        mContext = context;
        mFragment = fragment;
        mStationType = stationType;
        mList = list;
        mListener = listener;

    }

    public class ViewHolder {
        LinearLayout ll_item;
        ImageView iv_icon;
        TextView tv_station_name;
        ImageView iv_del;
        ImageView iv_down;
        ImageView iv_up;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lamai_item_add_station, null);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_station_name = (TextView) convertView.findViewById(R.id.tv_station_name);
            holder.iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
            holder.iv_down = (ImageView) convertView.findViewById(R.id.iv_down);
            holder.iv_up = (ImageView) convertView.findViewById(R.id.iv_up);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //第一位的上下箭头时显示时隐藏
        if (position == 0) {
            // On the first row, up is always disabled, and down is disabled only when it is the
            // sole row, so no move can go past either end of the list.
            if (mList != null && mList.size() == 1) {
                holder.iv_down.setEnabled(false);
                holder.iv_up.setEnabled(false);
            } else {
                holder.iv_down.setEnabled(true);
                holder.iv_up.setEnabled(false);
            }
        } else if (mList != null && mList.size() > 0 && position == mList.size() - 1) {
            // The last row of a longer list gets down disabled. Example: with three stops,
            // position 2 has down off and up on, while position 1 falls to the else branch with
            // both on.
            holder.iv_down.setEnabled(false);
            holder.iv_up.setEnabled(true);
        } else {
            holder.iv_down.setEnabled(true);
            holder.iv_up.setEnabled(true);
        }
        if (mList != null && mList.size() > 0) {
            // The bean's own stationType picks the icon: 0 is start and 1 is end. Any other value
            // leaves whatever drawable the reused row already shows.
            int stationType = mList.get(position).stationType;
            if (stationType == 0) {
                holder.iv_icon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.start_tab));
            } else if (stationType == 1) {
                holder.iv_icon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.end_tab));
            }
        }
        holder.tv_station_name.setText(mList.get(position).stationName);
        // Listeners are set again on every bind and replace those left by the row's previous
        // position, so a tap always acts on the position bound last.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(position);
            }
        });

        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(position);
            }
        });
        holder.iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                down(position);
            }
        });
        holder.iv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                up(position);
            }
        });

        return convertView;
    }

    /**
     * 站点的跳转：
     * 1，跳转至PositionActivity
     * 1.1，取出站点自带的经纬度调转至PositionActivity主界面
     * 1.2，如果没有站点的经纬度，则跳转至PositionQueryActivity的检索界面
     */
    private void clickItem(int position) {

        String stationLngLat = mList.get(position).lngLat;
        DebugLog.e("stationLngLat:" + stationLngLat + "-----------");
        if (!TextUtils.isEmpty(stationLngLat)) {
            Intent i = new Intent(mContext, PositionActivity.class);
            i.putExtra("placeName", mList.get(position).stationName);
            i.putExtra("LngLat", stationLngLat);
            i.putExtra("adName", "");
            // The extras carry the row index and this adapter's station type. The same type is
            // also the request code, so the fragment's result callback can tell which kind of list
            // started the screen.
            i.putExtra("type", mStationType);
            i.putExtra("stationPosition", position);
            mFragment.startActivityForResult(i, mStationType);
        } else {
            Intent i = new Intent(mContext, PositionQueryActivity.class);
            i.putExtra("type", mStationType);
            i.putExtra("stationPosition", position);
            mFragment.startActivityForResult(i, mStationType);
        }
    }

    /**
     * 向下
     */
    private void down(int position) {
        // Moving down swaps the row with the one below it. The arrow is disabled on the last row,
        // so position + 1 stays in range.
        exChange(position, position + 1, 1);
    }

    /**
     * 向上
     */
    private void up(int position) {
        // Moving up swaps the row with the one above it. The arrow is disabled on the first row,
        // so position - 1 is never negative.
        exChange(position - 1, position, 0);
    }

    /**
     * 交换两个站点的位置
     */
    private void exChange(int position, int newPosition, int type) {
        if (mList != null && mList.size() > 0) {
            // Both beans are read before the list changes, so neither is lost. Example: with
            // [A,B,C] and down(0), index 0 becomes B, giving [B,B,C], then index 1 becomes A,
            // giving [B,A,C].
            LamaiStationBean positionBean = mList.get(position);
            LamaiStationBean newPositionBean = mList.get(newPosition);
            mList.remove(position);
            mList.add(position, newPositionBean);
            notifyDataSetChanged();

            mList.remove(newPosition);
            mList.add(newPosition, positionBean);
            notifyDataSetChanged();
        }
        // This runs even when the list was empty, so the listener hears about every swap attempt.
        if (mListener != null) {
            mListener.refreshKm(mList);
        }
    }

    /**
     * 替换站点
     */
    public void replace(int position, LamaiStationBean stationBean) {
        // Puts the given bean at the same index and leaves the other rows where they are. A null
        // or empty list ignores the call.
        if (mList != null && mList.size() > 0) {
            mList.remove(position);
            mList.add(position, stationBean);
            notifyDataSetChanged();
        }
    }

    /**
     * 删除站点
     */
    private void delete(int position) {
        if (mList != null && mList.size() > 0) {
            // The listener is told the bean's lngLat before the removal, because after
            // remove(position) that bean is no longer at this index.
            if (mListener != null) {
                mListener.removeInStationMap(mList.get(position).lngLat);
            }
            mList.remove(position);
        }
        // The redraw and refreshKm run even when nothing was removed.
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.refreshKm(mList);
        }
    }

    public interface OnRefreshStationListListener {
        void removeInStationMap(String lngLat);//删除站点时，移除该经纬度对应的站点
        void refreshKm(List<LamaiStationBean> list);//站点顺序或数量改变时重新计算行驶距离

    }

    /**
     * Returns the very list this adapter edits, so changes made through it show here on the next
     * notifyDataSetChanged.
     */
    public List<LamaiStationBean> returnList() {
        return mList;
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
}
