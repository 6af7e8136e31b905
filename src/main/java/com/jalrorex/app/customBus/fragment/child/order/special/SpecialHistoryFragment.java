/*
 * Shows past orders in a paged pull-to-refresh list. The presenter built by n() fetches each page,
 * and the success callback appends the rows or replaces them. Pull-to-refresh, load-more and a
 * refund broadcast all go through loadHistoryOrderList and share curPageNo, isRefresh and
 * pageNoBeforeRefresh. When a request fails, the failure callback uses these fields to roll the
 * page counter back.
 */
package com.jalrorex.app.customBus.fragment.child.order.special;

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
import com.jalrorex.app.customBus.adapter.recycler.viewholder.order.history.SpecialHistoryViewHolder;
import com.jalrorex.app.customBus.presenter.fragment.child.HistoryPresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.HistoryView;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.app.view.LoadSupView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.my.order.OrderListBean;
import com.jalrorex.data.bean.my.order.OrderListItemBean;

import java.util.ArrayList;
import java.util.List;

public class SpecialHistoryFragment extends PresenterFragment<HistoryPresenter> implements HistoryView, SwipeRefreshLayout.OnRefreshListener, LoadSupView.OnLoadSupViewRefreshListener {
    @BindView(R.id.rv)
    LoadSupView mRv;
    private RecyclerArrayAdapter mAdapter;
    private View rootView;
    /**
     * Last page requested, 0 before the first load. It is raised before each request, so after a
     * successful load it equals the number of pages shown.
     */
    private int curPageNo=0;
    private boolean isLastPage;
    /**
     * Set by a refresh or refund broadcast and cleared only by load-more. It tells the success
     * callback whether to drop the rows already shown.
     */
    private boolean isRefresh=false;
    /**
     * Page count held before a refresh reset it, so a failed refresh can put it back.
     */
    private int pageNoBeforeRefresh=0;

    public static final String REFUND_ACTION="com.wuxi.refund.spcial";
    private RefundReceiver refundReceiver;
    @Override
    protected HistoryPresenter n() {
        return new HistoryPresenter(this,getActivity());
    }

    private void initHistoryRv() {
        mRv.setItemDecoration(new SimpleDividerDecoration(getActivity(), R.dimen.divider_huge_height));
        mRv.setAdapter(mAdapter = new RecyclerArrayAdapter(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SpecialHistoryViewHolder(getActivity(),parent);
            }
        });
        mRv.setOnRefreshListener(this);


        // curPageNo is still 0 here, so this first request asks for page 1.
        mRv.showLoading();
        loadHistoryOrderList();

    }

    private void initView(){
        m();
        initHistoryRv();
    }

    /**
     * The counter is raised before the call, so the callbacks see the page in flight. The filter
     * arguments are passed as they stand.
     */
    private void loadHistoryOrderList(){
        curPageNo+=1;
        e.loadHistoryOrderList(null,"1","3,4,5,6",curPageNo);
    }

    private void showDiffRootView() {
        if (mAdapter.getAllData().size() > 0) {
            mRv.showListView();
        } else {
            mRv.loadEmpty();
        }
    }

    /**
     * Only a failed first page changes the screen. Otherwise the counter drops back, e.g. a failed
     * page 4 leaves 3 for the next load-more. A failed refresh instead restores the count saved
     * before it.
     */
    @Override
    public void loadHistoryOrderListFailed() {
        if (curPageNo==1){
            showDiffRootView();
        }
        curPageNo-=1;
        if (isRefresh){
            curPageNo=pageNoBeforeRefresh;
        }
    }

    @Override
    public void loadWaitRideOrderListSuccess(BaseBean<OrderListBean> orderListBeanPage) {
        isLastPage = orderListBeanPage.detail.isLastPage;
        if (mAdapter != null) {
            if (isRefresh){
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
            List<OrderListItemBean> list = new ArrayList<>();
            list.addAll(orderListBeanPage.detail.list);
            mAdapter.addAll(list);
            showDiffRootView();
        }

    }

    /**
     * Returns the cached view when the view is rebuilt, detaching it first because a View can have
     * only one parent. Setup, the first load and receiver registration therefore run once per
     * fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_special_order_history, container,false);
        rootView=setContentView(rootView);
        ButterKnife.bind(this,rootView);
        initView();
        registerReceiver();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the one registration made when the view is first built.
        getActivity().unregisterReceiver(refundReceiver);
    }

    @Override
    public void onLoadMore() {
        isRefresh=false;
        if (isLastPage) {
            mAdapter.stopMore();
        } else {
            loadHistoryOrderList();
        }
    }

    @Override
    public void onRefresh() {
        isRefresh=true;
        pageNoBeforeRefresh=curPageNo;
        curPageNo=0;
        loadHistoryOrderList();
    }

    private void registerReceiver(){
        refundReceiver=new RefundReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction(REFUND_ACTION);
        getActivity().registerReceiver(refundReceiver,filter);
    }
    /**
     * Reloads from page 1 when a refund broadcast carries refundSuccess=true, with the same steps
     * as onRefresh.
     */
    private class RefundReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if (REFUND_ACTION.equals(intent.getAction())){
                if (intent.getBooleanExtra("refundSuccess",false)){
                    isRefresh=true;
                    pageNoBeforeRefresh=curPageNo;
                    curPageNo=0;
                    loadHistoryOrderList();
                }
            }
        }
    }
}
