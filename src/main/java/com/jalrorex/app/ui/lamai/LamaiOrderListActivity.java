/*
 * Shows the user's chartered vehicle orders in a paged, pull-to-refresh list, with a title button
 * that dials the customer service number. The first load, pull-to-refresh, load-more and a
 * matching activity result all go through loadLamaiOrderList. That method checks login and
 * network, advances mCurPageNo and requests pages of ten rows. Paging flags kept from the last
 * response decide whether load-more fetches again. isRefresh tells the response handlers whether
 * to replace the rows and stop the refresh spinner. A shared overlay shows either a progress bar
 * for the first load or an empty message.
 */
package com.jalrorex.app.ui.lamai;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.bean.lamai.LamaiOrderListBean;
import com.brimevan.data.http.HttpMethods;
import com.brimevan.data.utils.DebugLog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.lamai_presenter.LamaiOrderListPresenter;
import com.jalrorex.app.presenter.lamai_presenter.view.LamaiOrderListView;
import com.jalrorex.app.ui.activity.LoginActivity;
import com.jalrorex.app.ui.adapter.viewHolder.LamaiOrderListViewHolder;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.utils.Connection;
import com.jalrorex.app.utils.SimpleDividerDecoration;

import rx.Subscriber;

/**
 * Describe：包车订单列表Activity
 */
