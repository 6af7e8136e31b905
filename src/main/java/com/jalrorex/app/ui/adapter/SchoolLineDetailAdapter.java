/*
 * Lists the segments of a school bus trip, one row per SchoolLineDetailBean. Each row shows the
 * start time, the formatted end time, the route number, the ride length in minutes and shortened
 * station names. Every row except the first shows a delete icon. The icon only passes the row
 * position to OnDeleteLineItemListener; removing the item and refreshing the list is left to the
 * listener.
 */
package com.jalrorex.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimevan.data.bean.school.SchoolLineDetailBean;
import com.jalrorex.app.R;
import com.jalrorex.app.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园巴士详情适配器
 */
public class SchoolLineDetailAdapter extends BaseAdapter {
    // 当前线路
    private List<SchoolLineDetailBean> mList = new ArrayList<>();
    private Context mContext;

    private OnDeleteLineItemListener mListener;


    /**
     * Stores the caller's list reference without copying it, replacing the empty default. Later
     * changes by the caller show up after notifyDataSetChanged.
     */
    public SchoolLineDetailAdapter(Context context, List<SchoolLineDetailBean> list, OnDeleteLineItemListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // 初始化控件
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_school_line_detail, null);

            holder.tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time);
            holder.tv_start_address = (TextView) convertView.findViewById(R.id.tv_start_address);
            holder.tv_lineNo = (TextView) convertView.findViewById(R.id.tv_lineNo);
            holder.tv_journey_time = (TextView) convertView.findViewById(R.id.tv_journey_time);
            holder.tv_end_time = (TextView) convertView.findViewById(R.id.tv_end_time);
            holder.tv_end_address = (TextView) convertView.findViewById(R.id.tv_end_address);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SchoolLineDetailBean bean = mList.get(position);
        // Only the end time goes through DateUtil.timeStr. The start time is shown exactly as the
        // bean holds it.
        String endTime = DateUtil.timeStr(String.valueOf(bean.endTime));
        holder.tv_start_time.setText(bean.startTime);
        holder.tv_end_time.setText(endTime);
        holder.tv_lineNo.setText(bean.routeNo);
        holder.tv_journey_time.setText(bean.needTime + "分钟");

        String onStationName = bean.onStation;
        //判断站台长度
        if (!TextUtils.isEmpty(onStationName) && onStationName.length() >= 5) {
            onStationName = onStationName.substring(0, 4) + "...";
        }
        String offStationName = bean.offStation;
        //判断站台长度
        if (!TextUtils.isEmpty(offStationName) && offStationName.length() >= 5) {
            offStationName = offStationName.substring(0, 4) + "...";
        }
        holder.tv_start_address.setText(onStationName);
        holder.tv_end_address.setText(offStationName);

        // 设置可删除的状态
        if (position == 0) {
            holder.iv_delete.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_delete.setVisibility(View.VISIBLE);
        }

        // 删除条目
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onDeleteItem(position);
            }
        });

        return convertView;
    }


    /**
     * Holds the row's child views and is stored in the row view's tag between binds.
     */
    public class ViewHolder {
        //上车时间
        TextView tv_start_time;
        //下车时间
        TextView tv_end_time;
        //上车地点
        TextView tv_start_address;
        //下车地址
        TextView tv_end_address;
        //推荐路线名称
        TextView tv_lineNo;
        //行程时间
        TextView tv_journey_time;
        //删除按钮
        ImageView iv_delete;
    }


    /**
     * 删除线路接口
     */
    public interface OnDeleteLineItemListener {
        /**
         * 删除条目回调
         */
        void onDeleteItem(int position);
    }


}
