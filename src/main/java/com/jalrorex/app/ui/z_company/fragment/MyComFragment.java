/*
 * Builds the "My" page of the company side of the app: a header that shows either a login button
 * or the logged-in phone number, plus rows that open order, inform, help, feedback and share
 * screens, check for updates, log out or dial a service hotline. onCreateView inflates and wires
 * the layout once, onResume picks the header state from SpUtils.isLogin, and onClick routes each
 * row, sending the user to LoginActivity first when a row needs a session. The hotline number is
 * read from the SpUtils cache under "my_phone" and, when absent, fetched through HttpMethods
 * before dialing.
 */
package com.jalrorex.app.ui.z_company.fragment;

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
import com.jalrorex.app.ui.activity.my.MyInformActivity;
import com.jalrorex.app.ui.activity.my.MyShareActivity;
import com.jalrorex.app.ui.z_company.activity.my.MyHelpComActivity;
import com.jalrorex.app.ui.z_company.activity.my.MyOrderComActivity;
import com.jalrorex.app.ui.z_company.activity.my.MyTicklingComActivity;
import com.jalrorex.app.utils.ExceptionUploadUtils;

import rx.Subscriber;

public class MyComFragment extends BaseHeadFragment implements View.OnClickListener{
    private static final String TAG = "MyComFragment";

    /**
     * Inflated once and kept for the fragment instance's lifetime, so later onCreateView calls
     * reuse the same views and listeners instead of inflating again.
     */
    private View rootView;

    /**
     * Visible only while logged out; showUserInfo and showLoginBtn toggle it opposite to tv_my_id
     * and ll_login_out.
     */
    private Button btn_login;
    private LinearLayout ll_login_out;

