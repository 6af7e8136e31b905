/*
 * Shows topic rows from a local DataProvider instead of a network call, and shows an empty panel
 * when the response reports zero items. The constructor inflates the layout, sets up the list and
 * loads at once. Load-more repeats the same local request, using topicCurrentPage and a page size
 * of 5 against topicCount to decide when to stop.
 */
package com.jalrorex.app.ui.fragment.buyTicket;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.topic.TopicBean;
import com.brimevan.data.text.DataProvider;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.adapter.viewHolder.TopicViewHolder;
import com.jalrorex.app.utils.SimpleDividerDecoration;

import java.util.List;

public class TopicView extends LinearLayout {
    private Context mContext;

    private EasyRecyclerView rv_topic;
    private RelativeLayout ll_no_topic;
    private ImageView iv_bus;
    private TextView tv_noline;
    private RecyclerArrayAdapter mAdapter;

    /**
     * Pages counted as shown. It starts at 1 and goes up by one on each load-more that does not
     * stop.
     */
    private int topicCurrentPage = 1;
    /**
     * Taken from returnSize on every load. It drives both the empty panel and the load-more limit.
     */
    private int topicCount ;

    public TopicView(Context context) {
        super(context);
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tab_query_topic, this);

        initView();
    }


    private void initView() {

        rv_topic = (EasyRecyclerView) findViewById(R.id.rv_topic);
        /** 定制线路---无线路视图*/
        ll_no_topic = (RelativeLayout) findViewById(R.id.ll_no_topic);
        iv_bus = (ImageView) findViewById(R.id.iv_bus);
        tv_noline = (TextView) findViewById(R.id.tv_noline);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_topic.setLayoutManager(layoutManager);
        rv_topic.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_height));

        rv_topic.setAdapter(mAdapter = new RecyclerArrayAdapter<TopicBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new TopicViewHolder(mContext, parent);
            }
        });

        // The data loads synchronously while the view is being constructed.
        requestTopicData();
    }

    private void requestTopicData() {
        // 使用本地数据源
        parserTopicList(DataProvider.topicListDataProvider());

        // The footer listeners are registered again on every request, including each load-more.
        setRefreshListener();
    }

    private void parserTopicList(BaseBean<List<TopicBean>> response) {
        topicCount = response.returnSize;
        // Visibility is decided from returnSize, not from the length of detail.
        if (topicCount == 0) {
            ll_no_topic.setVisibility(VISIBLE);
            rv_topic.setVisibility(GONE);
        } else {
            ll_no_topic.setVisibility(GONE);
            rv_topic.setVisibility(VISIBLE);
        }

        // Replaces the existing items with the provider's whole list on every call.
        mAdapter.clear();
        mAdapter.addAll(response.detail);
    }

    private void setRefreshListener() {
        mAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {//没有更多数据(分割线上面的显示)
            }

            @Override
            public void onNoMoreClick() {//没有更多数据（分割线上不可点击）
            }
        });

        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {//加载更多(上拉加载)
                int currentPage;

                // Example with topicCount 12: page 1 gives 5 < 12, so page 2 follows. Then 10 < 12
                // gives page 3, and 15 >= 12 stops loading. Each step reloads the same provider
                // list.
                currentPage = topicCurrentPage * 5;
                if (currentPage >= topicCount) {
                    mAdapter.stopMore();
                    DebugLog.e("没有更多的数据---");
                } else {
                    topicCurrentPage++;
                    requestTopicData();
                }
            }
        });
    }
}
