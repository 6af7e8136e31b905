/*
 * Builds the home screen: a pull-to-refresh news list whose first row is a header holding a search
 * button, a horizontal list of bus lines, a grid of category entries, an image banner and a
 * scrolling text tip. Views are bound in onCreateView, then the presenter is asked for data and
 * answers through the HomeView callbacks, such as setBanner, setLineList and setTopTab, which fill
 * each adapter. A refresh, whether from the first load, a swipe or a RefreshNormalLineEvent,
 * requests saved lines, gets a location fix, caches it, then asks for nearby lines. A category
 * entry can swap the news list for a CustomContainer that is created on first use inside flView.
 */
package com.jalrorex.app.ui.component.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.brimevan.basetool.mvp.base.PresenterFragment;
import com.brimevan.basetool.utils.ToastHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.orhanobut.logger.Logger;
import com.jalrorex.app.R;
import com.jalrorex.app.adapter.newadapter.HomeLineAdapter;
import com.jalrorex.app.adapter.newadapter.NewsAdapter;
import com.jalrorex.app.customBus.adapter.RollPagerAdapter;
import com.jalrorex.app.customBus.adapter.recycler.HomeTypeAdapter;
import com.jalrorex.app.dialog.HomeAdvertDialog;
import com.jalrorex.app.event.normal.RefreshNormalLineEvent;
import com.jalrorex.app.ui.activity.NormalBusActivity;
import com.jalrorex.app.ui.activity.WebViewActivity;
import com.jalrorex.app.ui.activity.normal.linedetail.LineDetailActivity;
import com.jalrorex.app.ui.component.custom.CustomContainer;
import com.jalrorex.app.utils.MapLocationUtil;
import com.jalrorex.app.utils.ScreenUtils;
import com.jalrorex.app.widget.CustomDecoration;
import com.jalrorex.app.widget.VerticalTextview;
import com.jalrorex.data.bean.advertnew.StartAdvertBean;
import com.jalrorex.data.utils.DataSpUtils;
import com.tellalin.offline.entity.HistoryLine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends PresenterFragment<HomePresenter> implements HomeView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.fl_view)
    FrameLayout flView;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    private HomeLineAdapter lineAdapter;
    private NewsAdapter newsAdapter;
    private HomeTypeAdapter typeAdapter;
    private LocationManager locationManager;
    /**
     * Created in initRvNews; every header method reads it, so initRvNews must run before
     * initHeadView and before any presenter callback.
     */
    private HeaderViewHolder headerViewHolder;
    private HomeAdvertDialog advertDialog;

    /**
     * Category grid data: four built-in entries rebuilt by initHomeClass, followed by any tabs
     * appended in setTopTab.
     */
    private List<StartAdvertBean> homeClassList = new ArrayList<>();
    /**
     * Latest value passed to setUserVisibleHint, kept public for callers to read.
     */
    public boolean isVisibleToUser;
    /**
     * Kept across view recreation so onCreateView can return the same tree instead of inflating
     * again.
     */
    private View rootView;

    /**
     * Null until the first category click asks for it; after that it is only shown or hidden.
     */
    CustomContainer customContainer;

    /**
     * Holds the views of the view_home layout, which is inflated with no parent and added as the
     * news adapter's header, so it scrolls with the news rows.
     */
    class HeaderViewHolder {
        @BindView(R.id.btn_search)
        Button btnSearch;
        @BindView(R.id.rv_route_view)
        RecyclerView rvRouteView;
        @BindView(R.id.rv_type)
        RecyclerView rvType;
        @BindView(R.id.vp_roll)
        RollPagerView vpRoll;
        @BindView(R.id.tv_tip)
        VerticalTextview tvTip;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later call the cached tree is detached from its previous parent, since a view can
        // have only one parent, and returned as is; registration, binding and data loading are
        // skipped, so they happen once per fragment instance.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the unregister in onDestroy, so refreshNormalLine receives
        // RefreshNormalLineEvent while the fragment lives.
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.fragment_contain, container, false);
        rootView = setContentView(rootView);
        initContentView();
        // Binding must precede initRvNews, which uses srlRefresh and rvNews, and initRvNews must
        // precede initHeadView, which uses the holder it creates.
        ButterKnife.bind(this, rootView);
        initRvNews();
        initHeadView();
        initData();

        return rootView;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this, getActivity());
    }

    //初始化頭部View
    private void initHeadView() {
        headerViewHolder.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), NormalBusActivity.class));
            }
        });

        LinearLayoutManager linear = new LinearLayoutManager(getActivity());
        linear.setOrientation(LinearLayoutManager.HORIZONTAL);
        headerViewHolder.rvRouteView.setLayoutManager(linear);
        lineAdapter = new HomeLineAdapter(new ArrayList<>());
        // Picks the placeholder shown while the line list is empty: line_empty only when coarse
        // location is granted and the GPS provider is on; otherwise line_location_empty, and
        // without the permission the LocationManager is not queried at all.
        int permissionCheck = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                lineAdapter.setEmptyView(R.layout.line_empty, headerViewHolder.rvRouteView);
            } else {
                lineAdapter.setEmptyView(R.layout.line_location_empty, headerViewHolder.rvRouteView);
            }
        } else {
            lineAdapter.setEmptyView(R.layout.line_location_empty, headerViewHolder.rvRouteView);
        }
        headerViewHolder.rvRouteView.setAdapter(lineAdapter);
        headerViewHolder.rvRouteView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                presenter.onLineItemOnClick(position);
            }
        });

        initHomeClass();

        // The banner fills the screen width at a 15:7 ratio with integer division, e.g. a width of
        // 1080 gives a height of 1080 * 7 / 15 = 504.
        ViewGroup.LayoutParams layoutParams = headerViewHolder.vpRoll.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        layoutParams.height = layoutParams.width * 7 / 15;
        headerViewHolder.vpRoll.setLayoutParams(layoutParams);

        // Each tip stays for 5000 ms and takes 500 ms to animate to the next; a click passes the
        // tip's position to the presenter.
        headerViewHolder.tvTip.setTextStillTime(5000);
        headerViewHolder.tvTip.setAnimTime(500);
        headerViewHolder.tvTip.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                presenter.onMsgItemClick(position);
            }
        });
    }

    /**
     * Clears the list and rebuilds the four built-in entries at indexes 0 to 3, then builds a new
     * type adapter over homeClassList; every entry has an empty link and the last one has an empty
     * image URL.
     */
    private void initHomeClass() {
        homeClassList.clear();
        StartAdvertBean bus = new StartAdvertBean();
        bus.setName("实时公交");
        bus.setImgUrl("http://data.citytransit.example/static/1439550999.png");
        bus.setLinkUrl("");
        homeClassList.add(0, bus);

        StartAdvertBean carpool = new StartAdvertBean();
        carpool.setName("定制公交");
        carpool.setImgUrl("http://data.citytransit.example/static/1439550999.png");
        carpool.setLinkUrl("");
        homeClassList.add(1, carpool);


        StartAdvertBean transfer = new StartAdvertBean();
        transfer.setName("换乘查询");
        transfer.setImgUrl("https://static.citytransit.example/icon/busTransfer.png");
        transfer.setLinkUrl("");
        homeClassList.add(2, transfer);

        StartAdvertBean card = new StartAdvertBean();
        card.setName("公交卡");
        card.setImgUrl("");
        card.setLinkUrl("");
        homeClassList.add(3, card);

        initTypeRv(homeClassList);
    }

    private void initData() {
        // Passing null runs the same refresh as a swipe, since refreshNormalLine never reads its
        // argument.
        refreshNormalLine(null);
        presenter.getData();
    }

    /**
     * Creates the header holder from a parent-less inflation of view_home and attaches it as the
     * news adapter's header, so the header and the news share one RecyclerView; swipe refreshes
     * reach this fragment through onRefresh.
     */
    @SuppressLint("InflateParams")
    private void initRvNews() {
        srlRefresh.setOnRefreshListener(this);
        View view = getActivity().getLayoutInflater().inflate(R.layout.view_home, null, false);
        headerViewHolder = new HeaderViewHolder(view);
        newsAdapter = new NewsAdapter(new ArrayList<>());
        CustomDecoration decoration = new CustomDecoration(getContext(), 1, R.drawable.line, 0);
        rvNews.addItemDecoration(decoration);
        rvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvNews.setAdapter(newsAdapter);
        newsAdapter.addHeaderView(view);
        rvNews.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                presenter.onNewsItemClick(position);
            }
        });
    }

    private void initTypeRv(List<StartAdvertBean> startBeans) {
        // Each call replaces typeAdapter; the listener it receives hides the news list and shows
        // the custom container, creating it on first use.
        typeAdapter = new HomeTypeAdapter(new OnHomeContainerListener() {
            @Override
            public void showCustomFragment() {
                if (customContainer == null) {
                    initCustomContainer();
                } else {
                    customContainer.setVisibility(View.VISIBLE);
                }
                rvNews.setVisibility(View.GONE);
            }
        }, getActivity(), startBeans);
        // Six columns per row, laid out vertically.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL);
        headerViewHolder.rvType.setLayoutManager(manager);
        headerViewHolder.rvType.setAdapter(typeAdapter);
    }

    /**
     * 背景界面的切换
     */
    public interface OnHomeContainerListener {
        void showCustomFragment();
    }

    /**
     * Adds a new CustomContainer to flView, and its callback reverses showCustomFragment by
     * showing the news list and hiding the container; showCustomFragment calls this only while
     * customContainer is null.
     */
    public void initCustomContainer() {
        customContainer = new CustomContainer(getContext(), new CustomContainer.OnCustomContainerListener() {
            @Override
            public void showHomeFragment() {
                rvNews.setVisibility(View.VISIBLE);
                customContainer.setVisibility(View.GONE);
            }
        }, getActivity().getFragmentManager());

        flView.addView(customContainer);
    }

    //切换到HomeFragment
    public void showHomeFragment() {
        // Same switch as the container's own callback, for outside callers; it requires
        // customContainer to exist already.
        rvNews.setVisibility(View.VISIBLE);
        customContainer.setVisibility(View.GONE);
    }

    //判断CustomContainer是否显示
    public boolean isCustomContainerVisible() {
        // Returns false before the container is first created, otherwise whether it is currently
        // shown.
        if (customContainer == null) {
            return false;
        }
        return customContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setBanner(List<StartAdvertBean> list) {
        // The banner advances every 3000 ms with a 500 ms transition and shows a yellow and white
        // point indicator.
        headerViewHolder.vpRoll.setPlayDelay(3000);
        headerViewHolder.vpRoll.setAnimationDurtion(500);
        headerViewHolder.vpRoll.setAdapter(new RollPagerAdapter(getContext(), list));
        headerViewHolder.vpRoll.setHintView(new ColorPointHintView(getContext(), Color.YELLOW, Color.WHITE));
    }

    @Override
    public void setLineList(List<HistoryLine> historyLines) {
        // The line list reply is the only one that ends a swipe refresh; the other replies leave
        // the spinner running.
        lineAdapter.setNewData(historyLines);
        if (srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void intentLineReal() {
        startActivity(new Intent(getActivity(), LineDetailActivity.class));
    }

    @Override
    public void setTopTab(List<StartAdvertBean> list) {
        // Resets the grid to the four built-in entries, which also rebuilds the adapter, then
        // appends the server tabs; e.g. three tabs give seven entries in homeClassList.
        initHomeClass();
        homeClassList.addAll(list);
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSoftData(List<StartAdvertBean> list) {
        newsAdapter.setNewData(list);
    }

    @Override
    public void setMessage(ArrayList<String> list) {
        headerViewHolder.tvTip.setTextList(list);
        // Scrolling starts only after the texts are set.
        headerViewHolder.tvTip.startAutoScroll();
    }

    @Override
    public void showDialogAdvert(StartAdvertBean advertBean) {
        // The dialog and its callbacks are built once; later calls only swap the image. Each time
        // the dialog is shown, the advert's id is cached under homeAdvertDialog.
        if (advertDialog == null) {
            advertDialog = new HomeAdvertDialog(getContext()).setImageUrl(advertBean.getImgUrl()).setOnViewClickListener(new HomeAdvertDialog.onViewClick() {
                @Override
                public void onCloseClick() {
                    advertDialog.dismiss();
                }

                @Override
                public void onImageViewClick() {
                    presenter.onDialogAdvertClick();
                }
            });
        } else {
            advertDialog.setImageUrl(advertBean.getImgUrl());
        }
        advertDialog.show();
        DataSpUtils.setCache(getContext(), "homeAdvertDialog", advertBean.getId());
    }

    @Override
    public void intentWebView(StartAdvertBean advertBean) {
        // An advert dialog that is still showing is closed before the web page opens.
        if (advertDialog != null && advertDialog.isShowing()) {
            advertDialog.dismiss();
        }
        // Extras carry the link URL, the soft type as the page title, the name, and the share
        // image, title and content.
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", advertBean.getLinkUrl());//url
        intent.putExtra("title", advertBean.getSoftType());//type
        intent.putExtra("name", advertBean.getName());//name
        intent.putExtra("imageUrl", advertBean.getShareImgUrl());
        intent.putExtra("shareTitle", advertBean.getShareTitle());
        intent.putExtra("shareContent", advertBean.getShareContent());
        getContext().startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register done when the view was first built; because it is here rather than
        // in onDestroyView, events still arrive while the cached rootView is detached.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // The swipe handler refreshes lines and location and reloads the other home data; the
        // spinner stops in setLineList.
        refreshNormalLine(new RefreshNormalLineEvent());
        presenter.getData();
    }

    //下拉刷新定位
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNormalLine(RefreshNormalLineEvent event) {
        // Runs on the main thread when posted through the event bus, and is called directly from
        // initData and onRefresh; the event is never read, so null is accepted. Saved lines are
        // requested at once, and nearby lines only after the location callback.
        presenter.getCollectLine();
        MapLocationUtil.getLocation(new MapLocationUtil.MyLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The fix arrives asynchronously; if the fragment has been detached meanwhile,
                // nothing is cached and no request is made.
                if (getActivity() == null) {
                    return;
                }
                // There are three cases. With no location, a placeholder address is cached and a
                // toast is shown. With error code 0, the address and "longitude,latitude" are
                // cached, e.g. 113.26 and 23.13 give "113.26,23.13". With a nonzero code,
                // my_location is left unchanged. In every case my_lngLat is overwritten, empty
                // unless the fix succeeded, before nearby lines are requested.
                String lngLat = "";
                if (location != null) {
                    if (location.getErrorCode() == 0) {
                        DataSpUtils.setCache(getActivity(), "my_location", location.getAddress());
                        lngLat = location.getLongitude() + "," + location.getLatitude();
                        Logger.i("刷新位置" + lngLat);
                    }
                } else {
                    DataSpUtils.setCache(getActivity(), "my_location", "设置家庭地址");
                    ToastHelper.showToast("定位失败");
                }
                DataSpUtils.setCache(getActivity(), "my_lngLat", lngLat);
                presenter.getNearLine();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }
}
