/*
 * Shows a transit QR code screen. On creation it binds to the QRSdk API, sizes the code image and
 * banners from the display metrics, restores the saved code type and wires the listeners, then
 * starts a banner load. refreshBalance is the main path: onResume, the throttled onClick and
 * refreshQrCode all run it, and it draws the coloured balance text and starts QrcodeLoadTask for a
 * given type. The show and hide methods switch between the code panel and the balance-low, closing
 * and close-failure panels. The selected type is stored in MetroSession params and in the
 * qrcodelib preferences.
 */
package com.syrifen.qrcodesdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.syrifen.pay.LoadingDialog2;
import com.syrifen.pay.MetroSession;
import com.syrifen.pay.StatusBarHelper;
import com.syrifen.qrlib.QRSdk;
import com.syrifen.qrlib.QRSdkApi;
import com.syrifen.qrlib.json.BannerInfo;
import com.youth.banner.Banner;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import net.glxn.qrgen.android.QRCode;

/**
 * Activity that is also the click listener for the code image, its caption and both tip texts, so
 * all of them share the throttled refresh in onClick.
 */
public class QrcodeActivity extends Activity implements View.OnClickListener {

    Banner topBanner, bottomBanner;
    List<BannerInfo.TopBean> topBeans;
    List<BannerInfo.BottomBean> bottomBeans;

    QRSdkApi sdkApi;
    Bitmap closeBitmap;
    TextView balanceText, qrText;
    private TextView closeFailTip1, closeFailTip2;
    private ImageView failIcon;
    TextView tipText;
    /**
     * Editor for the qrcodelib preferences, created in onCreate before applyQrType first commits
     * through it.
     */
    SharedPreferences.Editor prefsEditor;
    private View balLowLayout, closingLayout, closeFailLayout;
    View tipsLayout;
    View qrLayout;
    private RelativeLayout trainQrLayout;
    /**
     * Balance pattern whose four-character prefix is why the spans in refreshBalance start at
     * index 4; a balance of 1234 cents yields 当前余额12.34元.
     */
    String balanceFormat = "当前余额%.2f元";
    ImageView qrImage;
    ImageView authSelectIcon;
    Handler handler = new Handler();
    private Button busQrButton, trainQrButton, changeButton;
    private LinearLayout backLayout;
    /**
     * Selected code type, overwritten from preferences in onCreate; 0 gives one button styling and
     * any other value the opposite one.
     */
    int qrType = 0;
    /**
     * Card number cut out of a failure message by showCloseFail.
     */
    String cardNumber;
    private TextView moreServeText, wuxiText;
    TextView refreshText, clickQrText;
    private View dashLine;
    private ConstraintLayout authConstraint;
    Button authSureButton;
    /**
     * Recreated on every showAuthPopup call; authShowing is set to true at the same time.
     */
    PopupWindow authPopup;
    private ImageView authCloseIcon;
    boolean authShowing = false;
    boolean agreed = false;
    /**
     * 二维码大小
     */
    int qrSize;

    /**
     * SDK environment read from the saved state and used to reinstall the SDK when its context is
     * gone.
     */
    private int env;
    private TextView agreeText;

    /**
     * Receives taps on the agreement span in the authorization popup.
     */
    private View.OnClickListener agreeClickListener = new ProtocolClickListener(this);
    /**
     * Receives taps on the card-number span built in showCloseFail.
     */
    private View.OnClickListener cardClickListener = new CardClickListener(this);
    private DisplayMetrics displayMetrics;

    /**
     * Pending hint task that refreshBalance cancels at the start of each refresh.
     */
    Runnable refreshRunnable = new AutoRefreshHintRunnable(this);
    ImageView refreshIcon;
    /**
     * 余额点击监听
     */
    View.OnClickListener balanceClickListener = new PhoneH5ClickListener(this);
    /**
     * 更多点击监听
     */
    View.OnClickListener moreClickListener = new ReloadClickListener2(this);


