/*
 * Shows the logged-in user's riding list in a recycler view, requested through the presenter and
 * filled back through the ComRidingView callbacks. The view tree is inflated once and cached. The
 * first creation binds the views, sets up the list, registers login and logout broadcast receivers
 * and starts a load. A load clears the adapter and asks the presenter, whose success or failure
 * callback fills the adapter and switches between the list and the empty view. A logout broadcast
 * empties the list, and both receivers are unregistered in onDestroy.
 */
package com.jalrorex.app.ui.z_company.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.bean.company.TrimQueryBean;
import com.brimevan.data.bean.company.TrimQueryLineBean;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.app.presenter.company_presenter.ComRidingPresenter;
import com.jalrorex.app.presenter.company_presenter.view.ComRidingView;
import com.jalrorex.app.ui.activity.LoginActivity;
import com.jalrorex.app.ui.base.PresenterFragment;
import com.jalrorex.app.ui.receiver.LoginOutReceiverUtils;
import com.jalrorex.app.ui.receiver.LoginReceiverUtils;
import com.jalrorex.app.ui.z_company.CompanyBusActivity;
import com.jalrorex.app.ui.z_company.adapter.viewHolder.RidingComViewHolder;
import com.jalrorex.app.utils.Connection;
import com.jalrorex.app.utils.SimpleDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class RidingComFragment extends PresenterFragment<ComRidingPresenter> implements ComRidingView {
    @Bind(R.id.rv_riding)
    EasyRecyclerView mRv;
    @Bind(R.id.rel_progress)
    RelativeLayout rel_progress;
    @Bind(R.id.tv_null)
    TextView tv_null;
    @Bind(R.id.tv_tips)
    TextView tv_tips;
    /**
     * Created in initRv and shared by the load, clear and empty-check paths, which each test it
     * for null before use.
     */
    private RecyclerArrayAdapter mAdapter;
    /**
     * Kept across view re-creation so onCreateView can hand back the same tree instead of
     * inflating and binding again.
     */
    private View rootView;

    private LoginReceiverUtils loginReceiverUtils;
    private LoginOutReceiverUtils loginOutReceiverUtils;

    private void initLoginReceiver() {
        // A login broadcast triggers a reload only when the cached login_ui value is exactly "2";
        // an empty or missing value is ignored.
        loginReceiverUtils = new LoginReceiverUtils(getContext(), "com.wuxi.login", new LoginReceiverUtils.onLoginReceiveListener() {
            @Override
            public void onLoginReceive(Intent intent) {
                String login_ui = SpUtils.getCache(getContext(), "login_ui");
                if (!TextUtils.isEmpty(login_ui)) {
                    if (login_ui.equals("2")) {
                        // Passing true makes the public refresh actually clear and reload, rather
                        // than only checking login and network.
                        refreshRidingList(true);
                    }
                }
            }
        });
    }

    private void initLoginOutReceiver() {
        // On logout the list is emptied so the previous user's rides stop showing; nothing is
        // reloaded and the empty view is not switched on here.
        loginOutReceiverUtils = new LoginOutReceiverUtils(getContext(), "com.wuxi.login.out", new LoginOutReceiverUtils.onLoginOutReceiveListener() {
            @Override
            public void onLoginOutReceive(Intent intent) {
                if (mAdapter != null) {
                    if (mAdapter.getAllData().size() > 0) {
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected ComRidingPresenter createPresenter() {
        return new ComRidingPresenter(this, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On any later call the cached view is detached from its old parent, since a view can have
        // only one parent, and returned without rebinding or reloading.
        if (rootView != null) {// 如果不为null，清除view中View
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            super.onCreateView(inflater, container, savedInstanceState);
            // inflate布局
            rootView = inflater.inflate(R.layout.fragment_zriding, container, false);
            // The view returned by the base class's setContentView becomes the cached root and the
            // tree that ButterKnife binds against.
            rootView = setContentView(rootView);
            // 绑定fragment
            ButterKnife.bind(this, rootView);
            // 初始化View
            initView();
            // 初始化数据
            initReceiver();
            // The receivers are registered before the first load, so a later login broadcast can
            // start its own reload.
            refreshRidingList(true);
        }
        return rootView;
    }

    private void initReceiver() {
        initLoginReceiver();
        initLoginOutReceiver();
    }

    /**
     * 初始化View
     */
    private void initView() {

        showTitle("乘车");
        // Back starts MainActivity and finishes the host activity instead of popping the fragment.
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getContext(), MainActivity.class);
                startActivity(i);
                getActivity().finish();
            }
        });

        initRv();
    }

    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(manager);
        mRv.addItemDecoration(new SimpleDividerDecoration(getContext(), R.dimen.divider_height));
        // Every view type gets a RidingComViewHolder, and the adapter is kept in mAdapter for the
        // later clear and fill steps.
        mRv.setAdapter(mAdapter = new RecyclerArrayAdapter(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new RidingComViewHolder(getContext(), parent);
            }
        });
    }


    /**
     * When logged out, the user is only prompted and sent to LoginActivity if
     * CompanyBusActivity.curItemPoi is 1; otherwise nothing happens. When logged in but offline, a
     * toast is shown. When online with forceUpdate false, nothing is loaded.
     */
    public void refreshRidingList(boolean forceUpdate) {
        if (!SpUtils.isLogin(mActivity)) {
            if (CompanyBusActivity.curItemPoi == 1) {
                disPlay("您尚未登录，请先登录!");
                Intent intent = new Intent(mActivity, LoginActivity.class);
                startActivity(intent);
            }
        } else {
            Connection conn = new Connection();
            if (!conn.isNetworkAvailable(mActivity)) {

                ToastHelper.showToast("暂时连不上，请检查网络!",mActivity);
            } else if (forceUpdate) {
                refreshRidingList();
            }
        }
    }

    /**
     * 清空列表并重新加载乘车数据
     */
    private void refreshRidingList() {
        // Clearing first matters because loadRidingListSuccess appends with addAll, so two loads
        // without a clear would show every ride twice.
        if (mAdapter != null) {
            if (mAdapter.getAllData().size() > 0) {
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
        }
        mPresenter.loadRidingList();
    }

    @Override
    public void loadRidingListFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            disPlay(msg);
        }
        // A failure still updates visibility, so an empty adapter shows tv_null and the progress
        // layout instead of a blank list.
        showIsHasDataView();
    }

    @Override
    public void loadRidingListSuccess(TrimQueryLineBean lineResult) {
        List<TrimQueryBean> beanList = new ArrayList<>();
        if (lineResult != null) {
            // A null or empty route list leaves beanList empty, which adds nothing. Three routes
            // add three rows to whatever the adapter already holds.
            if (lineResult.zxRouteClassesDtos != null && lineResult.zxRouteClassesDtos.size() > 0) {
                beanList.addAll(lineResult.zxRouteClassesDtos);
            }
            if (mAdapter != null) {
                mAdapter.addAll(beanList);
                mAdapter.notifyDataSetChanged();
            }
        }
        showIsHasDataView();
    }

    private void showIsHasDataView() {
        if (mAdapter != null) {
            // With no data the list is hidden and tv_null and rel_progress are shown; any data
            // reverses that. tv_tips is never changed here, and without an adapter nothing
            // changes.
            if (mAdapter.getAllData().size() == 0) {
                mRv.setVisibility(View.GONE);
                tv_null.setVisibility(View.VISIBLE);
                rel_progress.setVisibility(View.VISIBLE);
            } else {
                tv_null.setVisibility(View.GONE);
                rel_progress.setVisibility(View.GONE);
                mRv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, and onDestroy calls destroy again.
        mPresenter.destroy();
    }

    private void clearLoginReceiver() {
        if (loginReceiverUtils != null) {
            // The receiver is unregistered through the host activity, and the field is then nulled
            // so a repeat call skips it instead of unregistering twice.
            mActivity.unregisterReceiver(loginReceiverUtils.getLoginReceiver());
            loginReceiverUtils = null;
        }
    }

    private void clearLoginOutReceiver() {
        if (loginOutReceiverUtils != null) {
            mActivity.unregisterReceiver(loginOutReceiverUtils.getLoginOutReceiver());
            loginOutReceiverUtils = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();

        /**清除广播*/
        clearLoginReceiver();
        // Both receivers are released only here, so they stay registered across pauses until the
        // fragment is destroyed.
        clearLoginOutReceiver();
    }
}
