/*
 * Runs the "my" account screen: a header that shows either a login button or the stored phone with
 * a logout row, and a set of menu rows handled by one click handler. Most rows open their screen
 * only when SpUtils reports a login, and otherwise show a notice and open LoginActivity. After a
 * confirmation dialog, logout clears the stored session, the login_ui marker, the token data and
 * the push registration. The customer-service number is fetched from the server and cached under
 * my_phone on resume; a tap dials it, or fetches it and then dials when nothing is cached.
 */
package com.jalrorex.app.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v13.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevan.basetool.mvp.base.BaseHeadFragment;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.totalCar.TotalCarPhone;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.app.helper.JPushHelperProxy;
import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.app.helper.UpdateAppHelper;
import com.jalrorex.app.ui.activity.LoginActivity;
import com.jalrorex.app.ui.activity.my.MyHelpActivity;
import com.jalrorex.app.ui.activity.my.MyInformActivity;
import com.jalrorex.app.ui.activity.my.MyOrderActivity;
import com.jalrorex.app.ui.activity.my.MyShareActivity;
import com.jalrorex.app.ui.activity.my.MyTicklingActivity;
import com.jalrorex.app.utils.ExceptionUploadUtils;

import rx.Subscriber;

/**
 * 我的
 *
 */
public class CustomBusMyFragment extends BaseHeadFragment implements View.OnClickListener {

    /**
     * Tag sent with exceptions reported from assignViews.
     */
    private static final String TAG = "CustomBusMyFragment";
    private View rootView;
    private Button btn_login;
    private TextView tv_my_id;
    private LinearLayout ll_login_out;
    private LinearLayout ll_service_support;

