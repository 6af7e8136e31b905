/*
 * Shows a paged, pull-to-refresh list of collect entries and keeps it in step with app-wide
 * broadcasts. onCreateView builds the view once, binds the fields, and sets up the list and five
 * receivers; later calls reuse the cached rootView. Loading goes through the presenter
 * (refreshCollectData, loadCollectDataNextPage, removeCollectData), and results come back to
 * loadCollectData. That method fills the adapter, stores isLastPage for the load-more listener,
 * and switches between the list and the empty message. Login, logout and the collect, dingzuo and
 * baoMing broadcasts clear or reload the list, and onDestroy unregisters the receivers.
 */
package com.jalrorex.app.ui.z_company.fragment;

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

import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.company.ComCollectListBean;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.app.presenter.company_presenter.ComCollectPresenter;
import com.jalrorex.app.presenter.company_presenter.view.ComCollectView;
import com.jalrorex.app.ui.activity.LoginActivity;
import com.jalrorex.app.ui.base.PresenterFragment;
import com.jalrorex.app.ui.receiver.BaoMngComReceiverUtils;
import com.jalrorex.app.ui.receiver.DingZuoReceiverUtils;
import com.jalrorex.app.ui.receiver.LoginOutReceiverUtils;
import com.jalrorex.app.ui.receiver.LoginReceiverUtils;
import com.jalrorex.app.ui.z_company.adapter.viewHolder.CollectComViewHolder;
import com.jalrorex.app.utils.Connection;
import com.jalrorex.app.utils.SimpleDividerDecoration;

