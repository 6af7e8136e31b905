/*
 * Drives a bus transfer query screen where the user picks an origin and a destination, each held
 * as a place name, a "lng,lat" string and an area name, and can swap or clear them. Picking
 * happens in other activities launched for a result with request code START or END.
 * onActivityResult writes the chosen point into the matching side and into a stored position
 * history. The search button converts both points with the shared CoordinateConverter, hands them
 * over through InterchangeSearch's static fields and opens the result screen. The presenter
 * supplies banner ads through loadAdSuccess or goneBanner, and the banner click handler reads the
 * bean list kept from that callback.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.brimevan.basetool.mvp.base.PresenterFragment;
import com.brimevan.basetool.utils.ToastHelper;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.PositionActivity;
import com.jalrorex.app.customBus.activity.home.PositionQueryHaveHistoryActivity;
import com.jalrorex.app.holder.NormalBusQueryStationViewHolder;
import com.jalrorex.app.presenter.NormalBusQueryPresenter;
import com.jalrorex.app.presenter.view.NormalBusQueryView;
import com.jalrorex.app.ui.activity.WebViewActivity;
import com.jalrorex.app.ui.activity.normal.InterchangeSearch;
import com.jalrorex.app.ui.activity.normal.NormalSearchResultActivity;
import com.jalrorex.app.utils.ExceptionUploadUtils;
import com.jalrorex.app.utils.ScreenUtils;
import com.jalrorex.app.utils.SimpleDividerDecoration;
import com.jalrorex.app.widget.GlideImageLoader;
import com.jalrorex.data.bean.PositionBean;
import com.jalrorex.data.bean.advertnew.StartAdvertBean;
import com.jalrorex.data.utils.DataSpUtils;
import com.jalrorex.data.utils.DebugLog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class QueryTransferFragment extends PresenterFragment<NormalBusQueryPresenter> implements NormalBusQueryView {
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.rv)
    EasyRecyclerView mRv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.btn_start)
    Button btn_start;
    @BindView(R.id.btn_end)
    Button btn_end;

    @BindView(R.id.iv_start_delete)
    ImageView iv_start_delete;
    @BindView(R.id.iv_end_delete)
    ImageView iv_end_delete;
    private Context mContext;

    private RecyclerArrayAdapter mAdapter;
    /**
     * Set by loadAdSuccess; the banner click handler indexes it by the clicked position, so its
     * order must match the image list given to the banner.
     */
    private List<StartAdvertBean> startAdvertBeans;
    /**
     * Kept so a later onCreateView on the same instance returns the already built view instead of
     * inflating and binding again.
     */
    private View rootView;
    /**
     * Created once per inflated view and reused for both endpoints of a search; each coord call
     * must be followed by its own convert before the next point is set.
     */
    private CoordinateConverter converter;


    /**
     * Used both as the "type" extra sent to the picker activities and as the request code that
     * onActivityResult checks to choose which side to update.
     */
    public static final int START = 125;
    public static final int END = 126;
    private String onLngLat, offLngLat; //上车坐标,下车坐标
    private String onPlace, offPlace; //开始地名,目的地名称
    private String onGeogName, offGeogName; //开始的区域,目的地的区域

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //避免重复加载问题
        if (rootView != null) {
            // A view that still has a parent cannot be added to a new container, so it is detached
            // from the old one before being returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_normal_bus_query_transfer, container, false);
        rootView = setContentView(rootView);
        mContext = getContext();

        // Binding must happen before initView, because every init step below touches the bound
        // views.
        ButterKnife.bind(this, rootView);
        initView();
        initAdv();
        // Only read when the search button is clicked; set up to treat input points as the COMMON
        // coordinate type.
        converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        return rootView;
    }


    @Override
    protected NormalBusQueryPresenter createPresenter() {
        // The presenter gets this fragment as its view, so its ad results arrive in loadAdSuccess
        // and goneBanner.
        return new NormalBusQueryPresenter(this, getContext());
    }


    @Override
    public void onDestroyView() {
        // rootView is not cleared here, so the same view survives for reuse by the next
        // onCreateView.
        super.onDestroyView();
    }


    @Override
    public void refreshComplete() {

    }

    private void initView() {
        initBaseView();
        //推荐当前位置的线路
        initBaoMingRv();
        initRecommendLineList();
        //banner
        initBanner();
    }

    //查询广告栏广告
    private void initAdv() {
        // Results come back asynchronously through loadAdSuccess, which fills and shows the
        // banner, or goneBanner, which hides it.
        presenter.queryAdvList("3");
    }


    /**
     * 初始化广告轮播
     */
    private void initBanner() {

        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();

        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        // Height keeps a 9:2 width-to-height ratio; on a 1080-pixel-wide screen the banner is 1080
        // by 240.
        layoutParams.height = layoutParams.width * 2 / 9;

        banner.setLayoutParams(layoutParams);
        // Started here with no images; loadAdSuccess later supplies them and starts it again.
        banner.setImageLoader(new GlideImageLoader())
                .setBannerStyle(BannerConfig.NOT_INDICATOR)//不设置指示器样式
                .start();


        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                StartAdvertBean bean = startAdvertBeans.get(position);

                // Type "1" opens the web view even with an empty link, type "2" only when a link
                // is present, and any other type does nothing on click.
                if ("1".equals(bean.getAdvertiseType())
                        || ("2".equals(bean.getAdvertiseType()) && !TextUtils.isEmpty(bean.getLinkUrl()))) {
                    //启动webView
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
        });

    }


    /**
     * 初始化报名列表
     */
    private void initBaoMingRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(linearLayoutManager);
        SimpleDividerDecoration itemDecoration = new SimpleDividerDecoration(mContext, R.dimen.divider_large_height, true);
        mRv.addItemDecoration(itemDecoration);

        // Rows are built by NormalBusQueryStationViewHolder; nothing in this class adds items to
        // the adapter.
        mAdapter = new RecyclerArrayAdapter(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new NormalBusQueryStationViewHolder(mContext, parent); //查询的推荐线路
            }
        };

        mRv.setAdapter(mAdapter);

        // The load-more callback stops at once, so scrolling to the end never requests another
        // page.
        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mAdapter.stopMore();
            }
        });
        mAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
            }

            @Override
            public void onNoMoreClick() {
            }
        });
    }

    /**
     * 查询推荐线路
     */
    private void initRecommendLineList() {

        // A cached "my_lngLat" makes the current position the default origin; the area name is not
        // set from the cache, so onGeogName stays as it was.
        String lngLat = DataSpUtils.getCache(mContext, "my_lngLat");
        if (!TextUtils.isEmpty(lngLat)) {
            this.onLngLat = lngLat;
            btn_start.setText("我的位置");
            this.onPlace = "我的位置";
            iv_start_delete.setVisibility(View.VISIBLE);
        }

        // Restores the destination label when a destination point is already held by this
        // instance.
        if (!TextUtils.isEmpty(offLngLat)) {
            btn_end.setText(offPlace);
            iv_end_delete.setVisibility(View.VISIBLE);
        }

    }

    //广告加载成功
    @Override
    public void loadAdSuccess(List<String> adHostImages, List<StartAdvertBean> startAdvertBeans) {
        // Kept so banner clicks can map a position to its bean.
        this.startAdvertBeans = startAdvertBeans;
        //banner设置
        banner.setImages(adHostImages)
                .start();
        banner.setVisibility(View.VISIBLE);
    }

    @Override
    public void goneBanner() {
        banner.setVisibility(View.GONE);
    }

    private void deleteHistoryRecord() {

    }


    /**
     * Handles every clickable control by id; the origin and destination buttons open
     * PositionActivity to refine a point already set, or PositionQueryHaveHistoryActivity to
     * choose one from scratch.
     */
    @OnClick({R.id.iv_change, R.id.iv_search, R.id.tv_delete_history_record, R.id.ll_container_home, R.id.ll_container_company, R.id.btn_start, R.id.btn_end, R.id.iv_end_delete, R.id.iv_start_delete})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_start_delete:
                onIvStartDelete();
                break;
            case R.id.iv_end_delete:
                onIvEndDelete();
                break;
            case R.id.iv_change:
                onIvChangeClick();
                break;
            case R.id.btn_start:
                // An empty or null onLngLat counts as no origin point, even if the button still
                // shows text.
                if (!TextUtils.isEmpty(onLngLat)) {
                    intent = new Intent(mContext, PositionActivity.class);
                    intent.putExtra("placeName", onPlace);
                    intent.putExtra("LngLat", onLngLat);
                    intent.putExtra("adName", onGeogName);
                    intent.putExtra("type", START);
                    startActivityForResult(intent, START);
                } else {
                    intent = new Intent(mContext, PositionQueryHaveHistoryActivity.class);
                    intent.putExtra("type", START);
                    startActivityForResult(intent, START);
                }
                break;
            case R.id.btn_end:
                if (!TextUtils.isEmpty(offLngLat)) {
                    intent = new Intent(mContext, PositionActivity.class);
                    intent.putExtra("placeName", offPlace);
                    intent.putExtra("LngLat", offLngLat);
                    intent.putExtra("adName", offGeogName);
                    intent.putExtra("type", END);
                    startActivityForResult(intent, END);
                } else {
                    intent = new Intent(mContext, PositionQueryHaveHistoryActivity.class);
                    intent.putExtra("type", END);
                    startActivityForResult(intent, END);
                }
                break;
            case R.id.iv_search:
                // The checks use the button labels, not the coordinate fields; both fields must
                // hold "lng,lat" strings for the split below to yield two parts.
                String startName = btn_start.getText().toString();
                String endName = btn_end.getText().toString();
                if (TextUtils.isEmpty(startName)) {
                    ToastHelper.showToast("始发地不能为空", getContext());
                    return;
                }
                if (TextUtils.isEmpty(endName)) {
                    ToastHelper.showToast("目的地不能为空", getContext());
                    return;
                }
                //查询公交

                String[] startLngLatStr = onLngLat.split(",");
                String[] endLngLatStr = offLngLat.split(",");

                PoiInfo startPoiInfo = new PoiInfo();
                startPoiInfo.name = startName;

                // The stored string is "lng,lat", so index 1 is the latitude and index 0 the
                // longitude: "116.40,39.90" gives LatLng(39.90, 116.40).
                LatLng startLatLng = new LatLng(Double.valueOf(startLngLatStr[1]), Double.valueOf(startLngLatStr[0]));

                converter.coord(startLatLng);
                LatLng center = converter.convert();
                startPoiInfo.location = center;

                // The result screen gets both endpoints through these static fields rather than
                // intent extras, so they must be assigned before startActivity.
                InterchangeSearch.sourceInfo = startPoiInfo;

                PoiInfo endPoiInfo = new PoiInfo();
                endPoiInfo.name = endName;

                LatLng endLatLng = new LatLng(Double.valueOf(endLngLatStr[1]), Double.valueOf(endLngLatStr[0]));

                converter.coord(endLatLng);
                center = converter.convert();

                endPoiInfo.location = center;

                InterchangeSearch.destinationInfo = endPoiInfo;

                intent = new Intent(getContext(), NormalSearchResultActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_delete_history_record:
                deleteHistoryRecord();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker closed without a result delivers null data and leaves both endpoints unchanged.
        if (data == null) return;
        try {
            String place = data.getStringExtra("place");
            // Missing coordinates default to 0.
            Double latitude = data.getDoubleExtra("latitude", 0);
            Double longitude = data.getDoubleExtra("longitude", 0);
            String adName = data.getStringExtra("adName");
            String lngLat = data.getStringExtra("lngLat");

            // When no "lngLat" string comes back, it is built from the separate extras with
            // longitude first; 116.4 and 39.9 give "116.4,39.9", the same order the search code
            // splits.
            if (TextUtils.isEmpty(lngLat)) {
                lngLat = longitude + "," + latitude;
            }
            DebugLog.e("lngLat:" + lngLat + "---------");
            // The request code decides the side; any other code updates neither side, but the
            // point is still written to the history.
            if (requestCode == START) setStartLocationData(place, lngLat, adName);
            if (requestCode == END) setEndLocationData(place, lngLat, adName);
            savePositionHistory(place, lngLat, adName);
        } catch (Exception e) {
            // Any failure while reading or applying the result is reported through the upload
            // helper rather than thrown.
            ExceptionUploadUtils.sendTryCatchException(getActivity(), ImageLoader.TAG, e);
        }

    }

    /**
     * Swaps origin and destination: both button labels and the three field pairs for coordinates,
     * area and place name.
     */
    private void onIvChangeClick() {
        try {
            String placeStart, placeEnd;
            placeStart = btn_start.getText().toString().trim();
            placeEnd = btn_end.getText().toString().trim();

            btn_start.setText(placeEnd);
            btn_end.setText(placeStart);

            String temp = onLngLat;
            onLngLat = offLngLat;
            offLngLat = temp;

            temp = onGeogName;
            onGeogName = offGeogName;
            offGeogName = temp;

            temp = onPlace;
            onPlace = offPlace;
            offPlace = temp;


            //逻辑只有一个为空时进行改变
            if (placeStart.isEmpty() && !placeEnd.isEmpty()) {
                iv_end_delete.setVisibility(View.GONE);
                iv_start_delete.setVisibility(View.VISIBLE);
            }
            if (placeEnd.isEmpty() && !placeStart.isEmpty()) {
                iv_start_delete.setVisibility(View.GONE);
                iv_end_delete.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExceptionUploadUtils.sendTryCatchException(mContext, "", e);
        }

    }

    /**
     * Clears the origin label and coordinate, which makes the origin button open the history
     * picker again; onPlace and onGeogName are left untouched.
     */
    private void onIvStartDelete() {
        try {
            btn_start.setText("");
            onLngLat = "";
            iv_start_delete.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionUploadUtils.sendTryCatchException(mContext, "", e);
        }

    }

    /**
     * Same as onIvStartDelete, but for the destination side.
     */
    private void onIvEndDelete() {
        try {
            btn_end.setText("");
            offLngLat = "";
            iv_end_delete.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionUploadUtils.sendTryCatchException(mContext, "", e);
        }
    }

    //保存历史记录
    private void savePositionHistory(String place, String lngLat, String adName) {
        //我的位置不保存
        if (TextUtils.equals(place, "我的位置")) return;

        //添加历史记录
        PositionBean positionBean = new PositionBean();
        positionBean.adName = adName;
        positionBean.lngLat = lngLat;
        positionBean.place = place;

        // The new entry goes first, then the stored entries whose place differs from it, so
        // picking A again with history [B, A, C] stores [A, B, C]; entries are compared by place
        // name only.
        List<PositionBean> listPath = new ArrayList<>();
        List<PositionBean> listPathHistory = DataSpUtils.getList(mContext, "position_history");
        listPath.add(positionBean);
        if (listPathHistory != null) {

            for (PositionBean bean : listPathHistory) {
                if (!TextUtils.equals(bean.place, positionBean.place))
                    listPath.add(bean);
            }

        }

        // The whole list is rewritten under "position_history", replacing the stored one.
        DataSpUtils.putList(mContext, "position_history", listPath);

    }

    /**
     * Records a picked origin in all three fields and shows its name and the delete icon;
     * setEndLocationData below does the same for the destination.
     */
    private void setStartLocationData(String place, String startLngLat, String adName) {
        this.onPlace = place;
        this.onLngLat = startLngLat;
        this.onGeogName = adName;

        btn_start.setText(onPlace);
        iv_start_delete.setVisibility(View.VISIBLE);
    }

    private void setEndLocationData(String place, String endLngLat, String adName) {
        this.offPlace = place;
        this.offLngLat = endLngLat;
        this.offGeogName = adName;

        btn_end.setText(offPlace);
        iv_end_delete.setVisibility(View.VISIBLE);
    }
}
