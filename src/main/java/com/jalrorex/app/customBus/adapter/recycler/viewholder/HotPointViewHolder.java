/*
 * Shows the name of one hot point and, when it is tapped, opens the hot search list for that
 * point. The openType given at construction is shared by every bind of this holder. It is
 * forwarded as an extra together with the point's id and name, so the list screen knows which
 * listing opened it.
 */
package com.jalrorex.app.customBus.adapter.recycler.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.HotSearchListActivity;
import com.jalrorex.data.bean.home.other.hot.HotPointBean;

public class HotPointViewHolder extends BaseViewHolder<HotPointBean> {

    private Context mContext;
    private TextView tv_place_name;
    /**
     * Fixed for the holder's whole life and passed unchanged into each launch intent.
     */
    private int mOpenType;

    public HotPointViewHolder(Context context, int openType, ViewGroup parent) {
        super(parent, R.layout.item_hot_point);
        this.mContext = context;
        this.mOpenType = openType;
        tv_place_name = (TextView) a(R.id.tv_place_name);
    }

    @Override
    public void setData(final HotPointBean bean) {
        tv_place_name.setText(bean.hotPointName);
        // Registered again on each setData, so a recycled row opens the point it currently shows.
        tv_place_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHotSearchListActivity(bean.hotPointId, bean.hotPointName);
            }
        });
    }

    private void openHotSearchListActivity(String hotPointId, String hotPointName) {
        Intent intent = new Intent(mContext, HotSearchListActivity.class);
        intent.putExtra("openType", mOpenType);
        intent.putExtra("hotPointId", hotPointId);
        intent.putExtra("hotPointName", hotPointName);
        mContext.startActivity(intent);
    }
}
