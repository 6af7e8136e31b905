/*
 * Shows a pull-to-refresh list of rows fetched by HttpMethods.enterLine and keeps it current
 * through EventBus. The constructor inflates the layout, registers for events, builds the list and
 * fetches once. Each later refresh empties the adapter and fetches again, whether it comes from a
 * pull, an EnterRequest event or a pending login change applied in onResume. LoginIn and LoginOut
 * only set hasRefreshEvent, so that reload waits until the host calls onResume.
 */
package com.jalrorex.app.ui.component.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brimevan.basetool.utils.DebugLog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.BaoMingViewHolder;
import com.jalrorex.app.event.custom.user.LoginIn;
import com.jalrorex.app.event.custom.user.LoginOut;
import com.jalrorex.app.event.enter.EnterRequest;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.data.bean.home.baoming.BaoMingBean;
import com.jalrorex.data.http.HttpMethods;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class CustomApply extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener {
    private final Context mContext;
    private final OnCustomApplyListener mListener;

    /**
     * Set by login and logout events and cleared by onResume after it refreshes, so several events
     * between two resumes cause a single reload.
     */
    private boolean hasRefreshEvent = false;

    EasyRecyclerView recyclerView;

    private RecyclerArrayAdapter mAdapter;

    public CustomApply(Context context, OnCustomApplyListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        // initView must run after this line, because findViewById only finds R.id.rv once
        // fragment_baoming is attached to this view.
        inflate(mContext, R.layout.fragment_baoming, this);

        // Registered with the default EventBus from construction on, and while attached to a
        // window, so EnterRequest, LoginIn and LoginOut events reach this view.
        EventBus.getDefault().register(this);

        initView();
        loadData();
    }

    private void initBaoMingRv() {

        LinearLayoutManager layout = new LinearLayoutManager(mContext);

        recyclerView.setLayoutManager(layout);

        recyclerView.addItemDecoration(
                new SimpleDividerDecoration(mContext, R.dimen.divider_large_height));

        // Every row uses BaoMingViewHolder whatever the viewType, so the adapter holds one row
        // kind.
        mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaoMingViewHolder(mContext, parent);
            }
        };

        recyclerView.setAdapter(mAdapter);

        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The footer is stopped as soon as it asks for more, so the list never pages and
                // all rows come from one fetch.
                mAdapter.stopMore();
            }
        });

        mAdapter.setNoMore(R.layout.view_nomore);
        recyclerView.setRefreshingColor(mContext.getResources().getColor(R.color.deep_red));
        recyclerView.setRefreshListener(this);
    }

    private void initView() {
        recyclerView = findViewById(R.id.rv);

        initBaoMingRv();
    }

    private void loadData() {
        // Completion and errors do nothing, so a failed fetch leaves the list as it was, which is
        // empty right after a refresh.
        HttpMethods.getInstance().enterLine(null, new Subscriber<List<BaoMingBean>>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(List<BaoMingBean> baoMingBeans) {
                // addAll appends, so a second loadData without onRefresh clearing first would show
                // every row twice.
                mAdapter.addAll(baoMingBeans);
            }
        });
    }

    /**
     * 报名成功后刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterSuccess(EnterRequest enterRequest) {
        DebugLog.e("更新数据------");
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginIn(LoginIn loginIn) {
        hasRefreshEvent = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOut loginOut) {
        hasRefreshEvent = true;
    }

    @Override
    public void onRefresh() {
        if (mAdapter != null) {
            mAdapter.clear();
        }

        loadData();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already registered, and EventBus throws when a subscriber registers
        // twice, so this only re-registers after a detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // While detached, no login events arrive, so a login change in that time sets no flag and
        // onResume will not refresh for it.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Called by the host; it refreshes at most once per call, and only when a login or logout
     * event arrived since the flag was last cleared.
     */
    public void onResume() {
        if (hasRefreshEvent){
            onRefresh();
            hasRefreshEvent = false;
        }
    }

    /**
     * 自定义组件向外的事件通知回调
     */
    public interface OnCustomApplyListener {

    }
}