public class CollectComFragment extends PresenterFragment<ComCollectPresenter> implements ComCollectView
        ,SwipeRefreshLayout.OnRefreshListener {

    /**
     * Action that CollectReceiver listens for; the sender must also put the boolean extra
     * refreshCollect as true to trigger a reload.
     */
    public static final String COMPANY_COLLECT_ACTION = "com.wuxi.company.collect";

    @Bind(R.id.rv_collect)
    EasyRecyclerView mRv;

    @Bind(R.id.rel_progress)
    RelativeLayout rel_progress;
    @Bind(R.id.progress_bar)
    ProgressBar progress_bar;
    @Bind(R.id.tv_null)
    TextView tv_null;

    /**
     * Created in initRv, so it stays null until the first onCreateView, which is why several
     * methods check it first.
     */
    private RecyclerArrayAdapter mAdapter;

    /**
     * Cached inflated view; onCreateView returns it instead of inflating again, so setup and
     * receiver registration happen once per fragment instance.
     */
    private View rootView;
    /**
     * Copied from each loaded page; while it is true, the load-more listener stops paging instead
     * of asking the presenter for more.
     */
    private boolean isLastPage;

    private CollectReceiver collectReceiver;
    private BaoMngComReceiverUtils mBaoMingComReceiver;
    private LoginReceiverUtils loginReceiverUtils;
    private LoginOutReceiverUtils loginOutReceiverUtils;
    private DingZuoReceiverUtils dingZuoReceiverUtils;


    private void initLoginReceiver(){
        loginReceiverUtils = new LoginReceiverUtils(getContext(),
                "com.wuxi.login",
                new LoginReceiverUtils.onLoginReceiveListener() {
            @Override
            public void onLoginReceive(Intent intent) {
                // A login reloads this list only when the cached login_ui value is exactly "2"; an
                // empty or different value leaves the list untouched. Old rows are cleared first
                // because the reload passes false, and loadCollectData would otherwise append to
                // stale rows.
                String login_ui = SpUtils.getCache(getContext(),"login_ui");
                if(!TextUtils.isEmpty(login_ui) && login_ui.equals("2")) {
                    if (mAdapter != null && mAdapter.getAllData().size() > 0) {
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    mPresenter.refreshCollectData(false);
                }
            }
        });
    }

    private void initLoginOutReceiver(){
        loginOutReceiverUtils = new LoginOutReceiverUtils(getContext(),
                "com.wuxi.login.out",
                new LoginOutReceiverUtils.onLoginOutReceiveListener() {
            @Override
            public void onLoginOutReceive(Intent intent) {
                // Logout only empties the list; no reload is requested.
                if(mAdapter != null && mAdapter.getAllData().size() > 0){
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initCollectReceiver(){
        collectReceiver = new CollectReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(COMPANY_COLLECT_ACTION);
        // Registered directly on mActivity, and unregistered from the same activity in onDestroy.
        mActivity.registerReceiver(collectReceiver,intentFilter);
    }

    private void initDingZuoReceiver(){
        dingZuoReceiverUtils = new DingZuoReceiverUtils(getContext(),
                "com.wuxi.company.dingzuo", new DingZuoReceiverUtils.onDingZuoReceiveListener() {
            @Override
            public void onDingZuoReceive(Intent intent) {
                // The dingzuo and baoMing broadcasts both reload with isRefresh true, so
                // loadCollectData replaces the current rows instead of appending.
                mPresenter.refreshCollectData(true);
            }
        });
    }

    private void initBaoMingReceiver(){
        mBaoMingComReceiver = new BaoMngComReceiverUtils(getContext(),
                "com.wuxi.company.baoMing", new BaoMngComReceiverUtils.onReceiveListener() {
            @Override
            public void onBaoMingComReceive() {
                mPresenter.refreshCollectData(true);
            }
        });
    }

    @Override
    protected ComCollectPresenter createPresenter() {
        return new ComCollectPresenter(this,getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the already built view, detaching it from its old parent first
        if(rootView != null){
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null){
                parent.removeView(rootView);
            }
        }else {
            // On first creation, the inflated layout is passed through setContentView, and the
            // view it returns becomes rootView. Binding happens after that, because initView needs
            // mRv and the other bound views.
            super.onCreateView(inflater, container, savedInstanceState);
            rootView = inflater.inflate(R.layout.fragment_zcollect, container, false);
            rootView = setContentView(rootView);
            ButterKnife.bind(this, rootView);
            initView();
            initReceiver();
        }
        return rootView;
    }

    private void initView(){
        showTitle("收藏");
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back starts MainActivity as a new activity and finishes the host activity,
                // instead of popping the back stack.
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        initRv();
    }

    private void initReceiver(){
        initLoginReceiver();
        initLoginOutReceiver();
        initCollectReceiver();
        initDingZuoReceiver();
        initBaoMingReceiver();
    }

    /**
     * Called from each row's delete action with that row's classesId; a logged-out user is sent to
     * LoginActivity and nothing is removed.
     */
    private CollectComViewHolder.OnCollectLineListener mListener = new CollectComViewHolder.OnCollectLineListener() {
        @Override
        public void onDeleteCollectLineListener(String classesId) {
            if(!SpUtils.isLogin(getContext())){
                disPlay("您尚未登录，请先登录!");
                Intent intent = new Intent(getContext(),LoginActivity.class);
                startActivity(intent);
            }else {
                mPresenter.removeCollectData(classesId);
            }
        }
    };

    private void initRv(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(linearLayoutManager);
        mRv.addItemDecoration(new SimpleDividerDecoration(getContext(),R.dimen.divider_height));
        // Every row, whatever its viewType, uses CollectComViewHolder wired to mListener.
        mRv.setAdapter(mAdapter = new RecyclerArrayAdapter(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new CollectComViewHolder(getContext(),mListener,parent);
            }
        });
        mRv.setRefreshingColor(getResources().getColor(R.color.deep_red));
        // Pull-to-refresh calls onRefresh, which reloads with isRefresh true.
        mRv.setRefreshListener(this);

        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // isLastPage reflects the most recent page. For example, after a page with
                // isLastPage true, the next scroll to the end stops the footer instead of calling
                // the presenter.
                if(isLastPage){
                    mAdapter.stopMore();
                }else {
                    mPresenter.loadCollectDataNextPage();
                }
            }
        });

        // The no-more footer has no actions; both callbacks are empty.
        mAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {

            }

            @Override
            public void onNoMoreClick() {

            }
        });
    }

    /**
     * Loads the list only when needed. A logged-out user is sent to login, and no network shows
     * the empty message. With network, a load happens only if the adapter holds zero rows, so a
     * list already on screen is not reloaded.
     */
    public void check(){
        if(!SpUtils.isLogin(getContext())){
            disPlay("您尚未登录，请先登录!");
            Intent intent = new Intent(getContext(),LoginActivity.class);
            startActivity(intent);
        }else {
            Connection netUtil = new Connection();
            if(!netUtil.isNetworkAvailable(getContext())){
                disPlay("暂时连不上，请检查网络!");
                showTvMsg();
            }else {
                if(mAdapter != null){
                    int count = mAdapter.getAllData().size();
                    if(count == 0){
                        mPresenter.refreshCollectData(false);
                    }
                }
            }
        }

    }

    @Override
    public void onRefresh() {
        mPresenter.refreshCollectData(true);
    }

    /**
     * Same visibility state as an empty result: the list and spinner are hidden, and the message
     * and its container are shown.
     */
    private void showTvMsg(){
        mRv.setVisibility(View.GONE);
        progress_bar.setVisibility(View.GONE);
        tv_null.setVisibility(View.VISIBLE);
        rel_progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadCollectData(boolean isRefresh,ComCollectListBean collectBean) {
        if(isRefresh && mAdapter != null && mAdapter.getAllData().size() > 0){
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }
        this.isLastPage = collectBean.isLastPage;
        mAdapter.addAll(collectBean.list);
        mAdapter.notifyDataSetChanged();
        showIsHasData();
    }

    /**
     * Zero rows shows tv_null inside rel_progress and hides the list. One or more rows hides that
     * container and shows the list. The spinner is hidden in both cases.
     */
    private void showIsHasData(){
        if(mAdapter != null){
            int count = mAdapter.getAllData().size();
            if(count == 0){
                mRv.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
                tv_null.setVisibility(View.VISIBLE);
                rel_progress.setVisibility(View.VISIBLE);
            }else if(count > 0){
                progress_bar.setVisibility(View.GONE);
                tv_null.setVisibility(View.GONE);
                rel_progress.setVisibility(View.GONE);
                mRv.setVisibility(View.VISIBLE);
            }
        }
    }

    private class CollectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads with isRefresh true only when the intent carries refreshCollect true. The
            // extra defaults to false, so a bare broadcast of this action does nothing.
            if(COMPANY_COLLECT_ACTION.equals(intent.getAction())){
                boolean isRefresh = intent.getBooleanExtra("refreshCollect",false);
                if(isRefresh){
                    mPresenter.refreshCollectData(true);
                }
            }
        }
    }

    /**
     * Each clear method unregisters the receiver its helper exposes from mActivity and then drops
     * the helper, so a second call does nothing.
     */
    private void clearLoginReceiver(){
        if(loginReceiverUtils != null){
            mActivity.unregisterReceiver(loginReceiverUtils.getLoginReceiver());
            loginReceiverUtils = null;
        }
    }

    private void clearLoginOutReceiver(){
        if(loginOutReceiverUtils != null){
            mActivity.unregisterReceiver(loginOutReceiverUtils.getLoginOutReceiver());
            loginOutReceiverUtils = null;
        }
    }

    private void clearDingZuoReceiver(){
        if(dingZuoReceiverUtils != null){
            mActivity.unregisterReceiver(dingZuoReceiverUtils.getDingZuoReceiver());
            dingZuoReceiverUtils = null;
        }
    }

    private void clearBaoMingReceiver(){
        if(mBaoMingComReceiver != null){
            mActivity.unregisterReceiver(mBaoMingComReceiver.getReceiver());
            mBaoMingComReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.unregisterReceiver(collectReceiver);
        clearLoginReceiver();
        clearLoginOutReceiver();
        clearDingZuoReceiver();
        clearBaoMingReceiver();
    }
}