public class LamaiOrderListActivity extends PresenterActivity<LamaiOrderListPresenter> implements LamaiOrderListView, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.rv)
    EasyRecyclerView mRv;
    private RecyclerArrayAdapter mAdapter;
    @Bind(R.id.rel_base_loading)
    RelativeLayout rel_base_loading;
    @Bind(R.id.progress_bar)
    ProgressBar progress_bar;
    @Bind(R.id.tv_null)
    TextView tv_null;
    /**
     * Text flags copied from the latest page response. Load-more compares them with "false" and
     * "true", and does nothing while either is empty, as before the first response arrives.
     */
    private String hasNextPage;
    private String isLastPage;
    /**
     * Number of the last page requested, where 0 means none yet. It is raised before each request
     * and lowered again when that request fails.
     */
    private int mCurPageNo = 0;
    /**
     * True while a pull-to-refresh load runs. It suppresses the full-screen progress bar and makes
     * a successful response clear the old rows first.
     */
    private boolean isRefresh = false;
    /**
     * Request code checked in onActivityResult; a result with this code and isRefreshOrderList set
     * to true reloads the list from page 1.
     */
    public static final int LAMAI_ORDER_LIST_REFRESH = 255;

    @Override
    protected LamaiOrderListPresenter createPresenter() {
        return new LamaiOrderListPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lamai_order_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        showTitle("包车订单");

        //返回--点击后直接退出
        showBackButton();

        //右侧--拨打整车定制的客服电话
        showRightImageButton(R.mipmap.call_phone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTotalCarPhone();
            }
        });

        //显示订单列表
        initRv();
    }

    private void initRv() {
        //构建适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(linearLayoutManager);
        // Every row uses LamaiOrderListViewHolder, which is given this activity as well as the
        // context.
        mRv.setAdapter(mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup viewType, int position) {
                return new LamaiOrderListViewHolder(LamaiOrderListActivity.this, mContext, viewType);
            }
        });
        mRv.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_small_height));

        //设置加载更多
        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (TextUtils.isEmpty(hasNextPage) || TextUtils.isEmpty(isLastPage)) {
                    return;
                } else if (hasNextPage.equals("false") && isLastPage.equals("true")) {
                    //没有下一页了，只有到最后一页再不停滑动时，走这里判断
                    isRefresh = false;
                    // stopMore ends the footer's loading state so scrolling further requests
                    // nothing.
                    mAdapter.stopMore();
                } else {
                    isRefresh = false;
                    // Clearing isRefresh makes the next response append its rows instead of
                    // replacing the list.
                    loadLamaiOrderList();
                }

            }
        });
        //没有更多的提示
        mAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {

            }

            @Override
            public void onNoMoreClick() {

            }
        });
        //下拉刷新
        mRv.setRefreshingColor(mContext.getResources().getColor(R.color.deep_red));
        mRv.setRefreshListener(this);
        // The first load runs only after the adapter and listeners are set, because its response
        // handlers write to mAdapter and mRv.
        loadLamaiOrderList();
    }

    private void checkTotalCarPhone() {
        //拨打整车定制的客服电话，没有缓存时从服务器获取
        String servicePhone = SpUtils.getCache(this, "company_service_phone");
        if (!TextUtils.isEmpty(servicePhone)) {
            callPhoneSuccess(servicePhone);
        } else {
            mPresenter.loadTotalCarPhone();
        }
    }

    @Override
    public void callPhoneSuccess(String serverPhone) {
        //跳出拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + serverPhone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void callPhoneFailed(String userMessage) {
        disPlay(TextUtils.isEmpty(userMessage) ? "获取整车定制的客服电话失败，请稍后重试!" : userMessage);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Resetting to 0 makes loadLamaiOrderList request page 1, since it increments before
        // requesting.
        mCurPageNo = 0;
        loadLamaiOrderList();
    }

    private void loadLamaiOrderList() {
        // When not logged in, the login screen is opened and the empty message shown instead of
        // requesting anything.
        if (!SpUtils.isLogin(this)) {
            disPlay("您尚未登录，请先登录!");
            startActivity(new Intent(this, LoginActivity.class));
            showTvMsg();
        } else {
            Connection connectionUtil = new Connection();
            if (!connectionUtil.isNetworkAvailable(mContext)) {
                ToastHelper.showToast("暂时连不上，请检查网络!", mContext);
                // A load-more that cannot start keeps the pages already listed.
                if (mCurPageNo == 0) {
                    showTvMsg();
                }
            } else {
                mCurPageNo++;
                // Only a non-refresh load of page 1 covers the list with the progress bar. A
                // pull-to-refresh shows its own spinner, and later pages use the adapter's footer.
                if (!isRefresh && mCurPageNo == 1) {
                    showMyLoading();
                }
                HttpMethods.getInstance().lamaiOrderList(mCurPageNo, 10, new Subscriber<LamaiOrderListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The empty message appears only when page 1 failed and no rows are
                        // listed.
                        if (mAdapter != null && mAdapter.getAllData().size() == 0 && mCurPageNo == 1) {

                            showTvMsg();
                        }
                        // Undoing the increment makes the next load ask for the same page again.
                        mCurPageNo--;
                        // A failed refresh keeps the old rows, so paging resumes after the pages
                        // they came from.
                        if (isRefresh) {
                            isRefresh = false;
                            mRv.setRefreshing(false);
                            if (mAdapter != null) {
                                // Rounds the row count up to whole pages of ten, the page size
                                // requested. For example, 25 listed rows give (25 + 9) / 10 = 3,
                                // so the next load-more asks for page 4.
                                mCurPageNo = (mAdapter.getAllData().size() + 9) / 10;
                            }
                            ToastHelper.showToast("刷新失败，请稍后重试!", mContext);
                        }
                    }

                    @Override
                    public void onNext(LamaiOrderListBean lamaiOrderListBean) {
                        hasNextPage = lamaiOrderListBean.hasNextPage;
                        isLastPage = lamaiOrderListBean.isLastPage;
                        int size = lamaiOrderListBean.list.size();
                        if (lamaiOrderListBean != null && size > 0) {
                            if (mAdapter != null) {
                                // A refresh response replaces the old rows rather than adding to
                                // them.
                                if (isRefresh) {
                                    mAdapter.clear();
                                    mAdapter.notifyDataSetChanged();
                                }
                                mAdapter.addAll(lamaiOrderListBean.list);

                            }
                        }
                        // Whatever the response held, an adapter with no rows shows the empty
                        // message; otherwise the list is shown and the overlay hidden.
                        if (mAdapter != null && mAdapter.getAllData().size() == 0) {
                            showTvMsg();
                        } else {
                            mRv.setVisibility(View.VISIBLE);
                            rel_base_loading.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Replaces the list with the overlay showing the empty message and no progress bar.
     */
    private void showTvMsg() {
        mRv.setVisibility(View.GONE);
        progress_bar.setVisibility(View.GONE);
        tv_null.setVisibility(View.VISIBLE);
        rel_base_loading.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the list with the overlay showing the progress bar and no empty message.
     */
    private void showMyLoading() {
        mRv.setVisibility(View.GONE);
        tv_null.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);
        rel_base_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an Intent are ignored, so the list reloads only when the returning
        // screen sets isRefreshOrderList.
        if (data != null) {
            if (requestCode == LAMAI_ORDER_LIST_REFRESH) {
                boolean isRefreshOrderList = data.getBooleanExtra("isRefreshOrderList", false);

                if (isRefreshOrderList) {
                    //刷新
                    onRefresh();
                    DebugLog.e("刷新，包车的订单列表--------------");
                } else {
                    DebugLog.e("不刷新，包车订单列表----------");
                }
            }
        }
    }
}
