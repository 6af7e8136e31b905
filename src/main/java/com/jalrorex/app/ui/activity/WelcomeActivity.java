/*
 * Launch screen that fetches a launch advert, shows it with a countdown, then opens MainActivity
 * and finishes. On first run it asks for location permission before the advert is fetched.
 * WelcomePresenter decides which advert to show and calls back into loadLocalDefaultAdvert or
 * loadAdvertSuccess. Each of these places the shared advImageView in rlAd and starts a countdown
 * thread, which posts the remaining seconds to countdownHandler on the main thread.
 * advertDismissed is the shared stop flag: tapping skip, opening the advert link or destroying the
 * activity sets it, which ends the countdown and blocks the handler's own exit.
 */
package com.jalrorex.app.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.ToastHelper;
import com.jalrorex.app.Constants;
import com.jalrorex.app.MyApplication;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.WelcomePresenter;
import com.jalrorex.app.presenter.view.WelcomeView;
import com.jalrorex.app.utils.AndroidUtils;
import com.jalrorex.app.utils.ScreenUtils;
import com.jalrorex.data.bean.advertnew.StartAdvertBean;

/**
 * 启动页 功能是获取启动页广告，制定首次启动的规则
 *
 */
public class WelcomeActivity extends PresenterActivity<WelcomePresenter> implements WelcomeView {


    @BindView(R.id.adv_container)
    View advContainer;
    @BindView(R.id.jump_textview)
    TextView jumpTextView;
    @BindView(R.id.ll_text_view)
    LinearLayout ll_text_view;

    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    ImageView advImageView;
    boolean advertDismissed = false;

