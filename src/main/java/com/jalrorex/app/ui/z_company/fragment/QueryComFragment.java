/*
 * Shows the company shuttle query screen, choosing between a not-logged-in guide, a no-data panel
 * and a route list. showDiffRootView is the hub: it hides every panel, then either shows the
 * static guide or asks the presenter for the route list. The presenter answers through the
 * ComQueryLineView callbacks, which fill the shared adapter and pick the panel to show. Login and
 * logout broadcasts call showDiffRootView again, so the screen follows session changes without
 * being recreated. The call button reads a cached phone number and, when none is cached, fetches
 * one through the presenter first.
 */
package com.jalrorex.app.ui.z_company.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.company.ComContactPhone;
import com.brimevan.data.bean.company.TrimQueryBean;
import com.brimevan.data.bean.company.TrimQueryLineBean;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.app.presenter.company_presenter.ComQueryLinePresenter;
import com.jalrorex.app.presenter.company_presenter.view.ComQueryLineView;
import com.jalrorex.app.ui.activity.LoginActivity;
import com.jalrorex.app.ui.base.PresenterFragment;
import com.jalrorex.app.ui.receiver.LoginOutReceiverUtils;
import com.jalrorex.app.ui.receiver.LoginReceiverUtils;
import com.jalrorex.app.ui.z_company.activity.line.LineApplyComActivity;
import com.jalrorex.app.ui.z_company.activity.line.ReportComActivity;
import com.jalrorex.app.ui.z_company.activity.line.TripAsqComActivity;
import com.jalrorex.app.ui.z_company.adapter.FlowPathsAdapter;
import com.jalrorex.app.ui.z_company.adapter.viewHolder.QueryComViewHolder;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.app.volley.BitmapCache;
import com.jalrorex.app.volley.VolleyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description ：企业班车 查询行程
 */

public class QueryComFragment extends PresenterFragment<ComQueryLinePresenter> implements ComQueryLineView {

    /**
     * The bound fields are filled by the companion view binder during ButterKnife.bind and are
     * null before onCreateView and after unbinding.
     */
    @Bind(R.id.rel_base_loading)
    RelativeLayout rel_base_loading;
    @Bind(R.id.progress_bar)
    ProgressBar progress_bar;
    @Bind(R.id.tv_null)
    TextView tv_null;

    @Bind(R.id.iv_company_logo)
    ImageView iv_company_logo;
    @Bind(R.id.v_line1)
    View v_line1;
    @Bind(R.id.v_line2)
    View v_line2;

    @Bind(R.id.ll_noLogin_content)
    LinearLayout ll_noLogin_content;
    @Bind(R.id.lv_paths)
    ListView lv_paths;

    @Bind(R.id.rl_hasLogin_noPermission)
    RelativeLayout rl_hasLogin_noPermission;

    @Bind(R.id.rv_line)
    EasyRecyclerView rv_line;

    @Bind(R.id.ll_btns)
    LinearLayout ll_btns;
    @Bind(R.id.iv_line_apply)
    ImageView iv_line_apply;
    @Bind(R.id.tv_line_num)
    TextView tv_line_num;
    @Bind(R.id.iv_trip_asq)
    ImageView iv_trip_asq;
    @Bind(R.id.iv_call_phone)
    ImageView iv_call_phone;
    @Bind(R.id.iv_start_custom)
    ImageView iv_start_custom;

    @Bind(R.id.btn_riding)
    Button btn_riding;

    /**
     * The inflated layout is kept so a second onCreateView reuses it instead of inflating, binding
     * and registering receivers again.
     */
    private View rootView;

    /**
     * The single adapter of the route list; the success callback and the logout handler both read
     * and clear its contents.
     */
    private RecyclerArrayAdapter mAdapter;

    private LoginReceiverUtils loginReceiverUtils;
    private LoginOutReceiverUtils loginOutReceiverUtils;

    @Override
    protected ComQueryLinePresenter createPresenter() {
        // The presenter gets this fragment as its view, so its results come back through the load
        // and service phone callbacks below.
        return new ComQueryLinePresenter(this,getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused root may still be attached to its old container, and a view can have only one
        // parent, so it is detached before being returned.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            super.onCreateView(inflater, container, savedInstanceState);
            rootView = inflater.inflate(R.layout.fragment_zquery_line, container, false);
            // setContentView may wrap the inflated layout, so the returned view is kept and used
            // for binding.
            rootView = this.setContentView(rootView);
            ButterKnife.bind(this, rootView);
            // Binding has to come first, because initView and the receivers touch the bound
            // fields.
            initView();
            initReceiver();
        }
        return rootView;
    }

