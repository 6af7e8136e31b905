/*
 * Shows a paged list fetched with HttpMethods.tbdList for the cached route type, for logged-in
 * users only. isCheckLogin is the entry point: it sends logged-out users to LoginActivity, and
 * otherwise loads the first page if the list is empty. loadTbdList increments mCurPageNo before
 * every request, and onError rolls it back. mPageNoBeforeRefresh lets a failed pull-to-refresh
 * return to the page it was on. The hasNextPage and isLastPage values from the last response
 * decide whether load-more sends another request.
 */
package com.jalrorex.app.ui.fragment.buyTicket;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.bean.query.TbdListBean;
import com.brimevan.data.http.HttpMethods;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.LoginActivity;
import com.jalrorex.app.ui.adapter.viewHolder.TbdListViewHolder;
import com.jalrorex.app.ui.fragment.BuyTicketFragment;
import com.jalrorex.app.utils.Connection;
import com.jalrorex.app.utils.SimpleDividerDecoration;

import rx.Subscriber;

/**
 * Acts as its own pull-to-refresh listener.
 */
public class TbdView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener {
    private Context mContext;
    private EasyRecyclerView rv_easy;
    private RelativeLayout rel_progress;
    private ProgressBar progress_bar;
    private TextView tv_null;

    private RecyclerArrayAdapter mAdapter;
    /**
     * The last page requested. 0 means none yet, because loadTbdList increments it before sending.
     */
    private int mCurPageNo = 0;
    /**
     * onRefresh saves the current page here so onError can put paging back if the refresh fails.
     */
    private int mPageNoBeforeRefresh = 0;
    private boolean isRefresh = false;//分页查询，下拉刷新为true，上拉为false
    /**
     * Load-more does nothing until both this and isLastPage hold non-empty strings from a
     * response.
     */
    private String hasNextPage;//true：有下一页
    private String isLastPage;//true：是最后一页
    private BuyTicketFragment mFragment;

