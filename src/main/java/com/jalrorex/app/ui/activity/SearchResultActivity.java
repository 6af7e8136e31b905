/*
 * Shows route search results for the searchType given in the launching intent: "stationSearch" and
 * "lineNoSearch" load 20 rows per page, and "planLine" loads a subscription route in one request.
 * checkSearch picks the presenter call, and the presenter reports back through lineSearchSuccess
 * or lineSearchFailed, plus loadMyPlanSuccess or loadMyPlanFailed. Shared state decides the
 * paging: mCurPageNo, the static isRefresh flag, and the hasNextPage and isLastPage strings from
 * the last response. These choose between replacing and appending rows and whether load-more
 * continues. A sign-up broadcast reloads the list from page one, and its receiver is unregistered
 * in onDestroy.
 */
package com.jalrorex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.bean.line.last.SearchListBean;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.bus_presenter.SearchResultPresenter;
import com.jalrorex.app.presenter.bus_presenter.view.SearchResultView;
import com.jalrorex.app.ui.activity.query.MyPlanLineActivity;
import com.jalrorex.app.ui.adapter.viewHolder.SearchResultViewHolder;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.ui.receiver.BaoMngReceiverUtils;
import com.jalrorex.app.utils.SimpleDividerDecoration;

public class SearchResultActivity extends PresenterActivity<SearchResultPresenter> implements SearchResultView, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.rv_search_result)
    EasyRecyclerView mRv;

    @Bind(R.id.btn_bespoke)
    Button btn_bespoke;

    @Bind(R.id.tv_null_list)
    TextView tv_null_list;

    @Bind(R.id.tv_trumpet)
    TextView tv_trumpet;

    private BaoMngReceiverUtils receiverUtils;//报名广播

    /**
     * Text flags copied from the last response; load-more stops only when hasNextPage is "false"
     * and isLastPage is "true", and does nothing while either is empty.
     */
    private String hasNextPage;
    private String isLastPage;


    private RecyclerArrayAdapter mAdapter;

    /**
     * The last page requested. The loaders add one before each request, so from 0 the first
     * request asks for page 1. A refresh resets it to 0, and a failure subtracts one again so the
     * next try asks for the same page.
     */
    private int mCurPageNo = 0;
    private String mOnLngLat;
    private String mOffLngLat;
    private String mStartName;
    private String mEndName;
    private String mLineNo;
    private String searchType;
    private String flag;
    private String endTravelTime;
    private String startTravelTime;


    /**
     * Copies every search parameter from the launching intent into fields; initView, checkSearch
     * and the load methods read them later. The two location extras are comma-separated coordinate
     * pairs.
     */
    @Override
    protected SearchResultPresenter createPresenter() {
        mLineNo = getIntent().getStringExtra("lineNo");
        searchType = getIntent().getStringExtra("searchType");
        mOnLngLat = getIntent().getStringExtra("onLngLat");
        mOffLngLat = getIntent().getStringExtra("offLngLat");
        mStartName = getIntent().getStringExtra("startName");
        mEndName = getIntent().getStringExtra("endName");
        endTravelTime = getIntent().getStringExtra("endTravelTime");
        startTravelTime = getIntent().getStringExtra("startTravelTime");

        return new SearchResultPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        initReceiver();//添加报名广播
        // The first load is started with isRefresh false, so its results are appended to the empty
        // list; lineSearchSuccess checks mAdapter for null before adding rows.
        checkSearch(false);

        initView();
    }

    private void initView() {
        showTitle("搜索结果");
        showBackButton();

        initEasyRv();

        // For a subscription route, the button reads "continue submitting" and stays disabled
        // until loadMyPlanSuccess enables it.
        if(searchType.equals("planLine")){
            btn_bespoke.setText("继续提交");
            btn_bespoke.setEnabled(false);//当前订阅变为不可点击
        }
    }



    private void initReceiver() {
        // After a sign-up broadcast, the page resets to 0 and the reload runs as a refresh, so the
        // current rows are replaced instead of repeated.
        receiverUtils = new BaoMngReceiverUtils(this, "com.wuxi.baoMing", new BaoMngReceiverUtils.onReceiveListener() {
            @Override
            public void onBaoMingReceive(Intent intent) {
                mCurPageNo = 0;
                checkSearch(true);
                DebugLog.e("线路搜索列表，报名成功，重新刷新列表-----");
            }
        });
    }
    private void initEasyRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(linearLayoutManager);
        mRv.setAdapter(mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Every row uses SearchResultViewHolder; the view type is not checked.
                return new SearchResultViewHolder(mContext,null,parent);
            }

        });
        //设置分割线
        mRv.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_height));

        //        刷新和加载更多
        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stops the footer only when the server reports no next page and last page
                // together; any other pair of flags requests the next page.
                if(!TextUtils.isEmpty(hasNextPage)&&!TextUtils.isEmpty(isLastPage)) {
                    if (hasNextPage.equals("false") && isLastPage.equals("true")) {
                        isRefresh = false;

                        mAdapter.stopMore();
                    } else {
                        checkSearch(false);
                    }
                }
            }
        });
        mAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {

            }

            @Override
            public void onNoMoreClick() {

            }
        });

        mRv.setRefreshingColor(mContext.getResources().getColor(R.color.deep_red));
        mRv.setRefreshListener(this);
    }

    /**
     * 检测当前是加载还是刷新以及展示的什么样的列表
     */
    public static boolean isRefresh = false;
    private void checkSearch(boolean isR) {
        isRefresh = isR;
        if(!TextUtils.isEmpty(searchType)){
            if(searchType.equals("stationSearch")){
                loadStationSearch();//搜索站点
            }else if(searchType.equals("lineNoSearch")){
                loadLineNoSearch();//搜索线路
            }else if(searchType.equals("planLine")){
                loadCrowdHistory();//订阅线路
            }
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh restarts from page one and replaces the list once results arrive.
        mCurPageNo = 0;
        checkSearch(true);
    }

    /**
     * 加载订阅线路的数据
     */
    private void loadCrowdHistory() {
        // Each pair is split on its comma and both parts are parsed as doubles, e.g. "120.3,31.5"
        // gives 120.3 and 31.5. The page counter is left untouched because this search has no
        // pages.
        String[] split = mOnLngLat.split(",");
        String[] split1 = mOffLngLat.split(",");
        mPresenter.loadCrowdHistory(mStartName, Double.valueOf(split[0]), Double.valueOf(split[1]), mEndName, Double.valueOf(split1[0]), Double.valueOf(split1[1]), endTravelTime,startTravelTime);

        //不需要进行分页
    }

    /**
     * 加载站点搜索的数据
     */
    private void loadStationSearch() {
        // Pre-increments, so from 0 this asks for page 1 with 20 rows.
        mCurPageNo++;
        mPresenter.loadStationSearch(mOnLngLat, mOffLngLat, mStartName, mEndName, mCurPageNo, 20);
    }


    /**
     * 加载线路查询的数据
     */
    private void loadLineNoSearch() {
        mCurPageNo++;
        mPresenter.loadLineNoSearch(mLineNo, mCurPageNo, 20);
    }

    @Override
    public void lineSearchFailed() {
        // Undoes the increment made before the request. The empty-list text is shown only if
        // nothing has been loaded yet, so rows already loaded stay visible.
        mCurPageNo--;

        if(mAdapter!=null&&mAdapter.getAllData().size()==0){
            mRv.setVisibility(View.GONE);
            tv_null_list.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void lineSearchSuccess(SearchListBean lineSearch) {
        // The paging flags are stored even when the response has no rows, so onLoadMore still sees
        // the latest state.
        hasNextPage = lineSearch.hasNextPage;
        isLastPage = lineSearch.isLastPage;

        // Only a non-empty list changes the adapter, and a refresh clears the old rows first. A
        // refresh that returns no rows therefore leaves the previous rows in place.
        if (lineSearch.getList() != null && lineSearch.getList().size() > 0) {
            if (mAdapter != null) {
                if (isRefresh) {
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                }
                mAdapter.addAll(lineSearch.getList());
            }
        }
        isShowPlanLineTrumpet();

        // Switches between the list and the empty-list text based on the total row count after
        // this response, not on this page alone.
        if(mAdapter!=null&&mAdapter.getAllData().size()==0){
            mRv.setVisibility(View.GONE);
            tv_null_list.setVisibility(View.VISIBLE);
        }else{
            mRv.setVisibility(View.VISIBLE);
            tv_null_list.setVisibility(View.GONE);
        }


    }

    /**
     * 判断是否展示众线订阅的喇叭
     */
    private void isShowPlanLineTrumpet() {
        // The trumpet notice shows only for subscription routes; station and line-number searches
        // hide it.
        if(!TextUtils.isEmpty(searchType)){
            if(searchType.equals("planLine")){
                tv_trumpet.setVisibility(View.VISIBLE);
            }else if(searchType.equals("stationSearch")||searchType.equals("lineNoSearch")){
                tv_trumpet.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 加载订阅线路信息失败
     * @param msg
     */
    @Override
    public void loadMyPlanFailed(String msg) {
        // The screen closes before the toast is queued; the toast uses mContext rather than the
        // closing window.
        finish();
        ToastHelper.showToast("线路信息加载失败",mContext);
    }


    @Override
    public void loadMyPlanSuccess(String flags) {
        flag = flags;
        btn_bespoke.setEnabled(true);
        // TextUtils.equals(flag, null) is true only when flag is null, and then the button becomes
        // a Return button. A flag of "3" sends RESULT_OK with the flag back to the caller and
        // closes at once. Any other flag leaves the button enabled for the user to press.
        if(TextUtils.equals(flag,null)){
            btn_bespoke.setText("返回");
        }else if(TextUtils.equals(flag,"3")){
            Intent intent = new Intent();
            intent.putExtra("flag",flag);
            setResult(Activity.RESULT_OK,intent);

            finish();
            DebugLog.e("--------------1111111111111111111111");
        }
    }
    @OnClick({ R.id.btn_bespoke })
    public void onClick(View view) {
        switch (view.getId()) {
            //预订按钮
            case R.id.btn_bespoke:
                // For a subscription route, a null flag just closes the screen and any other flag
                // is returned as a RESULT_OK extra. Station and line-number searches open
                // MyPlanLineActivity instead, and this screen stays open.
                if(searchType.equals("planLine")){
                    if(TextUtils.equals(flag,null)){
                        finish();
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("flag",flag);
                        setResult(Activity.RESULT_OK,intent);

                        finish();
                    }

                }else {
                    Intent intent = new Intent(this, MyPlanLineActivity.class);
                    startActivity(intent);
                }
                break;
        }



    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and the reset keep the receiver from being unregistered twice.
        if (receiverUtils != null) {
            unregisterReceiver(receiverUtils.getBaoMingReceiver());
            receiverUtils = null;
            DebugLog.e("搜素界面_destroy baomingReceiver------");
        }
    }
}
