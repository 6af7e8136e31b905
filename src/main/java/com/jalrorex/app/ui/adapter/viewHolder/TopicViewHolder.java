/*
 * Binds a TopicBean to one row of the topic list, showing its name and its on and off stations
 * over a fixed topic image. Tapping the row opens TopicLineListActivity with the topic's id and
 * name under the keys "topicId" and "topicName". TopicLineListViewHolder uses the same keys for
 * its own detail screen.
 */
package com.jalrorex.app.ui.adapter.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimevan.data.bean.topic.TopicBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.query.TopicLineListActivity;

public class TopicViewHolder extends BaseViewHolder<TopicBean> {

    private Context mContext;

    private LinearLayout ll_item;
    private ImageView iv_item;
    private TextView tv_name;
    private TextView tv_onStation;
    private TextView tv_offStation;

    public TopicViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_tpoic);

        mContext = context;
        ll_item = $(R.id.ll_item);
        iv_item = $(R.id.iv_item);
        tv_name = $(R.id.tv_name);
        tv_onStation = $(R.id.tv_onStation);
        tv_offStation = $(R.id.tv_offStation);

    }

    @Override
    public void setData(final TopicBean bean ) {
        tv_name.setText(bean.getName());
        tv_onStation.setText(bean.getOnStation());
        tv_offStation.setText(bean.getOffStation());

        //设置图片背景
        iv_item.setBackground(mContext.getResources().getDrawable(R.mipmap.img_text_topic));
        iv_item.setScaleType(ImageView.ScaleType.FIT_CENTER);

        //点击事件
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TopicLineListActivity.class);
                intent.putExtra("topicId", bean.getId());
                intent.putExtra("topicName", bean.getName());
                mContext.startActivity(intent);
            }
        });

    }

}