    private int jumpSecond;

    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1) {
                int second = (int) msg.obj;
                jumpTextView.setVisibility(View.VISIBLE);
                jumpTextView.setText(second + " 跳过");
                if(second <= 0 && !advertDismissed) {
                    hideAdvert();
                }
            }
        }
    };

    /**
     * The first-run check reads the value stored under PrivacyTool.havePermission. If it already
     * equals "loaded", the advert is requested at once; otherwise "loaded" is written, the
     * permission dialog is shown, and the advert request waits for onRequestPermissionsResult.
     * ButterKnife must bind, and the presenter must be initialised, before either branch runs.
     */
    private void goinit() {
        MyApplication.initWelecome(this);
        ButterKnife.bind(this);
        initPresenter();
        mPresenter.getImageConfig();
        initScreenParams();
        try {
            String storagePermission = PrivacyTool.getInfoByPath(this, PrivacyTool.havePermission);
            if (storagePermission.equals("loaded")) {
                mPresenter.getAdavertType();
            } else {
                PrivacyTool.writeInfo(this, "loaded", PrivacyTool.havePermission);
                checkPermission();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initUserCurrentLocation();
    }

    private void goMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void hideAdvert() {
        goMain();
    }
    private static final String TAG = "WelcomeActivity";
    private void checkPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION);
    }

    public static int REQUEST_PERMISSION = 110;

    /**
     * Whatever the user answers, the finally block requests the advert, so launch continues even
     * with location denied. Each denied location permission only adds a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            try {
                for (int i=0;i<permissions.length;i++){

                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        String mack=permissions[i];
                        if(mack.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            ToastHelper.showToast("请给予定位权限，否则部分功能将无法使用", getApplicationContext());
                        }else if(mack.equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                            ToastHelper.showToast("请给予定位权限，否则部分功能将无法使用", getApplicationContext());
                        }

                    }
                }
            }catch (Exception e){
                DebugLog.w(e.getMessage());
            }finally {
                DebugLog.w("finally"+"");
                mPresenter.getAdavertType();
            }
        }


    }

    private void initScreenParams() {
        //初始化屏幕参数
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Constants.ScreenParam.width = dm.widthPixels;
        Constants.ScreenParam.height = dm.heightPixels;
    }


    /**
     * Creates the advert view once and reuses it. Later calls return early, keeping the same view
     * and its listener that forwards taps to the presenter.
     */
    private void setAdvImageView() {
        if(advImageView != null) return;

        advImageView = new ImageView(this);
        advImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        advImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        advImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.imageOnClick();
            }
        });
    }


    @OnClick(R.id.jump_textview)
    public void clickJumpBtn() {
        advertDismissed = true;
        hideAdvert();
    }

    /**
     * Sets the advert container to full screen width and three quarters of the screen height.
     * Multiplication comes first, so a 1920-pixel screen gives 1920 * 3 = 5760, and 5760 / 4 =
     * 1440.
     */
    public void initAdvImageView() {
        ViewGroup.LayoutParams lp = rlAd.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(this);
        lp.height = ScreenUtils.getScreenHeight(this) * 3/4;
        rlAd.setLayoutParams(lp);
    }

    public void restoreAdvImageViewHeight() {
        ViewGroup.LayoutParams lp = rlAd.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(this);
        lp.height = ScreenUtils.getScreenHeight(this);
        rlAd.setLayoutParams(lp);
    }

    @Override
    public void intentWebView(StartAdvertBean startAdvertBean) {
        advertDismissed = true;
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", startAdvertBean.getSoftType());
        intent.putExtra("url", startAdvertBean.getLinkUrl());

        intent.putExtra("name",startAdvertBean.getName());
        intent.putExtra("shareTitle",startAdvertBean.getShareTitle());
        intent.putExtra("shareContent",startAdvertBean.getShareContent());
        intent.putExtra("imageUrl",startAdvertBean.getShareImgUrl());

        startActivityForResult(intent, 123);
    }

    private boolean isLoadMain = false;



    @Override
    public void loadLocalDefaultAdvert() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initAdvImageView();
                setAdvImageView();

                // advImageView is reused across calls, and addView rejects a view that already has
                // a parent, so the container is emptied before the view is added again.
                rlAd.removeAllViews();
                advImageView.setImageResource(R.mipmap.launch_ad);
                rlAd.addView(advImageView);
                jumpSeconds("2");
            }
        });
    }

    @Override
    public void loadSDK1Advert() {

    }

    @Override
    public void loadSDK2Advert() {

    }

    @Override
    public void loadAdvertSuccess(String url){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initAdvImageView();
                setAdvImageView();
                rlAd.removeAllViews();
                rlAd.addView(advImageView);
                Glide.with(mContext)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                        .into(advImageView);
                jumpSeconds("5");
            }
        });

    }

    /**
     * Counts down from the parsed value once per second on a new thread. With "2" it sends 2, 1
     * and 0, and the 0 message makes the handler leave for MainActivity about two seconds later. A
     * non-numeric string makes parseInt throw before any thread starts.
     */
    public void jumpSeconds(String s) {
        jumpSecond = Integer.parseInt(s);
        Runnable countdownRunnable = new Runnable() {
            @Override
            public void run() {
                while (!advertDismissed && jumpSecond >= 0) {
                    try {
                        Message msg = new Message();
                        msg.obj = jumpSecond;
                        msg.what = 1;
                        countdownHandler.sendMessage(msg);
                        jumpSecond--;
                        //睡1秒
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        new Thread(countdownRunnable).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from another activity, such as the advert page, ends the launch screen
        // whatever the request or result code.
        advertDismissed = true;
        hideAdvert();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        goinit();
        if (AndroidUtils.isRoot()){
            ToastHelper.showToast("该设备可能被root，存在数据安全隐患！");
        }


    }

    @Override
    protected void onDestroy() {
        // Stops the countdown loop and drops pending messages, so no queued countdown step calls
        // goMain after the activity is gone.
        advertDismissed = true;
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected WelcomePresenter createPresenter() {
        return new WelcomePresenter(this,mContext);
    }

    @Override
    public void onPause(){
        super.onPause();
        isLoadMain = false;
    }

    @Override
    public void onResume(){
        super.onResume();

        if (isLoadMain) {
            goMain();
        }
        isLoadMain = true;
    }



    private void initUserCurrentLocation(){

    }

    private void initAdyD(){

    }




}
