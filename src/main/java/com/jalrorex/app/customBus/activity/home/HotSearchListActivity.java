/*
 * Lists the bus routes tied to one hot point, whose id and display name come from the launching
 * intent. openType chooses the row holder, whether the list pages and which presenter method loads
 * data: type 0 loads the whole list once with pull-to-refresh only, while types 1 and 2 fetch page
 * by page with load-more. Presenter callbacks fill the adapter and switch the view between list
 * and empty state, and the paged types step page back when a load fails.
 */
package com.jalrorex.app.customBus.activity.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.brimevan.basetool.utils.ToastHelper;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.BaoMingViewHolder;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.SchoolLineByHotPointViewHolder;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.SpecialLineByHotPointViewHolder;
import com.jalrorex.app.customBus.presenter.activity.HotSearchListPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.HotSearchListView;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.app.view.LoadSupView;
import com.jalrorex.data.bean.home.baoming.BaoMingBean;
import com.jalrorex.data.bean.home.school.SchoolListByHotPointBean;
import com.jalrorex.data.bean.home.special.SpecialListByHotPointBean;

import java.util.List;

public class HotSearchListActivity extends PresenterActivity<HotSearchListPresenter> implements HotSearchListView,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv)
    LoadSupView mRv;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_null)
    TextView tv_null;
    @BindView(R.id.rel_progress)
    RelativeLayout rel_progress;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.fl_tab)
    FrameLayout fl_tab;
    @BindView(R.id.rel_right)
    RelativeLayout rel_right;

    /**
     * Read once from the intent; either is null when its extra is missing.
     */
    private String hotPointId, hotPointName;
    private int openType;
    private RecyclerArrayAdapter mAdapter;
    /**
     * Next page to request for types 1 and 2; starts at 1 and is moved by refresh, load-more and
     * failed loads.
     */
    private int page = 1;//页码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_search_list);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        openType = getIntent().getIntExtra("openType", 0);
        hotPointId = getIntent().getStringExtra("hotPointId");
        hotPointName = getIntent().getStringExtra("hotPointName");
    }

    private void initView() {
        initBaseView();
        showMyTitle(hotPointName);
        showMyBackButton();
        initHotSearchRv();
    }

    private void initHotSearchRv() {
        mRv.setItemDecoration(new SimpleDividerDecoration(this, R.dimen.divider_large_height));
        // Any openType other than 0 to 2 creates no adapter and loadData sends no request, so only
        // the loading state shows.
        switch (openType) {
            case 0:
                mAdapter = new RecyclerArrayAdapter(this) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new BaoMingViewHolder(mContext, parent);
                    }
                };
                // Type 0 is not paged: no load-more, and refresh reloads without touching page.
                mRv.setAdapterNoLoadMore(mAdapter);
                mRv.setOnJustRefreshListener(new LoadSupView.OnLoadSupViewJustRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadData();
                    }
                });
                break;
            case 1:
                mAdapter = new RecyclerArrayAdapter(this) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new SpecialLineByHotPointViewHolder(mContext, parent);
                    }
                };
                mRv.setAdapter(mAdapter);
                mRv.setOnRefreshListener(new LoadSupView.OnLoadSupViewRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh restarts at page 1 so the success callback clears the old rows.
                        page = 1;
                        loadData();
                    }

                    @Override
                    public void onLoadMore() {
                        // page is advanced before the request; the fail callback steps it back if
                        // the load fails.
                        page++;
                        loadData();
                    }
                });
                break;
            case 2:
                //校车列表
                mAdapter = new RecyclerArrayAdapter(this) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new SchoolLineByHotPointViewHolder(mContext, parent);
                    }
                };
                mRv.setAdapter(mAdapter);
                mRv.setOnRefreshListener(new LoadSupView.OnLoadSupViewRefreshListener() {
                    @Override
                    public void onRefresh() {
                        page = 1;
                        loadData();
                    }

                    @Override
                    public void onLoadMore() {
                        page++;
                        loadData();
                    }
                });
                break;
        }
        // Shows loading, then makes the first request with page still 1.
        mRv.showLoading();
        loadData();
    }

    @Override
    protected HotSearchListPresenter createPresenter() {
        return new HotSearchListPresenter(this, this);
    }


    private void showMyTitle(String title) {
        // Hides the tab area so only the title shows in the header.
        fl_tab.setVisibility(View.GONE);
        tv_title.setText(title);
    }

    private void showMyBackButton() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadData() {
        // Type 0 sends only the hot point id; types 1 and 2 also send the type as a string and the
        // current page, for example "2" and page 3.
        switch (openType) {
            case 0:
                mPresenter.loadEnterData(hotPointId);
                break;
            case 1:
                mPresenter.findSpecialRouteByHotPoint(hotPointId,openType+"",page);
                break;
            case 2:
                mPresenter.findSchoolRouteByHotPoint(hotPointId,openType+"",page);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Empties the adapter only when it holds rows, then reloads with the current openType and
        // page.
        if (mAdapter != null && mAdapter.getAllData().size() > 0) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }
        loadData();
    }

    @Override
    public void loadEnterDataSuccess(List<BaoMingBean> data) {
        // Always replaces the rows, since type 0 has one unpaged result; null data leaves the list
        // empty and shows the empty state.
        mAdapter.clear();
        if (data != null) {
            mAdapter.addAll(data);
        }
        refreshListView();
    }

    @Override
    public void loadEnterDataFail(String msg) {
        // Existing rows are kept, so a failed reload still shows the previous list if there was
        // one.
        ToastHelper.showToast(msg, mContext);
        refreshListView();
    }

    @Override
    public void findSpecialRouteSuccess(SpecialListByHotPointBean result) {
        // Page 1 replaces the rows and later pages append: a refresh sets page to 1 and clears,
        // while a load-more that moved page to 2 adds the next batch after the first.
        if (page == 1) {
            mAdapter.clear();
        }
        if (result != null) {
            mAdapter.addAll(result.list);
            // A null result skips both adding rows and the end-of-list check.
            isHaveNext(result.hasNextPage);
        }
        refreshListView();
    }

    @Override
    public void findSpecialRouteFail(String msg) {
        ToastHelper.showToast(msg, mContext);
        // Undoes the load-more increment so the next attempt asks for the same page: if page 2
        // fails, page returns to 1 and the next load-more asks for 2 again. Page never drops below
        // 1.
        if (page > 1) {
            page--;
        }
        if (mAdapter.getAllData().size() > 0) {
            mRv.showListView();
        } else {
            mRv.loadEmpty();
        }
    }

    //校车列表
    @Override
    public void findSchoolRouteSuccess(SchoolListByHotPointBean result) {
        if (page == 1) {
            mAdapter.clear();
        }
        if (result != null) {
            mAdapter.addAll(result.list);
            isHaveNext(result.hasNextPage);
        }
        refreshListView();
    }

    @Override
    public void findSchoolRouteFail(String msg) {
        ToastHelper.showToast(msg, mContext);
        // Same rollback as the special route list, keeping page at least 1.
        if (page > 1) {
            page--;
        }
        refreshListView();
    }

    /**
     * Chooses list or empty state from whether the adapter holds any row.
     */
    private void refreshListView() {
        if (mAdapter.getAllData().size() > 0) {
            mRv.showListView();
        } else {
            mRv.loadEmpty();
        }
    }

    //是否有下一页
    private void isHaveNext(boolean next) {
        // When the response reports no further page, load-more is stopped; a true value leaves it
        // as it is.
        if (!next) {
            mAdapter.stopMore();
        }
    }
}