    /*-------------------------------------------------------------lifecycle----------------------------------------------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is reused across view re-creation; later calls only detach it from its old
        // parent, so views are found and listeners set once per fragment instance.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            super.onCreateView(inflater, container, savedInstanceState);
            rootView = inflater.inflate(R.layout.fragment_custom_bus_my, container, false);
            rootView = setContentView(rootView);
            assignViews(rootView);
            showTitle("我的");
            showBackButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
        }
        return rootView;
    }

    private void assignViews(View view) {
        // Finds the header and row views and routes every click to this fragment's onClick. An
        // exception here is reported through ExceptionUploadUtils instead of being thrown, and
        // fields assigned before it keep their values.
        try {
            ScrollView sl_my = (ScrollView) view.findViewById(R.id.sl_my);
            ll_login_out = (LinearLayout) view.findViewById(R.id.ll_login_out);
            LinearLayout ll_work_order = (LinearLayout) view.findViewById(R.id.ll_work_order);
            LinearLayout ll_my_inform = (LinearLayout) view.findViewById(R.id.ll_my_inform);
            LinearLayout ll_help = (LinearLayout) view.findViewById(R.id.ll_help);
            LinearLayout ll_tickling = (LinearLayout) view.findViewById(R.id.ll_tickling);
            LinearLayout ll_share = (LinearLayout) view.findViewById(R.id.ll_share);
            LinearLayout ll_push = (LinearLayout) view.findViewById(R.id.ll_push);
            LinearLayout ll_update_version = (LinearLayout) view.findViewById(R.id.ll_update_version);
            ll_service_support = (LinearLayout) view.findViewById(R.id.ll_service_support);
            btn_login = (Button) view.findViewById(R.id.btn_login);
            tv_my_id = (TextView) view.findViewById(R.id.tv_my_id);
            btn_login.setOnClickListener(this);
            ll_login_out.setOnClickListener(this);
            ll_work_order.setOnClickListener(this);
            ll_my_inform.setOnClickListener(this);
            ll_help.setOnClickListener(this);
            ll_tickling.setOnClickListener(this);
            ll_share.setOnClickListener(this);
            ll_push.setOnClickListener(this);
            ll_update_version.setOnClickListener(this);
            ll_service_support.setOnClickListener(this);
            sl_my.setVerticalScrollBarEnabled(false);
        } catch (Exception e) {
            ExceptionUploadUtils.sendTryCatchException(getActivity(), TAG, e);
        }
    }

    /*-------------------------------------------------------------专门写法----------------------------------------------------------------------*/
    @Override
    public void onClick(View view) {
        // One Intent is shared by the cases that only need setClass; the cases that go to login
        // build their own.
        Intent intent = new Intent();
        switch (view.getId()) {
            // This path does not set login_ui. Once a logout here has cleared the marker, a login
            // started from this button does not make CollectFragment's login receiver reload.
            case R.id.btn_login:
                // 跳转到登录页面
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.ll_login_out://注销
                // Logout is offered only to a logged-in user, behind a confirmation dialog.
                boolean isLogin = SpUtils.isLogin(getActivity());
                if (isLogin) {
                    // 弹出提示框确定注销登录
                    showLoginOutDialog();
                } else {
                    disPlay("您尚未登录，请先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            // This row and the notification, help, feedback and share rows share one rule: open
            // the screen when logged in, otherwise show the notice and open LoginActivity.
            case R.id.ll_work_order://我的订单（需先登录）
                if (SpUtils.isLogin(getActivity())) {
                    intent.setClass(getActivity(), MyOrderActivity.class);
                    startActivity(intent);
                } else {
                    disPlay("您尚未登录，请先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_my_inform://我的通知
                // Only this row is wrapped in a try block; a failure while starting its screen is
                // logged and the click is dropped.
                try {
                    if (SpUtils.isLogin(getActivity())) {
                        intent.setClass(getActivity(), MyInformActivity.class);
                        // isMyIn is passed as true for MyInformActivity to read.
                        intent.putExtra("isMyIn", true);
                        startActivity(intent);
                    } else {
                        disPlay("您尚未登录，请先登录!");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                } catch (Exception w) {
                    DebugLog.e("exception:" + w.getMessage() + "----");
                }
                break;
            case R.id.ll_help://帮助
                if (SpUtils.isLogin(getActivity())) {
                    intent.setClass(getActivity(), MyHelpActivity.class);
                    startActivity(intent);
                } else {
                    disPlay("您尚未登录，请先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_tickling://吐槽
                if (SpUtils.isLogin(getActivity())) {
                    intent.setClass(getActivity(), MyTicklingActivity.class);
                    startActivity(intent);
                } else {
                    disPlay("您尚未登录，请先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_share://分享
                if (SpUtils.isLogin(getActivity())) {
                    intent.setClass(getActivity(), MyShareActivity.class);
                    startActivity(intent);
                } else {
                    disPlay("您尚未登录，请先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_update_version://版本升级
                // The update check needs write-storage permission. Without it, this only requests
                // the permission under MainActivity.REQUEST_PERMISSION. The result goes to the
                // activity's callback, which starts the check once it is granted.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ToastHelper.showToast("请授权，否则应用将无法进行更新升级！", getActivity());
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.REQUEST_PERMISSION);
                } else {
                    UpdateAppHelper.checkVersionShowToast(getActivity());
                }
                break;
            case R.id.ll_service_support://客服支持
                doClickCallPhone();
                break;
        }
    }


    /**
     * 显示注销弹框
     */
    private void showLoginOutDialog() {
        // Only the positive button logs out; both buttons dismiss the dialog first.
        new MaterialDialog.Builder(getContext())
                .title("提示")
                .content("确定注销吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        logout();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    /**
     * 客服支持点击事件
     */
    private void doClickCallPhone() {
        // A cached number is dialed at once. Without one, the number is fetched with type 2, so
        // the dialer opens only if the request returns a usable record.
        String myphone = SpUtils.getCache(getContext(), "my_phone");
        if (!TextUtils.isEmpty(myphone)) {
            callMyServicePhone(myphone);
        } else {
            loadMyServicePhone(2);
        }
    }

    /**
     * 注销
     */
    private void logout() {
        //清除sp数据
        SpUtils.logOut(getActivity());
        //显示登录按钮
        showLoginBtn();
        //清除sp数据 -- login_ui
        clearSpData();
        //清除token时间戳
        TokenHelper.cleanToken();
        // Both the token and its timestamp are cleared, so neither carries over into the next
        // session.
        TokenHelper.cleanTimestamp();
        //同时注销推送
        JPushHelperProxy.unregisterComponent();

    }

    /**
     * 清除缓存 login_ui
     */
    private void clearSpData() {
        // An empty marker means no screen is waiting on the next login; CollectFragment's login
        // receiver reloads only for "3".
        SpUtils.setCache(getContext(), "login_ui", "");
    }

    /*-------------------------------------------------------------model View----------------------------------------------------------------------*/

    @Override
    public void onResume() {
        // The header is rebuilt on every resume, so returning from LoginActivity or another screen
        // shows the current login state.
        super.onResume();
        //判断是否登录
        if (SpUtils.isLogin(getActivity())) {
            showUserInfo();
        } else {
            //显示登录按钮
            showLoginBtn();
        }
        //请求客服电话号码
        checkSpMyPhone();
    }

    /**
     * 判断sp服务电话是否有记录
     */
    private void checkSpMyPhone() {
        // Prefetch only: with a cached number nothing is requested; with none, the result is
        // stored as type 1 without dialing.
        String myPhone = SpUtils.getCache(getContext(), "my_phone");
        if (TextUtils.isEmpty(myPhone)) {
            loadMyServicePhone(1);
        }
    }

    /**
     * 显示个人信息
     */
    public void showUserInfo() {
        String phone = SpUtils.getCache(getContext(), "phone");
        // The stored phone fills the id_phone string resource as its format argument.
        tv_my_id.setText(getString(R.string.id_phone, phone));
        btn_login.setVisibility(View.GONE);
        tv_my_id.setVisibility(View.VISIBLE);
        ll_login_out.setVisibility(View.VISIBLE);
    }

    /**
     * 登录页面
     */
    public void showLoginBtn() {
        // Restores the logged-out header: the login button is shown, the phone text is emptied and
        // hidden, and the logout row is hidden.
        btn_login.setVisibility(View.VISIBLE);
        tv_my_id.setText("");
        tv_my_id.setVisibility(View.GONE);
        ll_login_out.setVisibility(View.GONE);
    }

    /**
     * 请求网络电话
     */
    private void loadMyServicePhone(final int type) {
        // Requests the value registered under customer_service. onCompleted and onError do
        // nothing, so a failed request leaves nothing cached and nothing dialed.
        HttpMethods.getInstance().myServicePhone("customer_service", new Subscriber<BaseBean<TotalCarPhone>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseBean<TotalCarPhone> bean) {
                if (bean != null) {
                    Boolean status = Boolean.valueOf(bean.status);
                    // Only a response whose status reads as true and that holds at least one
                    // record is used, and only the first record's value.
                    if (status && bean.list != null && bean.list.size() > 0) {
                        //取列表中第一条记录的电话号码
                        String value = bean.list.get(0).value;
                        // type 1 保存电话号码到sp，type 2 直接拨打
                        if (type == 1) {
                            // Type 1 caches the number for later taps, type 2 dials it, and any
                            // other type ignores the result.
                            SpUtils.setCache(getContext(), "my_phone", value);
                        } else if (type == 2) {
                            callMyServicePhone(value);
                        }
                    }
                }
            }
        });
    }


    /**
     * 打电话
     */
    private void callMyServicePhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        Intent intent = new Intent("android.intent.action.DIAL");
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
}