    //初始化广播
    private void initReceiver() {
        initLoginReceiver();
        initLoginOutReceiver();
    }

    private void initView() {
        // The back button opens the main screen and finishes the hosting activity instead of
        // popping back.
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

        initRv();

        showDiffRootView();
    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_line.setLayoutManager(linearLayoutManager);
        rv_line.addItemDecoration(new SimpleDividerDecoration(getContext(), R.dimen.divider_height));
        // The null check keeps an existing adapter and its data if initRv runs again; the recycler
        // view is still re-attached to it.
        if (mAdapter == null) {
            mAdapter = new RecyclerArrayAdapter(getContext()) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
                    return new QueryComViewHolder(getContext(), viewGroup);
                }
            };
        }
        rv_line.setAdapter(mAdapter);
    }

    /**
     * 两种情况，1.不登陆，2.登陆没权限
     */
    public void showDiffRootView() {
        // Every panel is hidden first, so each branch only has to turn on its own views.
        hideAllRootView();

        boolean isLogin = SpUtils.isLogin(getActivity());
        if (isLogin) {
            // When logged in, the panel is chosen later, in the success or failure callback.
            mPresenter.loadComQueryLineList();
        } else {
            checkNoLogin();
        }
    }

    @Override
    public void showMyLoading() {
        showLoadProgress(0);
    }

    @Override
    public void hideMyLoading() {
        showLoadProgress(1);
    }

    /**
     * 0 shows the loading overlay and 1 hides it; the empty-text view is hidden in both cases, and
     * any other value changes nothing.
     */
    private void showLoadProgress(int loadState) {
        switch (loadState) {
            case 0:
                tv_null.setVisibility(View.GONE);
                progress_bar.setVisibility(View.VISIBLE);
                rel_base_loading.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_null.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
                rel_base_loading.setVisibility(View.GONE);
                break;
        }
    }


    private void checkNoLogin() {
        showNoLoginRootView();
        setLvPathsAdapter();
    }

    @Override
    public void loadComQueryLineListFailed(String failedMSG) {
        disPlay(failedMSG);
        showRvNoDataView();
    }

    @Override
    public void showRvNoDataView() {
        // The no-data panel appears only if the list is really empty, so a failed reload leaves
        // earlier routes on screen.
        if (mAdapter != null&&mAdapter.getAllData().size() == 0) {
            showNoDataRootView();
        }
    }

    @Override
    public void loadComQueryLineListSuccess(TrimQueryLineBean bean) {
        if (mAdapter != null) {
            // Old rows are cleared before each load, so a reload replaces the list instead of
            // appending to it.
            if (mAdapter.getAllData().size() > 0) {
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
            if (bean != null) {
                List<TrimQueryBean> list = new ArrayList<>();

                // The route list in the bean may be null or empty; both leave the copy empty and
                // addAll adds nothing.
                if (bean.zxRouteClassesDtos != null && bean.zxRouteClassesDtos.size() > 0) {
                    list.addAll(bean.zxRouteClassesDtos);
                }

                mAdapter.addAll(list);

                showLineApplyNum(bean.crowdRouteCount);
            }

            // The panel follows the adapter contents: at least one route shows the list with the
            // company logo, none shows the no-data panel.
            if (mAdapter.getAllData().size() > 0) {
                showHasDataRootView(bean.logoHref);
            } else if (mAdapter.getAllData().size() == 0) {
                showNoDataRootView();
            }
        }
    }

    private void showLineApplyNum(int crowdRouteCount) {
        // A count of 3 shows "3" on the badge and 0 hides it; a negative count leaves the badge as
        // it was.
        if (crowdRouteCount == 0) {
            tv_line_num.setVisibility(View.GONE);
        } else if (crowdRouteCount > 0) {
            tv_line_num.setText(String.valueOf(crowdRouteCount));
            tv_line_num.setVisibility(View.VISIBLE);
        }
    }


    private void showHasDataRootView(String logoHref) {
        showTitle("我的班车");

        bindAndShowLogoView(logoHref);

        rv_line.setVisibility(View.VISIBLE);
    }

    private void bindAndShowLogoView(String logoHref) {
        if (!TextUtils.isEmpty(logoHref)) {
            // The cache lookup reports whether it found the image; the callback fades the cached
            // bitmap in from 0.3 to full opacity over 350 ms.
            boolean flag = BitmapCache.getInstern().getSDCardBitmap(logoHref, iv_company_logo, new BitmapCache.CallBackSDcardImg() {
                @Override
                public void setImgToView(Bitmap bitmap, ImageView imageView) {
                    //动态效果 透明度
                    ObjectAnimator mAnimation = new ObjectAnimator();
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0.3f, 1);
                    alpha.setDuration(350).start();

                    imageView.setImageBitmap(bitmap);
                }
            });
            // On a cache miss the logo is loaded over the network, with a placeholder drawable
            // until it arrives.
            if (!flag) {
                VolleyManager.loadImage(iv_company_logo, logoHref, R.drawable.background_img);
            }
        }

        // The logo row is made visible even when logoHref is empty, in which case the image view
        // keeps whatever it held before.
        isShowLogoView(View.VISIBLE, View.VISIBLE);
    }

    private void showDefinedRightImageButton() {
    }

    /**
     * The guide list always holds the same four string resources, in the order they are added
     * here.
     */
    private void setLvPathsAdapter() {
        List<String> list = new ArrayList<>();
        list.add(this.getContext().getResources().getString(R.string.path1_company));
        list.add(this.getContext().getResources().getString(R.string.path2_company));
        list.add(this.getContext().getResources().getString(R.string.path3_company));
        list.add(this.getContext().getResources().getString(R.string.path4_company));

        FlowPathsAdapter adapter = new FlowPathsAdapter(getActivity(), list);
        lv_paths.setAdapter(adapter);
    }

    private void hideAllRootView() {
        isShowLogoView(View.GONE, View.GONE);

        ll_noLogin_content.setVisibility(View.GONE);

        rl_hasLogin_noPermission.setVisibility(View.GONE);
        rv_line.setVisibility(View.GONE);

        btn_riding.setVisibility(View.GONE);
    }

    /**
     * The first value applies to the logo and its two divider lines, the second to the button row;
     * for example, the not-logged-in view passes GONE and VISIBLE so the buttons show without a
     * logo.
     */
    private void isShowLogoView(int visibility, int visibility1) {
        iv_company_logo.setVisibility(visibility);
        v_line1.setVisibility(visibility);
        v_line2.setVisibility(visibility);

        ll_btns.setVisibility(visibility1);
    }

    private void showNoLoginRootView() {
        showTitle("企业班车");

        isShowLogoView(View.GONE, View.VISIBLE);

        tv_line_num.setVisibility(View.GONE);

        ll_noLogin_content.setVisibility(View.VISIBLE);

        btn_riding.setVisibility(View.VISIBLE);
    }

    private void showNoDataRootView() {
        showTitle("企业班车");

        tv_line_num.setVisibility(View.GONE);

        isShowLogoView(View.GONE, View.VISIBLE);

        rl_hasLogin_noPermission.setVisibility(View.VISIBLE);

        // INVISIBLE rather than GONE keeps the button's space, so the layout lines up with the
        // not-logged-in view.
        btn_riding.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.btn_riding, R.id.iv_line_apply, R.id.iv_trip_asq, R.id.iv_start_custom, R.id.iv_call_phone})
    public void onClick(View view) {
        // One handler serves all five clickable views, picking the action by view id; the binder
        // routes each click here.
        switch (view.getId()) {
            case R.id.btn_riding:
                doLogin();
                break;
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
                doCallEdit();
                break;
        }
    }

    private void doLineApply() {
        // Without a login the same tap shows a prompt and opens the login screen instead of the
        // apply screen.
        Intent intent = null;
        boolean isLogin = SpUtils.isLogin(this.getContext());
        if (isLogin) {
            intent = new Intent(getActivity(), LineApplyComActivity.class);
        } else {
            disPlay("您尚未登录，请先登录!");
            intent = new Intent(getActivity(), LoginActivity.class);
        }
        startActivity(intent);
    }

    private void doTripAsq() {
        Intent intent = null;
        boolean isLogin = SpUtils.isLogin(this.getContext());
        if (isLogin) {
            intent = new Intent(getActivity(), TripAsqComActivity.class);
        } else {
            disPlay("您尚未登录，请先登录!");
            intent = new Intent(getContext(), LoginActivity.class);
        }
        startActivity(intent);
    }

    private void doCallPhone() {
        // A cached number opens the dialer directly; without one, the first tap only starts the
        // fetch.
        String phoneNum = SpUtils.getCache(getContext(), "my_phone");
        if (!TextUtils.isEmpty(phoneNum)) {

            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            startActivity(intent);
        } else {
            loadServicePhone();
        }
    }

    private void loadServicePhone() {
        // The button stays disabled while the request runs, so repeated taps do not start more
        // requests; the callbacks decide when it is enabled again.
        iv_call_phone.setEnabled(false);
        mPresenter.loadServicePhone();
    }

    private void callServicePhone() {
    }

    @Override
    public void loadServicePhoneFailed(String userMessage) {
        servicePhoneFailed(userMessage);
    }

    private void servicePhoneFailed(String failedMSG) {
        if (!TextUtils.isEmpty(failedMSG)) {
            disPlay(failedMSG);
        }
        // Every failure path re-enables the button so the user can try again.
        iv_call_phone.setEnabled(true);
    }

    @Override
    public void loadServicePhoneSuccess(BaseBean<ComContactPhone> baseBean) {
        if (baseBean != null) {
            String s = baseBean.status;
            // Boolean.valueOf is true only for "true" in any letter case, so a null or any other
            // status text counts as failure.
            boolean status = Boolean.valueOf(s);
            if (status) {
                if (baseBean.list != null) {
                    if (baseBean.list.size() > 0) {
                        String phoneNum = baseBean.list.get(0).value;
                        if (!TextUtils.isEmpty(phoneNum)) {
                            // The number is cached and the button re-enabled, but nothing is
                            // dialled here; the next tap finds the cached number and opens the
                            // dialer.
                            SpUtils.setCache(getContext(), "my_phone", phoneNum);
                            iv_call_phone.setEnabled(true);
                        }
                    } else {
                        servicePhoneFailed(baseBean.userMessage);
                    }
                } else {
                    servicePhoneFailed(baseBean.userMessage);
                }
            } else {
                servicePhoneFailed(baseBean.userMessage);
            }
        }
    }

    private void doCallEdit() {
        Intent intent = new Intent(getActivity(), ReportComActivity.class);
        startActivity(intent);
    }

    private void doLogin() {
        disPlay("您尚未登录，请先登录!");
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    private void initLoginReceiver() {
        // The panel is rebuilt only when the cached "login_ui" value equals "2"; any other login
        // result leaves the screen unchanged.
        loginReceiverUtils = new LoginReceiverUtils(getContext(), "com.wuxi.login", new LoginReceiverUtils.onLoginReceiveListener() {
            @Override
            public void onLoginReceive(Intent intent) {
                //登录成功后，判断是否有企业班车查看权限
                String load_result = SpUtils.getCache(getContext(), "login_ui");
                if (!TextUtils.isEmpty(load_result) && load_result.equals("2")) {
                    showDiffRootView();
                }
            }
        });
    }

    private void initLoginOutReceiver() {
        loginOutReceiverUtils = new LoginOutReceiverUtils(getContext(), "com.wuxi.login.out", new LoginOutReceiverUtils.onLoginOutReceiveListener() {
            @Override
            public void onLoginOutReceive(Intent intent) {
                // Clearing the routes first matters: showDiffRootView does not touch the adapter
                // when logged out, so old rows would otherwise remain.
                if (mAdapter != null && mAdapter.getAllData().size() > 0) {
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                }

                //更新rootView view
                showDiffRootView();
            }
        });
    }

    private void clearLoginReceiver() {
        if (loginReceiverUtils != null) {
            // The broadcast receivers are unregistered from the hosting activity and the helpers
            // dropped, so a second call does nothing.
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
    public void onPause() {
        super.onPause();
        // The presenter is released on every pause, and again in onDestroy.
        mPresenter.destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
        //取消注册广播
        clearLoginReceiver();
        clearLoginOutReceiver();
    }
}