    /**
     * Shows the cached login phone via the R.string.id_phone format; emptied and hidden on logout.
     */
    private TextView tv_my_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse path: super.onCreateView, setContentView and assignViews run only on the first
        // call, so header setup and click wiring happen exactly once per instance.
        if (rootView != null){
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();

            if (parent != null){
                parent.removeView(rootView);
            }
        } else {
            super.onCreateView(inflater, container, savedInstanceState);
            rootView = inflater.inflate(R.layout.fragment_zmy, container, false);
            // setContentView may wrap the inflated layout in the base class's header container, so
            // the returned view replaces rootView and is what gets cached and returned.
            rootView = setContentView(rootView);

            assignViews(rootView);

            showTitle("我的");
            // Back does not pop the stack: it starts MainActivity and finishes the current
            // activity, so the host activity is gone after the tap.
            showBackButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext() , MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();

                }
            });
        }
        return rootView;
    }

    private void assignViews(View rootView) {
        // All lookups and listener setup share one try block; if any view is missing, the
        // exception is reported and every step after it is skipped, leaving later fields such as
        // btn_login or tv_my_id null for onResume.
        try {
            ScrollView sl_my = (ScrollView) rootView.findViewById(R.id.sl_my);
            ll_login_out = (LinearLayout) rootView.findViewById(R.id.ll_login_out);
            LinearLayout ll_my_bus = (LinearLayout) rootView.findViewById(R.id.ll_work_order);
            LinearLayout ll_my_inform = (LinearLayout) rootView.findViewById(R.id.ll_my_inform);
            LinearLayout ll_help = (LinearLayout) rootView.findViewById(R.id.ll_help);
            LinearLayout ll_tickling = (LinearLayout) rootView.findViewById(R.id.ll_tickling);
            LinearLayout ll_share = (LinearLayout) rootView.findViewById(R.id.ll_share);
            LinearLayout ll_update_version = (LinearLayout) rootView.findViewById(R.id.ll_update_version);
            LinearLayout ll_service_support = (LinearLayout) rootView.findViewById(R.id.ll_service_support);


            btn_login = (Button) rootView.findViewById(R.id.btn_login);

            tv_my_id = (TextView) rootView.findViewById(R.id.tv_my_id);

            btn_login.setOnClickListener(this);
            ll_login_out.setOnClickListener(this);
            ll_my_bus.setOnClickListener(this);
            ll_my_inform.setOnClickListener(this);
            ll_help.setOnClickListener(this);
            ll_tickling.setOnClickListener(this);
            ll_share.setOnClickListener(this);
            ll_update_version.setOnClickListener(this);
            ll_service_support.setOnClickListener(this);

            // Only hides the scroll bar; scrolling still works.
            sl_my.setVerticalScrollBarEnabled(false);

        } catch (Exception e) {
            ExceptionUploadUtils.sendTryCatchException(getActivity() , TAG , e);
        }
    }

    @Override
    public void onClick(View v) {
        // Shared intent for the login-gated branches; each one sets its own target class before
        // starting it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.ll_login_out:
                // Logging out needs an active session; when none exists the user gets a message
                // and is sent to the login screen instead of the confirm dialog.
                boolean isLogin = SpUtils.isLogin(getActivity());
                if (isLogin){
                    showLoginOutDialog();

                }else {
                    disPlay("您尚未登录，请先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.ll_work_order:
                if (SpUtils.isLogin(getActivity())){
                    intent.setClass(getActivity() , MyOrderComActivity.class);
                    startActivity(intent);
                }else {
                    disPlay("您尚未登录，请先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.ll_my_inform:
                try {
                    if (SpUtils.isLogin(getActivity())) {
                        intent.setClass(getActivity() , MyInformActivity.class);
                        // The "isMyIn" extra is the only extra this fragment passes; the other
                        // destinations get a bare intent.
                        intent.putExtra("isMyIn",true);
                        startActivity(intent);
                    }else {
                        disPlay("您尚未登录，请先登录!");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }catch (Exception e){
                    DebugLog.e("exception:"+e.getMessage()+"----");
                }
                break;

            case R.id.ll_help:
                if (SpUtils.isLogin(getActivity())){
                    intent.setClass(getActivity() , MyHelpComActivity.class);
                    startActivity(intent);
                }else {
                    disPlay("您尚未登录，请先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.ll_tickling:
                if (SpUtils.isLogin(getActivity())){
                    intent.setClass(getActivity() , MyTicklingComActivity.class);
                    startActivity(intent);
                }else {
                    disPlay("您尚未登录，请先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.ll_share:
                if (SpUtils.isLogin(getActivity())){
                    intent.setClass(getActivity() , MyShareActivity.class);
                    startActivity(intent);
                }else {
                    disPlay("您尚未登录，请先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;

            // The update check runs only once storage write permission is granted; otherwise a
            // toast explains why and the permission request is raised.
            case R.id.ll_update_version:
                //判断是否有储存权限
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){

                    ToastHelper.showToast("请授权，否则应用将无法进行更新升级！" , getActivity());
                    // The result goes to the activity under MainActivity.REQUEST_PERMISSION, which
                    // starts the update check once it is granted.
                    ActivityCompat.requestPermissions(getActivity(),new String[]
                            {Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.REQUEST_PERMISSION);

                }else {
                    //开始检测更新
                    UpdateAppHelper.checkVersionShowToast(getActivity());
                }
                break;

            case R.id.ll_service_support:

                // Not gated by login, so the hotline can be dialed while logged out.
                doClickCallPhone();

                break;

            default:
                break;
        }
    }

    /**
     * Logout happens only after the positive button; the negative button just closes the dialog
     * and changes nothing.
     */
    private void showLoginOutDialog() {
        MaterialDialog.Builder mdb = new MaterialDialog.Builder(getContext());

        mdb.title("提示")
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
     * 注销
     */
    private void logout() {
        // Local login state is cleared first, so anything reacting to the broadcast below already
        // sees SpUtils.isLogin as false.
        SpUtils.logOut(getActivity());

        // Switches the header back to the login button at once, without waiting for the next
        // onResume.
        this.showLoginBtn();

        this.sendLoginOutBroadcast();

        TokenHelper.cleanToken(); //清除token
        TokenHelper.cleanTimestamp();//清除 timestamp
        // Token, timestamp and push registration are cleared after the UI and broadcast, so all
        // session traces are removed by the end of the call.
        JPushHelperProxy.unregisterComponent(); //解绑极光推送
    }

    /**
     * 发送注销广播通知
     */
    private void sendLoginOutBroadcast() {
        Intent intent = new Intent();
        // Other components listening for this action string are notified of the logout; the intent
        // carries no extras.
        intent.setAction("com.wuxi.login.out");
        getActivity().sendBroadcast(intent);
    }

    /**
     * 加载我的客服热线
     */
    private void loadMyServicePhone(final int type) {
        // Request failures are ignored: onError and onCompleted are empty, so the user gets no
        // feedback and nothing is cached or dialed.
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
                    String status = bean.status;
                    // Boolean.valueOf is true only for the text "true" in any letter case; a
                    // status of "1" or null is treated as failure and the reply is dropped.
                    if (Boolean.valueOf(status)) {
                        if (bean.list != null && bean.list.size() > 0) {
                            // Only the first list entry's value is used; an empty or null list
                            // does nothing.
                            String phone = bean.list.get(0).value;
                            // type picks the follow-up: 1 stores the number for later, 2 dials it
                            // right away; any other value fetches and discards. Type 2 does not
                            // cache, so each tap without a cached number repeats the request.
                            if (type == 1) { //缓存电话号码
                                SpUtils.setCache(getContext(), "my_phone", phone);

                            } else if (type == 2) { //拨打电话
                                callMyServicePhone(phone);
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * 点击拨打服务电话
     */
    private void doClickCallPhone() {
        String phone = SpUtils.getCache(getContext(), "my_phone");
        // An empty or null cache value falls through to a network fetch that dials on success,
        // e.g. first tap with no "my_phone" entry calls loadMyServicePhone(2).
        if (!TextUtils.isEmpty(phone)) {

            callMyServicePhone(phone);

        } else {
            loadMyServicePhone(2);
        }
    }

    /**
     * 拨打我的服务电话
     */
    private void callMyServicePhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The raw number is appended with no formatting, e.g. "12345" becomes the URI "tel:12345".
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, so a login finished in LoginActivity shows up in
        // the header without a restart.
        super.onResume();
        boolean isLogin = SpUtils.isLogin(getActivity());
        if (isLogin) {
            showUserInfo();
        } else {
            showLoginBtn();
        }
    }

    /**
     * Prefetches the hotline number into the cache with type 1 only when no number is stored yet,
     * so doClickCallPhone can dial without waiting on the network.
     */
    private void checkSpMyPhone() {
        String phone = SpUtils.getCache(getContext(), "my_phone");
        if (TextUtils.isEmpty(phone)) {
            loadMyServicePhone(1);
        }
    }

    public void showUserInfo() {
        // Reads the phone cached under "phone", a separate key from the hotline's "my_phone"; a
        // missing value is passed to the format string as is.
        String phone = SpUtils.getCache(getContext(), "phone");
        this.tv_my_id.setText(getString(R.string.id_phone, phone));

        this.btn_login.setVisibility(View.GONE);
        this.tv_my_id.setVisibility(View.VISIBLE);
        this.ll_login_out.setVisibility(View.VISIBLE);
    }

    /**
     * Inverse of showUserInfo; the text is also cleared so the previous user's number is not left
     * in the hidden view.
     */
    public void showLoginBtn() {
        this.btn_login.setVisibility(View.VISIBLE);
        this.tv_my_id.setText("");
        this.tv_my_id.setVisibility(View.GONE);
        this.ll_login_out.setVisibility(View.GONE);
    }

}
