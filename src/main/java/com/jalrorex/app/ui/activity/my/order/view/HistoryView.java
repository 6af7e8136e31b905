/*
 * Lists history orders in a tab, one page at a time, loaded from HttpMethods.orderList. It
 * supports pull-to-refresh, load-more, and a full reload when a successful refund is broadcast.
 * The constructor inflates the layout, sets up the adapter and its listeners, registers the
 * receiver and loads the first page. mCurPageNo, isRefresh, hasNextPage and isLastPage are shared
 * by every load path. A refresh resets the page to 0 and makes the next result replace the list,
 * while load-more appends. The owner must call onDestroy to unregister the receiver.
 */
package com.jalrorex.app.ui.activity.my.order.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.order.OrderListBean;
import com.brimevan.data.bean.order.OrderListItemBean;
import com.brimevan.data.http.HttpMethods;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.adapter.viewHolder.WaitHistoryViewHolder;
import com.jalrorex.app.utils.SimpleDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class HistoryView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener {


    private RelativeLayout rel_progress;
    private EasyRecyclerView rv_history;
    private ProgressBar progress_bar;
    private TextView tv_null;
    private Context mContext;
    //当前分页的页数
    private int mCurPageNo = 0;
    /**
     * hasNextPage and isLastPage keep the text from the latest response. onLoadMore stops unless
     * both are non-empty and not the pair "false"/"true".
     */
    private String hasNextPage;
    private String isLastPage;
    private RecyclerArrayAdapter mAdapter;
    /**
     * True when the pending load comes from a pull or a refund broadcast. In that case onNext
     * clears the old items first and the full-screen progress is skipped.
     */
    private boolean isRefresh = false;

    public HistoryView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with this view as its root, so the findViewById calls below find
        // its children.
        mInflater.inflate(R.layout.tab_order_history, this);
        rv_history = (EasyRecyclerView) findViewById(R.id.rv_history);
        rel_progress = (RelativeLayout) findViewById(R.id.rel_progress);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        tv_null = (TextView) findViewById(R.id.tv_null);

        //设置具体的布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_history.setLayoutManager(linearLayoutManager);
        //添加分割线
        rv_history.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_small_height));

        //创建适配器
        mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Every row, whatever its view type, is a WaitHistoryViewHolder.
                return new WaitHistoryViewHolder(HistoryView.this.mContext, parent);
            }
        };
        rv_history.setAdapter(mAdapter);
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
                // Load-more is never a refresh, so its results append to the current items.
                isRefresh = false;
                // Before any response has arrived, or after every request so far has failed, both
                // strings are still null and load-more stops. For example, "true" and "false"
                // fetch page mCurPageNo+1, while "false" and "true" stop.
                if (!TextUtils.isEmpty(hasNextPage) && !TextUtils.isEmpty(isLastPage)) {
                    if (hasNextPage.equals("false") && isLastPage.equals("true")) {
                        mAdapter.stopMore();
                    } else {
                        loadHistoryOrderList();
                    }
                } else {
                    mAdapter.stopMore();
                }
            }
        });

        rv_history.setRefreshingColor(getContext().getResources().getColor(R.color.deep_red));
        rv_history.setRefreshListener(this);

        // The receiver is registered on mContext and stays registered until onDestroy is called.
        registerRefundReceiver();
        isRefresh = false;
        loadHistoryOrderList();
    }


    /**
     * This broadcast action is matched by RefundReceiver, which also reads the boolean extra
     * "refundSuccess".
     */
    public static final String REFUND_ACTION = "com.wuxi.refund";
    private RefundReceiver refundReceiver;

    private void registerRefundReceiver() {
        refundReceiver = new RefundReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(REFUND_ACTION);
        mContext.registerReceiver(refundReceiver, intentFilter);
    }

    private class RefundReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (REFUND_ACTION.equals(action)) {
                boolean isRefund = intent.getBooleanExtra("refundSuccess", false);
                // Only a successful refund reloads the list. It resets mCurPageNo to 0 and sets
                // isRefresh, so the next load fetches page 1 and replaces the list.
                if (isRefund) {
                    isRefresh = true;
                    mCurPageNo = 0;
                    loadHistoryOrderList();
                }
            }
        }
    }

    public void onDestroy() {
        // The receiver must be registered exactly once before this call, because unregistering an
        // unknown receiver throws.
        mContext.unregisterReceiver(refundReceiver);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mCurPageNo = 0;
        loadHistoryOrderList();
    }



    private void loadHistoryOrderList() {
        // The page is incremented first, so a counter of 0 requests page 1. For example, after a
        // refresh the counter goes from 0 to 1.
        mCurPageNo++;
        // Only a first page that is not a refresh hides the list behind the progress panel. A
        // refresh keeps the current list on screen.
        if (mCurPageNo == 1 && !isRefresh) {
            rv_history.setVisibility(GONE);
            rel_progress.setVisibility(VISIBLE);
        }

        String routeType = SpUtils.getCache(mContext, "routetype");
        DebugLog.e("历史_mCurPageNo:" + String.valueOf(mCurPageNo)+"-------");
        // Requests page mCurPageNo, 50 orders per page, filtered by the route type cached under
        // "routetype" and by the status list passed as text.
        HttpMethods.getInstance().orderList(null, routeType, "3,4,5,6", mCurPageNo, 50, new Subscriber<BaseBean<OrderListBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The failed page is undone so the next load asks for it again. For example, if
                // page 3 fails the counter returns to 2, and the next load-more requests page 3.
                mCurPageNo--;
                rv_history.setRefreshing(false);
                refreshView();


            }

            @Override
            public void onNext(BaseBean<OrderListBean> orderList) {
                if (orderList.detail != null) {
                    hasNextPage = orderList.detail.hasNextPage;
                    // Concatenating with an empty string turns the value into text such as "true",
                    // which is the form onLoadMore compares against.
                    isLastPage = orderList.detail.isLastPage + "";
                }
                final int orderSize = orderList.detail != null ? orderList.detail.getList().size() : 0;
                // An empty or missing page leaves the adapter untouched, even during a refresh, so
                // the old items stay on screen.
                if (orderList.detail != null && orderSize > 0 && mAdapter != null) {
                    if (isRefresh) {
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                        DebugLog.e("下拉，清空----");
                    }

                    // The items are copied into a fresh list before addAll appends them to the
                    // adapter.
                    List<OrderListItemBean> list = new ArrayList<>();
                    list.addAll(orderList.detail.list);

                    DebugLog.e("上拉，不清空------");
                    mAdapter.addAll(list);
                }
                refreshView();
            }
        });

    }

    private void refreshView() {
        // When the adapter is empty, the panel is shown with its spinner hidden and tv_null
        // visible in place of the list. Otherwise the panel is hidden and the list is shown.
        if (mAdapter != null && mAdapter.getAllData().size() == 0) {
            rv_history.setVisibility(GONE);
            progress_bar.setVisibility(GONE);
            tv_null.setVisibility(VISIBLE);
            rel_progress.setVisibility(VISIBLE);
        } else {
            rel_progress.setVisibility(GONE);
            rv_history.setVisibility(VISIBLE);
        }
    }
}
