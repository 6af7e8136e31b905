/*
 * Lists topic lines in an EasyRecyclerView, filled from DataProvider, with a simulated load-more.
 * The first batch is added at once. Each later load-more request waits 1000 ms on a Handler, then
 * either appends another batch or stops paging. temp counts these rounds, so four extra batches
 * are added before the no-more footer appears.
 */
package com.jalrorex.app.ui.activity.query;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brimevan.data.text.DataProvider;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.bus_presenter.TopicLineListPresenter;
import com.jalrorex.app.presenter.bus_presenter.view.TopicLineListView;
import com.jalrorex.app.ui.adapter.viewHolder.TopicLineListViewHolder;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.utils.SimpleDividerDecoration;

/**
 * 专题线路
 */
public class TopicLineListActivity extends PresenterActivity<TopicLineListPresenter> implements TopicLineListView {


    private String mTopicId;
    private String mTopicName;
    /**
     * Created in initView; the load-more runnable appends to it or stops it.
     */
    private RecyclerArrayAdapter mAdapter;
    @Bind(R.id.tv_no_more_data)
    TextView tv_no_more_data;

    @Bind(R.id.rv_topic_list)
    EasyRecyclerView rv_topic_list;

    /**
     * Created with the activity, so the delayed runnable runs on the main thread, where the
     * adapter may be changed.
     */
    private Handler mHandler = new Handler();
    /**
     * Counts load-more rounds: at 0 to 3 a batch is appended, and at 4 stopMore is called; temp is
     * raised after each check.
     */
    private int temp = 0;

    @Override
    protected TopicLineListPresenter createPresenter() {
        return new TopicLineListPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_line_list);
        ButterKnife.bind(this);
        initExtra();
        initView();

    }

    private void initExtra() {
        mTopicId = getIntent().getStringExtra("topicId");
        mTopicName = getIntent().getStringExtra("topicName");
    }

    private void initView() {
        showTitle("专题线路列表");
        showBackButton();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_topic_list.setLayoutManager(linearLayoutManager);
        rv_topic_list.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_height));
        rv_topic_list.setAdapter(mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row's view holder gets the topic name from the intent.
                return new TopicLineListViewHolder(mContext, mTopicName, parent);
            }
        });

        mAdapter.addAll(DataProvider.topicLineListDataProvider());
        // view_nomore is the footer shown once stopMore is called; both of its listeners do
        // nothing.
        mAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {

            }

            @Override
            public void onNoMoreClick() {

            }
        });


        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: the first four load-more calls see temp 0, 1, 2 and 3 and
                        // append, and the fifth sees 4 and shows the no-more footer.
                        if (temp < 4) {
                            mAdapter.addAll(DataProvider.topicLineListDataProvider());
                        } else {
                            mAdapter.stopMore();//显示暂无更多
                        }
                        temp++;
                    }
                }, 1000);
            }
        });

    }
}
