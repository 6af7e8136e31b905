/*
 * Phone-number login screen. The user types an 11-character phone number, asks the presenter for a
 * code, then submits the number with a 4-character code. As a LoginView, the activity gets
 * controlObtainCodeBtn, which locks the code button and runs a 60-step countdown on a worker
 * thread that posts to a main-thread handler. It also gets loginSuccess, which may open a bus
 * screen chosen by the cached route type, then broadcasts the login and closes this screen. The
 * "mode" intent extra decides whether that screen is opened.
 */
package com.jalrorex.app.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.utils.DebugLog;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.app.presenter.bus_presenter.LoginPresenter;
import com.jalrorex.app.presenter.bus_presenter.view.LoginView;
import com.jalrorex.app.ui.CustomBusActivity;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.ui.z_company.CompanyBusActivity;
import com.jalrorex.app.utils.IsNetworkAvailable;

public class LoginActivity extends PresenterActivity<LoginPresenter> implements LoginView {

    @Bind(R.id.et_login_phone)
    EditText et_login_phone;
    @Bind(R.id.et_login_code)
    EditText et_login_code;
    @Bind(R.id.iv_login_back)
    ImageView iv_login_back;
    @Bind(R.id.btn_get_code)
    Button btn_get_code;
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.tv_service)
    TextView tvService;

    /**
     * Read from the boolean "mode" extra, defaulting to false; when true, loginSuccess opens a
     * screen picked by the cached "routetype" value.
     */
    private boolean isGoToMainActivity;//是否跳转主activity

    /**
     * Assigned at the end of onCreate; the back-button listener uses it only on a click, which
     * comes after onCreate has returned.
     */
    private InputMethodManager imm;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this,this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        hideHeadArea();

        // Hides the soft keyboard before finishing, using the back arrow's window token.
        iv_login_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                finish();
            }
        });

        //跳转到主页面
        isGoToMainActivity = getIntent().getBooleanExtra("mode", false);
        // Underlines the service-terms link to show that it can be tapped.
        tvService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    @OnClick(R.id.btn_get_code)
    public void clickObtainCodeBtn(){
        // Only the ends are trimmed and only the length is checked, so any 11 characters pass. A
        // network check follows before the presenter is asked for a code.
        String phone = et_login_phone.getText().toString().trim();
        if(phone.length() != 11){
            disPlay("请输入正确的手机号码");
        }else {
            if(!IsNetworkAvailable.isNetworkAvailable(mContext)){
                disPlay("当前网络不可用");
            }else {
                mPresenter.obtainCode(phone);
            }
        }
    }

    @Override
    public void controlObtainCodeBtn() {
        // Turning off clickability stops repeat requests during the countdown. The thread sends
        // REST with arg1 = 0..59 one second apart, then REST_FINISH about 60 seconds after the
        // start. An InterruptedException ends the loop early without sending REST_FINISH, so the
        // button stays unclickable.
        btn_get_code.setClickable(false);
        new Thread() {
            public void run() {
                try {
                    for (int i = 0; i < 60; i++) {
                        Message msg = Message.obtain();
                        msg.what = REST;
                        msg.arg1 = i;
                        handler.sendMessage(msg);
                        sleep(1000);
                    }
                    Message msg = Message.obtain();
                    msg.what = REST_FINISH;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            };
        }.start();
    }

    /**
     * Message codes that let handleMessage tell a countdown tick from the end of the countdown.
     */
    private static final int REST = 198;
    private static final int REST_FINISH = 199;

    /**
     * Built during activity construction on the main thread, so the handler uses the main looper
     * and may update btn_get_code from messages sent by the countdown thread.
     */
    public Handler handler = new Handler() {
        @TargetApi(16)
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REST:
                    int time = msg.arg1;
                    // The label shows 60 - arg1 seconds left, e.g. arg1 0 gives 60 and the last
                    // tick, arg1 59, gives 1.
                    btn_get_code.setText((60 - time) + "秒后再次获取");
                    break;
                case REST_FINISH:
                    btn_get_code.setText("获取验证码");
                    btn_get_code.setClickable(true);
                    break;
                default:
                    break;
            };
        };
    };

    @Override
    public void loginSuccess() {
        // The cached route type "1" or "2" opens CustomBusActivity and "3" opens
        // CompanyBusActivity. An empty or other value opens nothing. In every case the login
        // broadcast is still sent and this screen is closed.
        if(isGoToMainActivity){
            String routeType = SpUtils.getCache(this, "routetype");
            if(!TextUtils.isEmpty(routeType)) {
                if (routeType.equals("1") || routeType.equals("2")) {
                    Intent intent = new Intent(mContext,CustomBusActivity.class);
                    startActivity(intent);
                } else if (routeType.equals("3")) {
                    Intent intent = new Intent(mContext,CompanyBusActivity.class);
                    startActivity(intent);
                }
            }

        }
        sendLoginBroadcast();
    }

    /**
     * Broadcasts the "com.wuxi.login" action so registered receivers learn of the login, then
     * finishes this activity.
     */
    private void sendLoginBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.wuxi.login");
        sendBroadcast(intent);

        finish();
        DebugLog.e("发送登录成功的广播:---------");
    }

    @OnClick(R.id.btn_login)
    public void clickLoginBtn(){
        // The phone is checked before the code, so only one message shows at a time; the code must
        // be exactly 4 trimmed characters.
        String phone = et_login_phone.getText().toString().trim();
        String password = et_login_code.getText().toString().trim();
        if(phone.length() != 11){
            disPlay("请输入正确的手机号码");
        }else if(password.length() != 4){
            disPlay("请输入4位数的验证码");
        }else {
            mPresenter.login(phone,password);
        }
    }

    /**
     * Starts MainActivity and removes this screen from the back stack.
     */
    private void openMain() {
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.tv_service)
    public void openUserKnowActivity(){
        // The login screen stays open underneath, so returning from the terms page goes back to
        // the form.
        Intent intent = new Intent(mContext,UserKnowActivity.class);
        startActivity(intent);
    }
}
