/*
 * Shows the logged-in user's collected lines as a paged, pull-to-refresh list and keeps it current
 * through broadcasts. The view is inflated and bound once and then reused. Refresh, next-page and
 * delete requests go out through mPresenter, and results come back through loadCollectData, which
 * fills the list and chooses between the list and the empty message. Login, collect-change and
 * sign-up broadcasts trigger reloads; their receivers are set up on the first onCreateView and
 * released in onDestroy. Actions that need a login send the user to LoginActivity with login_ui
 * set to "3", which the login receiver checks before reloading.
 */
package com.jalrorex.app.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.collect.CollectListBean;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.app.presenter.bus_presenter.CollectPresenter;
import com.jalrorex.app.presenter.bus_presenter.view.CollectView;
import com.jalrorex.app.ui.activity.LoginActivity;
import com.jalrorex.app.ui.adapter.viewHolder.CollectLineViewHolder;
import com.jalrorex.app.ui.base.PresenterFragment;
import com.jalrorex.app.ui.receiver.BaoMngReceiverUtils;
import com.jalrorex.app.ui.receiver.LoginReceiverUtils;
import com.jalrorex.app.utils.Connection;
import com.jalrorex.app.utils.SimpleDividerDecoration;

/**
 * 收藏
 **/

public class CollectFragment extends PresenterFragment<CollectPresenter> implements CollectView, SwipeRefreshLayout.OnRefreshListener{
    @Bind(R.id.rv_collect)
    EasyRecyclerView rv_collect;
    @Bind(R.id.rel_progress)
    RelativeLayout rel_progress;
    @Bind(R.id.progress_bar)
    ProgressBar progress_bar;
    @Bind(R.id.tv_null)
    TextView tv_null;
    /**
     * Backing adapter for rv_collect, created in initRecycleView; it is null until the first
     * onCreateView, which is why the login receiver and isCheckLogin test it before use.
     */
    private RecyclerArrayAdapter mAdapter;
    private Context mContext;
    /**
     * Taken from each loaded result's isLastPage; onLoadMore reads it to stop paging instead of
     * asking for another page.
     */
    private boolean isLastPage;
    private View rootView;
    private LoginReceiverUtils loginReceiverUtils;
    private BaoMngReceiverUtils receiverUtils;
    private CollectReceiver collectReceiver;
    /**
     * Action CollectReceiver filters on; a sender must also put the boolean extra refreshCollect
     * as true for a reload to happen.
     */
    public static final String COLLECT_ACTION = "com.wuxi.collect";

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter(this, getActivity());
    }

    /*-------------------------------------------------------------lifecycle----------------------------------------------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view re-creation: later calls only detach it from its
        // previous parent so it can be attached again, so binding, view setup and receiver
        // registration run once per fragment instance.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            super.onCreateView(inflater, container, savedInstanceState);
            rootView = inflater.inflate(R.layout.fragment_collect, container, false);
            // The view returned by setContentView replaces the inflated one as the root, so
            // ButterKnife binds against it and it is what gets returned.
            rootView = setContentView(rootView);
            mContext = getActivity();
            ButterKnife.bind(this, rootView);
            initView();
            initReceivers();
        }

        return rootView;
    }

    private void initView() {
        showTitle("收藏");
        // Back starts MainActivity and finishes the hosting activity.
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        initRecycleView();
    }

    private void initReceivers() {
        initLoginReceiver();
        initCollectReceiver();
        initBaoMingReceiver();
    }

    /**
     * 登录的接受消息
     */
    private void initLoginReceiver() {
        loginReceiverUtils = new LoginReceiverUtils(getContext(), "com.wuxi.login", new LoginReceiverUtils.onLoginReceiveListener() {
            @Override
            public void onLoginReceive(Intent intent) {
                //1、获取登录入口页面标记（3:收藏页面）
                String isLogin = SpUtils.getCache(getContext(), "login_ui");
                // Only logins started from this screen reload it: this fragment writes the "3"
                // marker just before opening LoginActivity, so a login begun with another or an
                // empty marker leaves the list as it is.
                if (!(TextUtils.isEmpty(isLogin)) && isLogin.equals("3")) {
                    //清空之前的数据
                    if (mAdapter != null) {
                        int itemCount1 = mAdapter.getAllData().size();
                        if (itemCount1 > 0) {
                            // Emptying the adapter first means no earlier entries stay on screen
                            // while the reload is pending.
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    //重新刷新数据
                    mPresenter.refreshCollectData(false);
                }
            }
        });
    }

    /**
     * 线路收藏改变刷新收藏列表
     */
    private void initCollectReceiver() {
        collectReceiver = new CollectReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(COLLECT_ACTION);
        // Registered on the activity, so it receives collect broadcasts for as long as the
        // fragment lives; onDestroy unregisters it from that same activity.
        mActivity.registerReceiver(collectReceiver, intentFilter);
    }

    private void initBaoMingReceiver() {
        receiverUtils = new BaoMngReceiverUtils(getContext(), "com.wuxi.baoMing", new BaoMngReceiverUtils.onReceiveListener() {
            @Override
            public void onBaoMingReceive(Intent intent) {
                // Any sign-up broadcast reloads through the same call that pull-to-refresh makes.
                mPresenter.refreshCollectData(true);
                DebugLog.e("报名_刷新收藏列表(1)---------------");
            }
        });
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_collect.setLayoutManager(linearLayoutManager);
        // 初始化adapter
        rv_collect.setAdapter(mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row holder gets mListener, so a row's delete action comes back to
                // onDeleteCollectLineListener in this fragment.
                return new CollectLineViewHolder(mContext, parent, mListener);
            }
        });
        // 添加recyclerview 分割线
        rv_collect.addItemDecoration(new SimpleDividerDecoration(getContext(), R.dimen.divider_height));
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
                //加载下一页数据
                if (isLastPage) {
                    // On the last page the load-more footer is stopped, so reaching the end of the
                    // list no longer triggers requests.
                    mAdapter.stopMore();
                } else {
                    // Fetching the next page is left to the presenter; loadCollectData appends
                    // what it delivers unless isRefresh is true.
                    mPresenter.loadCollectDataNextPage();
                }
            }
        });
        rv_collect.setRefreshingColor(getContext().getResources().getColor(R.color.deep_red));
        rv_collect.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // 刷新数据
        mPresenter.refreshCollectData(true);
    }


    /*-------------------------------------------------------------专门写法----------------------------------------------------------------------*/

    private CollectLineViewHolder.OnCollectLineListener mListener = new CollectLineViewHolder.OnCollectLineListener() {
        // Deleting needs a login. Without one, the user is sent to LoginActivity with login_ui set
        // to "3", so the login receiver reloads this list afterwards. With one, the line ID goes
        // to the presenter. As a field initializer, this listener exists before onCreateView hands
        // it to the view holders.
        @Override
        public void onDeleteCollectLineListener(String lineId) {
            //1、判断登录状态（未登录则跳转到登录页面）
            boolean isLogin = SpUtils.isLogin(getContext());
            if (!isLogin) {
                disPlay("您尚未登录，请先登录!");
                Intent intent = new Intent(getContext(), LoginActivity.class);
                SpUtils.setCache(getContext(),"login_ui","3");
                startActivity(intent);
            } else {
                //删除收藏的线路
                mPresenter.removeCollectData(lineId);
            }
        }
    };


    /*-------------------------------------------------------------model View----------------------------------------------------------------------*/

    /**
     * 尚未登录的判断
     */
    public void isCheckLogin() {
        //1、进入页面先判断有没有登录(未登录则跳转到登录页面)
        boolean isLogin = SpUtils.isLogin(getContext());
        // Same login redirect as the delete path. When logged in, it checks the network, and with
        // a connection it requests data only if the list is still empty, so calling it again does
        // not reload a filled list.
        if (!isLogin) {
            disPlay("您尚未登录，请先登录!");
            Intent intent =new Intent(getContext(),LoginActivity.class);
            SpUtils.setCache(getContext(),"login_ui","3");
            startActivity(intent);
        } else {
            //2、再判断是否真的有网
            Connection netUtil = new Connection();
            if (!netUtil.isNetworkAvailable(getContext())) {
                disPlay("暂时连不上，请检查网络!");
                // Without a network, the empty message takes the place of the list.
                showTvMsg();
            } else {//3、已经登录，有网
                //无数据的时候自动请求一下数据
                if(mAdapter!=null) {
                    int itemCount = mAdapter.getAllData().size();
                    if (itemCount == 0) {
                        mPresenter.refreshCollectData(false);
                    }
                }
            }
        }
    }


    /**
     * The message and the progress bar share the rel_progress container; this shows the container
     * with only the message visible and the list hidden.
     */
    private void showTvMsg() {
        rv_collect.setVisibility(View.GONE);
        progress_bar.setVisibility(View.GONE);
        tv_null.setVisibility(View.VISIBLE);
        rel_progress.setVisibility(View.VISIBLE);
    }

    /**
     * Same container, with the progress bar visible instead of the message.
     */
    private void showMyLoading() {
        rv_collect.setVisibility(View.GONE);
        tv_null.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);
        rel_progress.setVisibility(View.VISIBLE);
    }


    @Override
    public void loadCollectData(boolean isRefresh, CollectListBean loginBean) {
        //清空之前的数据
        if (isRefresh) {
            // A refresh replaces the list, because earlier items are cleared before the new ones
            // are added; otherwise the items are appended. For example, 10 shown items plus a
            // 5-item next page give 15, while a refresh that returns 5 leaves 5.
            if (mAdapter!=null){
                int count=mAdapter.getAllData().size();
                if(count>0){
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        // Recorded from every result, so the next onLoadMore knows whether to stop.
        isLastPage = loginBean.isLastPage;
        mAdapter.addAll(loginBean.list);
        mAdapter.notifyDataSetChanged();

        if(mAdapter!=null){
            int num =mAdapter.getAllData().size();
            // With zero items in total, the container shows the empty message and the list is
            // hidden; with any items, the container is hidden and the list shown.
            if(num==0){
                rv_collect.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
                tv_null.setVisibility(View.VISIBLE);
                rel_progress.setVisibility(View.VISIBLE);
            }else if(num>0){
                progress_bar.setVisibility(View.GONE);
                tv_null.setVisibility(View.GONE);
                rel_progress.setVisibility(View.GONE);
                rv_collect.setVisibility(View.VISIBLE);
            }
        }
    }

    /*-------------------------------------------------------------receiver----------------------------------------------------------------------*/
    /**
     * 刷新收藏
     */
    private class CollectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked here as well as in the filter. A broadcast without the extra
            // gets the default false and does nothing.
            if (COLLECT_ACTION.equals(intent.getAction())) {
                boolean isRefresh = intent.getBooleanExtra("refreshCollect", false);
                if (isRefresh) {
                    mPresenter.refreshCollectData(true);
                }
            }
        }
    }

    /*-------------------------------------------------------------finish----------------------------------------------------------------------*/
    private void clearLoginReceiver() {
        // Setting the helper to null after unregistering makes a second call a no-op.
        if (loginReceiverUtils != null) {
            mActivity.unregisterReceiver(loginReceiverUtils.getLoginReceiver());
            loginReceiverUtils = null;
        }
    }

    private void clearBaoMingReceiver() {
        if (receiverUtils != null) {
            mActivity.unregisterReceiver(receiverUtils.getBaoMingReceiver());
            receiverUtils = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.unregisterReceiver(collectReceiver);
        //取消登录广播
        clearLoginReceiver();
        //取消报名广播
        clearBaoMingReceiver();
    }
}
