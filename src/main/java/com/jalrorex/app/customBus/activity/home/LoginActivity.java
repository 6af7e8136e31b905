/*
 * Phone-and-code login screen: the user types an 11-character phone number, asks for a
 * verification code, and must tick the agreement checkbox before a login is sent. Clicks route
 * through onClick to doGetCode or doLogin, which check the input and pass it to m.
 * controlObtainCodeBtn and loginSuccess are the LoginView callbacks: the first runs a 60-second
 * countdown on a background thread that posts REST and REST_FINISH messages to handler, so only
 * the main thread touches the button. Two underlined links open PrivicyShowActivity with different
 * URLs.
 */
package com.jalrorex.app.customBus.activity.home;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.githang.statusbar.StatusBarCompat;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.presenter.activity.LoginPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.LoginView;
import com.jalrorex.app.ui.activity.PrivicyShowActivity;
import com.jalrorex.app.utils.IsNetworkAvailable;

public class LoginActivity extends PresenterActivity<LoginPresenter> implements LoginView
{
    /**
     * Message codes for handler: REST carries the elapsed seconds in arg1, and REST_FINISH ends
     * the countdown.
     */
    private static final int REST = 198;
    private static final int REST_FINISH = 199;
    private InputMethodManager imm;
    /**
     * Read from the boolean "mode" extra in initData, false when the extra is absent.
     */
    private boolean isGoToMainActivity;

    @BindView(R.id.btn_get_code)
    Button btn_get_code;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.et_login_code)
    EditText et_login_code;
    @BindView(R.id.et_login_phone)
    EditText et_login_phone;
    @BindView(R.id.iv_login_back)
    ImageView iv_login_back;
    @BindView(R.id.cb_login)
    CheckBox cb_login;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_private)
    TextView tv_private;
    /**
     * Built on the thread that constructs the activity, so messages posted by the countdown thread
     * are handled there and may safely change btn_get_code.
     */
    public Handler handler = new Handler()
    {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case REST:
                    int time = msg.arg1;
                    // arg1 runs from 0 to 59, so the label counts down from 60 to 1: arg1 = 0
                    // gives 60, and arg1 = 59 gives 1.
                    int l = 60 - time;
                    btn_get_code.setText(l + "秒后再次获取");
                    break;

                case REST_FINISH:
                    btn_get_code.setText("获取验证码");
                    // Makes the button clickable again after controlObtainCodeBtn disabled it.
                    btn_get_code.setClickable(true);
                    break;
            }
        }
    };

    private void doGetCode()
    {
        String et_login_phone_s = et_login_phone.getText().toString().trim();
        // Only the length of the trimmed text is checked: exactly 11 characters goes on, and
        // anything else shows a prompt and sends nothing.
        if (et_login_phone_s.length() != 11)
        {
            disPlay("请输入正确的手机号码");
        }
        else
        {
            // m.obtainCode is reached only with a number of the right length and a network
            // reported as available.
            if (IsNetworkAvailable.isNetworkAvailable(mContext))
            {
                m.obtainCode(et_login_phone_s);
            }
            else
            {
                disPlay("当前网络不可用");
            }
        }
    }

    private void doLogin()
    {
        String et_login_phone_s = et_login_phone.getText().toString().trim();
        String et_login_code_s = et_login_code.getText().toString().trim();
        // Unlike doGetCode, there is no network check here, and the code text is passed on even
        // when it is empty.
        if (et_login_phone_s.length() != 11)
        {
            disPlay("请输入正确的手机号码");
        }
        else
           m.login(et_login_phone_s, et_login_code_s);
    }

    private void initData()
    {
        isGoToMainActivity = getIntent().getBooleanExtra("mode", false);
    }

    private void initStatusBarColor()
    {
        Resources resources = mContext.getResources();
        int statusBarColor = resources.getColor(R.color.blue2);

        // 调用工具方法
        // 第三个参数，是否需要改变字体颜色，
        // true改变，黑色字体
        // false不需要改
        StatusBarCompat.setStatusBarColor(this, statusBarColor, true);
    }

    private void initView()
    {
        f();
        initStatusBarColor();
        // Back hides the soft keyboard before finishing; imm is assigned further down in this
        // method, before any click can run.
        iv_login_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘
                finish();
            }
        });
        // setFlags replaces every paint flag with the underline flag alone.
        tvService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_private.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        cb_login.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, boolean b)
            {
                // Swaps the checkbox background image to match its checked state.
                if (b) cb_login.setBackgroundResource(R.mipmap.icon_choose); else cb_login.setBackgroundResource(R.mipmap.icon_notchoose);
            }
        });
    }

    private void openPrivatePage() {
        Intent intent = new Intent(this, PrivicyShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url",PrivicyShowActivity.privacy_url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openUserKnow() {
        Intent intent = new Intent(this, PrivicyShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url",PrivicyShowActivity.service_rul);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void controlObtainCodeBtn()
    {
        // Disabled at once, so repeat taps are ignored until REST_FINISH re-enables the button.
        btn_get_code.setClickable(false);
        Thread thread = new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    // Sends 60 ticks one second apart (arg1 from 0 to 59) and then REST_FINISH, so
                    // the button stays disabled for about 60 seconds.
                    for (int i = 0; i < 60; i++)
                    {
                        Message message = Message.obtain();
                        message.what = REST;
                        message.arg1 = i;
                        handler.sendMessage(message);
                        Thread.sleep(1000);
                    }
                    Message finish = Message.obtain();
                    finish.what = REST_FINISH;
                    handler.sendMessage(finish);
                }
                catch (InterruptedException e)
                {
                    // If the thread is interrupted, REST_FINISH is never sent and the button stays
                    // unclickable.
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    @Override
    public void loginSuccess()
    {
        finish();
    }

    @OnClick({R.id.btn_get_code, R.id.btn_login,R.id.tv_service,R.id.tv_private})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_get_code:
                doGetCode();
                break;

            case R.id.btn_login:
                // Login requires the agreement box to be ticked; otherwise only a prompt is shown.
                if (cb_login.isChecked())doLogin();else disPlay("请先确认使用协议及隐私政策");
                break;

            case R.id.tv_service:
                openUserKnow();
                break;

            case R.id.tv_private:
                openPrivatePage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected LoginPresenter g()
    {
        // Supplies the presenter, passing this activity as both the context and the view.
        return new LoginPresenter(this, this);
    }
}
