/*
 * Shows the company order history as a paged list: the view is built once, the presenter is asked
 * for page curPageNo, and its success or failure callback fills the adapter and picks the list or
 * empty view. Pull-to-refresh restarts at page 1, and load-more asks for the next page until the
 * response marks the last page. curPageNo is the page requested and loadedPageNo the page whose
 * rows are shown, so a failure moves curPageNo back to where the shown rows end.
 */
package com.jalrorex.app.customBus.fragment.child.order.company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.PresenterFragment;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.order.history.CompanyHistoryViewHolder;
import com.jalrorex.app.customBus.presenter.fragment.child.CompanyHistoryPresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.CompanyHistoryView;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.app.view.LoadSupView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.my.order.CompanyHistoryBean;

public class CompanyHistoryFragment extends PresenterFragment<CompanyHistoryPresenter> implements CompanyHistoryView, LoadSupView.OnLoadSupViewJustRefreshListener
        , LoadSupView.OnLoadSupViewRefreshListener {

    private static final String REFUND_ACTION="com.wuxi.refund.company";
    private View rootView;
    private RecyclerArrayAdapter mAdapter;
    @BindView(R.id.rv)
    LoadSupView mRv;

    private int curPageNo = 1;//当前页
    private boolean isFirstPage;//是否是第一页
    private boolean isLastPage;//是否是最后一页
    /**
     * Last page whose rows are shown; a failed request, refresh included, puts curPageNo back to it.
     */
    private int loadedPageNo = 0;

    /**
     * Registers this fragment for refresh and load-more, shows the loading state and requests page
     * 1, since curPageNo starts at 1.
     */
    private void initHistoryRv() {
        mRv.setItemDecoration(new SimpleDividerDecoration(getActivity(), R.dimen.divider_huge_height));
        mRv.setAdapter(mAdapter = new RecyclerArrayAdapter(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new CompanyHistoryViewHolder(getActivity(), parent);
            }
        });
        mRv.setOnRefreshListener(this);
        mRv.showLoading();
        //获取列表数据
        presenter.loadMyOrderList(curPageNo);
    }

    private void initView() {
        initTitleBar();
        initHistoryRv();
    }

    @Override
    protected CompanyHistoryPresenter createPresenter() {
        return new CompanyHistoryPresenter(this, getActivity());
    }

    @Override
    public void loadCancelMyOrderSuccess(BaseBean baseBean) {

    }

    @Override
    public void loadCancelMyOrderFailed(String s) {

    }

    @Override
    public void loadMyOrderListSuccess(BaseBean<CompanyHistoryBean> baseBean) {
        CompanyHistoryBean detail = baseBean.detail;
        isLastPage = detail.isLastPage;
        // Recorded before the adapter check, so the next failure rolls back to this page even
        // without an adapter.
        loadedPageNo = curPageNo;
        if (null != mAdapter){
            // Clearing follows the response's isFirstPage flag, not curPageNo, so a refresh
            // replaces the rows while later pages append.
            if (detail.isFirstPage){
                mAdapter.clear();
            }

            mAdapter.addAll(baseBean.detail.list);

            if (mAdapter.getAllData().size() > 0)
                mRv.showListView();
            else
                mRv.loadEmpty();
        }
    }

    @Override
    public void loadMyOrderListFailed(String s) {
        // Example: page 1 loads, load-more asks for page 2 and fails, so curPageNo returns to 1
        // and the next load-more asks for page 2 again. A failed refresh from page 3 returns to 3,
        // matching the rows still shown.
        curPageNo = loadedPageNo;
        if (null != mAdapter && mAdapter.getAllData().size() > 0)
            mRv.showListView();
        else
            mRv.loadEmpty();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 如果不为null，则先移除，避免重复添加，造成bug
        if (rootView != null) {
            // A reused view is detached from its old parent and returned, so binding and initView
            // run once and loaded rows survive.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_company_order_history, container, false);
        rootView = setContentView(rootView);
        ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // Once the last page has loaded, load-more stops instead of asking past the end.
        if (isLastPage){
            //没有更多了
            mAdapter.stopMore();
        }else {
            curPageNo++;
            presenter.loadMyOrderList(curPageNo);
        }
    }

    @Override
    public void onRefresh() {
        // Success clears the old rows only when the response marks the first page.
        curPageNo = 1;
        presenter.loadMyOrderList(curPageNo);
    }

}
