/*
 * Shows the user's notices as a paged list, loading ten per page through InformPresenter and
 * adding each page to a RecyclerArrayAdapter. The page counter goes up before each request and
 * back down when the presenter reports failure, so the next load-more asks for the same page
 * again. The hasNextPage and isLastPage strings from the latest response decide whether reaching
 * the list end fetches again or stops the footer. An empty-state text replaces the list when
 * nothing has loaded, and a token error is passed to TokenHelper. Back, by button or key, starts
 * MainActivity first unless the intent set isMyIn.
 */
package com.jalrorex.app.ui.activity.my;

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
import com.jalrorex.app.HttpSubscriber;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.app.presenter.bus_presenter.InformPresenter;
import com.jalrorex.app.presenter.bus_presenter.view.InformView;
import com.jalrorex.app.ui.adapter.viewHolder.InformViewHolder;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.utils.SimpleDividerDecoration;

public class MyInformActivity extends PresenterActivity<InformPresenter> implements InformView {
    @Bind(R.id.rv_inform)
    EasyRecyclerView rv_inform;
    private RecyclerArrayAdapter mAdapter;

    /**
     * Last page number requested; it is 0 before any load, so the first request asks for page 1.
     */
    private int mCurPageNo = 0;
    /**
     * Kept as server text; load-more stops only when this is "false" and isLastPage is "true".
     */
    private String hasNextPage;
    private String isLastPage;

    @Bind(R.id.rel_progress)
    RelativeLayout rel_progress;
    @Bind(R.id.progress_bar)
    ProgressBar progress_bar;
    @Bind(R.id.tv_null)
    TextView tv_null;
    /**
     * Taken from the isMyIn extra; when false, leaving this screen starts MainActivity before
     * finishing.
     */
    private boolean isMyIn = false;

    @Override
    protected InformPresenter createPresenter() {
        return new InformPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inform_easy);
        showTitle("我的通知");
        // Binding comes after setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        isMyIn = getIntent().getBooleanExtra("isMyIn", false);
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isMyIn) {
                    Intent intent = new Intent();
                    intent.setClass(MyInformActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_inform.setLayoutManager(linearLayoutManager);
        rv_inform.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_height1));
        // The adapter holds the loaded items; this override only supplies an InformViewHolder for
        // each row.
        rv_inform.setAdapter(mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new InformViewHolder(mContext, parent);
            }
        });

        // Both callbacks are empty, so the no-more footer is only displayed once stopMore is
        // called.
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
                // Before any response both strings are null, so a load-more fired then does
                // nothing. Example: "true"/"false" loads the next page, while "false"/"true" calls
                // stopMore.
                if (!TextUtils.isEmpty(hasNextPage) && !TextUtils.isEmpty(isLastPage)) {
                    if (hasNextPage.equals("false") && isLastPage.equals("true")) {
                        mAdapter.stopMore();
                    } else {
                        loadInformList();
                    }
                }
            }
        });
        // Starts the first request, which asks for page 1.
        loadInformList();
    }

    /**
     * Example: after pages 1 and 2 have loaded, mCurPageNo is 2, so this requests page 3 with a
     * page size of 10.
     */
    private void loadInformList() {
        mCurPageNo++;
        DebugLog.e("mCurPageNo:" + mCurPageNo + "------");
        mPresenter.loadMyInformList(mCurPageNo, 10);
    }

    @Override
    public void loadMyInformFailed() {
        // The empty message appears only when the first page fails with nothing loaded; a later
        // failure keeps the list already shown.
        if (mAdapter != null && mAdapter.getAllData().size() == 0 && mCurPageNo == 1) {
            showTvMsg();
        }
        // Undoes the increment from loadInformList so the next attempt requests the same page.
        mCurPageNo--;
    }

    @Override
    public void loadMyInformSuccess(BaseBean<InformListBean> bean) {
        // A token error goes to TokenHelper and leaves the list and paging state unchanged.
        if (bean != null && HttpSubscriber.TOKEN_ERROR.equals(bean.errorCode)) {
            TokenHelper.tokenInvalid(this);
        } else {
            if (bean != null) {
                hasNextPage = bean.detail.hasNextPage;
                isLastPage = bean.detail.isLastPage;
            }
            // A null bean counts as zero items, so nothing is added.
            int size = bean != null ? bean.detail.list.size() : 0;

            if (bean != null && size > 0) {
                if (mAdapter != null) {
                    mAdapter.addAll(bean.detail.list);
                }
            }
            // Checks all items loaded so far, not this page alone, so an empty later page still
            // leaves the list visible.
            if (mAdapter != null && mAdapter.getAllData().size() == 0) {
                showTvMsg();
            } else {
                rv_inform.setVisibility(View.VISIBLE);
                rel_progress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the list and the spinner but shows the overlay container, so tv_null appears inside
     * it.
     */
    private void showTvMsg() {
        rv_inform.setVisibility(View.GONE);
        progress_bar.setVisibility(View.GONE);
        tv_null.setVisibility(View.VISIBLE);
        rel_progress.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is handled here; other keys and the back key-up go to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (!isMyIn) {
                Intent intent = new Intent();
                intent.setClass(MyInformActivity.this, MainActivity.class);
                startActivity(intent);
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
