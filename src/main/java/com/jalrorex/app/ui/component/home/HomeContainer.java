/*
 * Builds the home screen as a LinearLayout holding a pull-to-refresh news list whose single header
 * carries a search button, a banner pager or native ad image, a location tip and a horizontal
 * route strip. The constructor registers with EventBus, inflates and binds the layout, sets up the
 * list and calls queryIndex. queryIndex sends params passed through AES7PaddingUtil.toAES7Padding,
 * fills the news list on success and, on failure, retries after two seconds up to a fixed count.
 * Route data arrives separately through HomeFavAroundRouteEvent on the main thread; the handler
 * installs a route adapter, asks for live bus data per route and switches between the route strip
 * and the location tip. HideLoadingView is posted only once both the type flag and the news flag
 * are set.
 */
package com.jalrorex.app.ui.component.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.basetool.view.recycle_view.DividerItemDecoration;
import com.hubcloud.adhubsdk.NativeAd;
import com.hubcloud.adhubsdk.NativeAdListener;
import com.hubcloud.adhubsdk.NativeAdResponse;
import com.hubcloud.adhubsdk.internal.nativead.NativeAdEventListener;
import com.hubcloud.adhubsdk.internal.nativead.NativeAdUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.jalrorex.app.Constants;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.HomeLineAdapter;
import com.jalrorex.app.customBus.adapter.recycler.viewholder.HomeNewsViewHolder;
import com.jalrorex.app.entity.HomeFavAroundRoute;
import com.jalrorex.app.event.HideLoadingView;
import com.jalrorex.app.event.custom.CustomIntent;
import com.jalrorex.app.event.normal.HomeFavAroundRouteEvent;
import com.jalrorex.app.event.normal.RefreshNormalLineEvent;
import com.jalrorex.app.ui.activity.WebViewActivity;
import com.jalrorex.app.ui.activity.normal.search.SearchActivity;
import com.jalrorex.app.utils.volley.VolleyManager;
import com.jalrorex.app.view.SmartImageView;
import com.jalrorex.data.DataConstant;
import com.jalrorex.data.bean.advert.HomeAdvertise;
import com.jalrorex.data.bean.advert.HomeClass;
import com.jalrorex.data.bean.advert.NewsDetail;
import com.jalrorex.data.bean.advert.NewsTj;
import com.jalrorex.data.encrypt.AES7PaddingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * desc: 首页
 */
public class HomeContainer extends LinearLayout {

    /**
     * Cast to Activity when the header measures the screen, so the container must be built with an
     * Activity context.
     */
    private final Context mContext;

    private OnHomeContainerListener mOnHomeContainerListener;
    /**
     * Gate hideLoading; once set to true they are never reset.
     */
    private boolean isTypeFinish = false, isNewsFinish = false;
    /**
     * Counts failed index requests for the whole life of this view, including failures after
     * pull-to-refresh.
     */
    private int dataLoadTimes = 0;// 广告数据加载次数

    /**
     * Set to true as soon as any index response arrives, before its JSON is parsed.
     */
    private boolean isLoadSuccess = false;
    private RecyclerArrayAdapter mAdapter;

    @BindView(R.id.rv_home)
    EasyRecyclerView rvHome;

    /**
     * These header views are assigned only when the adapter creates the header, so they stay null
     * until that happens.
     */
    RecyclerView typeRecyclerView;
    RecyclerView routeListView;
    RollPagerView rollPager;
    SmartImageView adView;
    View divisionView;
    LinearLayout tipGeoLayout;
    ImageView tipGeoImage;

    private View mView;
    /**
     * allList drives both the route request loop and the choice between the route strip and the
     * location tip.
     */
    private List<HomeFavAroundRoute> allList, aroundList;
    public HomeContainer(Context context, OnHomeContainerListener onHomeContainerListener) {
        this(context, null, onHomeContainerListener);
    }

    public HomeContainer(Context context, @Nullable AttributeSet attrs, OnHomeContainerListener onHomeContainerListener) {
        this(context, attrs, 0, onHomeContainerListener);
    }

