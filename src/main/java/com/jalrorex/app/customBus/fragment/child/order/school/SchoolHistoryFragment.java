/*
 * Shows school order history as a paged list, asking the presenter for the next page on start, on
 * load-more and on refresh. loadHistoryOrderList increments curPageNo before each request, so
 * callers set it to 0 to restart at page 1. isRefresh marks a restart: on success the old rows are
 * cleared, and on failure curPageNo rolls back to loadedPageNo. A broadcast receiver, registered
 * with the activity when the view is first built and unregistered in onDestroy, restarts the list
 * when a refund completes.
 */
package com.jalrorex.app.customBus.fragment.child.order.school;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.PresenterFragment;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.order.history.SchoolHistoryViewHolder;
import com.jalrorex.app.customBus.presenter.fragment.child.HistoryPresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.HistoryView;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.app.view.LoadSupView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.my.order.OrderListBean;

import java.util.ArrayList;
import java.util.List;

public class SchoolHistoryFragment extends PresenterFragment<HistoryPresenter> implements HistoryView, SwipeRefreshLayout.OnRefreshListener
        , LoadSupView.OnLoadSupViewRefreshListener {

    private static final String REFUND_ACTION="com.wuxi.refund.school";
    private View rootView;
    private RecyclerArrayAdapter mAdapter;
    @BindView(R.id.rv)
    LoadSupView mRv;

    private RefundReceiver refundReceiver;

    private int curPageNo = 0;//当前页
    private boolean isLastPage;//是否是最后一页
    /**
     * Set by refresh and by the refund receiver, and cleared only by load-more, so it stays true
     * for every load in between.
     */
    private boolean isRefresh = false;
    /**
     * Last page whose rows are shown, restored when a refresh fails and the old rows stay.
     */
    private int loadedPageNo = 0;
    private void initHistoryRv() {
        mRv.setItemDecoration(new SimpleDividerDecoration(getActivity(), R.dimen.divider_huge_height));
        mRv.setAdapter(mAdapter = new RecyclerArrayAdapter(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SchoolHistoryViewHolder(getActivity(), parent);
            }
        });
        mRv.setOnRefreshListener(this);
        mRv.showLoading();
        //获取列表数据
        loadHistoryOrderList();
    }

    private void initView() {
        initTitleBar();
        initHistoryRv();
    }

    private void loadHistoryOrderList() {
        // Example: with curPageNo at 2, this request asks for page 3.
        curPageNo++;
        // showDiffRootView ignores its flag, so this only picks the list or empty view from the
        // current row count.
        if (curPageNo == 1 && !isRefresh){
            showDiffRootView("progress_bar");
        }
        // Only the page number changes between requests; the other arguments are fixed.
        presenter.loadHistoryOrderList(null,"2","3,4,5,6",curPageNo);
    }

    @Override
    protected HistoryPresenter createPresenter() {
        return new HistoryPresenter(this, getActivity());
    }

    @Override
    public void loadWaitRideOrderListSuccess(BaseBean<OrderListBean> baseBean) {
        isLastPage = baseBean.detail.isLastPage;
        // Recorded before the adapter check, so a later failed refresh rolls back to this page.
        loadedPageNo = curPageNo;
        if (null != mAdapter){
            // A refresh clears the old rows here, on success, so a failed refresh leaves them
            // visible.
            if (isRefresh){
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
            List orderListBeanList = new ArrayList<>();

            OrderListBean detail = baseBean.detail;
            orderListBeanList.addAll(detail.list);

            mAdapter.addAll(orderListBeanList);

            if (mAdapter.getAllData().size() > 0)
                showDiffRootView("has_data");
            else
                showDiffRootView("no_data");
        }
    }

    @Override
    public void loadHistoryOrderListFailed() {
        // A failed first page shows the empty view. The decrement lets the next attempt ask for
        // the same page again, so a failed page 3 leaves curPageNo at 2. A failed refresh keeps the
        // old rows, so curPageNo goes back to the last page shown.
        if (curPageNo == 1){
            showDiffRootView("no_data");
        }
        curPageNo = isRefresh ? loadedPageNo : curPageNo - 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 如果不为null，则先移除，避免重复添加，造成bug
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_school_order_history, container, false);
        rootView = setContentView(rootView);
        ButterKnife.bind(this, rootView);

        initView();
        // Reached only on the first call, because a reused view returns early, so the receiver is
        // registered once per instance and matches the single unregister in onDestroy.
        registerReceiver();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(refundReceiver);
    }

    @Override
    public void onLoadMore() {
        // Load-more is never a refresh, so success appends and failure steps curPageNo back by
        // one.
        isRefresh = false;
        if (isLastPage){
            //没有更多了
            mAdapter.stopMore();
        }else {
            loadHistoryOrderList();
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Starting at 0, the increment in loadHistoryOrderList makes this request ask for page 1.
        curPageNo = 0;
        loadHistoryOrderList();
    }

    private void registerReceiver(){
        refundReceiver = new RefundReceiver();
        IntentFilter refundFilter = new IntentFilter();
        refundFilter .addAction(REFUND_ACTION);
        getActivity().registerReceiver(refundReceiver, refundFilter);
    }

    private class RefundReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (REFUND_ACTION.equals(intent.getAction())){
                // Only a refundSuccess extra of true restarts the list; a missing extra counts as
                // false.
                if (intent.getBooleanExtra("refundSuccess",false)){
                    //退款已完成
                    isRefresh = true;
                    curPageNo = 0;
                    loadHistoryOrderList();
                }
            }
        }
    }

    /**
     * The flag is not read: if there are rows the list shows, and if there are none the empty view
     * shows, whatever the caller passes.
     */
    private void showDiffRootView(String flag){
        if (mAdapter.getAllData().size() > 0)
            mRv.showListView();
        else
            mRv.loadEmpty();
    }
}
