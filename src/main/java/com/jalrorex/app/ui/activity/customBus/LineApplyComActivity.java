/*
 * Shows a list of company route sign-ups from the presenter and reloads it each time the screen
 * resumes. initView builds the adapter with BaoMingViewHolder rows, and the presenter delivers
 * rows through loadData, which replaces the list content. Load-more is wired but stops at once, so
 * only one batch is shown.
 */
package com.jalrorex.app.ui.activity.customBus;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.BaoMingViewHolder;
import com.jalrorex.app.presenter.LineApplyComPresenter;
import com.jalrorex.app.presenter.view.LineApplyComView;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.data.bean.home.baoming.BaoMingBean;

import java.util.List;

public class LineApplyComActivity extends PresenterActivity<LineApplyComPresenter> implements LineApplyComView {
    EasyRecyclerView recyclerView;
    private RecyclerArrayAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_apply_com);
        showTitle("企业线路报名");
        showBackButton();
        initView();
    }

    private void initView() {
        recyclerView = findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_large_height));
        // The adapter is stored in mAdapter in the same step so the load-more listener and
        // loadData can reach it.
        recyclerView.setAdapter(mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaoMingViewHolder(mContext, parent);
            }
        });

        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // No further pages are requested; this screen shows one batch only.
                mAdapter.stopMore();
            }
        });
        mAdapter.setNoMore(R.layout.view_nomore);
        recyclerView.setRefreshingColor(mContext.getResources().getColor(R.color.deep_red));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume refreshes the list after returning from another screen, not only
        // on first open.
        mPresenter.loadData();
    }

    @Override
    public void loadData(List<BaoMingBean> beans) {
        // Clearing before adding makes each resume replace the rows rather than duplicate them.
        mAdapter.clear();
        mAdapter.addAll(beans);
    }

    @Override
    protected LineApplyComPresenter createPresenter() {
        // The application context is passed instead of the activity.
        return new LineApplyComPresenter(this, getApplicationContext());
    }
}
