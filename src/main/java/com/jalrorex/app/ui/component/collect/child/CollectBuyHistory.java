/*
 * Shows the signed-in user's purchase history as a paged list inside a LinearLayout. Pages of 10
 * orders are requested from HttpMethods: page 1 replaces the list and later pages are appended,
 * and login tips are shown instead when no user is logged in. Pull-to-refresh and load-more come
 * through the LoadSupView listener. Refresh and custom-journey events reload at once, while login
 * and logout events only set a flag that the host's onResume call acts on. EventBus registration
 * is tied to the constructor and to window attach and detach.
 */
package com.jalrorex.app.ui.component.collect.child;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brimevan.basetool.utils.ToastHelper;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.BuyHistoryCollectViewHolder;
import com.jalrorex.app.event.custom.buy.RefreshBuyHistory;
import com.jalrorex.app.event.custom.skip.SkipJourneyPage;
import com.jalrorex.app.event.custom.user.LoginIn;
import com.jalrorex.app.event.custom.user.LoginOut;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.app.view.LoadSupView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.collect.BuyHistoryCollectBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.utils.DataSpUtils;
import com.jalrorex.data.utils.DebugLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class CollectBuyHistory extends LinearLayout {
    private Context mContext;
    private LoadSupView mRv;
    private RecyclerArrayAdapter mAdapter;
    /**
     * The page last requested; 1 means the first page. loadDataFail reads it to tell a first-load
     * failure from a load-more failure.
     */
    private int page = 1;
    /**
     * Set from each successful response. While true, load-more stops instead of requesting another
     * page.
     */
    private boolean isLastPage = false;

    public CollectBuyHistory(Context context) {
        super(context);
        this.mContext = context;
        View.inflate(mContext, R.layout.fragment_buy_history, this);
        // Registers at once, so events sent before the view is attached are still received.
        // onAttachedToWindow checks isRegistered so it does not register a second time.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach the constructor's registration makes this false. It runs again only
        // after onDetachedFromWindow has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            // A login change while detached was not seen, so the next onResume reloads.
            hasRefreshEvent = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }


    /**
     * The parameter shadows the field of the same name; callers set the field first. A response
     * without detail is treated as a failure with the server's errorMessage.
     */
    private void findHistoryOrderList(final int page) {
        HttpMethods.getInstance().findHistoryOrderList(page, 10, new Subscriber<BaseBean<BuyHistoryCollectBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loadDataFail(e.getMessage());
            }

            @Override
            public void onNext(BaseBean<BuyHistoryCollectBean> baseBean) {
                BuyHistoryCollectBean data = baseBean.detail;
                if (data == null) {
                    loadDataFail(baseBean.errorMessage);
                } else {
                    loadDataSuccess(data);
                }
            }
        });
    }


    private void iniBuyHistoryRv() {
        mRv.setItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_large_height));
        mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BuyHistoryCollectViewHolder(mContext, parent);
            }
        };

        mRv.setAdapter(mAdapter);
        // Refresh resets to page 1 when logged in, or shows login tips. Load-more either stops at
        // the last page or advances one page.
        mRv.setOnRefreshListener(new LoadSupView.OnLoadSupViewRefreshListener() {
            @Override
            public void onRefresh() {
                if (DataSpUtils.isLogin(getContext())) {
                    page = 1;
                    findHistoryOrderList(page);
                } else {
                    mRv.showLoginTips();
                }
            }

            @Override
            public void onLoadMore() {
                if (isLastPage) {
                    mAdapter.stopMore();
                } else {
                    loadNextPage();
                }
            }
        });
    }

    private void initView() {
        mRv = (LoadSupView) findViewById(R.id.rv);
        iniBuyHistoryRv();
        mRv.showLoading();
        loadFirstPage();
    }

    private void loadDataFail(String errorMsg) {
        ToastHelper.showToast(errorMsg);
        // A first-page failure empties the list. A later-page failure keeps the items already
        // loaded and only ends the load-more state.
        if (page == 1) {
            mAdapter.clear();
            mRv.loadEmpty();
        } else {
            mAdapter.stopMore();
            if (mAdapter.getAllData().size() > 0) {
                mRv.showListView();
            } else {
                mRv.loadEmpty();
            }
        }
    }

    private void loadDataSuccess(BuyHistoryCollectBean data) {
        // Example: lastPage 3 and currentPage 3 set the flag, so the next onLoadMore calls
        // stopMore instead of requesting page 4.
        isLastPage = (data.lastPage == data.currentPage);
        // The list is cleared based on the page number the server returns, not the page field, so
        // a first-page answer always replaces the old items.
        if (data.currentPage == 1) {
            mAdapter.clear();
        }
        mAdapter.addAll(data.currList);
        if (mAdapter.getAllData().size() > 0) {
            mRv.showListView();
        } else {
            mRv.loadEmpty();
        }
    }

    public void loadFirstPage() {
        if (DataSpUtils.isLogin(getContext())) {
            mRv.showLoading();
            page = 1;
            findHistoryOrderList(page);
        } else {
            mRv.showLoginTips();
        }
    }

    /**
     * The page counter goes up before the request, so the response of page n is appended after
     * pages 1 to n-1.
     */
    public void loadNextPage() {
        page++;
        findHistoryOrderList(page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBuyHistory(RefreshBuyHistory event) {
        DebugLog.i("刷新购买历史列表");
        loadFirstPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(SkipJourneyPage event) {
        DebugLog.i("企业定制成功，刷新购买历史列表");
        loadFirstPage();
    }

    /**
     * Set by login, logout and re-attach, and cleared once onResume has acted on it. This keeps
     * the reload to one per resume however many events arrived.
     */
    private boolean hasRefreshEvent = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginIn(LoginIn event) {
        DebugLog.e("登录刷新购买历史");
        hasRefreshEvent = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOut event) {
        DebugLog.e("注销隐藏购买历史");
        hasRefreshEvent = true;
    }

    /**
     * The host must call this on resume. Nothing happens unless a login change or re-attach set
     * the flag since the last call.
     */
    public void onResume() {
        if (hasRefreshEvent) {
            if (DataSpUtils.isLogin(mContext)) {
                mRv.showLoading();
                loadFirstPage();
            } else {
                mRv.showLoginTips();
            }
            hasRefreshEvent = false;
        }
    }

}
