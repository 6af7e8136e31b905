/*
 * Shows a RecyclerView list of TopicTimeBean entries, one line number and start time per row. The
 * adapter is also the click listener for every item view. A click only shows a toast, because
 * onClick receives just the view and no row data is passed on.
 */
package com.jalrorex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.bean.topic.TopicTimeBean;
import com.jalrorex.app.R;

import java.util.ArrayList;
import java.util.List;

public class TopicTimeListAdapter extends RecyclerView.Adapter<TopicTimeListAdapter.ViewHolder> implements View.OnClickListener {

    private List<TopicTimeBean> mData = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Overwritten by each onCreateViewHolder call, so it refers only to the most recently created
     * holder.
     */
    private ViewHolder viewHolder;

    public TopicTimeListAdapter(Context context, List<TopicTimeBean> mData) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_topip_time_list, parent, false);
        viewHolder = new ViewHolder(view);
        viewHolder.ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        viewHolder.tv_lineNo = (TextView) view.findViewById(R.id.tv_lineNo);
        viewHolder.tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);

        // The same listener instance serves all rows, so nothing in onClick tells which row was
        // tapped.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads the bean by position on each bind, so the views show whatever mData holds at that
        // index when the row is bound.
        holder.tv_lineNo.setText(mData.get(position).getLineNo());
        holder.tv_start_time.setText(mData.get(position).getStartTime());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 实现Rv条目点击事件
     */
    @Override
    public void onClick(View v) {
        ToastHelper.showToast("传递数据，跳转线路详情界面!",mContext);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_item;
        public TextView tv_lineNo;
        public TextView tv_start_time;

        public ViewHolder(View itemView) {
            super(itemView);
        }


    }

}