    @Override
    public void onClick(View v) {
        // Taps are throttled against lastRefreshTime: more than 3000 ms after the last refresh
        // starts a new one, otherwise only a wait message is shown. E.g. last refresh at 10000 ms
        // and a tap at 12000 ms gives 2000, so no refresh.
        long now = System.currentTimeMillis();
        if (now - lastRefreshTime > 3000) {
            // Cleared here, then refreshBalance stamps the current time again when the SDK API is
            // present.
            lastRefreshTime = 0;
            refreshBalance(qrType);
        } else {
            tipText.setText("请稍后刷新");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        Window window = getWindow();
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; the other two
        // flags wake the screen and keep it lit while the code is shown.
        int flags = WindowManager.LayoutParams.FLAG_SECURE;
        flags |= WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        window.addFlags(flags);
        Log.i("QrcodeActivity=======", "oncreate");

        // After the process is recreated, the SDK may be reinstalled with the saved env. On a
        // fresh start with no SDK context the activity only finishes and does not install.
        // After finish() this method returns at once, so the rest of onCreate does not run.
        if (savedInstanceState != null) {
            env = savedInstanceState.getInt("env");
            Log.i("onCreate===", String.valueOf(env));
            try {
                if (QRSdk.getContext() != null) {
                    sdkApi = QRSdk.getInstance().getSdkApi();
                } else {
                    QrCodeSdk.install(getApplicationContext(), env);
                    sdkApi = QRSdk.getInstance().getSdkApi();
                }
            } catch (Exception e) {
                e.printStackTrace();
                QrCodeSdk.install(getApplicationContext(), env);
                sdkApi = QRSdk.getInstance().getSdkApi();
            }
        } else {
            Log.i("onCreate===", "savedInstanceState is null");
            try {
                if (QRSdk.getContext() != null) {
                    sdkApi = QRSdk.getInstance().getSdkApi();
                } else {
                    finish();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                return;
            }
        }
        //设置状态栏
        StatusBarHelper.setStatusBarColor3(this, Color.parseColor("#1ba0ff"));
        // 0xff maps to brightness 1.0, applied to this window only.
        setScreenBrightness(this, 0xff);


        Display display = getWindowManager().getDefaultDisplay();
        displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        //计算二维码大小
        qrSize = (int) (displayMetrics.heightPixels * 0.42F);
        closeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.closefuceng);
        trainQrLayout = findViewById(R.id.rl_train_qr);
        busQrButton = findViewById(R.id.btn_bus_qr);
        // The train layout is made visible whatever type was saved.
        trainQrLayout.setVisibility(View.VISIBLE);

        changeButton = findViewById(R.id.bt_changer);
        changeButton.setOnClickListener(new RetryClickListener(this));


        closeFailLayout = findViewById(R.id.layout_close_fail);
        // The failure texts and icon are looked up only when the failure panel exists;
        // showCloseFail checks each for null.
        if (closeFailLayout != null) {
            closeFailTip1 = closeFailLayout.findViewById(R.id.tv_close_fail__tip1);
            closeFailTip2 = closeFailLayout.findViewById(R.id.tv_close_fail__tip2);
            failIcon = findViewById(R.id.iv_close_fail_1);
        }

        // The editor and both type buttons must exist before applyQrType runs, since it styles the
        // buttons and commits through the editor; getPrefs relies on the SDK context checked
        // above.
        prefsEditor = getPrefs().edit();
        qrType = getPrefs().getInt("qrType", 0);
        qrLayout = findViewById(R.id.layout_qrcode);
        trainQrButton = findViewById(R.id.btn_train_qr);
        //按保存的二维码类型设置按钮样式
        applyQrType(qrType);

        closingLayout = findViewById(R.id.layout_closeing);
        balLowLayout = findViewById(R.id.layout_bal_low);
        tipsLayout = findViewById(R.id.layout_tips);

        topBanner = findViewById(R.id.convenientBanner);
        bottomBanner = findViewById(R.id.convenientBanner_bottom);
        // Both banners get a height of 21% of the screen width, e.g. 1080 px wide gives 226 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBanner.getLayoutParams();
        //Changes the height to the specified
        layoutParams.height = (int) (displayMetrics.widthPixels * 0.21F);
        topBanner.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams bottomlayoutParams = (RelativeLayout.LayoutParams) bottomBanner.getLayoutParams();
        bottomlayoutParams.height = (int) (displayMetrics.widthPixels * 0.21F);
        bottomBanner.setLayoutParams(bottomlayoutParams);


        backLayout = findViewById(R.id.ll_back);
        moreServeText = findViewById(R.id.tv_more_serve);
        wuxiText = findViewById(R.id.tv_wuxi);
        refreshText = findViewById(R.id.tv_click_refresh);
        clickQrText = findViewById(R.id.tv_click_qr);
        refreshIcon = findViewById(R.id.iv_refresh);
        dashLine = findViewById(R.id.dash_line);
        // Forces software rendering for the dashed line view.
        dashLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // bindClicks needs every view it wires to be found first, which is why it runs only after
        // these lookups.
        bindClicks();

        Log.i("==widthPixels===", "==" + displayMetrics.widthPixels);
        Log.i("==qrW===", "==" + qrSize);
        Log.i("==heightPixels===", "==" + displayMetrics.heightPixels);

        qrText = findViewById(R.id.tv_qrcode);
        // Empty until the first code load; tapping it goes through the throttled onClick.
        qrText.setText("");
        qrText.setOnClickListener(this);
        //二维码图片
        qrImage = findViewById(R.id.iv_qrcode);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) qrImage.getLayoutParams();
        // The code image becomes a qrSize square.
        layoutParams2.width = qrSize;
        layoutParams2.height = qrSize;
        qrImage.setLayoutParams(layoutParams2);
        qrImage.setOnClickListener(this);

        //关闭按钮
        View close = findViewById(R.id.iv_close);
        // Each optional view is wired only if the layout contains it.
        if (close != null) {
            close.setOnClickListener(new CloseButtonListener(this));
        }

        View logo = findViewById(R.id.iv_logo);
        if (logo != null) {
            logo.setOnClickListener(moreClickListener);
        }

        View more = findViewById(R.id.view_more);
        if (more != null) {
            more.setOnClickListener(moreClickListener);
        }

        View more1 = findViewById(R.id.tv_more);
        if (more1 != null) {
            more1.setOnClickListener(moreClickListener);
        }
        //余额
        balanceText = findViewById(R.id.tv_balance);
        View tip1 = findViewById(R.id.tv_tip1);
        tip1.setOnClickListener(this);
        tipText = (TextView) findViewById(R.id.tv_tip2);
        tipText.setOnClickListener(this);

        // Without an API the activity finishes; with one that reports no bound account,
        // CacheClearTask is started.
        if (sdkApi != null) {
            if (!sdkApi.isAccountBound()) {
                CacheClearTask clearTask = new CacheClearTask(this);
                clearTask.execute();
            }
        } else {
            finish();
        }
        //60秒后刷新
        handler.postDelayed(new PeriodicRefreshRunnable(this), 60 * 1000);

        loadInitData();
    }


    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the
        // delayed refresh and hint tasks, so none run after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads balance and code for the current type and restarts
        // the tap throttle window.
        refreshBalance(qrType);

    }

    /**
     * Time in ms of the last refresh started by refreshBalance; 0 right after a tap clears it.
     */
    long lastRefreshTime;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //保存当前环境
        outState.putInt("env", QrCodeSdk.getEnv());
        // The same "env" key is read in onCreate to reinstall the SDK when the process is
        // recreated.
        Log.i("onSaveInstanceState===", String.valueOf(QrCodeSdk.getEnv()));
        super.onSaveInstanceState(outState);
    }

    /**
     * 显示提示语
     */
    final void showTips() {
        // Leaves the failure state: the failure panel goes and the tips row comes back.
        if (closeFailLayout != null) {
            int visibility = closeFailLayout.getVisibility();
            if (visibility == View.VISIBLE) {
                closeFailLayout.setVisibility(View.GONE);
            }
        }
        if (tipsLayout != null) {
            int visibility = tipsLayout.getVisibility();
            if (visibility != View.VISIBLE) {
                tipsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Counterpart of showClosing for the tips row; the code panel is not shown again here.
     */
    final void hideClosing() {
        if (closingLayout != null) {
            int visibility = closingLayout.getVisibility();
            if (visibility == View.VISIBLE) {
                closingLayout.setVisibility(View.GONE);
            }
        }
        if (tipsLayout != null) {
            int visibility = tipsLayout.getVisibility();
            if (visibility != View.VISIBLE) {
                tipsLayout.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * 获取广告栏数据
     */
    private void loadInitData() {
        BannerLoadTask loadTask = new BannerLoadTask(this);
        loadTask.execute();

    }

    /**
     * 绑定点击事件
     */
    private void bindClicks() {
        backLayout.setOnClickListener(new BackButtonListener(this));
        moreServeText.setOnClickListener(new ReloadClickListener(this));
        wuxiText.setOnClickListener(new SubmitClickListener(this));
        refreshText.setOnClickListener(new ExitConfirmClickListener(this));
        clickQrText.setOnClickListener(new RefreshClickListener(this));
        /**
         * 乘车码选择
         */
        busQrButton.setOnClickListener(new ModeZeroClickListener(this));
        trainQrButton.setOnClickListener(new ModeOneClickListener(this));
    }

    /**
     * 余额不足
     */
    final void showBalanceLow() {
        // Leaves only the balance-low panel visible: the code panel and the other two state panels
        // are hidden, and tips become INVISIBLE so their space is kept.
        if (qrLayout != null) {
            qrLayout.setVisibility(View.GONE);
        }

        if (balLowLayout != null) {
            if (closingLayout != null) {
                closingLayout.setVisibility(View.GONE);
            }

            if (closeFailLayout != null) {
                closeFailLayout.setVisibility(View.GONE);
            }

            balLowLayout.setVisibility(View.VISIBLE);
            tipsLayout.setVisibility(View.INVISIBLE);
        }

        if (tipsLayout != null) {
            int visibility = tipsLayout.getVisibility();
            if (visibility == View.VISIBLE) {
                tipsLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 正在结账
     */
    final void showClosing() {
        // Same pattern as showBalanceLow, with the closing panel as the one left visible.
        if (qrLayout != null) {
            qrLayout.setVisibility(View.GONE);
        }

        if (closingLayout != null) {
            if (balLowLayout != null) {
                balLowLayout.setVisibility(View.GONE);
            }

            if (closeFailLayout != null) {
                closeFailLayout.setVisibility(View.GONE);
            }

            closingLayout.setVisibility(View.VISIBLE);
            tipsLayout.setVisibility(View.INVISIBLE);
        }

        if (tipsLayout != null) {
            int visibility = tipsLayout.getVisibility();
            if (visibility == View.VISIBLE) {
                tipsLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 弹出授权窗口
     */
    final void showAuthPopup() {
        // Inflates popupwindow_auth into a new full-screen popup on each call.
        authShowing = true;
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_auth, null);

        authCloseIcon = view.findViewById(R.id.iv_auth_close);
        authConstraint = view.findViewById(R.id.constraint);
        authSureButton = view.findViewById(R.id.btn_auth_sure);
        authSelectIcon = view.findViewById(R.id.iv_auth_select);
        agreeText = view.findViewById(R.id.tv_agree);
        String text = agreeText.getText().toString();

        // Spans start at index 2, so the first two characters of the agreement text stay plain and
        // the rest is coloured and clickable.
        SpannableString styledText = new SpannableString(text);
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#0078d7")), 2, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        styledText.setSpan(new ListenerClickableSpan(agreeClickListener), 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeText.setText(styledText);
        // LinkMovementMethod is what delivers taps to the ClickableSpan.
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());

        authPopup = new PopupWindow(view, width, height);
        // Focusable and not outside-touchable, so it takes key input and covers the screen behind;
        // the 0xb0 alpha dims it to about 69% black.
        authPopup.setOutsideTouchable(false);
        authPopup.setFocusable(true);
        authPopup.setTouchable(true);
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        authPopup.setBackgroundDrawable(colorDrawable);
        authPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
        // bottomBanner only supplies the window token; Gravity.CENTER with zero offsets centres
        // the popup on screen.
        authPopup.showAtLocation(bottomBanner, Gravity.CENTER, 0, 0);
        authPopup.setOnDismissListener(new PopupDismissListener(this));
        // One-element array shared by the confirm and toggle listeners, so a change made by one is
        // seen by the other; it starts as true.
        final boolean[] sync = {true};
        authCloseIcon.setOnClickListener(new PopupCancelListener(this));
        authSureButton.setOnClickListener(new AuthorizeClickListener(this, sync));
        authSelectIcon.setOnClickListener(new AuthToggleListener(this, sync));
    }

    /**
     * 隐藏余额不足
     */
    final void hideBalanceLow() {
        // Only the balance-low panel and tips row change; the code panel is not restored.
        if (balLowLayout != null) {
            if (balLowLayout.getVisibility() == View.VISIBLE) {
                balLowLayout.setVisibility(View.GONE);
            }
        }
        if (tipsLayout != null) {
            int visibility = tipsLayout.getVisibility();
            if (visibility != View.VISIBLE) {
                tipsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 修改二维码默认状态
     *
     * @param qrType
     */
    @SuppressLint("ResourceType")
    private void applyQrType(int qrType) {
        // Type 0 gives trainQrButton the chosen background, white text and 5 dp top and bottom
        // margins while busQrButton stays plain and grey; any other value swaps the roles, with
        // the left-chosen shape on busQrButton.
        if (qrType == 0) {
            // setBackground exists from API 16; older devices use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                busQrButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_qr_right_unchose));
                trainQrButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_qr_right_chose));
            } else {
                busQrButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_qr_right_unchose));
                trainQrButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_qr_right_chose));
            }
            setMargins2(busQrButton, 0, 0, 0, 0);
            setMargins2(trainQrButton, 0, QrBitmapUtil.dpToPx(this, 5.0F), 0, QrBitmapUtil.dpToPx(this, 5.0F));
            trainQrButton.setTextColor(Color.parseColor("#ffffff"));
            busQrButton.setTextColor(Color.parseColor("#696969"));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                trainQrButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_qr_right_unchose));
                busQrButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_qr_left_chose));
            } else {
                trainQrButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_qr_right_unchose));
                busQrButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_qr_left_chose));
            }
            setMargins2(trainQrButton, 0, 0, 0, 0);
            setMargins2(busQrButton, 0, QrBitmapUtil.dpToPx(this, 5.0F), 0, QrBitmapUtil.dpToPx(this, 5.0F));
            trainQrButton.setTextColor(Color.parseColor("#696969"));
            busQrButton.setTextColor(Color.parseColor("#ffffff"));
        }
        // The type is written to the shared session map and committed synchronously to
        // preferences, where onCreate reads it next time.
        Map<String, Object> session = MetroSession.getInstance().getParams();
        session.put("qrType", qrType);
        prefsEditor.putInt("qrType", qrType);
        prefsEditor.commit();
    }

    /**
     * 刷新余额并获取二维码
     */
    @SuppressLint("StaticFieldLeak")
    private long refreshBalance(final int qrType) {
        // Without an API the activity finishes and no code is loaded.
        if (sdkApi != null) {
            // Stamped before the work starts so onClick throttles from this moment.
            lastRefreshTime = System.currentTimeMillis();
            tipText.setText("正在刷新");
            qrText.setText("正在加载...");
            // Cancels a pending hint so it does not fire over the fresh state.
            handler.removeCallbacks(refreshRunnable);
            // Balance is in cents: 1234 gives 12.34. From 10.00 up the amount is blue, below that
            // red; the span from index 4 covers number and unit and also sends taps to
            // balanceClickListener.
            String value = String.format(balanceFormat, sdkApi.getBalance() / 100F);
            SpannableString styledText = new SpannableString(value);
            if (sdkApi.getBalance() / 100F >= 10) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0078d7"));
                styledText.setSpan(foregroundColorSpan, 4, value.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
                styledText.setSpan(foregroundColorSpan, 4, value.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            styledText.setSpan(new ListenerClickableSpan(balanceClickListener), 4, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            balanceText.setText(styledText);
            balanceText.setMovementMethod(LinkMovementMethod.getInstance());
            balanceText.setVisibility(View.VISIBLE);
            // Loads the code asynchronously for the type passed in as the argument.
            QrcodeLoadTask qrloadTask = new QrcodeLoadTask(this, qrType);
            qrloadTask.execute();
        } else {
            finish();
        }
        // The returned 60000 ms is fixed and does not depend on which branch ran.
        return 60 * 1000;
    }


    /**
     * 获取二维码
     */
    final long getQRCode(int qrType) {
        return refreshBalance(qrType);
    }

    /**
     * 切换二维码类型后刷新按钮样式和二维码
     */
    final void refreshQrCode(int qrType) {
        // Styling and persistence first, then balance and code for the same type.
        applyQrType(qrType);
        refreshBalance(qrType);
    }

    final void refreshViewType(int qrType) {
        // applyQrType also persists the type, so this restyles and saves without reloading the
        // code.
        applyQrType(qrType);
    }

    final void refreshSDkType(int qrType) {
        // Persists the type the same way applyQrType does, but leaves the buttons unstyled and the
        // code unreloaded.
        MetroSession.getInstance().getParams().put("qrType", qrType);
        prefsEditor.putInt("qrType", qrType);
        prefsEditor.commit();
    }

    /**
     * 动态修改控件的Margin
     */
    public static void setMargins2(View v, int l, int t, int r, int b) {
        // Views whose layout params carry no margins are left unchanged; requestLayout makes the
        // new margins take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * 显示关闭失败状态
     *
     * @param tip1 提示标题
     * @param tip2 提示内容
     */
    final void showCloseFail(String tip1, String tip2) {

        // Leaves only the failure panel visible: tips become INVISIBLE, and the closing,
        // balance-low and code panels are hidden.
        if (tipsLayout != null) {
            int visibility = tipsLayout.getVisibility();
            if (visibility == View.VISIBLE) {
                tipsLayout.setVisibility(View.INVISIBLE);
            }
        }

        if (closeFailLayout != null) {

            if (closeFailTip1 != null) {
                closeFailTip1.setText(tip1);
            }
            if (closeFailTip2 != null) {//不为空就显示
                // For the "冻结" and "退卡审核失败" messages, the text from the first "0" in tip2 to its
                // end is taken as the card number, coloured and made clickable; e.g. tip2 "card
                // 012345" gives cardNumber "012345".
                if (tip1.contains("冻结") || tip1.contains("退卡审核失败")) {
                    cardNumber = tip2.substring(tip2.indexOf("0"), tip2.length());
                    SpannableString styledText = new SpannableString(tip2);
                    ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#1ba0ff"));
                    styledText.setSpan(blueSpan, tip2.indexOf("0"), tip2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    styledText.setSpan(new ListenerClickableSpan(cardClickListener), tip2.indexOf("0"), tip2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    balanceText.setText(styledText);
                    closeFailTip2.setText(styledText);
                    closeFailTip2.setMovementMethod(LinkMovementMethod.getInstance());
                } else {

                    closeFailTip2.setText(tip2);
                }

            }
            if (failIcon != null) {
                // The icon follows the first match in this order: "冻结", "退款中", "退卡审核失败", otherwise
                // a generic error icon.
                if (tip1.contains("冻结")) {
                    failIcon.setBackgroundResource(R.drawable.ico_dongjie);
                } else if (tip1.contains("退款中")) {
                    failIcon.setBackgroundResource(R.drawable.ico_return_money);
                } else if (tip1.contains("退卡审核失败")) {
                    failIcon.setBackgroundResource(R.drawable.ico_return_fail);
                } else {
                    failIcon.setBackgroundResource(R.drawable.ico_other_error);
                }
            }
            if (closingLayout != null) {
                closingLayout.setVisibility(View.GONE);
            }
            if (balLowLayout != null) {
                balLowLayout.setVisibility(View.GONE);
            }

            closeFailLayout.setVisibility(View.VISIBLE);
            tipsLayout.setVisibility(View.INVISIBLE);
            if (qrLayout != null) {
                qrLayout.setVisibility(View.GONE);
            }
        }
    }


    void authorizeCard(String uuid) {
        // The loading dialog is shown before AuthTask starts and is handed to it.
        LoadingDialog2 dialog = new LoadingDialog2(this, R.style.CustomDialog);
        dialog.show();
        AuthTask task = new AuthTask(this, uuid, dialog);
        task.execute();
    }

    protected SharedPreferences getPrefs() {
        // Uses the SDK context rather than this activity, so QRSdk.getContext() must be non-null;
        // on a fresh start onCreate finishes before any call when it is missing.
        return QRSdk.getContext().getSharedPreferences("qrcodelib", Context.MODE_PRIVATE);
    }

    void initTopBanner(List<String> images) {
        try {
            // Posted to the UI thread so a worker thread can call it; on the UI thread
            // runOnUiThread runs it at once.
            runOnUiThread(new TopBannerRunnable(this, images));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void initBottomBanner(List<String> images) {
        try {
            runOnUiThread(new BottomBannerRunnable(this, images));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 生成带logo的二维码图片
     */
    static public class QrBitmapUtil {
        /**
         * Last generated bitmaps, held in static fields and replaced on every call.
         */
        private static Bitmap qrBitmap;
        private static Bitmap logoBitmap;

        /**
         * Encodes content with QRGen at width × height, decodes the image bytes, scales the logo
         * to 35 dp square and stamps it in the centre. The logged length uses the platform default
         * charset.
         */
        public static Bitmap createQrBitmap(Context context, int width, int height, String content) {
            System.out.println("qr len=" + content.getBytes().length);
            ByteArrayOutputStream qrImage = QRCode.from(content).withSize(width, height).stream();
            qrBitmap = BitmapFactory.decodeByteArray(qrImage.toByteArray(), 0, qrImage.toByteArray().length);
            logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_logo);
            logoBitmap = Bitmap.createScaledBitmap(logoBitmap, dpToPx(context, 35), dpToPx(context, 35), false);
            qrBitmap = mergeBitmaps(qrBitmap, logoBitmap);
            return qrBitmap;
        }

        public static int dpToPx(Context context, float dp) {
            float density = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 2.75 gives
            // 13.75 + 0.5 = 14.25, so 14.
            return (int) ((dp * density) + 0.5f);
        }


        //合并二维码和logo图片
        public static Bitmap mergeBitmaps(Bitmap source, Bitmap edit) {
            // A failed decode yields null, which is passed straight back; edit must not be null.
            if (source == null) {
                return null;
            }
            int width = source.getWidth();
            int height = source.getHeight();
            int drawWidth = edit.getWidth();
            int drawHeight = edit.getHeight();
            // Draws onto a new ARGB_8888 bitmap so the source is left unchanged; integer division
            // centres the logo, e.g. widths 806 and 105 give an offset of 350.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(source, 0, 0, null);
            canvas.drawBitmap(edit, (width - drawWidth) / 2, (height - drawHeight) / 2, null);
            canvas.save();
            canvas.restore();
            return bitmap;
        }
    }


    /**
     * 打开首页网页
     */
    final void openWebPage() {

        Intent intent = new Intent(QrcodeActivity.this, WebViewActivity.class);
        // The index URL is a format string filled with user id, mobile, city id and the
        // URL-encoded client id, in that order; only clientId is encoded, and a missing session
        // value becomes the text "null".
        String url = ServerConfig.getIndexUrl();
        Map<String, Object> session = MetroSession.getInstance().getParams();
        String uid = String.valueOf(session.get("userId"));
        String mobile = String.valueOf(session.get("mobile"));
        String cityId = String.valueOf(session.get("cityId"));
        String clientId = String.valueOf(session.get("clientId"));
        try {
            intent.putExtra("url", String.format(url, uid, mobile, cityId, URLEncoder.encode(clientId, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // On an encoding failure no page is opened.
            return;
        }
        startActivity(intent);
    }

    final void openRecharge() {

        Intent intent = new Intent(QrcodeActivity.this, WebViewActivity.class);
        // Same parameters as openWebPage, with a recharge route appended after the base pattern.
        String url = ServerConfig.getIndexUrl() + "#/recharge" + "?back=shut";
        Map<String, Object> session = MetroSession.getInstance().getParams();
        String uid = String.valueOf(session.get("userId"));
        String mobile = String.valueOf(session.get("mobile"));
        String cityId = String.valueOf(session.get("cityId"));
        String clientId = String.valueOf(session.get("clientId"));
        try {
            intent.putExtra("url", String.format(url, uid, mobile, cityId, URLEncoder.encode(clientId, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        startActivity(intent);
    }


    public void setScreenBrightness(Context context, int value) {
        Activity act = (Activity) context;
        Window localWindow = act.getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // -1 hands brightness back to the system setting; other values are clamped to at least 1
        // and scaled into 0..1, so 0 becomes 1/255 and 255 becomes 1.0.
        if (value == -1) {
            float f = -1;
            localLayoutParams.screenBrightness = f;
        } else {
            if (value <= 0) {
                value = 1;
            }
            float f = value / 255.0F;
            localLayoutParams.screenBrightness = f;
        }
        localWindow.setAttributes(localLayoutParams);
    }

    /**
     * Looks up this process among the running app processes by pid; returns an empty string when
     * no entry matches.
     */
    public static String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return "";
    }

    /**
     * 可点击文字，点击交给监听器处理，不改变绘制样式
     */
    class ListenerClickableSpan extends ClickableSpan {
        private final View.OnClickListener listener;

        public ListenerClickableSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }

        // 重写点击事件
        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }
    }

    /**
     * 跳转应用市场
     *
     * @param appId
     */
    public void openMarket(String appId, String packageName) {
        try {
            // An empty id opens nothing.
            if (TextUtils.isEmpty(appId)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + appId);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            // 指定应用市场包名
            if (!TextUtils.isEmpty(packageName)) {
                marketIntent.setPackage(packageName);
            }
            // NEW_TASK lets the store open in its own task.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(marketIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
