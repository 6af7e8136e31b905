/*
 * Shows a paged list of search results for one hot point, passed in as the "hotPointId" extra.
 * loadHotList requests 20 rows per page through HttpMethods. It shares mCurPage, isRefresh and the
 * server's hasNextPage/isLastPage strings with pull-to-refresh, load-more, and a broadcast
 * receiver that reloads after a successful sign-up. Three helper methods switch the loading panel,
 * empty text and list on or off according to the adapter's contents. The booking button opens the
 * plan-line screen, and onDestroy unregisters the receiver.
 */
package com.jalrorex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.line.last.SearchListBean;
import com.brimevan.data.http.HttpMethods;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.bus_presenter.HotSearchResultPresenter;
import com.jalrorex.app.presenter.bus_presenter.view.HotSearchResultView;
import com.jalrorex.app.ui.activity.query.MyPlanLineActivity;
import com.jalrorex.app.ui.adapter.viewHolder.SearchResultViewHolder;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.ui.receiver.BaoMngReceiverUtils;
import com.jalrorex.app.utils.SimpleDividerDecoration;

import rx.Subscriber;

/**
 * 热点搜索结果界面
 */

public class HotSearchResultActivity extends PresenterActivity<HotSearchResultPresenter> implements HotSearchResultView, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.rel_loading)
    RelativeLayout rel_loading;
    @Bind(R.id.progress_bar)
    ProgressBar progress_bar;
    @Bind(R.id.tv_null)
    TextView tv_null;
    @Bind(R.id.rv_hot_search)
    EasyRecyclerView mRv;
    @Bind(R.id.btn_bespoke)
    Button btn_bespoke;
    private RecyclerArrayAdapter mAdapter;
    private BaoMngReceiverUtils receiverUtils;
    /**
     * Number of the last page requested. loadHotList increments it before each request, so
     * resetting it to 0 makes the next load fetch page 1, and a failed request steps it back.
     */
    private int mCurPage = 0;
    /**
     * String flags copied from each response. Load-more stops only when hasNextPage is "false" and
     * isLastPage is "true" at the same time.
     */
    private String hasNextPage = "true";
    private String isLastPage = "false";
    private String mHotPointId;
    //是否为下拉刷新
    private boolean isRefresh = false;

    @Override
    protected HotSearchResultPresenter createPresenter() {
        // The hot point id is read before the presenter is built; only loadHotList uses it.
        mHotPointId = getIntent().getStringExtra("hotPointId");
        return new HotSearchResultPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_hot);
        ButterKnife.bind(this);
        initReceiver();
        initView();
        loadHotList();
    }

    private void initView() {
        showTitle("热点搜索结果");
        showBackButton();
        initEasyRv();
    }

    private void initReceiver() {
        //报名成功刷新界面
        receiverUtils = new BaoMngReceiverUtils(this, "com.wuxi.baoMing", new BaoMngReceiverUtils.onReceiveListener() {
            @Override
            public void onBaoMingReceive(Intent intent) {
                isRefresh = true;
                mCurPage = 0;
                loadHotList();
                DebugLog.e("热点搜索列表，报名成功，重新刷新列表-----");
            }
        });
    }

    private void initEasyRv() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(linearLayoutManager);

        mRv.setAdapter(mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SearchResultViewHolder(mContext, null, parent);
            }
        });

        mRv.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_height));
        //加载更多
        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // If either flag is empty, nothing happens at all. With "true"/"false" the next
                // page (mCurPage + 1) is loaded; with "false"/"true" the footer stops.
                if (!TextUtils.isEmpty(hasNextPage) && !TextUtils.isEmpty(isLastPage)) {
                    if (hasNextPage.equals("false") && isLastPage.equals("true")) {
                        //无更多数据停止加载，加载异常显示停止加载更多
                        isRefresh = false;
                        mAdapter.stopMore();
                    } else {
                        isRefresh = false;
                        loadHotList();
                    }
                }
            }
        });
        //无更多数据
        mAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {

            }

            @Override
            public void onNoMoreClick() {

            }
        });

        //刷新
        mRv.setRefreshingColor(mContext.getResources().getColor(R.color.deep_red));
        mRv.setRefreshListener(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Refresh mode makes onNext clear the adapter before adding page 1, and it keeps the
        // full-screen loading panel hidden.
        isRefresh = true;
        mCurPage = 0;
        loadHotList();
    }

    /**
     * 加载个列表
     */
    private void loadHotList() {
        mCurPage++;
        // The full-screen loading panel appears only for a first page that is not a refresh, which
        // means only the initial load.
        if (mCurPage == 1 && !isRefresh) {
            showMyLoading();
        }
        DebugLog.e("mCurPage:" + mCurPage + "------");
        String routeType = SpUtils.getCache(mContext, "routetype");
        HttpMethods.getInstance().queryHotList(routeType, mHotPointId, mCurPage, 20, new Subscriber<SearchListBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On failure, the empty view is shown only when nothing is listed yet and this was
                // page 1. The page counter is then stepped back, so the next load asks for the
                // same page again.
                if (mAdapter != null && mAdapter.getAllData().size() == 0 && mCurPage == 1) {
                    showTvNullView();
                }
                mCurPage--;
            }

            @Override
            public void onNext(SearchListBean searchList) {
                hasNextPage = searchList.hasNextPage;
                isLastPage = searchList.isLastPage;
                int searchListSize = searchList.getList().size();

                // An empty page adds nothing. In refresh mode it also leaves the old rows in
                // place, because clearing happens only when rows arrive.
                if (searchList != null && searchListSize > 0 && mAdapter != null) {
                    //下拉刷新
                    if (isRefresh) {
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                        DebugLog.e("下拉------");
                    }
                    mAdapter.addAll(searchList.getList());
                }

                // The choice depends on the adapter's total after this page, not on this page
                // alone, so earlier rows keep the list visible.
                if (mAdapter != null && mAdapter.getAllData().size() == 0) {
                    showTvNullView();
                } else {
                    showRvView();
                }
            }
        });
    }

    /**
     * 等待界面
     */
    private void showMyLoading() {
        mRv.setVisibility(View.GONE);
        tv_null.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);
        rel_loading.setVisibility(View.VISIBLE);
    }

    /**
     * 空界面
     */
    private void showTvNullView() {
        mRv.setVisibility(View.GONE);
        progress_bar.setVisibility(View.GONE);
        tv_null.setVisibility(View.VISIBLE);
        rel_loading.setVisibility(View.VISIBLE);
    }

    /**
     * 显示RecyclerView
     */
    private void showRvView() {
        // Hiding rel_loading also hides the progress bar and empty text inside it.
        rel_loading.setVisibility(View.GONE);
        mRv.setVisibility(View.VISIBLE);
    }

    @OnClick({
            R.id.btn_bespoke
    })

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bespoke:
                //报名预约
                Intent intent = new Intent(this, MyPlanLineActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        //destroy取消报名成功消息的接收
        if (receiverUtils != null){
            // The null check and the reset afterwards make sure the receiver is unregistered only
            // once.
            unregisterReceiver(receiverUtils.getBaoMingReceiver());
            receiverUtils = null;
            DebugLog.e("热点搜索界面_destroy baomingReceiver------");
        }
    }

}
