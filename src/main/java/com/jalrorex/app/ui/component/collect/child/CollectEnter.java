/*
 * Shows the signed-in user's enrolment list as a single unpaged list inside a LinearLayout. One
 * request fills the whole list, and pull-to-refresh repeats it. Login tips are shown instead when
 * no user is logged in. Login and logout events only set a flag that the host's onResume call
 * turns into a reload. EventBus registration is tied to the constructor and to window attach and
 * detach.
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
import com.jalrorex.app.customBus.adapter.recycler.viewholder.JoinBaoMingViewHolder;
import com.jalrorex.app.event.custom.user.LoginIn;
import com.jalrorex.app.event.custom.user.LoginOut;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.app.view.LoadSupView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.collect.JoinBaoMingBean;
import com.jalrorex.data.bean.home.baoming.BaoMingBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.utils.DataSpUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class CollectEnter extends LinearLayout {
    private Context mContext;
    private LoadSupView mRv;
    private RecyclerArrayAdapter mAdapter;
    private int page = 1;

    public CollectEnter(Context context) {
        super(context);
        this.mContext = context;
        View.inflate(mContext, R.layout.fragment_join_bao_ming, this);
        // Registers at once so login events are seen before attach. onAttachedToWindow checks
        // isRegistered to avoid a second registration.
        EventBus.getDefault().register(this);
        initView();
    }

    private void iniFocusCollectRv() {
        mRv.setItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_large_height));
        mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new JoinBaoMingViewHolder(mContext, parent);
            }
        };
        // The list has no load-more, only pull-to-refresh, which reloads the whole list through
        // loadFirstPage.
        mRv.setAdapterNoLoadMore(mAdapter);
        mRv.setOnJustRefreshListener(new LoadSupView.OnLoadSupViewJustRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
    }

    private void initView() {
        mRv = (LoadSupView) findViewById(R.id.rv);
        iniFocusCollectRv();
        mRv.showLoading();
        loadFirstPage();
    }

    /**
     * A refused response, or one without detail, is handled as a failure with the server's error message.
     */
    private void findEnrollList() {
        HttpMethods.getInstance().findEnrollList(new Subscriber<BaseBean<JoinBaoMingBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loadDataFail(e.getMessage());
            }

            @Override
            public void onNext(BaseBean<JoinBaoMingBean> bean) {
                JoinBaoMingBean data = bean.detail;
                // Both a missing detail and a false status count as failure, so a response with a
                // false status is not shown even if it carries detail.
                if (data == null || !Boolean.valueOf(bean.status)) {
                    loadDataFail(bean.errorMessage);
                } else {
                    loadDataSuccess(data.list);
                }
            }
        });
    }


    /**
     * With no paging, any failure clears the list and shows the empty state.
     */
    private void loadDataFail(String errorMsg) {
        ToastHelper.showToast(errorMsg);
        mAdapter.clear();
        mRv.loadEmpty();
    }

    /**
     * Each success replaces the whole list. An empty list shows the empty state instead of the
     * list view.
     */
    private void loadDataSuccess(List<BaoMingBean> list) {
        mAdapter.clear();
        mAdapter.addAll(list);
        if (mAdapter.getAllData().size() > 0) {
            mRv.showListView();
        } else {
            mRv.loadEmpty();
        }
    }

    /**
     * Does not show the loading state itself; initView and onResume call showLoading before it,
     * while the refresh listener calls it directly.
     */
    private void loadFirstPage() {
        if (DataSpUtils.isLogin(getContext())) {
            findEnrollList();
        } else {
            mRv.showLoginTips();
        }
    }

    /**
     * Set by login, logout and re-attach, and cleared by onResume after one reload.
     */
    private boolean hasRefreshEvent = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginIn(LoginIn event) {
        hasRefreshEvent = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOut event) {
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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // False on the first attach because the constructor registered. It becomes true only after
        // onDetachedFromWindow has unregistered.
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

}
