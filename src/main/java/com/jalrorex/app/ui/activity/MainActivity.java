/*
 * Hosts the app's main tab screen: a pager that cannot be swiped, with the home page present from
 * the start. The trip, collect and my pages are created on first use and appended, so each page's
 * list position is its pager index. onCreate binds the views and registers for EventBus events. It
 * then builds the pager, stores the screen size in Constants.Advert, runs the version check and a
 * signing-certificate check, and hands CardTool the handler that raises its alert. Radio-button
 * clicks and EventBus events switch tabs or open other screens. The QR button prepares the card
 * token before opening the card web view.
 */
package com.jalrorex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.brimevan.basetool.mvp.base.PresenterFragment;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.brimevan.basetool.view.lazy_viewpager.MyFragmentViewPagerAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.jalrorex.app.Constants;
import com.jalrorex.app.R;
import com.jalrorex.app.card.CardTool;
import com.jalrorex.app.card.orginal.CardOriginalUtil;
import com.jalrorex.app.card.orginal.CardWebViewActivity;
import com.jalrorex.app.card.orginal.util.metro.MetroFileUtil;
import com.jalrorex.app.card.orginal.util.smk.FileUtil;
import com.jalrorex.app.customBus.activity.home.LoginActivity;
import com.jalrorex.app.customBus.activity.home.lamai.LamaiOrderListActivity;
import com.jalrorex.app.customBus.activity.my.MyOrderActivity;
import com.jalrorex.app.customBus.fragment.CollectFragment;
import com.jalrorex.app.customBus.fragment.MyFragment;
import com.jalrorex.app.customBus.fragment.TripFragment;
import com.jalrorex.app.customBus.presenter.activity.MainPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.MainView;
import com.jalrorex.app.event.HideLoadingView;
import com.jalrorex.app.event.custom.CustomIntent;
import com.jalrorex.app.event.custom.skip.SkipHireCarPage;
import com.jalrorex.app.event.custom.skip.SkipJourneyPage;
import com.jalrorex.app.event.custom.skip.SkipOrderPage;
import com.jalrorex.app.helper.UpdateAppHelper;
import com.jalrorex.app.ui.component.home.HomeFragment;
import com.jalrorex.app.utils.SignCheck;
import com.jalrorex.data.utils.DataSpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends PresenterActivity<MainPresenter> implements MainView {

    // Request code of the storage permission; the one ui.base.PresenterActivity asks with.
    public static int REQUEST_PERMISSION = 110;


    /**
     * Adapter over tabFragments; addFragment notifies it each time a tab page is appended.
     */
    private MyFragmentViewPagerAdapter mFragmentAdapter;
    @BindView(R.id.vp_main)
    public CustomViewPager mViewPager;
    @BindView(R.id.rb_home)
    public RadioButton rb_home;
    @BindView(R.id.rb_trip)
    public RadioButton rb_trip;
    @BindView(R.id.rb_collect)
    public RadioButton rb_collect;
    @BindView(R.id.rb_my)
    public RadioButton rb_my;
    @BindView(R.id.main_progress_bar)
    RelativeLayout progressBar;
    private HomeFragment homeFragment;
    private TripFragment tripFragment;
    private CollectFragment collectFragment;
    private MyFragment myFragment;
    /**
     * Pages in pager order: home at 0, then trip, collect and my at 1, 2 and 3 once created. These
     * indices hold only because the init methods chain, so earlier tabs are always added first.
     */
    private List<Fragment> tabFragments;
    /**
     * Built on the thread that creates the activity, so messages sent to it are handled on the UI
     * thread. A message with what 1000 is the only one acted on, and it shows CardTool's alert
     * over this activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what ==1000){

                Log.d("弹出窗","------");
                CardTool.goalert(MainActivity.this, MainActivity.this);

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initBaseView();
        // Binding must happen before initFragment, whose setViewPagerAdapter uses mViewPager and
        // rb_home.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; the @Subscribe methods below only receive
        // events while registered.
        EventBus.getDefault().register(this);
        initFragment();

        // The full display size in pixels is kept in static Constants.Advert fields for other code
        // to read.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        Constants.Advert.Width = screenWidth;
        Constants.Advert.Height = screenHeight;

        checkVersion();

        // The app's signing certificate is compared with this fingerprint; a mismatch only shows a
        // toast, and the activity carries on.
        SignCheck signCheck = new SignCheck(this,"8C:81:29:76:67:12:C4:32:D1:66:DD:68:AA:55:1A:04:11:51:42:C2");
        if (!signCheck.check()){
            ToastHelper.showToast("请前往官方渠道下载正版app");
        }

        // Gives CardTool the handler; a message with what 1000 sent to it leads to
        // CardTool.goalert.
        CardTool.getifupdate(handler, this);


    }

    /**
     * Starts with only the home page, so the other tab fragments are not built until the user
     * reaches them.
     */
    private void initFragment() {
        tabFragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        tabFragments.add(homeFragment);

        mFragmentAdapter = new MyFragmentViewPagerAdapter(getSupportFragmentManager(), tabFragments);
        setViewPagerAdapter(mFragmentAdapter);
    }


    private void initTripFragment() {
        tripFragment = new TripFragment();
        addFragment(tripFragment);
    }

    /**
     * Makes sure trip exists first, so collect lands at index 2.
     */
    private void initCollectFragment() {
        if (tripFragment == null) {
            initTripFragment();
        }
        collectFragment = new CollectFragment();
        addFragment(collectFragment);
    }

    /**
     * Makes sure collect, and through it trip, exists first, so my lands at index 3. Example: the
     * first open of my on a fresh screen adds trip at 1, collect at 2 and my at 3.
     */
    private void initMyFragment() {
        if (collectFragment == null) {
            initCollectFragment();
        }
        myFragment = new MyFragment();
        addFragment(myFragment);
    }

    private void addFragment(PresenterFragment fragment) {
        tabFragments.add(fragment);
        // Lets the pager pick up the larger page count before setCurrentItem targets the new
        // index.
        mFragmentAdapter.notifyDataSetChanged();
    }

    /**
     * Only this tab switch sets the status bar colour, to deep_red.
     */
    private void openHomeFragment() {
        rb_home.setChecked(true);
        mViewPager.setCurrentItem(0);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.deep_red),false);
    }

    /**
     * Reached from an EventBus event rather than a click, so it checks the radio button itself.
     */
    private void openTripFragment() {
        rb_trip.setChecked(true);
        if (tripFragment == null) {
            initTripFragment();
        }
        mViewPager.setCurrentItem(1);
    }


    /**
     * Same as openTripFragment: it checks the button itself and builds the chain of pages up to
     * index 3 if needed.
     */
    private void openMyFragment() {
        rb_my.setChecked(true);
        if (myFragment == null) {
            initMyFragment();
        }
        mViewPager.setCurrentItem(3);
    }


    /**
     * A clicked RadioButton checks itself, so this only creates the page if needed and moves the
     * pager.
     */
    @OnClick({R.id.rb_collect, R.id.rb_home, R.id.rb_my, R.id.rb_trip})
    public void showViewPager(RadioButton radioButton) {
        switch (radioButton.getId()) {
            case R.id.rb_trip:
                if (tripFragment == null) {
                    initTripFragment();
                }
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rb_collect:
                if (collectFragment == null) {
                    initCollectFragment();
                }
                mViewPager.setCurrentItem(2);
                break;
            case R.id.rb_my:
                if (myFragment == null) {
                    initMyFragment();
                }
                mViewPager.setCurrentItem(3);
                break;
            case R.id.rb_home:
                // Tapping home while its inner custom container is showing returns home to its
                // main content, the same as back does.
                if (homeFragment.isVisibleToUser) {
                    if (homeFragment.isCustomContainerVisible()) {
                        homeFragment.showHomeFragment();
                    }
                }

                mViewPager.setCurrentItem(0);
                break;
            default:
                break;
        }
    }


    @Override
    public void setViewPagerAdapter(MyFragmentViewPagerAdapter adapter) {
        // Limit 3 keeps all four pages alive once created; paging is disabled, so only the radio
        // buttons change tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(adapter);
        // Every adapter setup ends on the home page.
        openHomeFragment();
    }


    @Override
    public void countSuccess() {

    }

    /**
     * Time of the last back press that showed the exit toast; the starting value of 0 makes the
     * first press always show it.
     */
    private long exitTime = 0;

    /**
     * 复写返回键方法
     *
     * @return KEYCODE_BACK按键返回true抛弃后续事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. It first closes home's custom container; otherwise two presses
        // within 2000 ms are needed to exit. Example: a press at t shows the toast and sets
        // exitTime to t; a press at t+1500 exits, while one at t+2500 only toasts again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (homeFragment!=null && homeFragment.isVisibleToUser && homeFragment.isCustomContainerVisible()) {
                homeFragment.showHomeFragment();
            } else if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastHelper.showToast("再按一次退出程序",this);
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @OnClick(R.id.rb_qr_code)
    public void qrCode() {
        // Without a login or a cached phone, the login screen opens instead of the card page.
        String phone = DataSpUtils.getCache(mContext,"phone");
        DebugLog.w(phone);
        if (DataSpUtils.isLogin(mContext) && !TextUtils.isEmpty(phone)){
            try {

                CardOriginalUtil cardOriginalUtil = new CardOriginalUtil(this);

                String rs = cardOriginalUtil.getToken();
                JSONObject res = new JSONObject();
                res = new JSONObject(rs);
                // A missing or empty token starts a login with the cached phone instead of a
                // refresh.
                if (res.isNull("token")||res.getString("token")==null||res.getString("token").equals("")){
                    cardOriginalUtil.login(phone,mContext);
                }else {
                    // When CardTool.compareDate returns true for today against expireDate shifted
                    // by reduceDayThree, the use_size counter in both QR files (FileUtil and
                    // MetroFileUtil) is reset to 0 and the token is refreshed.
                    boolean f3 = CardTool.compareDate(CardTool.getToday(), CardTool.reduceDayThree(res.getString("expireDate")));
                    if (f3){
                        //重置二维码使用次数
                        String sss = FileUtil.getQrcodeFile(MainActivity.this);
                        JSONObject filedata = new JSONObject(sss);
                        filedata.put("use_size",0);
                        FileUtil.writeQrcodeFile(MainActivity.this,filedata);

                        String ssss = MetroFileUtil.getQrcodeFile(MainActivity.this);
                        JSONObject filedataa = new JSONObject(ssss);
                        filedataa.put("use_size",0);
                        MetroFileUtil.writeQrcodeFile(MainActivity.this,filedataa);

                        //更新token
                        cardOriginalUtil.refreshtoken(res.toString(),mContext);
                    }
                }

            }catch (Exception e){
                // Any failure in the token steps is only printed; the web view below still opens.
                e.printStackTrace();
            }
            // Opens the card web page at CardOriginalUtil.webviewurl whatever the token outcome.
            Intent intent = new Intent(this,CardWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url",CardOriginalUtil.webviewurl);
            intent.putExtras(bundle);
            startActivity(intent);

        }else {
            Intent intent  = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
        }

    }

    /**
     * EventBus subscribers run on the main thread, so they can start activities and change tabs
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skipHireCarPage(SkipHireCarPage skipHireCarPage) {
        Intent intent = new Intent();
        intent.setClass(this, LamaiOrderListActivity.class);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openJourneyPage(SkipJourneyPage skipJourneyPage) {
        openTripFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skipOrderSchoolWaitPay(SkipOrderPage skipOrderPage) {
        // Switches to the my tab first, so returning from the order list lands there; the event
        // object itself is passed as the page extra.
        openMyFragment();
        Intent intent = new Intent();
        intent.setClass(this, MyOrderActivity.class);
        intent.putExtra("page", skipOrderPage);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideLoading(HideLoadingView hideLoadingView){

    }

    /**
     * Overload of startActivity taking an event; it forwards the intent the event carries, letting
     * other code start activities through this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startActivity(CustomIntent customIntent) {
        startActivity(customIntent.getIntent());
    }


    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only checks for updates when storage write access is already granted; it never asks for the
     * permission here.
     */
    private void checkVersion() {
        int res = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (res == PackageManager.PERMISSION_GRANTED) {
            UpdateAppHelper.checkVersion(this);
        }
    }
}
