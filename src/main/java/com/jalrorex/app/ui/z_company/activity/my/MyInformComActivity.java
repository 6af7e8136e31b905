/*
 * Shows the company user's notification list, loaded page by page through ComMyInformPresenter.
 * onCreate binds the views, reads the isMyIn extra and installs a back handler. It then sets up
 * the EasyRecyclerView with a divider, an adapter whose rows are InformComViewHolder, a no-more
 * footer and a load-more footer, and finally requests the first page. Each request goes through
 * loadZMyInformList, which advances mPage and asks the presenter for 10 items. The load-more
 * footer reads hasNextPage and isLastPage to decide whether to stop or fetch the next page. The
 * back button and the back key share one rule: they open MainActivity unless isMyIn is set, then
 * finish.
 */
package com.jalrorex.app.ui.z_company.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.my.InformListBean;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.app.presenter.company_presenter.ComMyInformPresenter;
import com.jalrorex.app.presenter.company_presenter.view.ComMyInformView;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.ui.z_company.adapter.viewHolder.InformComViewHolder;
import com.jalrorex.app.utils.SimpleDividerDecoration;

/**
 * 班车通知
 */
public class MyInformComActivity extends PresenterActivity<ComMyInformPresenter> implements ComMyInformView {
    private RecyclerArrayAdapter mAdapter;
    @Bind(R.id.rv_inform)
    EasyRecyclerView rv_inform;
    @Bind(R.id.rel_progress)
    RelativeLayout rel_progress;
    @Bind(R.id.progress_bar)
    ProgressBar progress_bar;
    @Bind(R.id.tv_null)
    TextView tv_null;

    /**
     * mPage starts at 0. loadZMyInformList increments it before each request, so the first call
     * asks for page 1 and the next for page 2.
     */
    private int mPage = 0;
    /**
     * This comes from the "isMyIn" extra and defaults to false. When it is false, leaving this
     * screen also starts MainActivity; when it is true, the screen just finishes.
     */
    private boolean isMyIn = false;
    private String hasNextPage;
    private String isLastPage;

    @Override
    protected ComMyInformPresenter createPresenter() {
        return new ComMyInformPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inform_easy);
        showTitle("我的通知");
        ButterKnife.bind(this);

        isMyIn = getIntent().getBooleanExtra("isMyIn", false);
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isMyIn) {
                    Intent intent = new Intent();
                    intent.setClass(MyInformComActivity.this, MainActivity.class);
                    startActivity(intent);
                }

                finish();
            }
        });
        //设置返回按钮响应

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_inform.setLayoutManager(linearLayoutManager);
        rv_inform.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_height1));

        // The adapter is assigned to mAdapter inline, so the setNoMore and setMore calls below
        // configure this same instance.
        rv_inform.setAdapter(mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new InformComViewHolder(mContext, parent);
            }
        });
        // The no-more footer shows view_nomore. Its listeners react to neither showing nor
        // clicking.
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
                // Nothing is requested while either flag is null or empty. With both set, only the
                // pair "false"/"true" stops paging. For example, "true"/"false" loads the next
                // page.
                if (!TextUtils.isEmpty(hasNextPage) && !TextUtils.isEmpty(isLastPage)) {
                    if (hasNextPage.equals("false") && isLastPage.equals("true")) {
                        mAdapter.stopMore();
                    } else {
                        loadZMyInformList();
                    }
                }
            }
        });

        loadZMyInformList();
    }


    private void loadZMyInformList() {
        mPage = mPage + 1;

        DebugLog.e("mPage:" + mPage + "------");

        // The page size is fixed at 10 items per request.
        mPresenter.loadZMyInformList(mPage, 10);
    }

    @Override
    public void loadZMyInformSuccess(BaseBean<InformListBean> entity) {
    }

    @Override
    public void loadZMyInformFailed() {
    }

    /**
     * This switches to the empty state: the list and spinner are hidden, and tv_null is shown
     * inside the rel_progress container.
     */
    private void showTvMsg() {
        rv_inform.setVisibility(View.GONE);
        progress_bar.setVisibility(View.GONE);
        tv_null.setVisibility(View.VISIBLE);
        rel_progress.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This mirrors the back button handler above, and returns true so the system's own back
        // action does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 这里重写返回键
            if (!isMyIn) {
                Intent intent = new Intent();
                intent.setClass(MyInformComActivity.this, MainActivity.class);
                startActivity(intent);
            }
            finish();

            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
