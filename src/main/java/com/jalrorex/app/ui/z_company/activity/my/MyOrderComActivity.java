/*
 * Shows the company user's ticket bookings through ComMyOrderPresenter. onCreate binds the views
 * and calls initView, which sets the title and back button and then calls initRv. initRv sets up
 * the recycler view with a divider and an adapter whose rows are MyOrderComViewHolder, then asks
 * the presenter for the order list. The presenter answers through loadMyOrderListSuccess, which
 * replaces the adapter's contents and toggles the empty view, or through loadMyOrderListFailed,
 * which shows the server message. The cancel callbacks are part of the same view interface.
 */
package com.jalrorex.app.ui.z_company.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.company.TrimQueryBean;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.company_presenter.ComMyOrderPresenter;
import com.jalrorex.app.presenter.company_presenter.view.ComMyOrderView;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.ui.z_company.adapter.viewHolder.MyOrderComViewHolder;
import com.jalrorex.app.utils.SimpleDividerDecoration;

public class MyOrderComActivity extends PresenterActivity<ComMyOrderPresenter> implements ComMyOrderView {

    private RecyclerArrayAdapter mAdapter;
    @Bind(R.id.rv_order)
    EasyRecyclerView mRv;
    @Bind(R.id.rel_progress)
    RelativeLayout rel_progress;
    @Bind(R.id.tv_null)
    TextView tv_null;

    @Override
    protected ComMyOrderPresenter createPresenter() {
        return new ComMyOrderPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_my_order);
        // Binding must come before initView, because initRv uses mRv right away.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        showTitle("我的订票");
        showBackButton();
        //设置返回按钮响应

        initRv();
    }

    /**
     * 列表初始化
     */
    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new SimpleDividerDecoration(this, R.dimen.divider_height));
        // Each row gets a cancel listener, but its body does nothing here, so tapping cancel on a
        // row has no effect from this screen.
        mRv.setAdapter(mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MyOrderComViewHolder(mContext, new MyOrderComViewHolder.OnClickCancelBtnListener() {
                    @Override
                    public void onClickCancelBtn(TrimQueryBean bean, int position) {
                    }
                }, parent);
            }
        });

        /**加载我的订单**/
        mPresenter.loadMyOrderList();
    }

    @Override
    public void loadMyOrderListFailed(String userMessage) {
        // The presenter's userMessage is shown as is.
        disPlay(userMessage);
    }

    @Override
    public void loadMyOrderListSuccess(BaseBean entity) {
        // The old items are cleared before the new ones are added, so the list is replaced, not
        // appended. For example, 3 old orders and a response of 5 leave 5 rows.
        if (mAdapter != null) {
            if (mAdapter.getAllData().size() > 0) {
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
            // A null or empty list leaves the adapter empty, which leads to the empty view below.
            if(entity.list != null && entity.list.size() > 0){
                mAdapter.addAll(entity.list);
            }
            // This sets the same adapter on mRv again after its data changed.
            mRv.setAdapter(mAdapter);

            // With zero items, mRv is hidden and tv_null is shown inside rel_progress. Otherwise
            // both are hidden and the list is shown.
            if(mAdapter.getAllData().size() ==0){
                mRv.setVisibility(View.GONE);
                tv_null.setVisibility(View.VISIBLE);
                rel_progress.setVisibility(View.VISIBLE);
            }else{
                tv_null.setVisibility(View.GONE);
                rel_progress.setVisibility(View.GONE);
                mRv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadCancelMyOrderFailed(String userMessage) {
        // A failed cancel shows the presenter's message, the same way as a failed list load.
        disPlay(userMessage);
    }

    @Override
    public void loadCancelMyOrderSuccess(BaseBean entity) {

    }
}
