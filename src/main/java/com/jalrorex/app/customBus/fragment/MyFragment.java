/*
 * Runs the "my" page. It shows the app version, switches between a login button and the logged-in
 * phone number, and turns each menu tap into an activity start, a help lookup, an update check or
 * a call on e. Most entries need a login; without one, they show a prompt and open LoginActivity.
 * onCreateView inflates the layout once and wires every listener through assignViews, and onResume
 * then refreshes the login state each time the page shows. The service phone number is cached in
 * Constants.ServicePhone.SERVICE_PHONE, and loadMyServicePhoneSuccess uses its type argument
 * either to fill that cache (type 1) or to dial the number (type 2).
 */
package com.jalrorex.app.customBus.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevan.basetool.mvp.base.PresenterFragment;
import com.brimevan.basetool.utils.DebugLog;
import com.jalrorex.app.Constants;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.LoginActivity;
import com.jalrorex.app.customBus.activity.home.lamai.LamaiOrderListActivity;
import com.jalrorex.app.customBus.activity.my.MyAddressActivity;
import com.jalrorex.app.customBus.activity.my.MyHelpActivity;
import com.jalrorex.app.customBus.activity.my.MyHelpContentActivity;
import com.jalrorex.app.customBus.activity.my.MyInformActivity;
import com.jalrorex.app.customBus.activity.my.MyOrderActivity;
import com.jalrorex.app.customBus.activity.my.MyShareActivity;
import com.jalrorex.app.customBus.activity.my.MyTicklingActivity;
import com.jalrorex.app.customBus.presenter.fragment.parent.MyPresenter;
import com.jalrorex.app.customBus.presenter.fragment.parent.view.MyView;
import com.jalrorex.app.dialog.CallPhoneDialog;
import com.jalrorex.app.helper.UpdateAppHelper;
import com.jalrorex.app.ui.activity.normal.consult.ConsultActivity;
import com.jalrorex.data.bean.advertnew.CallPhoneBean;
import com.jalrorex.data.bean.advertnew.HelpListBean;
import com.jalrorex.data.bean.my.MyHelpBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.utils.DataSpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 首页 ：我的
 */
public class MyFragment extends PresenterFragment<MyPresenter> implements MyView, View.OnClickListener {
    private static final String TAG = "MyFragment";
    /**
     * Inflated once and reused on later onCreateView calls, so the fields below stay bound to the
     * same views.
     */
    private View rootView;

    private TextView tv_my_id;//手机号码
    private Button btn_login;
    private LinearLayout ll_service_support;//服务支持
    private TextView tvVersion;//app版本
    private ImageView iv_back;
    private TextView tv_title;
    private FrameLayout fl_tab;//上面的工具条
    private TextView iv_msg;
    /**
     * Created on the first showCallPhoneDialog call and reused after that; callingPhone and
     * onDestroy dismiss it if it is showing.
     */
    private CallPhoneDialog phoneDialog;
    private LinearLayout ll_login_out;//退出登录

    //初始化控件
    private void initView() {
        m();
        // Must run before showMyTitle and hideMyButton, because both use fields that assignViews
        // assigns.
        assignViews(rootView);
        showMyTitle("我的");
        hideMyButton();
    }

