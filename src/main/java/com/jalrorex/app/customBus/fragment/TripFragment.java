/*
 * Shows the user's scheduled trips in a pull-to-refresh list, or a login prompt when the user is
 * not logged in. onCreateView inflates and binds the layout once, registers with EventBus, sets up
 * the header and list, and starts a first load. Later calls return the cached view. The
 * presenter's findScheduledList reports back through loadDataSuccess, which swaps the list
 * contents and picks the list or empty state. Login, logout, refresh and journey-page events,
 * delivered on the main thread, reload the list or reset it to the login prompt.
 */
package com.jalrorex.app.customBus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimevan.basetool.mvp.base.PresenterFragment;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.TripViewHolder;
import com.jalrorex.app.customBus.presenter.fragment.parent.TripPresenter;
import com.jalrorex.app.customBus.presenter.fragment.parent.view.TripView;
import com.jalrorex.app.event.RefreshTripEvent;
import com.jalrorex.app.event.custom.skip.SkipJourneyPage;
import com.jalrorex.app.event.custom.user.LoginIn;
import com.jalrorex.app.event.custom.user.LoginOut;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.app.view.LoadSupView;
import com.jalrorex.data.bean.trip.TripShowBean;
import com.jalrorex.data.utils.DataSpUtils;
import com.jalrorex.data.utils.DebugLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TripFragment extends PresenterFragment<TripPresenter> implements TripView {

    /**
     * Cached root view, so that inflation, binding and EventBus registration happen only once for
     * each fragment instance, even when the view is requested again.
     */
    private View rootView;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rel_right)
    RelativeLayout rel_right;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.rv)
    LoadSupView mRv;

    @BindView(R.id.fl_tab)
    FrameLayout fl_tab;

    //加载的adapter
    private RecyclerArrayAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned; adding it again while still attached would throw
        // IllegalStateException.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_trip, container, false);
        rootView = setContentView(rootView);
        ButterKnife.bind(this, rootView);
        // Registration happens once here and is undone only in onDestroy, so events keep arriving
        // while the view is detached and cached.
        EventBus.getDefault().register(this);
        initView();

        //开始加载动画
        mRv.showLoading();

        loadFirstPage();
        return rootView;
    }

    /**
     * 隐藏后退按钮
     */
    private void hideBackButton() {
        iv_back.setVisibility(View.GONE);
    }

    /**
     * 初始化行程列表
     */
    private void initTripLineRv() {

        mRv.setItemDecoration(new SimpleDividerDecoration(getActivity(), R.dimen.divider_large_height));
        // The adapter is stored in mAdapter at the same time, because loadDataSuccess later clears
        // and refills it.
        mRv.setAdapter(mAdapter = new RecyclerArrayAdapter(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new TripViewHolder(getActivity(), parent);
            }
        });
        mRv.setAdapterNoLoadMore(mAdapter);
        // Pull-to-refresh always reloads the first page; the list has no paging beyond it.
        mRv.setOnJustRefreshListener(new LoadSupView.OnLoadSupViewJustRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
    }

    /**
     * 加载第一页
     */
    public void loadFirstPage() {
        // No request is sent while logged out; the view shows the login prompt instead.
        if (DataSpUtils.isLogin(getContext())) {
            mPresenter.findScheduledList();
        } else {
            mRv.showLoginTips();
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        initHead();
        hideBackButton();
        showMyTitle("行程");
        initTripLineRv();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginIn(LoginIn in) {
        loadFirstPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOut out) {
        // Only the displayed state changes to the login prompt; the adapter's rows are kept until
        // the next successful load replaces them.
        mRv.showLoginTips();
    }

    /**
     * 显示标题栏
     *
     * @param title
     */
    private void showMyTitle(String title) {
        fl_tab.setVisibility(View.GONE);
        tv_title.setText(title);
    }

    @Override
    protected TripPresenter createPresenter() {
        return new TripPresenter(this, getActivity());
    }

    @Override
    public void onDestroy() {
        // The isRegistered check keeps unregistering harmless if registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void loadDataSuccess(List<TripShowBean> list) {
        // The whole list is replaced, not appended. For example, a reply of 0 trips leaves size 0,
        // so loadEmpty shows the empty state; 3 trips show the list.
        mAdapter.clear();
        mAdapter.addAll(list);
        mAdapter.stopMore();
        if (mAdapter.getAllData().size() > 0) {
            mRv.showListView();
        } else {
            mRv.loadEmpty();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payCallBack(RefreshTripEvent event) {
        DebugLog.i("刷新乘车列表");
        // This calls the presenter directly, without the login check that loadFirstPage makes.
        mPresenter.findScheduledList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(SkipJourneyPage p) {
        DebugLog.i("刷新乘车列表");
        mPresenter.findScheduledList();
    }
}
