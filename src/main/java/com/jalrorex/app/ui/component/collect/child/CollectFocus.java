/*
 * Shows the logged-in user's collected custom lines as a paged, refreshable list with a cancel
 * action on each row. initView wires the list, then loadFirstPage either requests page 1 or shows
 * a login prompt. Refresh and load-more both go through findCollectionList, whose result reaches
 * loadDataSuccess or loadDataFail; these use the shared page field to choose between replacing and
 * appending rows. A successful cancel posts a CollectRequest that this same view receives, and it
 * answers by reloading page 1.
 */
package com.jalrorex.app.ui.component.collect.child;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.ToastHelper;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.FocusCollectViewHolder;
import com.jalrorex.app.event.custom.user.LoginIn;
import com.jalrorex.app.event.custom.user.LoginOut;
import com.jalrorex.app.event.enter.CollectRequest;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.app.view.LoadSupView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.collect.FocusCollectBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.utils.DataSpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 自定义线路 收藏的线路
 */
public class CollectFocus extends LinearLayout {

    private LoadSupView mRv;
    private RecyclerArrayAdapter mAdapter;
    /**
     * Number of the most recent page requested, starting at 1. loadNextPage raises it before
     * sending, and both result handlers read it: 1 means replace the list, anything higher means
     * append.
     */
    private int page = 1;
    /**
     * Set by login or logout events and cleared by onResume, so a session change is acted on once,
     * when the owner next resumes this view rather than when the event arrives.
     */
    private boolean hasRefreshEvent = false;
    private Context mContext;

    public CollectFocus(Context context) {
        super(context);
        this.mContext = context;
        inflate(context, R.layout.fragment_focus_collect, this);
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Requests 10 items per page. A response whose detail is null counts as a failure and shows
     * its errorMessage; a transport error shows the exception message instead.
     */
    private void findCollectionList(final int page) {
        HttpMethods.getInstance().findCollectionList(
                page, 10, new Subscriber<BaseBean<FocusCollectBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadDataFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<FocusCollectBean> baseBean) {
                        if (baseBean.detail == null) {
                            loadDataFail(baseBean.errorMessage);
                        } else {
                            loadDataSuccess(baseBean);
                        }
                    }
                }
        );
    }

    private void iniFocusCollectRv() {

        mRv.setItemDecoration(new SimpleDividerDecoration(
                mContext, R.dimen.divider_large_height));
        // Each row gets a cancel callback that passes the row's line id to loadLineCollect. The
        // adapter is kept in mAdapter because the result handlers clear and fill it.
        mRv.setAdapter(mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new FocusCollectViewHolder(mContext, parent, new FocusCollectViewHolder.OnCancelCollectListener() {
                    @Override
                    public void onCancelCollectClick(String lineId) {
                        loadLineCollect(lineId);
                    }
                });
            }
        });
        mRv.setOnRefreshListener(new LoadSupView.OnLoadSupViewRefreshListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }

            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
    }

    private void initView() {

        this.mRv = (LoadSupView) findViewById(R.id.rv);
        iniFocusCollectRv();
        // Loading is shown first so the screen is not blank while page 1 is fetched; when logged
        // out, loadFirstPage replaces it with the login tips.
        this.mRv.showLoading();
        loadFirstPage();
    }

    private void loadDataFail(String message) {
        ToastHelper.showToast(message, mContext);
        // A failed first page leaves nothing worth keeping, so the list is emptied. A failed later
        // page stops load-more and keeps the rows already shown, falling back to the empty view
        // only when there are none.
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

    private void loadDataSuccess(BaseBean<FocusCollectBean> baseBean) {
        if (page == 1) {
            mAdapter.clear();
        }
        // Example: page 1 returns 10 rows with hasNextPage false, so the old rows are cleared,
        // load-more is disabled, the 10 rows are added and the list is shown. An empty page 1 ends
        // in the empty view instead.
        if (!baseBean.detail.hasNextPage) {
            mAdapter.stopMore();
        }
        mAdapter.addAll(baseBean.detail.list);
        if (mAdapter.getAllData().size() > 0) {
            mRv.showListView();
        } else {
            mRv.loadEmpty();
        }
    }

    private void loadFirstPage() {
        // When logged out, no request is sent and page keeps its old value.
        if (DataSpUtils.isLogin(getContext())) {
            page = 1;
            findCollectionList(page);
        } else {
            mRv.showLoginTips();
        }
    }

    private void loadLineCollect(final String lineId) {
        HttpMethods.getInstance().lineCollect(lineId, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.showToast("收藏失败!");
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean != null) {
                    // status is parsed with Boolean.valueOf, so only the text "true" in any case
                    // counts as success. A null response produces no toast at all.
                    if (Boolean.valueOf(baseBean.status)) {
                        if (!TextUtils.isEmpty(baseBean.userMessage)) {
                            ToastHelper.showToast(baseBean.userMessage);
                        }
                        loadLineCollectSuccess();
                    } else {
                        ToastHelper.showToast("收藏失败!");
                    }
                }
            }
        });
    }

    private void loadLineCollectSuccess() {
        // This instance also subscribes to CollectRequest, so refreshCollectData reloads page 1
        // and the cancelled line drops out of the list.
        EventBus.getDefault().post(new CollectRequest());
    }


    private void loadNextPage() {
        page = page + 1;
        findCollectionList(page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginIn(LoginIn loginIn) {
        hasRefreshEvent = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOut loginOut) {
        hasRefreshEvent = true;
    }

    /**
     * Called by the owning container. It does nothing unless a login or logout has been seen since
     * the last call; then it reloads page 1 or shows the login tips.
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCollectData(CollectRequest request) {
        DebugLog.e("更新数据------");
        loadFirstPage();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already registers, so this check prevents a double registration and
        // re-registers only after a detach has unregistered the view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
