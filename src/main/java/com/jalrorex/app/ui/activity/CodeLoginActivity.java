/*
 * Login screen where a verification code is entered for the phone number from the "phoneNum"
 * extra. A complete code goes to the presenter, which answers through the LoginView callbacks. On
 * success the activity stack is finished, a "login" FromWhere event is posted and MainActivity
 * opens. A resent code restarts the countdown. A once-a-second Timer keeps the resend link locked,
 * and initView reads views looked up in initData, so initData must run first.
 */
package com.jalrorex.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ccbsdk.R;
import com.jalrorex.app.base.BaseActivity;
import com.jalrorex.app.entity.FromWhere;
import com.jalrorex.app.ui.view.CustomCodeLoginView;

import core.common.app.contract.LoginView;
import core.common.app.presenter.LoginPresenter;
import core.common.app.util.ActivityStack;
import core.common.app.util.StringUtils;
import core.common.app.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证码登录页
 */
public class CodeLoginActivity extends BaseActivity<LoginPresenter> implements LoginView, View.OnClickListener {

    public String phoneNumber;
    public String themeColor;
    public ImageView backButton;
    public TextView resendTextView;
    public int countdownSeconds = 0;
    public Timer countdownTimer;
    public TimerTask countdownTask;
    /**
     * Created with the activity, so it posts to the main thread; Timer ticks run on a background
     * thread and must not touch views directly.
     */
    public Handler handler = new Handler();
    public CustomCodeLoginView codeInputView;
    public TextView phoneTextView;
    public Button loginButton;
    public TextView helpTextView;

    @Override
    public void initView() {

        try {
            // getStringExtra gives null when the extra is absent, and that null is then passed to
            // login and sendCode.
            phoneNumber = getIntent().getStringExtra("phoneNum");
        } catch (Exception e) {
            e.printStackTrace();
        }

        themeColor = UserPrefs.getInstance().getThemeColor();
        // The stored colour must be a string Color.parseColor accepts, such as "#RRGGBB", or
        // parsing throws. The cast needs the login button's background to be a GradientDrawable.
        if (StringUtils.isNotEmpty(themeColor)) {
            GradientDrawable shape = (GradientDrawable) findViewById(R.id.btn_login).getBackground();
            shape.setColor(Color.parseColor(themeColor));
            resendTextView.setTextColor(Color.parseColor(themeColor));
        }

        codeInputView.setOnCodeInputCompleteListener(new CustomCodeLoginView.OnCodeInputCompleteListener() {
            @Override
            public void onCodeInputComplete(String code) {
                presenter.login(CodeLoginActivity.this, phoneNumber, code);
            }
        });

        // Starts the first countdown as soon as setup ends, so resend is locked from the moment
        // the screen opens.
        startCountdown();

    }

    @Override
    public void initData() {
        backButton = findViewById(2131296502);
        backButton.setOnClickListener(this);

        resendTextView = findViewById(2131296771);
        resendTextView.setOnClickListener(this);

        codeInputView = findViewById(2131296414);
        phoneTextView = findViewById(2131296769);

        loginButton = findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);

        helpTextView = findViewById(2131296759);
        helpTextView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return 2131492894;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void showPhoneNumber(String phone) {
        phoneTextView.setText(phone);
    }

    @Override
    public void onLoginSuccess() {
        ActivityStack.finishAllActivities(this);

        // Stopping the timer keeps ticks from being posted once the activity is going away.
        cancelCountdown();

        FromWhere rxBusMsg = new FromWhere();
        rxBusMsg.setFrom("login");
        // EventBus subscribers elsewhere receive a FromWhere whose from value is "login".
        EventBus.getDefault().post(rxBusMsg);

        Intent intent = new Intent(CodeLoginActivity.this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCodeResent(String phone) {
        startCountdown();
    }

    /**
     * Locks the resend link, sets the counter to 60 and schedules a tick every 1000 ms starting at
     * once. The first tick shows 60 and the tick near 59 s shows 1. The tick near 60 s finds 0,
     * cancels the timer and re-enables the link. No earlier timer is cancelled here, so this
     * relies on the link staying disabled while a countdown runs.
     */
    public final void startCountdown() {

        updateResendColor(false);

        resendTextView.setEnabled(false);

        countdownSeconds = 60;

        countdownTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The value is displayed before it is decremented, so the counter shows 60
                        // down to 1 and never shows 0.
                        if (countdownSeconds > 0) {

                            String second = getResources().getString(2131820595);
                            resendTextView.setText(countdownSeconds + " " + second);
                            countdownSeconds--;

                        } else {

                            cancelCountdown();

                            updateResendColor(true);
                            resendTextView.setText(2131820638);
                            resendTextView.setEnabled(true);

                        }
                    }
                });
            }
        };

        countdownTimer = new Timer();
        countdownTimer.schedule(countdownTask, 0, 1000);

    }

    /**
     * Nulling both references after cancelling makes a repeated call, such as the one from
     * onDestroy after the countdown has ended, do nothing.
     */
    public final void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    /**
     * The locked state always uses the fixed colour resource; the unlocked state uses the stored
     * theme colour, or falls back to that resource when none is stored.
     */
    public final void updateResendColor(boolean isResendClickable) {
        if (isResendClickable) {
            if (StringUtils.isNotEmpty(themeColor)) {
                resendTextView.setTextColor(Color.parseColor(themeColor));
            } else {
                resendTextView.setTextColor(getResources().getColor(2131099705));
            }
        } else {
            resendTextView.setTextColor(getResources().getColor(2131099705));
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button and resend link ids are handled here. A resend asks the presenter
        // for a new code, and the countdown restarts when the presenter calls onCodeResent.
        switch (view.getId()) {
            case 2131296502:
                finish();
                break;
            case 2131296771:
                presenter.sendCode(phoneNumber);
                break;
        }
    }

    @Override
    public void onDestroy() {

        // Cancelling before teardown stops ticks from reaching the views of a destroyed activity.
        cancelCountdown();

        super.onDestroy();
    }

}