    private void assignViews(View rootView) {
        tvVersion = (TextView) rootView.findViewById(R.id.tv_version);
        iv_back = (ImageView) rootView.findViewById(R.id.iv_back);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        fl_tab = (FrameLayout) rootView.findViewById(R.id.fl_tab);
        // Views needed only to attach a listener stay local; every click is then handled in
        // onClick by view id.
        ScrollView sl_my = (ScrollView) rootView.findViewById(R.id.sl_my);
        ll_login_out = (LinearLayout) rootView.findViewById(R.id.ll_login_out);
        LinearLayout ll_work_order = (LinearLayout) rootView.findViewById(R.id.ll_work_order);
        LinearLayout ll_lamai_order = (LinearLayout) rootView.findViewById(R.id.ll_lamai_order);
        LinearLayout ll_my_inform = (LinearLayout) rootView.findViewById(R.id.ll_my_inform);
        LinearLayout ll_help = (LinearLayout) rootView.findViewById(R.id.ll_help);
        LinearLayout ll_tickling = (LinearLayout) rootView.findViewById(R.id.ll_tickling);
        LinearLayout ll_share = (LinearLayout) rootView.findViewById(R.id.ll_share);
        LinearLayout ll_location = (LinearLayout) rootView.findViewById(R.id.ll_location);
        RelativeLayout ll_update_version = (RelativeLayout) rootView.findViewById(R.id.ll_update_version);
        LinearLayout ll_about_us = (LinearLayout) rootView.findViewById(R.id.ll_about_us);
        LinearLayout ll_query_work = (LinearLayout) rootView.findViewById(R.id.ll_query_work);
        iv_msg = (TextView) rootView.findViewById(R.id.iv_msg);
        ll_service_support = (LinearLayout) rootView.findViewById(R.id.ll_service_support);
        btn_login = (Button) rootView.findViewById(R.id.btn_login);
        tv_my_id = (TextView) rootView.findViewById(R.id.tv_my_id);

        btn_login.setOnClickListener(this);
        ll_login_out.setOnClickListener(this);
        ll_work_order.setOnClickListener(this);
        ll_lamai_order.setOnClickListener(this);
        ll_my_inform.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_tickling.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_location.setOnClickListener(this);
        ll_about_us.setOnClickListener(this);
        ll_query_work.setOnClickListener(this);
        ll_update_version.setOnClickListener(this);
        ll_service_support.setOnClickListener(this);
        sl_my.setVerticalScrollBarEnabled(false);

        //APP版本
        PackageManager manager = getActivity().getPackageManager();
        try {
            // Reads this app's own versionName, so "2.3" is shown as "V2.3". If the lookup fails,
            // the stack trace is printed and the text keeps whatever the layout set.
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            String version = info.versionName;
            tvVersion.setText("V" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    //隐藏我的界面上工具条的按钮
    private void hideMyButton() {
        iv_back.setVisibility(View.GONE);
    }

    //显示我的界面上工具条的标题
    private void showMyTitle(String title) {
        // Hides the tab bar in this layout, leaving only the title in the toolbar.
        fl_tab.setVisibility(View.GONE);
        tv_title.setText(title);

    }

    private void showLoginOutDialog() {
        new MaterialDialog.Builder(getContext())
                .title("提示")
                .content("确定注销吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {//确定按钮的点击监听
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // showLoginBtn resets the page to its logged-out look before e.logout() is
                        // called.
                        dialog.dismiss();
                        showLoginBtn();
                        e.logout();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {//取消按钮的点击监听
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onClick(View view) {
        // One Intent is made per click, but only the branches that start an activity through it
        // give it a target class; the other branches never use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            //服务支持
            case R.id.ll_service_support:
                e.getCallPhone();
                break;
            case R.id.btn_login://登录
                Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_work_order://工单查询
                // Gated entries all follow the same rule: a logged-out user sees a prompt and is
                // sent to LoginActivity. Help, login, service support, about, usage notes and the
                // update check skip this check.
                if (DataSpUtils.isLogin(getActivity())) {
                    intent.setClass(getActivity(), MyOrderActivity.class);
                    startActivity(intent);
                } else {
                    disPlay("您尚未登录，请先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_lamai_order://呼叫拉麦
                if (DataSpUtils.isLogin(getActivity())) {
                    intent.setClass(getActivity(), LamaiOrderListActivity.class);
                    startActivity(intent);
                } else {
                    disPlay("您尚未登录，请先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_my_inform://我的消息
                // Only this entry wraps its work in a try block. Any exception is logged through
                // DebugLog, and the click then does nothing more.
                try {
                    if (DataSpUtils.isLogin(getActivity())) {
                        intent.setClass(getActivity(), MyInformActivity.class);
                        intent.putExtra("isMyIn", true);
                        startActivity(intent);
                    } else {
                        disPlay("您尚未登录，请先登录!");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                } catch (Exception e) {
                    DebugLog.e("exception:" + e.getMessage() + "----");
                }
                break;
            case R.id.ll_share://分享
                if (DataSpUtils.isLogin(getActivity())) {
                    intent.setClass(getActivity(), MyShareActivity.class);
                    startActivity(intent);
                } else {
                    disPlay("您尚未登录，请先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_help://帮助中心
                intent.setClass(getActivity(), MyHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_location://常用地址
                if (DataSpUtils.isLogin(getActivity())) {
                    intent.setClass(getActivity(), MyAddressActivity.class);
                    startActivity(intent);
                } else {
                    disPlay("您尚未登录，请先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_about_us://关于我们
                // The about-us and usage-notes entries both go through load and differ only by the
                // type string they send, "2" here and "3" below.
                load("2");
                break;
            case R.id.ll_query_work://系统使用说明
                load("3");
                break;
            case R.id.ll_update_version://检查更新
                UpdateAppHelper.checkVersionShowToast(getActivity());
                break;
            case R.id.ll_login_out://登出
                // Logout is offered only to a logged-in user; otherwise the same prompt-and-login
                // path as the other gated entries runs.
                if (DataSpUtils.isLogin(getActivity())) {
                    showLoginOutDialog();
                } else {
                    disPlay("您尚未登录，请先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_tickling://反馈
                if (DataSpUtils.isLogin(getActivity())) {
                    // Feedback does not open an activity here but calls e.getMsgList().
                    // MyTicklingActivity is opened only from intentMytick.
                    e.getMsgList();
                } else {
                    disPlay("您尚未登录，请先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests the help list for the given type through HttpMethods, then opens
     * MyHelpContentActivity with the title and id of the first entry. A null bean, a null list or
     * a null first entry opens nothing.
     */
    private void load(String type){
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        HttpMethods.getInstance().getHelpList(map, new Subscriber<HelpListBean>() {
            @Override
            public void onCompleted() {
                // Loading is hidden on both completion and error, so neither path leaves it
                // showing.
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                disPlay("获取帮助列表失败，请稍后重试!");
            }

            @Override
            public void onNext(HelpListBean helpListBean) {
                if (helpListBean != null && helpListBean.getList() != null) {
                    MyHelpBean myHelpBean = helpListBean.getList().get(0);
                    if (myHelpBean != null) {
                        Intent intent = new Intent(getActivity(), MyHelpContentActivity.class);
                        intent.putExtra("title", myHelpBean.title);
                        intent.putExtra("id", myHelpBean.id);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // This check runs on every resume, so a login or logout done in another activity shows up
        // when the user comes back to this page.
        if (DataSpUtils.isLogin(getActivity())) {
            e.isShowMsg();
            showUserInfo();
        } else {
            showLoginBtn();
        }
        checkHasServicePhone();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Prefetches the service phone only while the cached value is empty. Type 1 makes
     * loadMyServicePhoneSuccess store the result rather than dial it.
     */
    private void checkHasServicePhone() {
        String cache = Constants.ServicePhone.SERVICE_PHONE;
        if (TextUtils.isEmpty(cache)) {
            e.loadMyServicePhone(1);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeat call the cached root is detached from its old parent first, because Android
        // will not add a view that already has a parent. The listeners wired in assignViews are
        // kept.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            super.onCreateView(inflater, container, savedInstanceState);
            rootView = inflater.inflate(R.layout.fragment_my, container, false);
            rootView = setContentView(rootView);
            ButterKnife.bind(this, rootView);
            initView();
        }
        return rootView;
    }

    @Override
    protected MyPresenter n() {
        // Builds the presenter from this fragment, passed as its MyView, and the host activity.
        return new MyPresenter(this, getActivity());
    }

    @Override
    public void intentMytick() {
        Intent intent1 = new Intent(getContext(), MyTicklingActivity.class);
        startActivity(intent1);
    }

    @Override
    public void intentConsult() {
        Intent intent = new Intent(getContext(), ConsultActivity.class);
        startActivity(intent);
    }

    @Override
    public void callPhone(String phone) {
        callingPhone(phone);
    }

    /**
     * Dials the cached number if there is one. Otherwise it requests the number with type 2, so
     * that loadMyServicePhoneSuccess dials it when it arrives.
     */
    private void callServicePhone() {
        String phone = Constants.ServicePhone.SERVICE_PHONE;
        if (!TextUtils.isEmpty(phone)) {
            callingPhone(phone);
        } else {
            e.loadMyServicePhone(2);
        }
    }

    @Override
    public void loadMyServicePhoneSuccess(int type, String phone) {
        // Type 1 only fills the cache, type 2 only dials, and any other type is ignored. For
        // example, a call with (2, "12345") opens the dialer and leaves the cache unchanged.
        if (type == 1) {
            Constants.ServicePhone.SERVICE_PHONE = phone;
        } else if (type == 2) {
            callingPhone(phone);
        }
    }

    /**
     * Dismisses the choice dialog first so it is not left over the dialer. ACTION_DIAL with a tel:
     * URI such as "tel:12345" opens the dialer with the number filled in and leaves placing the
     * call to the user.
     */
    private void callingPhone(String phone) {
        Dialog dialog = phoneDialog;
        if (dialog != null && dialog.isShowing()) {
            phoneDialog.dismiss();
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // A dialog that is still showing is dismissed before the fragment goes away, so its window
        // does not stay attached to the activity.
        Dialog dialog = phoneDialog;
        if (dialog != null && dialog.isShowing()) {
            phoneDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void showCallPhoneDialog(List<CallPhoneBean> list) {
        // The dialog is built once with a click handler that forwards the chosen position to
        // e.onCallPhone. Later calls only replace its data before showing it again.
        if (phoneDialog == null) {
            phoneDialog = new CallPhoneDialog(getContext()).setData(list).setOnViewClickListener(new CallPhoneDialog.onViewClick() {
                @Override
                public void onCallPhone(int position) {
                    e.onCallPhone(position);
                }
            });
        } else {
            phoneDialog.setData(list);
        }
        phoneDialog.show();
    }

    @Override
    public void showWhiteMsg() {
        Drawable top = getActivity().getResources().getDrawable(R.mipmap.icon_info);
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
        // size here; with the default empty bounds the icon would draw at zero size. The icon goes
        // in the left slot, whatever the variable's name.
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        iv_msg.setCompoundDrawables(top, null, null, null);
    }

    @Override
    public void showRedMsg() {
        // Works like showWhiteMsg but uses the icon_have_msg image; each of the two methods
        // replaces the left drawable the other one set.
        Drawable top = getActivity().getResources().getDrawable(R.mipmap.icon_have_msg);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        iv_msg.setCompoundDrawables(top, null, null, null);
    }

    /**
     * Sets the logged-out look: the login button is shown, the phone number is cleared and hidden,
     * and the logout entry is hidden. showUserInfo sets the opposite.
     */
    public void showLoginBtn() {
        btn_login.setVisibility(View.VISIBLE);
        tv_my_id.setText("");
        tv_my_id.setVisibility(View.GONE);
        ll_login_out.setVisibility(View.GONE);
    }

    public void showUserInfo() {
        // Reads the phone number cached under "phone" and formats it through the id_phone string
        // resource.
        String phone = DataSpUtils.getCache(getContext(), "phone");
        tv_my_id.setText(getString(R.string.id_phone,phone));
        btn_login.setVisibility(View.GONE);
        tv_my_id.setVisibility(View.VISIBLE);
        ll_login_out.setVisibility(View.VISIBLE);
    }
}
