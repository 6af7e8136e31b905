/*
 * Chooses among three layouts by login state and fills the logged-in layout from the company line
 * request. When logged out it shows a step list and a login button. When logged in it shows a
 * loading overlay, requests the lines, and then shows the line list on a usable answer or the
 * no-permission panel otherwise. A service phone number is fetched at construction, and again when
 * a dial tap finds none, and is kept in the static Constants.ServicePhone.SERVICE_PHONE. Login and
 * logout events only set hasRefreshEvent, so the layout is chosen again when the host calls
 * onResume.
 */
package com.jalrorex.app.ui.component.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.utils.ToastHelper;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.Constants;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.LoginActivity;
import com.jalrorex.app.customBus.activity.home.company.CompanyReportPlanActivity;
import com.jalrorex.app.customBus.activity.home.company.TravelAsqActivity;
import com.jalrorex.app.customBus.adapter.listview.FlowPathsAdapter;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.CompanyLineViewHolder;
import com.jalrorex.app.event.custom.CustomIntent;
import com.jalrorex.app.event.custom.user.LoginIn;
import com.jalrorex.app.event.custom.user.LoginOut;
import com.jalrorex.app.ui.activity.customBus.LineApplyComActivity;
import com.jalrorex.app.utils.Connection;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.company.CompanyLinesBean;
import com.jalrorex.data.bean.home.company.ServicePhoneComBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.utils.DataSpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class CustomCompany extends LinearLayout {
    private final Context mContext;
    private final OnCustomSpecialListener mListener;
    /**
     * Marks a login change; onResume clears it after choosing the layout again.
     */
    private boolean hasRefreshEvent = false;

    @BindView(R.id.rel_base_loading)
    RelativeLayout rel_base_loading;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.tv_null)
    TextView tv_null;

    @BindView(R.id.v_line2)
    View v_line2;
    @BindView(R.id.ll_noLogin_content)
    LinearLayout ll_noLogin_content;
    @BindView(R.id.lv_paths)
    ListView lv_paths;
    @BindView(R.id.rl_hasLogin_noPermission)
    RelativeLayout rl_hasLogin_noPermission;
    @BindView(R.id.rv_line)
    EasyRecyclerView rv_line;  // hasLogin_hasPermission
    @BindView(R.id.ll_btns)
    LinearLayout ll_btns;
    @BindView(R.id.iv_line_apply)
    ImageView iv_line_apply;
    @BindView(R.id.tv_line_num)
    TextView tv_line_num;
    @BindView(R.id.iv_trip_asq)
    ImageView iv_trip_asq;
    @BindView(R.id.iv_call_phone)
    ImageView iv_call_phone;
    @BindView(R.id.iv_start_custom)
    ImageView iv_start_custom;
    @BindView(R.id.btn_riding)
    Button btn_riding;


    /**
     * Replaced by each loadServicePhone call.
     */
    private Subscriber phoneSubscriber;
    /**
     * The latest line request's subscriber, unsubscribed before each new request so an earlier
     * answer stops reaching this view.
     */
    private Subscriber queryLinesSubscriber;
    private RecyclerArrayAdapter mAdapter;

    public CustomCompany(Context context, OnCustomSpecialListener listener) {
        super(context);

        mContext = context;
        mListener = listener;

        inflate(mContext, R.layout.fragment_company, this);

        EventBus.getDefault().register(this);

        // initView must come first: initData disables iv_call_phone, which stays null until
        // ButterKnife.bind runs, and showDiffRootView inside initView needs the mAdapter that
        // initCompanyLineRv creates.
        initView();
        initEvent();
        initData();
    }

    private void initCompanyLineRv() {
        // 设置线路列表
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        rv_line.setLayoutManager(layout);
        rv_line.addItemDecoration(
                new SimpleDividerDecoration(getContext(), R.dimen.margin_fit_6));
        // The adapter is created only on the first call and reused afterwards; every row uses
        // CompanyLineViewHolder whatever the viewType.
        if (mAdapter == null) {
            mAdapter = new RecyclerArrayAdapter(getContext()) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new CompanyLineViewHolder(getContext(), parent);
                }
            };
        }
        rv_line.setAdapter(mAdapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already registered and EventBus throws on a second register, so this
        // only re-registers after onDetachedFromWindow.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // While detached, login events are missed, so onResume will not rebuild the layout for
        // changes made in that time.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private void initData() {
        // 加载客服电话，备用
        loadServicePhoneProxy();
    }

    private void initEvent() {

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
     * Called by the host; it chooses the layout again once if a login or logout event arrived
     * since the last such call.
     */
    public void onResume() {
        if (hasRefreshEvent) {
            showDiffRootView();
            hasRefreshEvent = false;
        }
    }

    private void initView() {

        ButterKnife.bind(this);

        initCompanyLineRv();
        showDiffRootView();
    }

    /**
     * 按登录状态显示对应布局
     **/
    public void showDiffRootView() {
        // Everything is hidden first, so each show method only has to turn its own views on.
        hideAllRootView();

        // A logged-in user sees no layout yet: loadCompanyLineList shows the overlay, and its
        // result picks the list or the no-data panel.
        if (DataSpUtils.isLogin(getContext())) {
            loadCompanyLineList();
        } else {
            showNoLoginRootView();
        }
    }

    /**
     * 隐藏所有不用的子布局
     */
    private void hideAllRootView() {
        // v_line2, tv_line_num and the loading overlay are not touched here; the show and loading
        // methods set them.
        isShowLogoView(View.GONE);

        ll_noLogin_content.setVisibility(View.GONE);
        rl_hasLogin_noPermission.setVisibility(GONE);
        rv_line.setVisibility(GONE);
        btn_riding.setVisibility(GONE);
    }

    /**
     * 已登录有线路显示
     */
    private void showHasDataRootView() {

        isShowLogoView(View.VISIBLE);

        v_line2.setVisibility(View.VISIBLE);
        rv_line.setVisibility(View.VISIBLE);
    }

    /**
     * 已登录无线路显示
     */
    private void showNoDataRootView() {
        // Logged in with no lines: the badge and list stay hidden while the icons and the
        // no-permission panel show.
        tv_line_num.setVisibility(View.GONE);

        isShowLogoView(View.VISIBLE);
        rl_hasLogin_noPermission.setVisibility(VISIBLE);
        btn_riding.setVisibility(View.INVISIBLE); // 保持占位效果，只是不可见
    }

    /**
     * 未登录显示
     */
    private void showNoLoginRootView() {
        isShowLogoView(View.VISIBLE);
        // The step list gets a new adapter each time this layout is shown.
        setLvPathsAdapter();

        tv_line_num.setVisibility(View.GONE);
        ll_noLogin_content.setVisibility(View.VISIBLE);
        btn_riding.setVisibility(View.VISIBLE);
    }

    /**
     * 设置个数个Icon，便捷跳转
     */
    private void isShowLogoView(int visibility) {
        ll_btns.setVisibility(visibility);
    }

    /**
     * 显示Loading情况
     */
    public void showMyLoading() {
        // tv_null is hidden in both loading states, so the overlay shows either the progress bar
        // or nothing.
        tv_null.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);

        rel_base_loading.setVisibility(View.VISIBLE);
    }

    public void hideMyLoading() {
        tv_null.setVisibility(View.GONE);
        progress_bar.setVisibility(View.GONE);

        rel_base_loading.setVisibility(View.GONE);
    }

    private void setLvPathsAdapter() {
        List<String> list = new ArrayList<>();
        list.add(getContext().getResources().getString(R.string.path1_company));
        list.add(getContext().getResources().getString(R.string.path2_company));
        list.add(getContext().getResources().getString(R.string.path3_company));
        list.add(getContext().getResources().getString(R.string.path4_company));
        FlowPathsAdapter adapter = new FlowPathsAdapter(mContext, list);
        lv_paths.setAdapter(adapter);
    }

    @OnClick({R.id.iv_line_apply, R.id.iv_trip_asq, R.id.iv_call_phone, R.id.iv_start_custom, R.id.btn_riding})
    public void onClick(View view) {
        // Each of the five bound views maps to one action; btn_riding is visible only in the
        // logged-out layout and leads to login.
        switch (view.getId()) {
            case R.id.iv_line_apply:
                doLineApply();
                break;
            case R.id.iv_trip_asq:
                doTripAsq();
                break;
            case R.id.iv_call_phone:
                doCallPhone();
                break;
            case R.id.iv_start_custom:
                doReportPlan();
                break;
            case R.id.btn_riding:
                doLogin();
                break;
        }
    }


    /**
     * 申请线路
     */
    private void doLineApply() {
        // Login is checked at tap time, so a logged-out user gets a toast and the login screen
        // instead of the apply screen.
        Intent intent = null;
        if (DataSpUtils.isLogin(getContext())) {
            intent = new Intent(mContext, LineApplyComActivity.class);
        } else {
            ToastHelper.showToast(mContext.getString(R.string.login_tips));
            intent = new Intent(mContext, LoginActivity.class);
        }

        // This intent goes out on EventBus wrapped in a CustomIntent, not through mListener like
        // the other actions.
        EventBus.getDefault().post(new CustomIntent(intent));
    }

    private void doTripAsq() {
        Intent intent = null;
        if (DataSpUtils.isLogin(getContext())) {
            intent = new Intent(mContext, TravelAsqActivity.class);
        } else {
            ToastHelper.showToast(mContext.getString(R.string.login_tips), mContext);
            intent = new Intent(getContext(), LoginActivity.class);
        }
        mListener.startActivity(intent);
    }

    private void doCallPhone() {
        String phone = Constants.ServicePhone.SERVICE_PHONE;
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call. With
        // no stored number the tap only starts a fetch, and the user must tap again once it
        // arrives.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            mListener.startActivity(intent);
        } else {
            //没成功获取到电话号码，自动去联网去拿.
            loadServicePhoneProxy();
        }
    }

    private void loadServicePhoneProxy() {
        // The phone icon stays disabled while the request runs. A non-empty number or a failed
        // request enables it again.
        this.iv_call_phone.setEnabled(false); // 电话不可用
        loadServicePhone();
    }

    /**
     * 跳转到上报计划页面
     */
    private void doReportPlan() {
        Intent intent = new Intent(mContext, CompanyReportPlanActivity.class);
        mListener.startActivity(intent);
    }

    /**
     * 登录跳转
     */
    private void doLogin() {
        ToastHelper.showToast(mContext.getString(R.string.login_tips), mContext);
        Intent intent = new Intent(mContext, LoginActivity.class);
        mListener.startActivity(intent);
    }

    /**
     * 暴露一些对外方法
     */
    public void loadCompanyLineList() {
        // With no network the user gets a toast and the no-data panel; passing "" keeps
        // loadCompanyLinesFailed from showing a second toast.
        if (!new Connection().isNetworkAvailable(mContext)) {
            String msg = mContext.getString(R.string.error_network);
            ToastHelper.showToast(msg, mContext);
            loadCompanyLinesFailed("");
            return;
        }
        if (queryLinesSubscriber != null) {
            queryLinesSubscriber.unsubscribe();
        }

        // The overlay is hidden again by onCompleted or onError, whichever ends the request.
        showMyLoading();

        queryLinesSubscriber = new Subscriber<BaseBean<CompanyLinesBean>>() {
            @Override
            public void onCompleted() {
                // 关闭对话框，结束等待符
                hideMyLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideMyLoading();
                loadCompanyLinesFailed("所有企业线路，获取失败！");
            }

            @Override
            public void onNext(BaseBean<CompanyLinesBean> objectBaseBean) {
                // A null body returns without picking a layout, so every layout stays hidden until
                // the next refresh.
                if (objectBaseBean == null) {
                    return;
                }
                if (TextUtils.isEmpty(objectBaseBean.status)) {
                    loadCompanyLinesFailed(objectBaseBean.userMessage);
                    return;
                }
                // Boolean.valueOf is true only for "true" in any letter case, so a status such as
                // "1" counts as failure.
                if (!Boolean.valueOf(objectBaseBean.status)) {
                    loadCompanyLinesFailed(objectBaseBean.userMessage);
                    return;
                }
                if (objectBaseBean.detail == null) {
                    loadCompanyLinesFailed(objectBaseBean.userMessage);
                    return;
                }
                if (objectBaseBean.detail.zxRouteClassesDtos == null) {
                    loadCompanyLinesFailed(objectBaseBean.userMessage);
                    return;
                }
                // An empty line list is handled like a missing one and shows the no-data panel,
                // with userMessage as a toast when it is non-empty.
                if (objectBaseBean.detail.zxRouteClassesDtos.size() == 0) {
                    loadCompanyLinesFailed(objectBaseBean.userMessage);
                    return;
                }

                loadCompanyLinesSuccess(objectBaseBean.detail);
            }
        };

        // The subscriber stays in queryLinesSubscriber so that the next call can cancel it.
        HttpMethods.getInstance().companyLineList(queryLinesSubscriber);
    }

    /**
     * 进依据是否有线路做展示
     *
     * @param msg
     */
    public void loadCompanyLinesFailed(String msg) {
        // A null or empty msg shows no toast, and only the layout changes.
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showToast(msg, mContext);
        }

        // Any held rows are dropped and the no-data layout is shown.
        if (mAdapter != null) {
            if (mAdapter.getAllData().size() > 0) {
                mAdapter.clear();
            }
            //已登录无线路显示
            showNoDataRootView();
        }
    }

    public void loadCompanyLinesSuccess(CompanyLinesBean companyLinesBean) {
        if (mAdapter != null) {
            // 设置线路的数量
            int count = companyLinesBean.crowdRouteCount;
            // crowdRouteCount sets the badge: 0 hides it, 3 shows "3", and a negative count leaves
            // it as it was.
            if (count == 0) {
                tv_line_num.setVisibility(View.GONE);
            } else if (count > 0) {
                tv_line_num.setText(String.valueOf(count));
                tv_line_num.setVisibility(View.VISIBLE);
            }
            // 设置线路list，显示listview
            List temp = new ArrayList<>();
            // zxRouteClassesDtos must not be null, since ArrayList.addAll throws on null; the
            // request path already rejects null and empty lists.
            temp.addAll(companyLinesBean.zxRouteClassesDtos);
            // Old rows are removed first, so a refresh replaces the list instead of appending to
            // it.
            if (mAdapter.getAllData().size() > 0) {
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addAll(temp);
            // Through the request path the list is never empty here, so the no-data branch is
            // reached only when a caller passes an empty list.
            if (mAdapter.getAllData().size() > 0) {
                showHasDataRootView();  // 显示，当已加载有内容时
            } else if (mAdapter.getAllData().size() == 0) {
                showNoDataRootView();   // 显示，当已登录没有内容时
            }
        }
    }

    public void loadServicePhone() {
        phoneSubscriber = new Subscriber<BaseBean<ServicePhoneComBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loadCompanyServicePhoneFailed("");
            }

            @Override
            public void onNext(BaseBean<ServicePhoneComBean> objectBaseBean) {
                if (objectBaseBean == null) {
                    return;
                }
                // An empty status calls neither handler, so the icon keeps its state, which is
                // disabled when the request came through loadServicePhoneProxy.
                if (TextUtils.isEmpty(objectBaseBean.status)) {
                    return;
                }
                if (!Boolean.valueOf(objectBaseBean.status)) {
                    loadCompanyServicePhoneFailed(objectBaseBean.userMessage);
                    return;
                }
                if (objectBaseBean.list == null) {
                    loadCompanyServicePhoneFailed(objectBaseBean.userMessage);
                    return;
                }
                if (objectBaseBean.list.size() == 0) {
                    loadCompanyServicePhoneFailed(objectBaseBean.userMessage);
                    return;
                }

                // Only the first entry's value is used.
                loadCompanyServicePhoneSuccess(objectBaseBean.list.get(0).value);
            }
        };
        HttpMethods.getInstance().companyServicePhone("customer_service", phoneSubscriber);
    }

    public void loadCompanyServicePhoneFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showToast(msg, mContext);
        }
        iv_call_phone.setEnabled(true); // 允许点击重试
    }

    public void loadCompanyServicePhoneSuccess(String phone) {
        // An empty number changes nothing: the stored number is kept and the icon is not enabled
        // again.
        if (!TextUtils.isEmpty(phone)) {
            // The number is kept in a static field, so it outlives this view and later taps dial
            // it without fetching.
            Constants.ServicePhone.SERVICE_PHONE = phone; //存储拿到的电话
            iv_call_phone.setEnabled(true); // 电话可用
        }
    }

    /**
     * View点击事件通知回调
     */
    public interface OnCustomSpecialListener {

        /**
         * Used for every navigation from this view except line apply.
         */
        void startActivity(Intent intent);
    }
}