    public TbdView(Context context, BuyTicketFragment fragment) {
        super(context);
        mContext = context;
        mFragment = fragment;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tab_query_tbd, this);
        // No request is made here. The first load waits for isCheckLogin.
        initView();

    }

    private void initView() {
        /** 获取控件 **/
        rel_progress = (RelativeLayout) findViewById(R.id.rel_progress);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        tv_null = (TextView) findViewById(R.id.tv_null);
        rv_easy = (EasyRecyclerView) findViewById(R.id.rv_easy);
        /** 初始化 **/
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_easy.setLayoutManager(layoutManager);
        rv_easy.setAdapter(mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new TbdListViewHolder(mContext, mFragment, parent);
            }
        });
        rv_easy.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_height));

        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {//加载更多(上拉加载)

                if (!TextUtils.isEmpty(hasNextPage) && !TextUtils.isEmpty(isLastPage)) {
                    // Load-more stops only when both exact lowercase values agree. Any other pair,
                    // such as "true" and "false" or a mismatched one, requests another page.
                    if (hasNextPage.equals("false") && isLastPage.equals("true")) {//没有下一页，不再请求
                        isRefresh = false;
                        mAdapter.stopMore();
                    } else {
                        isRefresh = false;
                        // loadTbdList increments the page itself, so this fetches the page after
                        // mCurPageNo.
                        loadTbdList();
                    }
                }
            }
        });
        mAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {//没有更多数据(分割线上面的显示)
            }

            @Override
            public void onNoMoreClick() {//没有更多数据（分割线上不可点击）
            }
        });
        //设置刷新时动画的颜色
        rv_easy.setRefreshingColor(mContext.getResources().getColor(R.color.deep_red));
        rv_easy.setRefreshListener(this);
    }

    /**
     * 投币点
     */
    public void isCheckLogin() {
        //投币点
        if (!SpUtils.isLogin(mContext)) {//未登录
            ToastHelper.showToast("您尚未登录，请先登录!", mContext);
            Intent intent = new Intent(getContext(), LoginActivity.class);
            /** 记录跳转登录前的界面 **/
            SpUtils.setCache(getContext(), "login_ui", "5");

            // The login screen is started through the fragment, not through this view's context.
            mFragment.startActivity(intent);
        } else {//_已经登录

            Connection connectionUtil = new Connection();
            if (!connectionUtil.isNetworkAvailable(mContext)) {
                ToastHelper.showToast("暂时连不上，请检查网络!", mContext);
                // Offline, the empty message replaces the list even if rows are already loaded.
                showTvMsg();
            } else {
                if (mAdapter != null) {
                    int size = mAdapter.getAllData().size();
                    // Loads only when the list is empty, so returning to this view does not
                    // refetch loaded data.
                    if (size == 0) {//首次加载
                        loadTbdListAtFirst();

                    }
                }
            }

        }
    }


    /**
     * 从第一页开始加载
     */
    private void loadTbdListAtFirst() {
        // Set to 0 because loadTbdList increments before the request, so page 1 is asked for.
        mCurPageNo = 0;
        isRefresh = false;
        loadTbdList();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Example: while on page 3, a refresh saves 3 and requests page 1. If that fails, onError
        // restores 3, so the next load-more asks for page 4.
        mPageNoBeforeRefresh = mCurPageNo;
        mCurPageNo = 0;
        loadTbdList();
    }

    /**
     * 加载投币点
     */
    public void loadTbdList() {
        // Incremented before sending. onError restores it, so the next attempt asks for the same
        // page again.
        mCurPageNo++;
        if (mCurPageNo == 1 && !isRefresh) {//(只有首次加载的时候显示)
            showMyLoading();
        }

        String routeType = SpUtils.getCache(mContext, "routetype");
        DebugLog.e("mCurPageNo:" + mCurPageNo + "-------");
        // Asks for page mCurPageNo with a page size of 10.
        HttpMethods.getInstance().tbdList(routeType, mCurPageNo, 10, new Subscriber<TbdListBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                // The empty message appears only when nothing is shown and the failed request was
                // page 1.
                if (mAdapter != null && mAdapter.getAllData().size() == 0 && mCurPageNo == 1) {
                    showTvMsg();
                }
                if (isRefresh) {
                    mCurPageNo = mPageNoBeforeRefresh;
                } else {
                    mCurPageNo--;//（请求失败，页码回退）
                }

            }

            @Override
            public void onNext(final TbdListBean tbdList) {
                // The paging flags are stored from every response, including responses with no
                // items.
                hasNextPage = tbdList.hasNextPage;
                isLastPage = tbdList.isLastPage;
                int size = tbdList.getList().size();

                if (tbdList != null && size > 0) {
                    if (mAdapter != null) {
                        // Rows are cleared only when the refresh returns items. An empty refresh
                        // response keeps the old rows, and the list stays shown.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                            DebugLog.e("下拉:-------");
                        }

                        mAdapter.addAll(tbdList.getList());
                    }


                }
                // The visible state follows the total row count, not the size of this page.
                if (mAdapter != null && mAdapter.getAllData().size() == 0) {
                    showTvMsg();
                } else {
                    rv_easy.setVisibility(VISIBLE);
                    rel_progress.setVisibility(GONE);
                }
            }
        });

    }

    private void showTvMsg() {
        /** 显示暂无数据 */

        rv_easy.setVisibility(GONE);
        progress_bar.setVisibility(GONE);
        tv_null.setVisibility(VISIBLE);
        rel_progress.setVisibility(VISIBLE);
    }

    private void showMyLoading() {
        rv_easy.setVisibility(GONE);
        tv_null.setVisibility(GONE);
        progress_bar.setVisibility(VISIBLE);
        rel_progress.setVisibility(VISIBLE);
    }

    /**
     * 数据源改变
     */
    public void refreshDataSetChanged() {
        if (mAdapter != null) {
            int size = mAdapter.getAllData().size();
            if (size > 0) {
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
        }
        loadTbdListAtFirst();
    }


}
