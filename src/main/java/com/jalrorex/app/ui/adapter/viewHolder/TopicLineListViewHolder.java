/*
 * Binds a TopicListBean to a row of a topic's line list, copying its times, line number, stops,
 * journey time and price into the views with no formatting. The topic name given at construction
 * is the same for every row. A tap sends that name, with the row's own id, to TopicDetailActivity.
 */
package com.jalrorex.app.ui.adapter.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimevan.data.bean.topic.TopicListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.query.TopicDetailActivity;

public class TopicLineListViewHolder extends BaseViewHolder<TopicListBean> {

    private Context mContext;
    /**
     * Set once per holder and sent as the "topicName" extra for whichever bean the row shows.
     */
    private String mTopicName;

    private LinearLayout ll_item;
    private TextView tv_start_time;
    private TextView tv_start_address;
    private TextView tv_lineNo;
    private TextView tv_journey_time;
    private TextView tv_end_time;
    private TextView tv_end_address;
    //价格start
    private LinearLayout ll_price;
    private TextView tv_price;
    //价格end

    public TopicLineListViewHolder(Context context, String topicName, ViewGroup parent) {
        super(parent, R.layout.item_topic_line_list);

        mContext = context;
        mTopicName = topicName;
        ll_item = $(R.id.ll_item);
        tv_start_time = $(R.id.tv_start_time);
        tv_start_address = $(R.id.tv_start_address);
        tv_lineNo = $(R.id.tv_lineNo);
        tv_journey_time = $(R.id.tv_journey_time);
        tv_end_time = $(R.id.tv_end_time);
        tv_end_address = $(R.id.tv_end_address);
        //价格start
        ll_price = $(R.id.ll_price);
        tv_price = $(R.id.tv_price);
        //价格end

    }

    @Override
    public void setData(final TopicListBean bean ) {

        String startTime = bean.getStartTime();
        String endTime = bean.getEndTime();

        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);
        tv_lineNo.setText(bean.getLineNo());

        tv_start_address.setText(bean.getStartAddress());
        tv_end_address.setText(bean.getEndAddress());

        tv_journey_time.setText(bean.getJourneyTime());

        // Concatenating with an empty string turns the price into text whatever its type, since
        // setText with a plain int would be read as a resource id.
        tv_price.setText(bean.getPrice() + "");

        //点击事件
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                intent.putExtra("topicId", bean.getId());
                intent.putExtra("topicName", mTopicName);
                mContext.startActivity(intent);
            }
        });

    }

}
