/*
 * Shows a tabbed screen as a LinearLayout holding a title bar, a search row, tab radio buttons and
 * a ViewPager of page views. The constructor inflates and binds the views, builds four pages and
 * shows the first. After that, each tab click runs one show method that sets the search row,
 * caches the tab under "route_type", resumes that page and moves the pager. openType and
 * currentPage record the chosen tab for the search click and for onRefresh, which EventBus login
 * and logout events trigger.
 */
package com.jalrorex.app.ui.component.custom;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.jalrorex.app.R;
import com.jalrorex.app.adapter.ViewAdapter;
import com.jalrorex.app.customBus.activity.home.HotPointActivity;
import com.jalrorex.app.customBus.activity.home.LoginActivity;
import com.jalrorex.app.customBus.activity.home.SponsorLineActivity;
import com.jalrorex.app.customBus.activity.home.lamai.LamaiOrderListActivity;
import com.jalrorex.app.event.custom.CustomIntent;
import com.jalrorex.app.event.custom.user.LoginIn;
import com.jalrorex.app.event.custom.user.LoginOut;
import com.jalrorex.data.utils.DataSpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CustomContainer extends LinearLayout {

    /**
     * Values stored in currentPage, each one above the pager index: PAGE_APPLY is index 0 and
     * PAGE_COMPANY is index 3.
     */
    private static final int PAGE_APPLY = 1;
    private static final int PAGE_SPECIAL = 2;
    private static final int PAGE_SCHOOL = 3;
    private static final int PAGE_COMPANY = 4;

    private final Context mContext;
    private OnCustomContainerListener mListener;
    @BindView(R.id.vp_main)
    CustomViewPager mViewPager;
    private PagerAdapter pagerAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_tab)
    FrameLayout fl_tab;
    @BindView(R.id.rel_right)
    RelativeLayout rel_right;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rb_bao_ming)
    RadioButton rb_bao_ming;
    @BindView(R.id.rb_special)
    RadioButton rb_special;
    @BindView(R.id.rb_school)
    RadioButton rb_school;
    @BindView(R.id.rb_company)
    RadioButton rb_company;
    @BindView(R.id.rb_lamai)
    RadioButton rb_lamai;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.btn_search)
    EditText et_search;
    @BindView(R.id.btn_start_plan)
    Button btn_start_plan;
    @BindView(R.id.line_cut)
    View line_cut;

    private CustomFull customFull;
    private CustomSpecial customSpecial;
    private CustomApply customApply;
    private CustomSchool customSchool;
    private CustomCompany customCompany;


    /**
     * Pages in pager order, shared with the adapter: apply at 0, special 1, school 2, company 3,
     * and customFull at 4 once it has been added.
     */
    private List<View> mViewPages;
    /**
     * Holds 0, 1 or 2 as set by the show methods, and is sent as the "openType" extra when the
     * search field is tapped.
     */
    private int openType;
    /**
     * Holds a PAGE_ constant read by onRefresh; showBaoMingFragment sets it to PAGE_APPLY during
     * construction.
     */
    private int currentPage;

    public CustomContainer(Context context, OnCustomContainerListener listener,FragmentManager supportFragmentManager) {
        this(context, null, listener,supportFragmentManager);
        DebugLog.w("context");
    }

    public CustomContainer(Context context, @Nullable AttributeSet attrs, OnCustomContainerListener listener,FragmentManager supportFragmentManager) {
        this(context, attrs, 0, listener,supportFragmentManager);
        DebugLog.w("context, attrs");
    }

    /**
     * The layout must be inflated before initView binds it, and initView builds and shows the
     * pages, so everything is ready before login events can arrive.
     */
    public CustomContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr, OnCustomContainerListener listener,FragmentManager supportFragmentManager) {
        super(context, attrs, defStyleAttr);
        DebugLog.w("context, attrs, defStyleAttr");
        this.mContext = context;
        this.mListener = listener;
        inflate(mContext, R.layout.fragment_custom, this);
        initView();
        initEvent();

        // Registering here lets login events reach the container before it is attached.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs before every tab switch so the order button shows only on the fifth tab, where
     * showLamaiFragment turns it back on.
     */
    private void hideRightButton() {
        rel_right.setVisibility(GONE);
    }

    private void initEditSearch() {
        // With focus off, a tap opens no keyboard; the click opens HotPointActivity instead,
        // passing the current openType, for example 1 after the special tab.
        et_search.setFocusable(false);
        et_search.setFocusableInTouchMode(false);

        et_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HotPointActivity.class);
                intent.putExtra("openType", openType);
                mContext.startActivity(intent);
            }
        });


    }

    private void initEvent() {

    }

    /**
     * Binding comes first because every later step uses bound views; generateFragment ends by
     * showing the first page.
     */
    private void initView() {
        ButterKnife.bind(this);

        fl_tab.setVisibility(View.GONE);

        tv_title.setText("定制公交");

        initEditSearch();

        generateFragment();

    }

    // Re-resumes the currently shown page shortly after the login state changed.
    public void onRefresh(){
        // The 200 ms timer fires on an io thread, and observeOn moves the callback to the main
        // thread so each page's onResume runs on the UI thread. If currentPage holds no PAGE_
        // constant, the switch does nothing.
        Observable
                .timer(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        switch (currentPage){
                            case PAGE_APPLY:
                                customApply.onResume();
                                break;
                            case PAGE_SPECIAL:
                                customSpecial.onResume();
                                break;
                            case PAGE_SCHOOL:
                                customSchool.onResume();
                                break;
                            case PAGE_COMPANY:
                                customCompany.onResume();
                                break;
                        }
                    }
                });
    }

    /**
     * Pages must exist before the adapter is set, because setViewPagerAdapter at once calls
     * showBaoMingFragment and so customApply.onResume. The add order fixes each page's pager
     * index.
     */
    public void generateFragment(){
        mViewPages = new ArrayList<>();

        customApply = new CustomApply(mContext, new CustomApply.OnCustomApplyListener() {});

        customSpecial = new CustomSpecial(mContext, new CustomSpecial.OnCustomSpecialListener(){});
        customSchool = new CustomSchool(mContext, new CustomSchool.OnCustomSpecialListener(){});
        // Only the company page's listener has a body: it starts the page's intent from this
        // container's context.
        customCompany = new CustomCompany(mContext, new CustomCompany.OnCustomSpecialListener() {
            @Override
            public void startActivity(Intent intent) {
                mContext.startActivity(intent);
            }
        });

        mViewPages.add(customApply);
        mViewPages.add(customSpecial);
        mViewPages.add(customSchool);
        mViewPages.add(customCompany);


        pagerAdapter = new ViewAdapter(mViewPages);
        setViewPagerAdapter(pagerAdapter);
    }


    private void setViewPagerAdapter(PagerAdapter adapter) {
        // A limit of 4 spans index 0 to index 4, so all five pages stay created whichever is
        // shown; with paging off, only the show methods' setCurrentItem calls change the page.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(adapter);

        showBaoMingFragment();
    }

    /**
     * Stores "0" for apply up to "4" for the fifth tab under the "route_type" key.
     */
    private void saveSelectTabType(String cacheRouteType) {
        DataSpUtils.setCache(getContext(), "route_type", cacheRouteType);
    }

    /**
     * Every show method sets the search row mode, the cached tab, page onResume, pager index and
     * currentPage; for example, the school tab gives openType 2, mode 1, cache "2", index 2 and
     * PAGE_SCHOOL.
     */
    private void showBaoMingFragment() {
        openType = 0;
        showSearchLinear(0);
        saveSelectTabType("0");
        customApply.onResume();
        mViewPager.setCurrentItem(0);
        currentPage = PAGE_APPLY;
    }

    private void showSpecialFragment() {
        openType = 1;
        showSearchLinear(0);
        saveSelectTabType("1");
        customSpecial.onResume();
        mViewPager.setCurrentItem(1);
        currentPage = PAGE_SPECIAL;
    }

    private void showSchoolFragment() {
        openType = 2;
        showSearchLinear(1);
        saveSelectTabType("2");
        customSchool.onResume();
        mViewPager.setCurrentItem(2);
        currentPage = PAGE_SCHOOL;
    }

    private void showCompanyFragment() {
        showSearchLinear(2);
        saveSelectTabType("3");
        customCompany.onResume();
        mViewPager.setCurrentItem(3);
        currentPage = PAGE_COMPANY;
    }

    /**
     * Index 4 exists only after showViewPager has added customFull, so this must not run before
     * that.
     */
    private void showLamaiFragment() {
        showRightOrderEntranceButton();
        showSearchLinear(2);
        saveSelectTabType("4");
        mViewPager.setCurrentItem(4);
    }

    private void showRightOrderEntranceButton() {
        tv_right.setText("订单");
        tv_right.setVisibility(VISIBLE);
        iv_right.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_orders));
        rel_right.setVisibility(VISIBLE);
        // Each call replaces the previous listener. Logged-out users go to LoginActivity;
        // otherwise the order-list intent is wrapped in a CustomIntent and posted on the EventBus
        // for a subscriber to start.
        rel_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DataSpUtils.isLogin(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                EventBus.getDefault().post(new CustomIntent(new Intent(mContext, LamaiOrderListActivity.class)));
            }
        });
    }

    // 0: search bar with plan button, 1: search bar only, 2: no search bar
    private void showSearchLinear(int openType) {
        // The parameter shadows the openType field, which stays unchanged; mode 2 leaves
        // btn_start_plan as the last mode set it.
        switch (openType) {
            case 0:
                ll_search.setVisibility(View.VISIBLE);
                line_cut.setVisibility(View.VISIBLE);
                btn_start_plan.setVisibility(View.VISIBLE);
                break;
            case 2:
                ll_search.setVisibility(View.GONE);
                line_cut.setVisibility(View.GONE);
                break;
            case 1:
                ll_search.setVisibility(View.VISIBLE);
                line_cut.setVisibility(View.VISIBLE);
                btn_start_plan.setVisibility(View.GONE);
                break;
        }

    }

    private void openSponsorLineActivity() {
        Intent intent = new Intent(mContext, SponsorLineActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Runs on the main thread; the logout handler below does the same, so each login change
     * schedules one delayed resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginIn(LoginIn loginIn) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOut loginOut) {
        onRefresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when a subscriber registers twice, and the constructor has already
        // registered before the first attach, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops events reaching a detached container; a later attach registers it again.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void setListener(OnCustomContainerListener listener) {
        this.mListener = listener;
    }

    public interface OnCustomContainerListener {
        void showHomeFragment();
    }


    /**
     * CustomContainer_ViewBinding binds this to all five tab buttons; the clicked button's id
     * picks the show method.
     */
    @OnClick({R.id.rb_bao_ming, R.id.rb_special, R.id.rb_school, R.id.rb_company, R.id.rb_lamai})
    public void showViewPager(RadioButton rb) {
        hideRightButton();
        switch (rb.getId()) {
            case R.id.rb_bao_ming:
                showBaoMingFragment();
                break;
            case R.id.rb_special:
                showSpecialFragment();
                break;
            case R.id.rb_school:
                showSchoolFragment();
                break;
            case R.id.rb_company:
                showCompanyFragment();
                break;
            case R.id.rb_lamai:
                // CustomFull is created once, on the first selection, and appended to the page
                // list after the other four; the adapter shares that list and is told of it.
                if (customFull == null) {
                    customFull = new CustomFull(mContext, null);
                    mViewPages.add(customFull);
                    pagerAdapter.notifyDataSetChanged();
                }
                showLamaiFragment();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_start_plan)
    public void onViewClicked() {
        openSponsorLineActivity();
    }

    @OnClick(R.id.iv_back)
    public void clickLeftBackBtn() {
        // Hands control back to the host given by the constructor or setListener.
        mListener.showHomeFragment();
    }
}
