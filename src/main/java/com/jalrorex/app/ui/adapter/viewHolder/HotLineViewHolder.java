/*
 * Shows a hot spot's name. A tap on the name passes the item's data position, the hotPointId and
 * the hotPointName to the listener, when one was given.
 */
package com.jalrorex.app.ui.adapter.viewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimevan.data.bean.line.hot.HotPoint;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;

public class HotLineViewHolder extends BaseViewHolder<HotPoint> {
    private Context mContext;
    private TextView tv_place_name;
    private onItemClickListener mListener;
    public HotLineViewHolder(Context context, onItemClickListener listener, ViewGroup parent) {
        super(parent, R.layout.item_hot_line);
        mContext = context;
        mListener = listener;
        tv_place_name = (TextView)$(R.id.tv_place_name);
    }

    @Override
    public void setData(final HotPoint bean) {
        tv_place_name.setText(bean.getHotPointName());
        tv_place_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is allowed; taps are then ignored.
                if(mListener != null){
                    // Read when the tap happens rather than at bind time, so it matches the item's
                    // position at that moment.
                    int position = getDataPosition();
                    mListener.onItemClick(position, bean.hotPointId,bean.hotPointName);
                }
            }
        });
    }


    /** 条目点击事件 */
    public interface onItemClickListener{
        void onItemClick(int index, String point, String hotPointName);
    }
}
