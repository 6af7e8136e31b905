/*
 * Shows the special line list with the same flow as the school list, but it calls specialLine and
 * its footer opens the special line list. The constructor inflates fragment_special and binds the
 * views; initSpecialRv builds the adapter and then starts the first load, so the request always
 * finds the adapter ready. onNext sends a usable response to loadSpecialLineSuccess and every
 * other response to loadSpecialLineFailed, and the show methods switch the same four views between
 * loading, empty and data states. A collect event reloads at once, and login or logout events mark
 * a reload for the next onResume call.
 */
package com.jalrorex.app.ui.component.custom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimevan.basetool.utils.ToastHelper;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.SpecialLineViewHolder;
import com.jalrorex.app.event.custom.user.LoginIn;
import com.jalrorex.app.event.custom.user.LoginOut;
import com.jalrorex.app.event.enter.CollectRequest;
import com.jalrorex.app.ui.activity.normal.LineListActivity;
import com.jalrorex.app.utils.Connection;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.special.SpecialLineBean;
import com.jalrorex.data.http.HttpMethods;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 专线 主页面 内容
 */
public class CustomSpecial extends LinearLayout {

    /**
     * Assigned in initSpecialRv before the first load; loadSpecialLineSuccess checks it for null
     * before adding rows.
     */
    private RecyclerArrayAdapter mAdapter;
    @BindView(R.id.rv)
    EasyRecyclerView mRv;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.rel_progress)
    RelativeLayout rel_progress;
    @BindView(R.id.tv_null)
    TextView tv_null;


    private final Context mContext;
    private final OnCustomSpecialListener mListener;
    /**
     * Records that a login or logout happened; onResume reloads once and then resets it.
     */
    private boolean hasRefreshEvent = false;

    public CustomSpecial(Context context, OnCustomSpecialListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        // Inflation must come before initView, because binding and the first request both need the
        // child views.
        inflate(context, R.layout.fragment_special, this);
        initView();
        initEvent();
    }

    private void initEvent() {
        // Registration starts in the constructor, before the view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check avoids the exception EventBus throws on a second registration
        // when the view is attached again after a detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events from reaching a view that is off screen.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private void initSpecialRv() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(manager);
        mRv.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_large_height));
        mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SpecialLineViewHolder(mContext, parent);
            }
        };
        mRv.setAdapter(mAdapter);
        // Reaching the end of the list stops loading immediately; no further page is fetched.
        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mAdapter.stopMore();
            }
        });

        mAdapter.setNoMore(R.layout.view_look_more, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                //底部显示 加载更多

            }

            @Override
            public void onNoMoreClick() {
                //跳转页面
                Intent intent = new Intent(mContext, LineListActivity.class);
                // The footer click opens the full line list with the routeType extra set to
                // special lines.
                intent.putExtra(LineListActivity.routeType, LineListActivity.SpecialLine);
                mContext.startActivity(intent);
            }
        });

        // The first load runs only after the adapter is attached to mRv, so a fast response has
        // somewhere to put its rows.
        loadSpecialLineProxy();

    }

    private void initView() {
        ButterKnife.bind(this);
        initSpecialRv();
    }


    /**
     * 代理去加载那个 专线数据 内容，
     */
    private void loadSpecialLineProxy() {
        ///没有网络请求下来 - 假显示没有
        final Connection connection = new Connection();
        // If no network is available, the request is skipped and the user sees a toast and the
        // empty text.
        if (!connection.isNetworkAvailable(getContext())) {
            ToastHelper.showToast("暂时连不上，请检查网络!", mContext);
            showRootViewEmptyData();
            return;
        }
        loadSpecialLine();
    }


    private void showRootViewEmptyData() {
        // Empty state: rel_progress stays visible but shows only tv_null, and the list is hidden.
        mRv.setVisibility(GONE);
        progress_bar.setVisibility(GONE);
        tv_null.setVisibility(VISIBLE);
        rel_progress.setVisibility(VISIBLE);
    }

    /**
     * 当有数据 请求下来的时候 显示控件
     */
    private void showRootViewHasData() {
        progress_bar.setVisibility(GONE);
        tv_null.setVisibility(GONE);
        rel_progress.setVisibility(GONE);
        mRv.setVisibility(VISIBLE);
    }

    /**
     * 加载 专线信息
     */
    public void loadSpecialLine() {
        // Switches to the loading state first, so the spinner stays up until onNext or onError
        // replaces it.
        showRootViewProgressBar();
        HttpMethods.getInstance().specialLine(new Subscriber<BaseBean<SpecialLineBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // Errors show the empty state without telling the user why.
                showRootViewEmptyData();
            }

            @Override
            public void onNext(BaseBean<SpecialLineBean> baseBean) {
                if (baseBean == null) {
                    return;
                }
                if (TextUtils.isEmpty(baseBean.status)) {
                    loadSpecialLineFailed(baseBean.userMessage);
                    return;
                }
                // Only the text "true", in any letter case, counts as success; "false", "1" or any
                // other value is treated as a failure.
                final boolean isSucceedStatus = Boolean.valueOf(baseBean.status);
                if (!isSucceedStatus) {
                    loadSpecialLineFailed(baseBean.userMessage);
                    return;
                }
                List<SpecialLineBean> list = baseBean.list;
                // A null list and an empty list are both treated as failure and show the empty
                // text.
                if (list == null) {
                    loadSpecialLineFailed(baseBean.userMessage);
                    return;
                }
                if (list.size() == 0) {
                    loadSpecialLineFailed(baseBean.userMessage);
                    return;
                }
                CustomSpecial.this.loadSpecialLineSuccess(baseBean.list);
            }
        });
    }

    public void loadSpecialLineFailed(String userMessage) {
        // The toast appears only when the server sent a message; the empty state is shown either
        // way.
        if (!TextUtils.isEmpty(userMessage)) {
            ToastHelper.showToast(userMessage, mContext);
        }
        showRootViewEmptyData();
    }

    /**
     * 加载 专线信息成功
     */
    public void loadSpecialLineSuccess(List<SpecialLineBean> list) {
        if (mAdapter != null) {
            // Old rows are removed first, so a reload with 4 lines over 2 existing ones leaves 4
            // rows, not 6.
            if (mAdapter.getAllData().size() > 0) {
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addAll(list);
            showRootViewHasData();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void loginIn(LoginIn responseEvent) {
        hasRefreshEvent = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void loginOut(LoginOut responseEvent) {
        hasRefreshEvent = true;
    }

    public void onResume() {

        // A reload happens here only if a login or logout event arrived since the last reload, and
        // the flag is cleared afterwards.
        if (hasRefreshEvent) {
            loadSpecialLineProxy();
            hasRefreshEvent = false;
        }


    }

    /**
     * 收藏有响应事件的时候
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void refreshCollectData(CollectRequest event) {
        //重新代理请求数据
        loadSpecialLineProxy();
    }


    public interface OnCustomSpecialListener {

    }

    /**
     * 显示uiProgressBar loading 界面
     */
    public void showRootViewProgressBar() {
        // Loading state: the spinner is shown inside rel_progress while the list and the empty
        // text are hidden.
        mRv.setVisibility(GONE);
        tv_null.setVisibility(GONE);
        progress_bar.setVisibility(VISIBLE);
        rel_progress.setVisibility(VISIBLE);
    }


}