    public HomeContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr, OnHomeContainerListener onHomeContainerListener) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.mOnHomeContainerListener = onHomeContainerListener;

        // Registering here lets events arrive before the view is attached; onAttachedToWindow
        // registers again only after a detach has unregistered it.
        EventBus.getDefault().register(this);

        View.inflate(context, R.layout.fragment_home_copy, this);
        ButterKnife.bind(this);

        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isRegistered prevents a second register call, which EventBus rejects for a subscriber
        // that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters on detach so events stop reaching a view that is off screen.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private void initData() {
        DebugLog.w("initData");

        queryIndex();
    }

    private void initEvent() {

    }

    private void initView() {
        ButterKnife.bind(this);
        refreshView();
    }

    public void refreshView() {
        // Each call adds another divider decoration and replaces the adapter and its header, so
        // repeated calls stack decorations.
        rvHome.setLayoutManager(new LinearLayoutManager(mContext));
        rvHome.addItemDecoration(new DividerItemDecoration(mContext, 1));

        // All list rows use HomeNewsViewHolder and are fed NewsDetail items by initNewsList.
        mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new HomeNewsViewHolder(parent, mContext);
            }
        };

        rvHome.setAdapter(mAdapter);
        rvHome.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the index, then queues a RefreshNormalLineEvent on the
                // main looper so it is posted after onRefresh returns.
                queryIndex();
                //常用线路刷新
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new RefreshNormalLineEvent());
                    }
                });
            }
        });
        // Four colours are passed, so the refresh spinner cycles red, red, orange and green.
        rvHome.setRefreshingColorResources(android.R.color.holo_red_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The header is inflated with a null parent, so explicit layout params are set to
                // give it full width and content height.
                mView = LayoutInflater.from(mContext).inflate(R.layout.view_home, null);
                mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mView.findViewById(R.id.btn_search)
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Navigation goes through a CustomIntent event rather than
                                // starting SearchActivity directly.
                                EventBus.getDefault().post(new CustomIntent(
                                        new android.content.Intent(mContext,SearchActivity.class)
                                ));
                            }
                        });

                adView = (SmartImageView) mView.findViewById(R.id.ad_view);
                tipGeoLayout = (LinearLayout) mView.findViewById(R.id.home_tip_geo);
                tipGeoImage = (ImageView)mView.findViewById(R.id.iv_home_tip_geo);
                rollPager = (RollPagerView) mView.findViewById(R.id.vp_roll);

                typeRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_type);
                divisionView = mView.findViewById(R.id.division);
                routeListView = (RecyclerView) mView.findViewById(R.id.route_listview);

                // 宽，高比为 15；8
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // Sizes the pager to the full screen width with height width*8/15; for a 1080 px
                // wide screen that is 8640/15 = 576 px, and integer division drops any remainder.
                ViewGroup.LayoutParams lp1 = rollPager.getLayoutParams();
                lp1.width = metrics.widthPixels;
                lp1.height = lp1.width * 8 / 15;
                rollPager.setLayoutParams(lp1);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                // Route cards scroll sideways inside the vertically scrolling header.
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                routeListView.setLayoutManager(linearLayoutManager);

                return mView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
    }

    /**
     * 显示个性化路线
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void line(HomeFavAroundRouteEvent event){
        // Both lists are kept so that showTipGeo and getDistanceStop can read allList later.
        this.allList = event.getList();
        this.aroundList = event.getAroundList();

        // routeListView must already exist, so this handler needs the header to have been created.
        HomeLineAdapter homeLineAdapter = new HomeLineAdapter(mContext, event.getList(),event.getAroundList());
        routeListView.setAdapter(homeLineAdapter);

        // The live data requests are sent only after the adapter is set, because each route entry
        // is given the adapter inside getDistanceStop.
        getDistanceStop(allList,homeLineAdapter);
        showTipGeo();
    }

    public void showTipGeo() {
        // An empty route list shows the tip and the divider and hides the strip; any non-empty
        // list does the reverse.
        if(allList.size() == 0) {
            // The tip image depends on whether coarse location permission is granted; it uses
            // home_tip_geo_1 when granted and home_tip_geo otherwise.
            if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                tipGeoImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.home_tip_geo_1));
            } else {
                tipGeoImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.home_tip_geo));
            }
            tipGeoLayout.setVisibility(VISIBLE);
            routeListView.setVisibility(GONE);
            divisionView.setVisibility(VISIBLE);
        } else {
            tipGeoLayout.setVisibility(GONE);
            routeListView.setVisibility(VISIBLE);
            divisionView.setVisibility(GONE);
        }
    }

    /**
     * 查询线路实时公交
     */
    public void getDistanceStop(List<HomeFavAroundRoute> list,HomeLineAdapter mHomeLineAdapter){
        // The loop bound comes from allList, while items are read from list; line passes
        // event.getList() as both, so the indices match there.
        for (int i = 0; allList != null && i < allList.size(); i++) {
            Map<String, String> params = new HashMap<>();
            params.put("m", "bus_live");
            params.put("line_code", list.get(i).getLineCode());
            params.put("stop_seq", list.get(i).getStopSeq());
            // Each entry gets the adapter before its request is sent, and the entry itself is
            // passed to getJson as the third argument.
            list.get(i).adapter = mHomeLineAdapter;
            Map<String, String> paramsMap = AES7PaddingUtil.toAES7Padding(params);
            // Entries of the FAV_FLAG type are requested only when isFavIsHere is true; every
            // other type is always requested.
            if (allList.get(i).getType() != Constants.NormalBus.FAV_FLAG || allList.get(i).isFavIsHere()) {
                // Request errors are dropped, so a failed route simply receives no live data.
                VolleyManager.getJson(Constants.URL.RealBusUrl, paramsMap, list.get(i), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
            }
        }
    }

    private void initTypeRv(List<HomeClass> typeList) {
        // Only marks the type list as done; it does not call hideLoading itself.
        isTypeFinish = true;

    }

    private void initRollPv(List<HomeAdvertise> rollPvContents) {
        rollPager.setVisibility(View.VISIBLE);
        adView.setVisibility(View.GONE);

        // Pages rotate every 3000 ms with a 500 ms transition, and the dots are yellow for the
        // current page and white for the others.
        rollPager.setPlayDelay(3000);
        rollPager.setAnimationDurtion(500);
        rollPager.setHintView(new ColorPointHintView(mContext, Color.YELLOW, Color.WHITE));

    }

    private void hideLoading() {
        // Both flags must be true. Because they are never cleared, every later call to hideLoading
        // posts the event again.
        if (isTypeFinish && isNewsFinish) {
            EventBus.getDefault().post(new HideLoadingView());
        }
    }

    /**
     * 查询主页内容
     */
    public void queryIndex() {
        Map<String, String> params = new HashMap<>();
        params.put("m", "index");
        Map<String, String> paramsMap = AES7PaddingUtil.toAES7Padding(params);
        VolleyManager.getJson(DataConstant.HomeAdvertiseUrl, paramsMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    isLoadSuccess = true;
                    // These two arrays are parsed but not kept; a missing key or bad JSON still
                    // throws and skips the rest of this handler.
                    JSON.parseArray(response.getString("index_ad"), HomeAdvertise.class);
                    JSON.parseArray(response.getString("news_tj"), NewsTj.class);
                    List<NewsDetail> newsList = JSON.parseArray(response.getString("news_list"), NewsDetail.class);

                    // The two fixed entries always take positions 0 and 1, and the server's
                    // index_class entries follow them.
                    List<HomeClass> typeList = new ArrayList<>();
                    HomeClass homeClass = new HomeClass();
                    homeClass.setTitle("实时公交");
                    homeClass.setIndex_pic("http://data.transit.example/static/1439550999.png");
                    homeClass.setUrl("");
                    typeList.add(0, homeClass);

                    HomeClass homeClass1 = new HomeClass();
                    homeClass1.setTitle("定制公交");
                    homeClass1.setIndex_pic("http://data.transit.example/static/1439550999.png");
                    homeClass1.setUrl("");
                    typeList.add(1, homeClass1);

                    List<HomeClass> typeListTmp = JSON.parseArray(response.getString("index_class"), HomeClass.class);
                    // typeListTmp must not be null, because addAll would throw and the catch below
                    // would then skip initNewsList.
                    typeList.addAll(typeListTmp);
                    initTypeRv(typeList);
                    initNewsList(newsList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Builds the same two fixed entries on failure so the type flag is still set, but
                // the news flag is not, so loading is not hidden.
                List<HomeClass> typeList = new ArrayList<>();
                HomeClass homeClass = new HomeClass();
                homeClass.setTitle("实时公交");
                homeClass.setIndex_pic("http://data.transit.example/static/1439550999.png");
                homeClass.setUrl("");
                typeList.add(0, homeClass);

                HomeClass homeClass1 = new HomeClass();
                homeClass1.setTitle("定制公交");
                homeClass1.setIndex_pic("http://data.transit.example/static/1439550999.png");
                homeClass1.setUrl("");
                typeList.add(1, homeClass1);

                initTypeRv(typeList);

                dataLoadTimes++;
                // Retries while the count is below 5: failures one to four each schedule a retry,
                // and the fifth stops, so the chain sends at most five requests.
                if (dataLoadTimes < 5) {
                    adDataLoopLoad();
                }
            }
        });
    }

    private void adDataLoopLoad() {
        // Waits two seconds on a timer and delivers the tick on the main thread, so queryIndex
        // runs there; the subscription is not kept.
        Observable.
                timer(2, TimeUnit.SECONDS).
                subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        DebugLog.w("call");
                        queryIndex();
                    }
                });
    }

    private void initHomeTwoAdvertise5(final List<HomeAdvertise> _homeAdvertiseList) {
        // On failure, or on any exception while showing the ad, the banner pager is shown instead.
        NativeAd nativeAd = new NativeAd(getContext(), "4157", new NativeAdListener() {
            @Override
            public void onAdFailed(int s) {
                initRollPv(_homeAdvertiseList);
            }

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onAdLoaded(final NativeAdResponse nativeAdResponse) {
                // A loaded ad hides the pager and shows the single ad image in its place.
                rollPager.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);
                try {
                    // An empty image list makes get(0) throw, which goes to the catch and falls
                    // back to the pager.
                    String imgUrl = nativeAdResponse.getImageUrls().get(0);
                    DebugLog.w("onAdLoaded" + imgUrl);

                    initAdView();
                    displayPhotoAndCache(imgUrl);

                    final NativeAdEventListener nativeAdEventListener = new NativeAdEventListener() {
                        @Override
                        public void onAdWasClicked() {

                        }

                        @Override
                        public void onAdWillLeaveApplication() {
                        }
                    };
                    // Tracking is registered before the listeners are posted below.
                    NativeAdUtil.registerTracking(nativeAdResponse, adView, nativeAdEventListener);
                    // The listeners are posted so they are set after registerTracking returns;
                    // setOnClickListener replaces any click listener set on adView before.
                    adView.post(new Runnable() {
                        @Override
                        public void run() {
                            adView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String landingPageUrl = nativeAdResponse.getLandingPageUrl();
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    // The landing page opens in WebViewActivity with an empty
                                    // title extra.
                                    intent.putExtra("url", landingPageUrl);
                                    intent.putExtra("title", "");
                                    mContext.startActivity(intent);
                                    nativeAdResponse.sendClickLog();
                                }
                            });
                            adView.setOnTouchListener(new OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Returning false leaves the touch unconsumed so the click
                                    // listener still fires; a tap therefore calls sendClickLog
                                    // twice.
                                    nativeAdResponse.sendClickLog();
                                    return false;
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // The exception message is shown to the user before falling back.
                    ToastHelper.showToast(e.getMessage(), mContext);
                    initRollPv(_homeAdvertiseList);
                }
            }
        });
        nativeAd.loadAd();
    }

    private void initAdView() {
        // 1.875 equals 15/8, the same figure used for the roll pager height.
        adView.setRatio(1.875f);
        adView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A flat background colour fills the view until Glide delivers the image.
        adView.setImageResource(R.color.view_bg_color);
    }

    private void displayPhotoAndCache(String imgUrl) {
        DebugLog.w("displayPhotoAndCache");
        // The placeholder shows while loading; centerCrop is applied to the loaded image.
        Glide.with(mContext)
                .load(imgUrl)
                .centerCrop()
                .placeholder(R.drawable.background_img)
                .into(adView);
    }

    public void initNewsList(List<NewsDetail> mNewsDetailList) {
        // Replaces the whole news list, so a refresh never appends to old items.
        mAdapter.clear();
        mAdapter.addAll(mNewsDetailList);
        isNewsFinish = true;
        // Only this path can trigger hideLoading, and only after initTypeRv has already set its
        // flag.
        hideLoading();
    }

    public interface OnHomeContainerListener {
        void showCustomFragment();
    }
}
