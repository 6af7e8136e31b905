/*
 * Shows bus stations near the user within a chosen radius and lets the user search stations by
 * name, with an advert banner and a history section. The presenter built in createPresenter does
 * the fetching and calls back into this fragment through the two view interfaces: it reads the
 * radius via getRange and the typed name via getStationName, and delivers results through
 * showNearStation, hideNearStation, loadAdSuccess, goneBanner and refreshComplete. The radius
 * check boxes, the search button and a main-thread HistoryStationEvent each trigger a new request.
 * The inflated view is cached in rootView, so setup runs only once per fragment instance.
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
import com.orhanobut.logger.Logger;
import com.jalrorex.app.R;
import com.jalrorex.app.adapter.newadapter.HistoryStationAdapter;
import com.jalrorex.app.adapter.newadapter.NearStationAdapter;
import com.jalrorex.app.event.normal.HistoryStationEvent;
import com.jalrorex.app.presenter.NormalBusQueryPresenter;
import com.jalrorex.app.presenter.view.NearStationView;
import com.jalrorex.app.presenter.view.NormalBusQueryView;
import com.jalrorex.app.ui.activity.WebViewActivity;
import com.jalrorex.app.ui.activity.normal.QueryStationActivity;
import com.jalrorex.app.utils.EditTextManage;
import com.jalrorex.app.utils.MapLocationUtil;
import com.jalrorex.app.utils.ScreenUtils;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.app.widget.GlideImageLoader;
import com.jalrorex.data.bean.advertnew.StartAdvertBean;
import com.jalrorex.data.bean.normal.NearStationBean;
import com.jalrorex.data.utils.DataSpUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QueryStationFragment extends PresenterFragment<NormalBusQueryPresenter> implements NormalBusQueryView, NearStationView {

    @BindView(R.id.btn_station_search)
    Button btnStationSearch;
    @BindView(R.id.edt_station_name)
    EditText edtStationName;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout refreshLayout;

    private View rootView;
    private Context mContext;
    /**
     * Radius string handed to the presenter through getRange; its default matches the box that
     * initCheckBox checks at start.
     */
    private String range = "500";

    @BindView(R.id.banner)
    Banner banner;

    /**
     * Set by loadAdSuccess; the banner click handler looks up entries here by position, so it must
     * line up with the image list shown.
     */
    private List<StartAdvertBean> startAdvertBeans;

    @BindView(R.id.rv_near)
    RecyclerView rvNear;
    @BindView(R.id.ll_near)
    LinearLayout llNear;

    @BindView(R.id.chk_one_hundred)
    CheckBox chkOneHundred;
    @BindView(R.id.chk_five_hundred)
    CheckBox chkFiveHundred;
    @BindView(R.id.chk_one_thousand)
    CheckBox chkOneThousand;

    @BindView(R.id.tv_show_title)
    TextView tvShowTitle;

    private NearStationAdapter stationAdapter;
    private HistoryStationAdapter historyStationAdapter;

    @BindView(R.id.ll_distance)
    LinearLayout llDistance;

    @BindView(R.id.ll_history)
    LinearLayout llHistory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the already created view instead of inflating it again
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_normal_bus_query_station, container, false);
        rootView = setContentView(rootView);
        mContext = getContext();
        // Binding must come before initView and the other setup calls, because the bound fields
        // are null until then.
        ButterKnife.bind(this, rootView);
        // Only the first creation path reaches this line, so the fragment registers once;
        // registering the same subscriber twice would make EventBus throw.
        EventBus.getDefault().register(this);
        // Adapters are created before initData asks for stations, so a result passed to
        // showNearStation finds stationAdapter already set.
        initView();
        initRvNearStation();
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy rather than onDestroyView matches the registration, which
        // also lasts for the whole fragment instance because the view is kept.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        initBaseView();
        initBaoMingRv();
        btnSearch.setText("搜索站点");
        initBanner();
        initCheckBox();
    }

    private void initBaoMingRv() {
    }

    private void initBanner() {
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(getContext());
        // Keeps a 9:2 aspect ratio using integer math, e.g. a width of 1080 gives a height of 240.
        params.height = params.width * 2 / 9;
        banner.setLayoutParams(params);
        banner.setImageLoader(new GlideImageLoader()).setBannerStyle(0).start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position is assumed to index the same list that loadAdSuccess stored
                // alongside the images.
                StartAdvertBean startAdvertBean = startAdvertBeans.get(position);
                // Only advert types "1" and "2" that carry a non-empty link open the web page; any
                // other advert ignores the tap.
                if ("1".equals(startAdvertBean.getAdvertiseType()) || "2".equals(startAdvertBean.getAdvertiseType())) {
                    if (!TextUtils.isEmpty(startAdvertBean.getLinkUrl())) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("url", startAdvertBean.getLinkUrl());
                        intent.putExtra("title", startAdvertBean.getSoftType());
                        intent.putExtra("name", startAdvertBean.getName());
                        intent.putExtra("imageUrl", startAdvertBean.getShareImgUrl());
                        intent.putExtra("shareTitle", startAdvertBean.getShareTitle());
                        intent.putExtra("shareContent", startAdvertBean.getShareContent());
                        getContext().startActivity(intent);
                    }
                }
            }
        });

    }

    private void initCheckBox() {
        // This box is checked before any listener is attached, so no request fires here; the first
        // fetch comes from initData.
        chkFiveHundred.setChecked(true);
        chkOneHundred.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The three boxes act as a radio group. Unchecking the other two fires their
                // listeners with false, which do nothing, so there is no loop. Tapping the checked
                // box clears it, leaving no box checked, with the range unchanged and no fetch.
                if (b) {
                    range = "200";
                    chkFiveHundred.setChecked(false);
                    chkOneThousand.setChecked(false);
                    presenter.getNearStationList();
                }
            }
        });
        chkFiveHundred.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    range = "500";
                    chkOneHundred.setChecked(false);
                    chkOneThousand.setChecked(false);
                    presenter.getNearStationList();
                }
            }
        });
        chkOneThousand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    range = "1000";
                    chkOneHundred.setChecked(false);
                    chkFiveHundred.setChecked(false);
                    presenter.getNearStationList();
                }
            }
        });
    }

    private void initRvNearStation() {
        // Both lists start with empty adapters and are filled later via setNewData or the
        // presenter. Nested scrolling is turned off on each, presumably because they sit inside an
        // outer scrolling parent.
        historyStationAdapter = new HistoryStationAdapter(new ArrayList<>());
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_small_height, false));
        mRv.setAdapter(historyStationAdapter);
        mRv.setNestedScrollingEnabled(false);

        rvNear.setLayoutManager(new LinearLayoutManager(getContext()));
        stationAdapter = new NearStationAdapter(new ArrayList<>());
        rvNear.addItemDecoration(new SimpleDividerDecoration(mContext, R.dimen.divider_small_height, true));
        rvNear.setNestedScrollingEnabled(false);
        rvNear.setAdapter(stationAdapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
    }

    private void initData() {
        // The banner and history section start hidden; the banner becomes visible again only when
        // loadAdSuccess delivers images.
        presenter.getNearStationList();
        banner.setVisibility(View.GONE);
        llHistory.setVisibility(View.GONE);
    }

    private void getNowLocation() {
        MapLocationUtil.getLocation(new MapLocationUtil.MyLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                String mNowLocation;
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        DataSpUtils.setCache(getActivity(), "my_location", aMapLocation.getAddress());
                        Double geoLat = aMapLocation.getLatitude();
                        Double geoLng = aMapLocation.getLongitude();
                        mNowLocation = geoLng + "," + geoLat;
                        Logger.i("刷新位置" + mNowLocation);
                        presenter.getNearStationList();
                    } else {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        mNowLocation = "";
                    }

                } else {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    DataSpUtils.setCache(getActivity(), "my_location", "设置家庭地址");
                    ToastHelper.showToast("定位失败");
                    mNowLocation = "";
                }

                DataSpUtils.setCache(getActivity(), "my_lngLat", mNowLocation);
            }
        });
    }

    private void initAdv() {
        presenter.queryAdvList("2");
    }

    @Override
    protected NormalBusQueryPresenter createPresenter() {
        // The fragment is passed twice because it implements both view interfaces the presenter
        // talks to.
        return new NormalBusQueryPresenter(this, this, getContext());
    }

    @Override
    public String getRange() {
        return range;
    }

    @Override
    public void loadAdSuccess(List<String> adFilePathList, List<StartAdvertBean> advertDataBeen) {
        // The beans are stored before the banner restarts, so a click on a new image can already
        // find its matching entry.
        this.startAdvertBeans = advertDataBeen;
        banner.setImages(adFilePathList)
                .start();
        banner.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_search, R.id.btn_station_search, R.id.tv_delete_history_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                startActivity(new Intent(mActivity, QueryStationActivity.class));
                break;
            case R.id.btn_station_search:
                // A blank or whitespace-only name leaves early, without hiding the keyboard or
                // sending a request.
                if (getStationName().trim().equals("")) {
                    return;
                }
                EditTextManage.hideKeyboard(btnStationSearch);
                presenter.getStationSearchList();
                // The title is changed as soon as the request is sent, before any result arrives.
                tvShowTitle.setText("查询结果");
                break;
            case R.id.tv_delete_history_record:
                deleteHistoryRecord();
                break;
            default:
                break;
        }
    }

    @Override
    public String getStationName() {
        // Returns the text untrimmed; only the search click check trims it.
        return edtStationName.getText().toString();
    }

    @Override
    public void goneBanner() {
        banner.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread, so the views that initData touches can be changed here, whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(HistoryStationEvent event) {
        // Fetches stations again and hides the banner and history section, the same as the first
        // load.
        initData();
    }

    @Override
    public void showNearStation(List<NearStationBean> nearStationBeanList) {
        // Replaces the whole list rather than adding to it, then makes the nearby section visible.
        stationAdapter.setNewData(nearStationBeanList);
        llNear.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNearStation() {
        llNear.setVisibility(View.GONE);
    }

    @Override
    public void refreshComplete() {
        // Stops the refresh spinner only if it is running, so calling this when no refresh is in
        // progress does nothing.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 删除历史查询记录
     */
    private void deleteHistoryRecord() {
        presenter.deleteHistoryStation();
        // The section is hidden at once, without waiting for the presenter to report whether the
        // delete worked.
        llHistory.setVisibility(View.GONE);
    }
}
