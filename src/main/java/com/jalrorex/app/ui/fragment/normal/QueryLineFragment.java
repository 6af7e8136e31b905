/*
 * Runs a bus-line screen with three parts: a search by route name, a list of nearby lines within a
 * chosen radius, and an advert banner. onCreateView builds the views once and starts a location
 * request. A successful location fix asks the presenter for nearby lines. The presenter then calls
 * back showNearLine, hideNearLine or refreshComplete. The presenter reads the typed name and the
 * radius through getRouteName and getRange. The range field, mNearAdapter and the history header's
 * visibility are shared between the checkbox listeners, the presenter callbacks and the delete
 * action.
 */
package com.jalrorex.app.ui.fragment.normal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.brimevan.basetool.mvp.base.PresenterFragment;
import com.brimevan.basetool.utils.ToastHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.jalrorex.app.R;
import com.jalrorex.app.adapter.newadapter.HistoryLineAdapter;
import com.jalrorex.app.event.normal.HistoryLineEvent;
import com.jalrorex.app.presenter.NormalBusQueryPresenter;
import com.jalrorex.app.presenter.view.NearLineView;
import com.jalrorex.app.presenter.view.NormalBusQueryView;
import com.jalrorex.app.ui.activity.WebViewActivity;
import com.jalrorex.app.utils.EditTextManage;
import com.jalrorex.app.utils.MapLocationUtil;
import com.jalrorex.app.utils.ScreenUtils;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.app.widget.GlideImageLoader;
import com.jalrorex.data.bean.advertnew.StartAdvertBean;
import com.jalrorex.data.utils.DataSpUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.tellalin.offline.entity.HistoryLine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QueryLineFragment extends PresenterFragment<NormalBusQueryPresenter> implements NormalBusQueryView, NearLineView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_show_title)
    TextView tvShowTitle;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    @BindView(R.id.chk_five_hundred)
    CheckBox chkFiveHundred;
    @BindView(R.id.chk_one_hundred)
    CheckBox chkOneHundred;
    @BindView(R.id.chk_one_thousand)
    CheckBox chkOneThousand;
    @BindView(R.id.btn_line_search)
    Button btnLineSearch;
    @BindView(R.id.ll_line)
    LinearLayout llLine;
    @BindView(R.id.rv_near)
    RecyclerView rvNear;
    /**
     * Assigned in onCreateView before initRvNearLine runs, because initBaoMingRv and the divider
     * decorations build from it.
     */
    private Context mContext;
    /**
     * Kept across onCreateView calls so the same inflated tree, bindings and EventBus registration
     * are reused instead of rebuilt.
     */
    private View rootView;
    private HistoryLineAdapter mAdapter;
    /**
     * The next four views live in a header layout inflated separately in initRvNearLine, so
     * ButterKnife does not bind them and they stay null until that method runs.
     */
    LinearLayout llHistory;
    RecyclerView historyRecyclerView;
    LinearLayout llNear;
    TextView tvDeleteHistory;

    /**
     * Stays null until loadAdSuccess. Banner click positions index into it, so it must hold the
     * same order as the image list passed to the banner.
     */
    private List<StartAdvertBean> startAdvertBeans;

    @OnClick({R.id.btn_line_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_line_search:

                // The name is trimmed only here, so input such as "   " returns before the
                // keyboard is hidden or any search starts.
                if (getRouteName().trim().equals("")) {
                    return;
                }
                EditTextManage.hideKeyboard(btnLineSearch);
                presenter.getLineSearchList();
                tvShowTitle.setText("查询结果");
                break;
            default:
                break;
        }
    }

    @BindView(R.id.edt_route_name)
    EditText edtRouteName;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Starts as "500" to match chkFiveHundred, which initCheckBox checks at startup.
     */
    private String range = "500";

    @Override
    public String getRouteName() {
        // Returns the untrimmed text; callers that need trimming do it themselves.
        return edtRouteName.getText().toString();
    }


    @Override
    public String getRange() {
        return range;
    }

    private HistoryLineAdapter mNearAdapter;

    private void initBaoMingRv() {

        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);

        // Layout manager, decoration and adapter for the history list inside the nearby list's
        // header.
        historyRecyclerView.setLayoutManager(mLayoutManager);
        historyRecyclerView.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_small_height, true));
        mAdapter = new HistoryLineAdapter(new ArrayList<>());
        historyRecyclerView.setAdapter(mAdapter);
        // Nested scrolling is turned off because this list sits inside rvNear's header, so the
        // outer list takes over the scrolling.
        historyRecyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public void notLastPage() {
        // Turns load-more off on the nearby adapter. That adapter exists only after
        // initRvNearLine, which onCreateView runs before any presenter request.
        mNearAdapter.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreRequested() {

    }

    private void initRvNearLine() {

        // The header is inflated without a parent. It only gets attached when the adapter adds it
        // as a header view.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.view_history_line, null, false);
        llHistory = headView.findViewById(R.id.ll_history);
        historyRecyclerView = headView.findViewById(R.id.rv);
        llNear = headView.findViewById(R.id.ll_near);
        tvDeleteHistory = headView.findViewById(R.id.tv_delete_history_record);
        tvDeleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteHistoryRecord();
            }
        });
        // Must run after historyRecyclerView is found on the line above, or initBaoMingRv would
        // dereference null.
        initBaoMingRv();
        mNearAdapter = new HistoryLineAdapter(new ArrayList<>(), true);
        // The header holds the history section and the nearby section's heading, so both scroll
        // together with the nearby rows.
        mNearAdapter.addHeaderView(headView);

        mNearAdapter.setEnableLoadMore(false);

        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(QueryLineFragment.this.getActivity());
        rvNear.setLayoutManager(mLayoutManager);
        rvNear.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_small_height, true));
        rvNear.setAdapter(mNearAdapter);

        // refreshLayout is bound by ButterKnife in onCreateView before this method runs, so it is
        // non-null here.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
    }

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout refreshLayout;

    /**
     * A HistoryLineEvent delivered on the main thread reruns initData. That requests a fresh
     * location and hides the history section again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startActivity(HistoryLineEvent event) {
        initData();
    }

    @Override
    public void onDestroy() {
        // Pairs with the single register call in onCreateView. The rootView cache keeps that call
        // from repeating for this instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected NormalBusQueryPresenter createPresenter() {
        return new NormalBusQueryPresenter(this, this, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //为了解决 onCreateView重复调用
        if (rootView != null) {
            // A reused rootView may still be attached to its old container, and adding a view that
            // already has a parent throws IllegalStateException. So it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            super.onCreateView(inflater, container, savedInstanceState);
            rootView = inflater.inflate(R.layout.fragment_normal_bus_query_line, container, false);
            // rootView is replaced by whatever the base class returns, and that returned view is
            // the one bound and handed back to the system.
            rootView = setContentView(rootView);
            mContext = this.getContext();
            ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);

            // Order matters here. initView needs the bound views, and initRvNearLine must assign
            // llHistory before initData hides it.
            initView();
            initRvNearLine();

            initData();

        }
        return rootView;
    }

    private void initData() {
        getNowLocation();
        llHistory.setVisibility(View.GONE);
    }

    private void initView() {
        initBaseView();
        btnSearch.setText("搜索线路");
        initBanner();
        initCheckBox();
    }

    private void initCheckBox() {
        // Checked before any listener is attached, so startup fires no nearby request. The first
        // request comes from the location callback.
        chkFiveHundred.setChecked(true);
        chkOneHundred.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The boxes act like radio buttons: checking one sets range and unchecks the other
                // two. Those unchecks arrive with isChecked false and do nothing, so each tap
                // sends one request. Tapping the checked box off leaves range at its last value.
                if (isChecked) {
                    range = "200";
                    chkFiveHundred.setChecked(false);
                    chkOneThousand.setChecked(false);

                    presenter.getNearLineList();
                }
            }
        });
        chkFiveHundred.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    range = "500";
                    chkOneHundred.setChecked(false);
                    chkOneThousand.setChecked(false);
                    presenter.getNearLineList();
                }
            }
        });
        chkOneThousand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    range = "1000";
                    chkOneHundred.setChecked(false);
                    chkFiveHundred.setChecked(false);
                    presenter.getNearLineList();
                }
            }
        });
    }

    private void initBanner() {

        //设置banner资源
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        // Integer math keeps a 9:2 ratio; for example, a width of 1080 gives a height of 240.
        layoutParams.height = layoutParams.width * 2 / 9;
        banner.setLayoutParams(layoutParams);
        // Started with no images; loadAdSuccess supplies them later and restarts it.
        banner.setImageLoader(new GlideImageLoader()).setBannerStyle(0).start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                StartAdvertBean bean = startAdvertBeans.get(position);
                // Only advert types "1" and "2" with a non-empty link open WebViewActivity; any
                // other click is ignored.
                if ("1".equals(bean.getAdvertiseType()) || "2".equals(bean.getAdvertiseType())) {
                    if (!TextUtils.isEmpty(bean.getLinkUrl())) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("url", bean.getLinkUrl());
                        intent.putExtra("title", bean.getSoftType());
                        intent.putExtra("name", bean.getName());
                        intent.putExtra("imageUrl", bean.getShareImgUrl());
                        intent.putExtra("shareTitle", bean.getShareTitle());
                        intent.putExtra("shareContent", bean.getShareContent());
                        getContext().startActivity(intent);
                    }
                }
            }
        });

    }

    private void initAdv() {
        presenter.queryAdvList("1");
    }

    @Override
    public void loadAdSuccess(List<String> imgs, List<StartAdvertBean> startAdvert) {
        // Stored before the images are set so that click positions already map to the new beans.
        startAdvertBeans = startAdvert;
        banner.setImages(imgs).start();
        banner.setVisibility(View.VISIBLE);
    }

    private void getNowLocation() {
        MapLocationUtil.getLocation(new MapLocationUtil.MyLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The fix can arrive after the fragment has detached. Then there is no Activity
                // for the cache writes, so the result is dropped.
                if (getActivity() == null) {
                    return;
                }
                // Stays empty unless the fix succeeds, and the last line of this callback writes
                // it to "my_lngLat", so any failure clears the cached coordinates.
                String lngLat = "";
                if (location != null) {
                    if (location.getErrorCode() == 0) {
                        DataSpUtils.setCache(getActivity(), "my_location",
                                location.getAddress());
                        //设置经纬度
                        Double latitude = location.getLatitude();
                        Double longitude = location.getLongitude();
                        // Longitude comes first; for example, longitude 116.4 and latitude 39.9
                        // give "116.4,39.9".
                        lngLat = longitude + "," + latitude;
                        Logger.i("刷新位置" + lngLat);
                        //获取附近线路
                        presenter.getNearLineList();
                    } else {
                        // A fix with a non-zero error code only stops the spinner. The cached
                        // address is left as it was and no toast is shown.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                } else {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    // A null location replaces the cached address with placeholder text and shows
                    // a failure toast.
                    DataSpUtils.setCache(getActivity(), "my_location", "设置家庭地址");
                    ToastHelper.showToast("定位失败");
                }
                DataSpUtils.setCache(getActivity(), "my_lngLat", lngLat);
            }
        });
    }

    @Override
    public void refreshComplete() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void hideNearLine() {
        llNear.setVisibility(View.GONE);
        // Ends a pending load-more as failed so the adapter does not stay in its loading state.
        if (mNearAdapter.isLoading()) {
            mNearAdapter.loadMoreFail();
        }
    }

    @Override
    public void goneBanner() {
        banner.setVisibility(View.GONE);
    }

    @Override
    public void showNearLine(List<HistoryLine> historyLines) {
        // llLine is revealed here only when the history section is visible; otherwise its
        // visibility is left alone.
        if (llHistory.getVisibility() == View.VISIBLE) {
            llLine.setVisibility(View.VISIBLE);
        }
        llNear.setVisibility(View.VISIBLE);
        // Replaces the whole nearby list rather than appending to it.
        mNearAdapter.setNewData(historyLines);
        if (mNearAdapter.isLoading()) {
            mNearAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 删除历史记录
     */
    private void deleteHistoryRecord() {
        // The history section is hidden right after asking the presenter to delete, without
        // waiting for any result.
        presenter.deleteLineStation();
        llHistory.setVisibility(View.GONE);
        // llLine is hidden only when the nearby list is also gone, since it still frames the
        // nearby results otherwise.
        if (rvNear.getVisibility() == View.GONE) {
            llLine.setVisibility(View.GONE);
        }
    }
}
