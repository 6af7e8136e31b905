/*
 * A LinearLayout panel for picking a trip's start point and end point, plus up to five stations on
 * each leg, while keeping the driving distance of both legs current. Its buttons post CustomIntent
 * events that open a place picker. Picked places come back as CustomFullStationContainer events to
 * onActivityResult, which rejects repeats using the per-leg station maps and then updates
 * coordinates and station lists. The go leg runs from start to end and the return leg from end
 * back to start, each with its own RouteSearch that is rebuilt before every query. Search
 * callbacks report each leg's distance divided by 1000 to the listeners given to the constructor,
 * and loading show and hide are posted as EventBus events.
 */
package com.jalrorex.app.customBus.fragment.child.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.ToastHelper;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.activity.home.PositionActivity;
import com.jalrorex.app.customBus.activity.home.PositionQueryActivity;
import com.jalrorex.app.customBus.adapter.listview.LamaiStationAdapter;
import com.jalrorex.app.event.custom.CustomFullHideLoading;
import com.jalrorex.app.event.custom.CustomFullShowLoading;
import com.jalrorex.app.event.custom.CustomFullStationContainer;
import com.jalrorex.app.event.custom.CustomIntent;
import com.jalrorex.app.view.MyListView;
import com.jalrorex.data.bean.home.lamai.LamaiLineMapParams;
import com.jalrorex.data.bean.home.lamai.LamaiStationBean;
import com.jalrorex.data.bean.home.lamai.LamaiStationPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拉麦容器（包含起终点和加减站）
 */
@SuppressLint("ValidFragment")
public class LamaiStationContainer extends LinearLayout {
    public static final String TAG = "LamaiStationFragment";
    /**
     * Context used for inflating, creating RouteSearch instances, reading string and colour
     * resources, showing toasts and building the picker intents.
     */
    private final Context mContext;
    // 地址回调
    public static final int LAMAI_ADDRESS_START = 444;
    /**
     * Request codes for choosing the start (the constant above) and the end point; they travel as
     * the "type" extra of picker intents and are matched against getRequestCode() in
     * onActivityResult.
     */
    public static final int LAMAI_ADDRESS_END = 666;

    // Listview 类型
    public static final int LAMAI_ONE_TRIP = 0;// 去程
    /**
     * Type codes for adding a go or return station; besides being picker "type" extras, they are
     * reused as msgHandler message codes 0 and 1 in createStartThread.
     */
    public static final int LAMAI_TWO_TRIP = 1;// 返程

    // Listview 方法回调
    public static final int LAMAI_ONE_TRIP_STATION = 3;// 去程
    /**
     * Request codes for replacing an existing go or return station; they are also the adapters'
     * mode argument, and the add and update refresh paths pass them to checkGoDriveRouteQuery or
     * checkBackDriveRouteQuery, where their values 3 and 4 select cases 3 and 4.
     */
    public static final int LAMAI_TWO_TRIP_STATION = 4;// 返程

    // 驾车路线数据参数:
    private int drivingMode = 2; // 驾车模式
    /**
     * Coordinates of the most recent picker result, overwritten on every event; msgHandler reads
     * them when an add-station message arrives one second later, so they hold whatever the latest
     * event stored.
     */
    private Double myLatitude, myLongitude;
    /**
     * Go-leg origin, set together with backshop* when a start is picked; these coordinate fields
     * are static, so every instance of this class reads and writes the same values.
     */
    private static double gofromLatitude, gofromLongitude;// 传值（起点坐标）
    /**
     * Go-leg destination, set together with backfrom* when an end is picked, and moved to the last
     * go station by case 3 of checkGoDriveRouteQuery.
     */
    private static double goshopLatitude, goshopLongitude;// 传值（终点坐标）
    /**
     * Return-leg origin, set to the same point as the go destination by addEndRefreshKm.
     */
    private static double backfromLatitude, backfromLongitude;// 传值（起点坐标）
    /**
     * Return-leg destination, equal to the start point after addStartRefreshKm, or to the last
     * return station after case 3 of checkBackDriveRouteQuery.
     */
    private static double backshopLatitude, backshopLongitude;// 传值（终点坐标）
    /**
     * Start place name, its "lng,lat" text built in onActivityResult, and its district name;
     * choiceStart reopens the picker with these values.
     */
    private String onPlace, onLngLat, onGeogName, onStationName;// 起点
    /**
     * End place name, "lng,lat" text and district name; choiceEnd reopens the picker with them and
     * removeEndName empties them.
     */
    private String offPlace, offLngLat, offGeogName;// 终点
    /**
     * Decides whether adding a station opens the map picker or the search picker; onActivityResult
     * sets it to an empty string after each station add.
     */
    private String stationLngLat;// 站点坐标

    // 驾车路线搜索
    private RouteSearch mGoRouteSearch;
    /**
     * The go search and its origin/destination pair are nulled, and the search is recreated,
     * before every go query.
     */
    private RouteSearch.FromAndTo mGofromAndTo;// from开始、to 结束
    private RouteSearch mBackRouteSearch;
    /**
     * Return-leg counterparts, rebuilt the same way by initBackRouteSearch.
     */
    private RouteSearch.FromAndTo mBackfromAndTo;// from开始、to 结束
    /**
     * Last go distance from a successful search, or 0 after a "zero" report; static like the
     * coordinates.
     */
    private static float mGoRouteDistance;// 去程路线的距离
    /**
     * Last return distance, set in onBackDriveRouteSearched or zeroed by
     * checkSearchBackRouteMileage.
     */
    private static float mBackRouteDistance;// 返程路线的距离

    // 添加站点
    private List<LatLng> mGoLatLngList = new ArrayList<>();
    /**
     * Go station beans in display order; new picks are appended here and the go adapter is built
     * on this list, while mGoLatLngList holds the matching points used as waypoints.
     */
    private List<LamaiStationBean> mGoStationList = new ArrayList<>();
    /**
     * Created on first use by msgHandler when a go station is added; while it is null, the
     * five-station check, the name export and the map params treat the go list as empty.
     */
    private LamaiStationAdapter mGoStationAdapter;
    /**
     * Go-leg repeat-check map from "lng,lat" text to place name; it holds the start, end and go
     * stations that passed checkGoRepeatStation.
     */
    private Map<String, String> mGoMapStationList = new HashMap<>();
    /**
     * Return-leg points; they are routed as waypoints, or, with no start text, the last one
     * becomes the return destination.
     */
    private List<LatLng> mBackLatLngList = new ArrayList<>();
    private List<LamaiStationBean> mBackStationList = new ArrayList<>();
    private LamaiStationAdapter mBackStationAdapter;
    /**
     * Return station beans, the adapter created on first use and the repeat-check map, mirroring
     * the go-leg fields above.
     */
    private Map<String, String> mBackMapStationList = new HashMap<>();

    /**
     * Views bound by ButterKnife in the constructor; lv_single lists go stations and lv_two return
     * stations, and the text of btn_start and btn_end is read throughout as the current start and
     * end names.
     */
    @BindView(R.id.ll_start)
    LinearLayout ll_start;
    @BindView(R.id.ll_end)
    LinearLayout ll_end;
    @BindView(R.id.iv_start_station)
    ImageView iv_start_add;
    @BindView(R.id.lv_single)
    MyListView lv_single;
    @BindView(R.id.iv_end_station)
    ImageView iv_end_add;
    @BindView(R.id.lv_two)
    MyListView lv_two;
    @BindView(R.id.btn_start)
    Button btn_start;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.btn_end)
    Button btn_end;

    /**
     * Registers on EventBus, inflates the layout into this view and binds the fields; binding has
     * to follow the inflate because the bound ids only exist in the inflated children. The three
     * listeners receive enable-reset requests and the go and return distances.
     */
    public LamaiStationContainer(Context context, OnDefaultEnabledListener listener, OnGoDriveRouteSearchListener goListener, OnBackDriveRouteSearchListener backListener) {
        super(context);
        EventBus.getDefault().register(this);
        this.mContext = context;
        View.inflate(context, R.layout.fragment_lamai_station, this);
        ButterKnife.bind(this);

        this.mDefaultListener = listener;
        this.mGoListener = goListener;
        this.mBackListener = backListener;
    }

    @Override
    protected void onAttachedToWindow() {
        // The isRegistered check matters because the constructor has already registered;
        // greenrobot EventBus throws when the same subscriber registers twice.
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters on detach so events stop reaching a removed view; onAttachedToWindow
        // registers it again if it is re-attached.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Appends a new return station's point, then requeries the return leg: with an empty start
     * text the constant 3 makes the new point the destination, otherwise 4 routes through all
     * return stations from end to start.
     */
    private void addBackStationRefreshKm(Double myLatitude, Double myLongitude) {
        LatLng latLngData1 = new LatLng(myLatitude, myLongitude);
        if (mBackLatLngList == null) {
            mBackLatLngList = new ArrayList<>();
        }
        mBackLatLngList.add(latLngData1);

        String backShop = btn_start.getText().toString().trim();
        if (TextUtils.isEmpty(backShop)) {
            checkBackDriveRouteQuery(LAMAI_ONE_TRIP_STATION);
        } else {
            checkBackDriveRouteQuery(LAMAI_TWO_TRIP_STATION);
        }
    }

    /**
     * 添加返程站点
     */
    private void addEndAddIcon() {
        // Adding a return station needs an end point, since the return leg starts there.
        String backfrom = btn_end.getText().toString().trim();
        if (TextUtils.isEmpty(backfrom)) {
            ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_choice_down_station), mContext);
            return;
        }

        // Five is the cap: getCount() equal to 5 blocks further adds, and a null adapter means
        // there is no station yet.
        if (mBackStationAdapter != null && mBackStationAdapter.getCount() == 5) {// 返程站点数已等于最大值（5）,停止添加
            ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_max_station), mContext);
            return;
        }

        // With stationLngLat set, the map picker opens around the start place; otherwise the
        // search picker opens. Either intent is posted on EventBus with type LAMAI_TWO_TRIP, which
        // onActivityResult treats as a return-station add.
        if (!TextUtils.isEmpty(stationLngLat)) {
            Intent intent = new Intent(mContext, PositionActivity.class);
            intent.putExtra("placeName", onPlace);
            intent.putExtra("LngLat", onLngLat);
            intent.putExtra("adName", "");
            intent.putExtra("type", LAMAI_TWO_TRIP);
            EventBus.getDefault().post(new CustomIntent(intent));
        } else {
            Intent intent = new Intent(mContext, PositionQueryActivity.class);
            intent.putExtra("type", LAMAI_TWO_TRIP);
            EventBus.getDefault().post(new CustomIntent(intent));
        }
    }

    /**
     * 终点坐标变化，重新计算驾车路程
     */
    private void addEndRefreshKm(Double latitude, Double longitude) {
        // The end point is both the go destination and the return origin, so all four fields are
        // set before the early return and keep the new point even when no query runs.
        goshopLatitude = latitude;
        goshopLongitude = longitude;
        backfromLatitude = latitude;
        backfromLongitude = longitude;

        // 起终点不全时不计算
        if (beforeCalculating()) return;

        // backShop holds the start button text here, and goStationIsEmpty is true when it is
        // blank.
        String backShop = btn_start.getText().toString().trim();

        boolean goStationIsEmpty = TextUtils.isEmpty(backShop);

        // true：去程无站点
        boolean hasGoStation = false;
        // hasGoStation is true when there is no go coordinate (null or empty list), and
        // hasBackStation likewise for the return list; the three flags select at most one code for
        // checkEndDriveRouteQuery.
        if (mGoLatLngList == null || mGoLatLngList.size() == 0
                || !(mGoLatLngList.size() > 0)) {
            hasGoStation = true;
        }

        // true：返程无站点
        boolean hasBackStation = false;
        if (mBackLatLngList == null || mBackLatLngList.size() == 0
                || !(mBackLatLngList.size() > 0)) {
            hasBackStation = true;
        }

        // 起点为空；去程无站点，返程无站点
        if (goStationIsEmpty && hasGoStation && hasBackStation) {
            checkEndDriveRouteQuery(1);
        }

        // 起点为空；去程无站点，返程有站点
        if (goStationIsEmpty && hasGoStation && !hasBackStation) {
            checkEndDriveRouteQuery(31);
        }

        // 起点不为空；去程无站点，返程无站点
        if (!goStationIsEmpty && hasGoStation && hasBackStation) {
            checkEndDriveRouteQuery(5);
        }

        // 起点不为空；去程有站点，返程无站点
        if (!goStationIsEmpty && !hasGoStation && hasBackStation) {
            // Example: start text set, two go stations and no return stations give
            // goStationIsEmpty false, hasGoStation false and hasBackStation true, so code 6 routes
            // the go leg through both stations and the return leg direct.
            checkEndDriveRouteQuery(6);
        }

        // 起点不为空；去程无站点，返程有站点
        if (!goStationIsEmpty && hasGoStation && !hasBackStation) {
            checkEndDriveRouteQuery(7);
        }

        // 起点不为空；去程有站点，返程有站点
        if (!goStationIsEmpty && !hasGoStation && !hasBackStation) {
            checkEndDriveRouteQuery(8);
        }
    }

    /**
     * Appends a go station point; an empty end text selects case 3, where the newest point stands
     * in as the go destination, otherwise case 4 routes through every go station.
     */
    private void addGoStationRefreshKm(Double latitude, Double longitude) {
        LatLng latLngData1 = new LatLng(latitude, longitude);
        if (mGoLatLngList == null) {
            mGoLatLngList = new ArrayList<>();
        }
        mGoLatLngList.add(latLngData1);

        String startShop = btn_end.getText().toString().trim();
        if (TextUtils.isEmpty(startShop)) {
            checkGoDriveRouteQuery(LAMAI_ONE_TRIP_STATION);
        } else {
            checkGoDriveRouteQuery(LAMAI_TWO_TRIP_STATION);
        }
    }

    private void addStartAddIcon() {
        // Needs a real start text: an empty button and the literal 我的位置 label both stop with the
        // same toast.
        String strBtnStart = btn_start.getText().toString().trim();
        if (TextUtils.isEmpty(strBtnStart)) {
            ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_choice_up_station), mContext);
            return;
        }
        if (!TextUtils.isEmpty(strBtnStart) && strBtnStart.equals("我的位置")) {
            ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_choice_up_station), mContext);
            return;
        }

        // 去程站点数已等于最大值（5）,停止添加
        if (mGoStationAdapter != null && mGoStationAdapter.getCount() == 5) {
            ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_max_station), mContext);
            return;
        }

        // Same picker choice as for return stations, but with type LAMAI_ONE_TRIP so the result is
        // added to the go list.
        if (!TextUtils.isEmpty(stationLngLat)) {
            Intent intent = new Intent(mContext, PositionActivity.class);
            intent.putExtra("placeName", onPlace);
            intent.putExtra("LngLat", onLngLat);
            intent.putExtra("adName", "");
            intent.putExtra("type", LAMAI_ONE_TRIP);
            EventBus.getDefault().post(new CustomIntent(intent));
        } else {
            Intent intent = new Intent(mContext, PositionQueryActivity.class);
            intent.putExtra("type", LAMAI_ONE_TRIP);
            EventBus.getDefault().post(new CustomIntent(intent));
        }
    }

    /**
     * The start point is both the go origin and the return destination, so both pairs are updated
     * before the early return.
     */
    private void addStartRefreshKm(Double latitude, Double longitude) {
        gofromLatitude = latitude;
        gofromLongitude = longitude;
        backshopLatitude = latitude;
        backshopLongitude = longitude;
        // 起终点不全时不计算
        if (beforeCalculating()) return;

        // Here backShop is the end button text; the decision table mirrors addEndRefreshKm with
        // start and end swapped, and code 32 takes the place of 31.
        String backShop = btn_end.getText().toString().trim();

        boolean goStationIsEmpty = TextUtils.isEmpty(backShop);

        // true：去程无站点
        boolean hasGoStation = false;
        if (mGoLatLngList == null || mGoLatLngList.size() == 0
                || !(mGoLatLngList.size() > 0)) {
            hasGoStation = true;
        }

        // true：返程无站点
        boolean hasBackStation = false;
        if (mBackLatLngList == null || mBackLatLngList.size() == 0
                || !(mBackLatLngList.size() > 0)) {
            hasBackStation = true;
        }

        // 终点为空；去程无站点，返程无站点
        if (goStationIsEmpty && hasGoStation && hasBackStation) {
            checkEndDriveRouteQuery(1);
        }

        // 终点为空；去程有站点，返程无站点
        if (goStationIsEmpty && !hasGoStation && hasBackStation) {
            // With no end text but some go stations, code 32 zeroes the return distance and lets
            // the last go station act as the go destination.
            checkEndDriveRouteQuery(32);
        }

        // 终点不为空；去程无站点，返程无站点
        if (!goStationIsEmpty && hasGoStation && hasBackStation) {
            checkEndDriveRouteQuery(5);
        }

        // 终点不为空；去程有站点，返程无站点
        if (!goStationIsEmpty && !hasGoStation && hasBackStation) {
            checkEndDriveRouteQuery(6);
        }

        // 终点不为空；去程无站点，返程有站点
        if (!goStationIsEmpty && hasGoStation && !hasBackStation) {
            checkEndDriveRouteQuery(7);
        }

        // 终点不为空；去程有站点，返程有站点
        if (!goStationIsEmpty && !hasGoStation && !hasBackStation) {
            checkEndDriveRouteQuery(8);
        }
    }

    /**
     * 检查是否可以开始计算
     *
     * @return 返回bool 值   true:不可计算
     */
    private boolean beforeCalculating() {
        // Returns true to mean do not calculate. The start text must be set, and then either an
        // end text or at least one go station coordinate is needed. Example: start set, end blank
        // and no go stations give an empty returnGoPlaceGps, so the result is true.
        String startPlace = returnStartName();
        String endPlace = returnEndName();
        if (TextUtils.isEmpty(startPlace)) {
            return true;
        }

        String goPlaceGps = returnGoPlaceGps();
        if (TextUtils.isEmpty(endPlace) && TextUtils.isEmpty(goPlaceGps)) {
            return true;
        }

        return false;
    }

    /**
     * Requeries only the return leg. Loading is shown and the enable-reset listener fired first,
     * then the old search is dropped and a new one created for this query. Type 1 reports zero at
     * once, 2 routes end to start directly, 3 uses the last return station as destination, and 4
     * routes through all return stations.
     */
    private void checkBackDriveRouteQuery(int type) {
        showLoading();
        doDefaultViewEnabled();

        if (mBackfromAndTo != null) {
            mBackfromAndTo = null;
        }

        if (mBackRouteSearch != null) {
            mBackRouteSearch = null;
        }

        initBackRouteSearch();
        switch (type) {
            case 1:// 无起点无站点，路程置零
                checkSearchBackRouteMileage("zero");
                hideLoading();
                break;
            case 2:// 无站点，直接规划驾车路线
                doBackDriveRouteQuery(null);
                break;
            case 3:
                if (mBackLatLngList != null && mBackLatLngList.size() > 0) {
                    // 数据集合新落点
                    int index = mBackLatLngList.size() - 1;// 终点
                    // Example with points P0, P1 and P2: index is 2, P2 becomes backshop*, and P0
                    // and P1 become waypoints; a single point is only the destination, with no
                    // waypoints.
                    LatLng latLng = mBackLatLngList.get(index);
                    backshopLatitude = latLng.latitude;
                    backshopLongitude = latLng.longitude;
                    if (mBackLatLngList.size() == 1) {// 直接驾车路线规划
                        doBackDriveRouteQuery(null);
                    } else if (mBackLatLngList.size() > 1) {// 根据集合里的坐标重新规划驾车路线
                        List<LatLonPoint> latLonPointList = new ArrayList<>();
                        // The loop stops before index, so the point used as destination is not
                        // also sent as a waypoint.
                        for (int i = 0; i < index; i++) {
                            double lat = mBackLatLngList.get(i).latitude;
                            double lng = mBackLatLngList.get(i).longitude;
                            latLonPointList.add(new LatLonPoint(lat, lng));
                        }
                        doBackDriveRouteQuery(latLonPointList);
                    }
                }
                break;
            case 4:// 刷新（有站点）
                hasBackPointRouteQuery();
                break;
        }
    }

    /**
     * 检查有没有相同的起终点或站点（返程）
     *
     * @param lnglat    经纬度
     * @param placeName 地址名
     * @return 没有相同站点，返回false; 有相同站点，返回true。
     */
    private boolean checkBackRepeatStation(String lnglat, String placeName) {
        // Returns true and shows a toast only when an entry matches both the "lng,lat" key and the
        // name; otherwise it records the pair and returns false, so a passing check also registers
        // the place. Example: with {"120.1,30.2"→"A"}, ("120.1,30.2","A") is a repeat, while
        // ("120.1,30.2","B") passes and changes that key's value to "B".
        if (mBackMapStationList == null) {// 添加确认站点到集合
            mBackMapStationList = new HashMap<>();
        }
        if (mBackMapStationList != null) {
            if (mBackMapStationList.size() > 0) {// 有站点在集合
                Set<String> keySet = mBackMapStationList.keySet();
                for (String s : keySet) {
                    String stationName = mBackMapStationList.get(s);
                    // Entries with an empty name never count as a match.
                    if (!TextUtils.isEmpty(stationName)) {
                        if (s.equals(lnglat) && stationName.equals(placeName)) {
                            ToastHelper.showToast("起终点或途经点已存在!", mContext);
                            return true;// 【找到相同站点】
                        }
                    }
                }
                mBackMapStationList.put(lnglat, placeName);
            } else if (mBackMapStationList.size() == 0) {// 该站点是第一个选择的站点...
                mBackMapStationList.put(lnglat, placeName);
            }
        }
        return false;// 【没找到相同站点】
    }

    /**
     * Requeries both legs after the start or end changes; both RouteSearch instances are dropped
     * and rebuilt before the switch, so each leg's result reaches its own callback.
     */
    private void checkEndDriveRouteQuery(int type) {
        showLoading();
        doDefaultViewEnabled();

        if (mGofromAndTo != null) {
            mGofromAndTo = null;
        }
        if (mGoRouteSearch != null) {
            mGoRouteSearch = null;
        }
        if (mBackfromAndTo != null) {
            mBackfromAndTo = null;
        }
        if (mBackRouteSearch != null) {
            mBackRouteSearch = null;
        }

        initGoRouteSearch();
        initBackRouteSearch();
        // Codes come from addStartRefreshKm and addEndRefreshKm: 1 zeroes both legs, 5 routes both
        // direct, 6 and 8 route the go leg through its stations, 7 and 8 do the same for the
        // return leg, and 31 and 32 zero one leg and hand the other to case 3 of its own check
        // method; 2 and 4 only log.
        switch (type) {
            case 1:// 无站点
                checkSearchGoRouteMileage("zero");
                checkSearchBackRouteMileage("zero");
                hideLoading();
                DebugLog.e("end1--------");
                break;
            case 2:
                DebugLog.e("end2--------");
                break;
            case 4:
                DebugLog.e("end4--------");
                break;
            case 5:// 去程、返程都无站点
                doGoDriveRouteQuery(null);
                doBackDriveRouteQuery(null);
                DebugLog.e("end5--------");
                break;
            case 6:
                hasGoPointRouteQuery();
                doBackDriveRouteQuery(null);
                DebugLog.e("end6--------");
                break;
            case 7:
                hasBackPointRouteQuery();
                doGoDriveRouteQuery(null);
                DebugLog.e("end7--------");
                break;
            case 8:
                hasGoPointRouteQuery();
                hasBackPointRouteQuery();
                DebugLog.e("end8--------");
                break;
            // checkBackDriveRouteQuery recreates the return search once more, replacing the one
            // built just above.
            case 31:
                checkSearchGoRouteMileage("zero");
                checkBackDriveRouteQuery(3);

                break;
            case 32:
                checkSearchBackRouteMileage("zero");
                checkGoDriveRouteQuery(3);
                break;
        }
    }

    /**
     * Go-leg counterpart of checkBackDriveRouteQuery with the same four cases; case 3 moves the go
     * destination to the last go station.
     */
    private void checkGoDriveRouteQuery(int type) {
        showLoading();
        doDefaultViewEnabled();

        if (mGofromAndTo != null) {
            mGofromAndTo = null;
        }

        if (mGoRouteSearch != null) {
            mGoRouteSearch = null;
        }

        initGoRouteSearch();
        switch (type) {
            case 1:// 无终点无站点，路程置零
                checkSearchGoRouteMileage("zero");
                hideLoading();
                break;
            case 2:// 无站点，直接规划驾车路线
                doGoDriveRouteQuery(null);
                break;
            case 3:// 无终点，以最后一个站点为终点
                if (mGoLatLngList != null && mGoLatLngList.size() > 0) {
                    // 数据集合新落点
                    int index = mGoLatLngList.size() - 1;// 终点
                    LatLng latLng = mGoLatLngList.get(index);
                    goshopLatitude = latLng.latitude;
                    goshopLongitude = latLng.longitude;
                    if (mGoLatLngList.size() == 1) {// 直接驾车路线规划
                        doGoDriveRouteQuery(null);
                    } else if (mGoLatLngList.size() > 1) {// 根据集合里的坐标重新规划驾车路线
                        List<LatLonPoint> latLonPointList = new ArrayList<>();
                        // The loop stops before index, so the last station, now the destination,
                        // is not also a waypoint.
                        for (int i = 0; i < index; i++) {
                            double lat = mGoLatLngList.get(i).latitude;
                            double lng = mGoLatLngList.get(i).longitude;
                            latLonPointList.add(new LatLonPoint(lat, lng));
                        }
                        doGoDriveRouteQuery(latLonPointList);
                    }
                }
                break;
            case 4:// 刷新（有站点）
                hasGoPointRouteQuery();
                break;
        }
    }

    /**
     * 检查有没有相同的起终点或站点（去程）
     *
     * @param lnglat    经纬度
     * @param placeName 地址名
     * @return 没有相同站点，返回false; 有相同站点，返回true。
     */
    private boolean checkGoRepeatStation(String lnglat, String placeName) {
        // Same rule as checkBackRepeatStation, applied to the go map, plus a debug log of the map
        // size after the check.
        if (mGoMapStationList == null) {// 添加确认站点到集合
            mGoMapStationList = new HashMap<>();
        }
        if (mGoMapStationList != null) {
            if (mGoMapStationList.size() > 0) {// 有站点在集合
                Set<String> keySet = mGoMapStationList.keySet();
                for (String s : keySet) {
                    String stationName = mGoMapStationList.get(s);
                    if (!TextUtils.isEmpty(stationName)) {
                        if (s.equals(lnglat) && stationName.equals(placeName)) {
                            ToastHelper.showToast("起终点或途经点已存在!", mContext);
                            return true;// 【找到相同站点】
                        }
                    }
                }
                mGoMapStationList.put(lnglat, placeName);
            } else if (mGoMapStationList.size() == 0) {// 该站点是第一个选择的站点...
                mGoMapStationList.put(lnglat, placeName);
            }
        }
        DebugLog.e("mGoMapStationList.size:" + +mGoMapStationList.size() + "-------");
        return false;// 【没找到相同站点】
    }

    /**
     * 如果选择的是两边都有的地址，需要把上次选择的地址从站点集合里删除
     *
     * @param placeName 地址名
     * @param lnglat    地址经纬度
     */
    private void checkIsAlreadyHasStation(String placeName, String lnglat) {
        // mChoicePlace and mChoiceLngLat hold the start or end in effect when the picker was
        // opened. When the new pick differs from it in both name and coordinates, the old key is
        // removed from both repeat maps so it stops blocking. Example: old start A at "1,2" and
        // new start B at "3,4" remove key "1,2". A pick that keeps either the name or the
        // coordinates removes nothing.
        if (mGoMapStationList != null && mGoMapStationList.size() > 0) {// 检查开始位置是否已在站点集合中
            if (!TextUtils.isEmpty(mChoicePlace) && !TextUtils.isEmpty(mChoiceLngLat)) {
                if (!placeName.equals(mChoicePlace) && !lnglat.equals(mChoiceLngLat)) {
                    mGoMapStationList.remove(mChoiceLngLat);
                }
            }
        }

        if (mBackMapStationList != null && mBackMapStationList.size() > 0) {
            if (!TextUtils.isEmpty(mChoicePlace) && !TextUtils.isEmpty(mChoiceLngLat)) {
                if (!placeName.equals(mChoicePlace) && !lnglat.equals(mChoiceLngLat)) {
                    mBackMapStationList.remove(mChoiceLngLat);
                }
            }
        }
    }

    /**
     * @param type zero:次数为0根本没搜 success：成功  failed：失败
     */
    private void checkSearchBackRouteMileage(String type) {
        // Reports the return distance. "zero" resets it and reports 0, "success" reports the
        // stored value divided by 1000 (12500 becomes 12.5), and "failed" calls the failure
        // method; any other string does nothing.
        switch (type) {
            case "zero":
                mBackRouteDistance = 0;
                if (mBackListener != null) {
                    mBackListener.searchBackRouteMileageSuccess(mBackRouteDistance / 1000);
                }
                break;
            case "success":
                if (mBackListener != null) {
                    mBackListener.searchBackRouteMileageSuccess(mBackRouteDistance / 1000);
                }
                break;
            case "failed":
                if (mBackListener != null) {
                    mBackListener.searchBackRouteMileageFailed();
                }
                break;
        }
    }

    /**
     * @param type zero:次数为0根本没搜 success：成功  failed：失败
     */
    private void checkSearchGoRouteMileage(String type) {
        // Go-leg counterpart of checkSearchBackRouteMileage, using mGoRouteDistance and
        // mGoListener.
        switch (type) {
            case "zero":
                mGoRouteDistance = 0;
                if (mGoListener != null) {
                    mGoListener.searchGoRouteMileageSuccess(mGoRouteDistance / 1000);
                }
                break;
            case "success":
                if (mGoListener != null) {
                    mGoListener.searchGoRouteMileageSuccess(mGoRouteDistance / 1000);
                }
                break;
            case "failed":
                if (mGoListener != null) {
                    mGoListener.searchGoRouteMileageFailed();
                }
                break;
        }
    }

    /**
     * 选择终点
     */
    private void choiceEnd() {
        // Remembers the current end so checkIsAlreadyHasStation can release it if a different end
        // is picked; with known coordinates the map picker opens on them, otherwise the search
        // picker opens.
        mChoicePlace = offPlace;
        mChoiceLngLat = offLngLat;
        if (!TextUtils.isEmpty(mChoiceLngLat)) {
            Intent intent = new Intent(mContext, PositionActivity.class);
            intent.putExtra("placeName", offPlace);
            intent.putExtra("LngLat", offLngLat);
            intent.putExtra("adName", offGeogName);
            intent.putExtra("type", LAMAI_ADDRESS_END);
            EventBus.getDefault().post(new CustomIntent(intent));
        } else {
            Intent intent = new Intent(mContext, PositionQueryActivity.class);
            intent.putExtra("type", LAMAI_ADDRESS_END);
            EventBus.getDefault().post(new CustomIntent(intent));
        }
    }

    /**
     * 选择起点
     */
    private void choiceStart() {
        // Start-side counterpart of choiceEnd, using the start fields and type
        // LAMAI_ADDRESS_START.
        mChoicePlace = onPlace;
        mChoiceLngLat = onLngLat;
        if (!TextUtils.isEmpty(mChoiceLngLat)) {
            Intent intent = new Intent(mContext, PositionActivity.class);
            intent.putExtra("placeName", onPlace);
            intent.putExtra("LngLat", onLngLat);
            intent.putExtra("adName", onGeogName);
            intent.putExtra("type", LAMAI_ADDRESS_START);
            EventBus.getDefault().post(new CustomIntent(intent));
        } else {
            Intent intent = new Intent(mContext, PositionQueryActivity.class);
            intent.putExtra("type", LAMAI_ADDRESS_START);
            EventBus.getDefault().post(new CustomIntent(intent));
        }
    }

    /**
     * 开始执行添加lng/lat数据，从而计算驾车路线
     *
     * @param what key     0:去程添加站点    1:返程添加站点  2:去程站点修改   3：返程站点修改
     * @param data value
     */
    private void createStartThread(final int what, final Bundle data) {
        // Shows loading, then a background thread sleeps one second and sends a message to
        // msgHandler, so the list and route work runs on the handler's thread. Codes 0 and 1 add a
        // station from the stored myLatitude and myLongitude; 2 and 3 replace one and need the
        // bundle with stationPosition, latitude and longitude.
        showLoading();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interruption only prints the trace; the message is still sent.
                    Thread.sleep(1000);// 线程休眠1秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = msgHandler.obtainMessage();
                msg.what = what;
                // Only update messages carry data; add messages take their coordinates from the
                // fields when they are handled.
                if (what == 2 || what == 3) {
                    if (data != null) {
                        msg.setData(data);
                    }
                }
                msgHandler.sendMessage(msg);
            }
        });
        thread.start();// 线程启动
    }

    /**
     * 所有站点都删除了，须重新计算驾车路线
     */
    private void deleteAllBackStationRefreshKm() {
        // Runs after every return station is removed: with no start text the return distance is
        // zeroed (type 1), otherwise the return leg is routed end to start with no waypoints (type
        // 2).
        String backShop = btn_start.getText().toString().trim();
        if (TextUtils.isEmpty(backShop)) {
            checkBackDriveRouteQuery(1);
        } else {
            checkBackDriveRouteQuery(2);
        }
    }

    /**
     * 所有站点都删除了，须重新计算驾车路线
     */
    private void deleteAllGoStationRefreshKm() {
        // Go-leg counterpart: with no end text the go distance is zeroed, otherwise the go leg is
        // routed start to end directly.
        String startShop = btn_end.getText().toString().trim();
        if (TextUtils.isEmpty(startShop)) {
            checkGoDriveRouteQuery(1);
        } else {
            checkGoDriveRouteQuery(2);
        }
    }

    /**
     * Builds a drive query from the current return origin and destination, with the given
     * waypoints, or null for none. The result arrives asynchronously in onBackDriveRouteSearched
     * through the listener set by initBackRouteSearch, so that method must have run first.
     */
    private void doBackDriveRouteQuery(List<LatLonPoint> latLonPointList) {
        mBackfromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(backfromLatitude, backfromLongitude), new LatLonPoint(backshopLatitude, backshopLongitude));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(mBackfromAndTo, drivingMode, latLonPointList, null, "");
        mBackRouteSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * Asks the owner to reset its default views at the start of each query or refresh path.
     */
    private void doDefaultViewEnabled() {
        if (mDefaultListener != null) {
            mDefaultListener.setDefaultViewEnabled();
        }
    }

    /**
     * Go-leg query from gofrom* to goshop*, relying on initGoRouteSearch having created
     * mGoRouteSearch.
     */
    private void doGoDriveRouteQuery(List<LatLonPoint> latLonPointList) {
        mGofromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(gofromLatitude, gofromLongitude), new LatLonPoint(goshopLatitude, goshopLongitude));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(mGofromAndTo, drivingMode, latLonPointList, null, "");
        mGoRouteSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * 重新算返程驾车路线（站点集合有站点）
     */
    private void hasBackPointRouteQuery() {
        // Unlike case 3, every return station is a waypoint here and the destination stays
        // backshop*; with an empty list no query is sent.
        if (mBackLatLngList != null && mBackLatLngList.size() > 0) {// 根据集合里的坐标规划驾车路线
            List<LatLonPoint> latLonPointList = new ArrayList<>();
            for (int i = 0; i < mBackLatLngList.size(); i++) {
                double lat = mBackLatLngList.get(i).latitude;
                double lng = mBackLatLngList.get(i).longitude;
                latLonPointList.add(new LatLonPoint(lat, lng));
            }
            doBackDriveRouteQuery(latLonPointList);
        }
    }

    /**
     * 重新算去程驾车路线（站点集合有站点）
     */
    private void hasGoPointRouteQuery() {
        // Go-leg counterpart: every go station becomes a waypoint between gofrom* and goshop*.
        if (mGoLatLngList != null && mGoLatLngList.size() > 0) {// 根据集合里的坐标规划驾车路线
            List<LatLonPoint> latLonPointList = new ArrayList<>();
            for (int i = 0; i < mGoLatLngList.size(); i++) {
                double lat = mGoLatLngList.get(i).latitude;
                double lng = mGoLatLngList.get(i).longitude;
                latLonPointList.add(new LatLonPoint(lat, lng));
            }
            doGoDriveRouteQuery(latLonPointList);
        }
    }

    private void initBackRouteSearch() {
        mBackRouteSearch = new RouteSearch(mContext);
        // Only the drive callback does anything; the walk, bus and ride callbacks are left empty.
        mBackRouteSearch.setRouteSearchListener(new OnBackRideRouteSearchListener() {
            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
                onBackDriveRouteSearched(driveRouteResult, errorCode);
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

            }

            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

            }
        });
    }

    /**
     * Creates and stores the return adapter over mBackStationList. Its refreshKm callback rebuilds
     * the return coordinates from the adapter's list, and removeInStationMap drops a removed
     * station's key so that place can be picked again.
     */
    private LamaiStationAdapter initBackStationAdapter() {
        mBackStationAdapter = new LamaiStationAdapter(mContext, LAMAI_TWO_TRIP_STATION, mBackStationList, new LamaiStationAdapter.OnRefreshStationListListener() {
            @Override
            public void refreshKm(List<LamaiStationBean> list) {
                refreshBackDriveRouteQuery(list);
            }

            @Override
            public void removeInStationMap(String latLng) {
                mBackMapStationList.remove(latLng);
                DebugLog.e("move latLng in backMap:" + latLng + "--------");
            }
        });
        return mBackStationAdapter;
    }

    private void initGoRouteSearch() {
        mGoRouteSearch = new RouteSearch(mContext);
        // Go search listener, forwarding drive results to onGoDriveRouteSearched.
        mGoRouteSearch.setRouteSearchListener(new OnGoRideRouteSearchListener() {
            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
                onGoDriveRouteSearched(driveRouteResult, errorCode);
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

            }

            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

            }
        });
    }

    /**
     * Go-leg counterpart of initBackStationAdapter, built over mGoStationList with the go station
     * mode.
     */
    private LamaiStationAdapter initGoStationAdapter() {
        mGoStationAdapter = new LamaiStationAdapter(mContext, LAMAI_ONE_TRIP_STATION, mGoStationList, new LamaiStationAdapter.OnRefreshStationListListener() {
            @Override
            public void refreshKm(List<LamaiStationBean> list) {
                refreshGoDriveRouteQuery(list);
            }

            @Override
            public void removeInStationMap(String latLng) {
                mGoMapStationList.remove(latLng);
                DebugLog.e("move latLng in goMap:" + latLng + "--------");
            }
        });
        return mGoStationAdapter;
    }

    /**
     * 返程路线搜索回调
     *
     * @param result    驾车结果
     * @param errorCode 错误码
     */
    private void onBackDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Hides loading on every callback. For 1000 with at least one path, the first path's
        // distance is stored and reported as success; a 1000 result with no paths reports nothing.
        // Other codes pick a toast (1802 to 1804 share one that shows the code, 3000, 3001 and
        // 3002 each have their own, and any other code is shown in a general message) and then
        // report failure.
        hideLoading();
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                DrivePath drivePath = result.getPaths().get(0);
                mBackRouteDistance = drivePath.getDistance();
                checkSearchBackRouteMileage("success");
                DebugLog.e("------往返搜索的回调:--------");
                DebugLog.e("GoDistance:" + String.valueOf(mGoRouteDistance) + "-------");
                DebugLog.e("BackDistance:" + String.valueOf(mBackRouteDistance) + "-------");
                DebugLog.e("------#结束#----------");
            }
        } else {
            if (errorCode == 1802 || errorCode == 1803 || errorCode == 1804) {
                ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_drive_route_not_network, String.valueOf(errorCode)), mContext);
            } else if (errorCode == 3000) {
                ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_drive_route_no_in_china), mContext);
            } else if (errorCode == 3001) {
                ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_drive_route_search_failed), mContext);
            } else if (errorCode == 3002) {
                ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_drive_route_calculate_failed), mContext);
            } else {
                ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_drive_route_other_error, String.valueOf(errorCode)), mContext);
            }
            checkSearchBackRouteMileage("failed");
        }
    }

    /**
     * 去程路线搜索回调
     *
     * @param result    驾车结果
     * @param errorCode 错误码
     */
    private void onGoDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Go-leg counterpart of onBackDriveRouteSearched, storing into mGoRouteDistance and
        // reporting through checkSearchGoRouteMileage.
        hideLoading();
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                DrivePath drivePath = result.getPaths().get(0);
                mGoRouteDistance = drivePath.getDistance();
                checkSearchGoRouteMileage("success");
                DebugLog.e("------去程搜索的回调:-------");
                DebugLog.e("GoDistance:" + String.valueOf(mGoRouteDistance) + "-------");
                DebugLog.e("BackDistance:" + String.valueOf(mBackRouteDistance) + "-------");
                DebugLog.e("------#结束#-------");
            }
        } else {
            if (errorCode == 1802 || errorCode == 1803 || errorCode == 1804) {
                ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_drive_route_not_network, String.valueOf(errorCode)), mContext);
            } else if (errorCode == 3000) {
                ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_drive_route_no_in_china), mContext);
            } else if (errorCode == 3001) {
                ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_drive_route_search_failed), mContext);
            } else if (errorCode == 3002) {
                ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_drive_route_calculate_failed), mContext);
            } else {
                ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_drive_route_other_error, String.valueOf(errorCode)), mContext);
            }
            checkSearchGoRouteMileage("failed");
        }
    }

    /**
     * Called by the return adapter after a station is moved, changed or deleted. The coordinate
     * list is cleared and rebuilt from the beans in their new order, then the return leg is
     * requeried; an empty list runs the all-deleted path and hides the list.
     */
    private void refreshBackDriveRouteQuery(List<LamaiStationBean> list) {
        showLoading();
        doDefaultViewEnabled();

        if (mBackLatLngList == null) {
            mBackLatLngList = new ArrayList<>();
        }
        if (mBackLatLngList != null && mBackLatLngList.size() > 0) {
            mBackLatLngList.clear();
        }

        if (list != null) {
            if (list.size() == 0) {// 集合个数等于零，所有站点删除了
                deleteAllBackStationRefreshKm();
                lv_two.setVisibility(View.GONE);
                hideLoading();
                return;
            }

            if (list.size() > 0) {
                // 重组经纬度
                for (int i = 0; i < list.size(); i++) {
                    String lnglat = list.get(i).lngLat;
                    if (!TextUtils.isEmpty(lnglat)) {
                        // Each lngLat is "lng,lat", so split[0] is the longitude and split[1] the
                        // latitude; "120.15,30.28" becomes LatLng(30.28, 120.15). Beans with an
                        // empty lngLat are skipped.
                        String[] split = lnglat.split(",");
                        double Aimlng = Double.valueOf(split[0]);
                        double Aimlat = Double.valueOf(split[1]);
                        LatLng latLngData = new LatLng(Aimlat, Aimlng);
                        mBackLatLngList.add(latLngData);
                    }
                }
                upDownDelBackStationRefreshKm();
                lv_two.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Go-leg counterpart of refreshBackDriveRouteQuery, rebuilding mGoLatLngList and showing or
     * hiding lv_single.
     */
    private void refreshGoDriveRouteQuery(List<LamaiStationBean> list) {
        showLoading();
        doDefaultViewEnabled();

        if (mGoLatLngList == null) {
            mGoLatLngList = new ArrayList<>();
        }
        if (mGoLatLngList != null && mGoLatLngList.size() > 0) {// 清空之前的站点集合
            mGoLatLngList.clear();
        }

        if (list != null) {
            if (list.size() == 0) {// 集合个数等于零，所有站点删除了
                deleteAllGoStationRefreshKm();
                lv_single.setVisibility(View.GONE);
                hideLoading();
                return;
            }

            if (list.size() > 0) {
                // 重组经纬度
                for (int i = 0; i < list.size(); i++) {
                    String lnglat = list.get(i).lngLat;
                    if (!TextUtils.isEmpty(lnglat)) {
                        String[] split = lnglat.split(",");
                        double Aimlng = Double.valueOf(split[0]);
                        double Aimlat = Double.valueOf(split[1]);
                        LatLng latLngData = new LatLng(Aimlat, Aimlng);
                        mGoLatLngList.add(latLngData);
                    }
                }
                upDownDelGoStationRefreshKm();
                lv_single.setVisibility(View.VISIBLE);
            }
        }
    }

    private void removeBackPlaceGps() {
        mBackLatLngList.clear();
    }

    private void removeBackPlaceName() {
        mBackStationList.clear();
        if (mBackStationAdapter != null) {
            mBackStationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * After this, returnEndLngLat gives "0.0,0.0".
     */
    private void removeEndLngLat() {
        goshopLatitude = 0;
        goshopLongitude = 0;
    }

    /**
     * Empties the end fields and the button text, which beforeCalculating and the refresh methods
     * read as no end point.
     */
    private void removeEndName() {
        offPlace = "";
        offLngLat = "";
        offGeogName = "";
        btn_end.setText(offPlace);
    }

    private void removeGoPlaceGps() {
        mGoLatLngList.clear();
    }

    private void removeGoPlaceName() {
        mGoStationList.clear();
        if (mGoStationAdapter != null) {
            mGoStationAdapter.notifyDataSetChanged();
        }
    }

    private void removeStartLngLat() {
        gofromLatitude = 0;
        gofromLongitude = 0;
    }

    /**
     * Empties the start fields and button text; returnStartName then returns an empty string, so
     * beforeCalculating blocks route calculation.
     */
    private void removeStartName() {
        onPlace = "";
        onLngLat = "";
        onGeogName = "";
        onStationName = "";
        btn_start.setText(onPlace);
    }

    /**
     * 站点上下移动后，须重新算返程驾车路线
     */
    private void upDownDelBackStationRefreshKm() {
        // After a return station is reordered or edited: without a start text the last station
        // becomes the destination (3), otherwise all stations are waypoints (4).
        String backShop = btn_start.getText().toString().trim();
        if (TextUtils.isEmpty(backShop)) {
            checkBackDriveRouteQuery(3);
        } else {
            checkBackDriveRouteQuery(4);
        }
    }

    /**
     * 站点上下移动后，须重新算去程驾车路线
     */
    private void upDownDelGoStationRefreshKm() {
        // Go-leg counterpart, choosing case 3 or 4 by whether the end text is empty.
        String startShop = btn_end.getText().toString().trim();
        if (TextUtils.isEmpty(startShop)) {
            checkGoDriveRouteQuery(3);
        } else {
            checkGoDriveRouteQuery(4);
        }
    }

    /**
     * Replaces the point at position with the new coordinates and keeps the order; position must
     * be a valid index into the non-empty list. The return leg is then requeried through the
     * station constants, which select case 3 or 4.
     */
    private void updateBackStationRefreshKm(int position, Double latitude, Double longitude) {
        if (mBackLatLngList != null && mBackLatLngList.size() > 0) {
            LatLng latLngData = new LatLng(latitude, longitude);
            // 修改集合里的坐标
            mBackLatLngList.remove(position);
            mBackLatLngList.add(position, latLngData);
        }

        String backShop = btn_start.getText().toString().trim();
        if (TextUtils.isEmpty(backShop)) {
            checkBackDriveRouteQuery(LAMAI_ONE_TRIP_STATION);
        } else {
            checkBackDriveRouteQuery(LAMAI_TWO_TRIP_STATION);
        }
    }

    /**
     * Go-leg counterpart of updateBackStationRefreshKm.
     */
    private void updateGoStationRefreshKm(int stationPosition, Double latitude, Double longitude) {
        if (mGoLatLngList != null && mGoLatLngList.size() > 0) {
            LatLng latLngData = new LatLng(latitude, longitude);
            // 修改集合里的坐标
            mGoLatLngList.remove(stationPosition);
            mGoLatLngList.add(stationPosition, latLngData);
        }

        String startShop = btn_end.getText().toString().trim();
        if (TextUtils.isEmpty(startShop)) {
            checkGoDriveRouteQuery(LAMAI_ONE_TRIP_STATION);
        } else {
            checkGoDriveRouteQuery(LAMAI_TWO_TRIP_STATION);
        }
    }

    /**
     * The buttons pick the start and end, and the icons add a go or a return station.
     */
    @OnClick({R.id.btn_start, R.id.iv_start_station, R.id.btn_end, R.id.iv_end_station})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:// 选择起点
                choiceStart();
                break;
            case R.id.iv_start_station:// 添加去程站点
                addStartAddIcon();
                break;
            case R.id.btn_end:// 选择终点
                choiceEnd();
                break;
            case R.id.iv_end_station:// 添加返程站点
                addEndAddIcon();
                break;
        }
    }

    /**
     * 选择哪里的坐标，并改成相应的经纬度
     *
     * @param requestCode 类型，
     *                    444：起点
     *                    666：终点
     *                    0：去程 + 站点
     *                    1：返程 + 站点
     *                    3:  修改去程站点
     *                    4：修改返程站点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(CustomFullStationContainer customFullStationContainer) {
        // Runs on the main thread for each picker result. Each branch compares getRequestCode()
        // with a different type code, so at most one branch runs.
        String placeName = customFullStationContainer.getPlace();
        Double latitude = customFullStationContainer.getLatitude();
        Double longitude = customFullStationContainer.getLongitude();
        myLatitude = latitude;
        myLongitude = longitude;
        String geogName = customFullStationContainer.getAdName();
        // The "lng,lat" key built here is the format the repeat maps, the beans and the parser in
        // refresh*DriveRouteQuery all use.
        String lnglat = longitude + "," + latitude;
        int stationPosition = customFullStationContainer.getStationPosition();
        btn_start.setHint("请选择上车地点");
        btn_start.setHintTextColor(mContext.getResources().getColor(R.color.search_history));
        DebugLog.e("整车_站点回调:_latitude:" + latitude + "_longitude:" + longitude + "--------");
        int requestCode = customFullStationContainer.getRequestCode();
        // A new start first frees the previous start in the repeat maps and then must not repeat
        // any go or return entry; since a passing check records the pair, the start is added to
        // both maps before its fields are saved.
        if (requestCode == LAMAI_ADDRESS_START) {// 起点
            // 校验是否已在站点集合里
            checkIsAlreadyHasStation(placeName, lnglat);
            // 起点与去程站点不能相同
            if (checkGoRepeatStation(lnglat, placeName)) {
                return;
            }
            // 起点与返程站点不能相同
            if (checkBackRepeatStation(lnglat, placeName)) {
                return;
            }
            // 满足添加要求，保存地点并重新计算路程
            onPlace = placeName;
            onLngLat = lnglat;
            onGeogName = geogName;
            btn_start.setText(onPlace);
            // The button text has to be set first, because addStartRefreshKm reads it through
            // beforeCalculating.
            addStartRefreshKm(latitude, longitude);
        }
        if (requestCode == LAMAI_ADDRESS_END) {// 终点
            // 校验是否已在站点集合里
            checkIsAlreadyHasStation(placeName, lnglat);
            // 校验是否已在去程站点集合里
            if (checkGoRepeatStation(lnglat, placeName)) {
                return;
            }
            // 校验是否已在返程站点集合里
            if (checkBackRepeatStation(lnglat, placeName)) {
                return;
            }
            // 满足添加要求，保存地点并重新计算路程
            offPlace = placeName;
            offLngLat = lnglat;
            offGeogName = geogName;
            // Same ordering need: addEndRefreshKm reads btn_end through beforeCalculating.
            btn_end.setText(offPlace);
            addEndRefreshKm(latitude, longitude);
        }
        if (requestCode == LAMAI_ONE_TRIP) {// 添加去程站点
            stationLngLat = "";
            // 校验是否已在去程站点集合里
            if (checkGoRepeatStation(lnglat, placeName)) {
                return;
            }
            // 添加去程站点逻辑
            LamaiStationBean stationBean = new LamaiStationBean();
            stationBean.stationType = LAMAI_ONE_TRIP;
            stationBean.stationName = placeName;
            stationBean.lngLat = lnglat;
            stationBean.stationGeogName = geogName;
            // The bean is appended at once, but its point reaches mGoLatLngList only when
            // msgHandler handles message 0 a second later.
            mGoStationList.add(stationBean);
            createStartThread(LAMAI_ONE_TRIP, null);
        }
        // Editing a go station replaces the bean at stationPosition in the adapter; the coordinate
        // list is updated by message 2 after the delay.
        if (requestCode == LAMAI_ONE_TRIP_STATION) {// 去程更改的显示下来列表上的站点名
            if (mGoStationAdapter != null) {
                // 校验是否已在去程站点集合里
                if (checkGoRepeatStation(lnglat, placeName)) {
                    return;
                }

                // 再添加去程站点逻辑
                LamaiStationBean stationBean = new LamaiStationBean();
                stationBean.stationType = LAMAI_ONE_TRIP;
                stationBean.stationName = placeName;
                stationBean.lngLat = lnglat;
                stationBean.stationGeogName = geogName;
                mGoStationAdapter.replace(stationPosition, stationBean);

                Bundle bundle = new Bundle();
                bundle.putInt("stationPosition", stationPosition);
                bundle.putDouble("latitude", latitude);
                bundle.putDouble("longitude", longitude);
                createStartThread(2, bundle);
            }
        }
        if (requestCode == LAMAI_TWO_TRIP) {// 添加回程站点
            stationLngLat = "";
            // 校验是否已在返程站点集合里
            if (checkBackRepeatStation(lnglat, placeName)) {
                return;
            }

            LamaiStationBean stationBean = new LamaiStationBean();
            stationBean.stationType = LAMAI_TWO_TRIP;
            stationBean.stationName = placeName;
            stationBean.lngLat = lnglat;
            stationBean.stationGeogName = geogName;
            // Return-station add: the bean is appended now and message 1 adds its point after the
            // delay.
            mBackStationList.add(stationBean);
            createStartThread(LAMAI_TWO_TRIP, null);
        }
        // Editing a return station replaces the bean in the return adapter, and message 3 updates
        // the coordinate list.
        if (requestCode == LAMAI_TWO_TRIP_STATION) {// 返程更改的显示下来列表上的站点名
            if (mBackStationAdapter != null) {
                // 校验是否已在返程站点集合里
                if (checkBackRepeatStation(lnglat, placeName)) {
                    return;
                }

                LamaiStationBean stationBean = new LamaiStationBean();
                stationBean.stationType = LAMAI_TWO_TRIP;
                stationBean.stationName = placeName;
                stationBean.lngLat = lnglat;
                stationBean.stationGeogName = geogName;
                mBackStationAdapter.replace(stationPosition, stationBean);

                Bundle bundle = new Bundle();
                bundle.putInt("stationPosition", stationPosition);
                bundle.putDouble("latitude", latitude);
                bundle.putDouble("longitude", longitude);
                createStartThread(3, bundle);
            }
        }
    }

    /**
     * Created without a Looper argument, so it runs on the thread that constructed this view; it
     * receives the delayed messages from createStartThread.
     */
    @SuppressLint("HandlerLeak")
    private final Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Adds the go point first, then creates the adapter on first use or tells it to
                // redraw.
                case LAMAI_ONE_TRIP:// 添加去程站点逻辑
                    addGoStationRefreshKm(myLatitude, myLongitude);
                    if (mGoStationAdapter == null) {
                        lv_single.setAdapter(initGoStationAdapter());
                    } else {
                        mGoStationAdapter.notifyDataSetChanged();
                    }
                    lv_single.setVisibility(VISIBLE);
                    break;
                // Here the return adapter is set up before the return point is added and the leg
                // requeried.
                case LAMAI_TWO_TRIP:// 添加回程站点逻辑
                    if (mBackStationAdapter == null) {
                        lv_two.setAdapter(initBackStationAdapter());
                    } else {
                        mBackStationAdapter.notifyDataSetChanged();
                    }
                    addBackStationRefreshKm(myLatitude, myLongitude);
                    lv_two.setVisibility(VISIBLE);
                    break;
                case 2:// 更改去程站点逻辑
                case 3:// 更改返程站点逻辑
                    // position is the station index sent from onActivityResult.
                    Bundle data = msg.getData();// 获取数据
                    final int position = data.getInt("stationPosition");
                    final Double latitude = data.getDouble("latitude");
                    final Double longitude = data.getDouble("longitude");
                    if (msg.what == 2) {// 更改去程站点逻辑
                        updateGoStationRefreshKm(position, latitude, longitude);
                    } else if (msg.what == 3) {// 更改返程站点逻辑
                        updateBackStationRefreshKm(position, latitude, longitude);
                    }
                    break;

            }
        }
    };

    /**
     * Posts CustomFullHideLoading on EventBus, as the counterpart of showLoading, which is posted
     * before queries.
     */
    public void hideLoading() {
        EventBus.getDefault().post(new CustomFullHideLoading());
    }

    /**
     * type is a View visibility value applied to both the return add icon and the return list.
     */
    public void isShowTwoTripView(int type) {
        iv_end_add.setVisibility(type);
        lv_two.setVisibility(type);
    }

    /**
     * Clears the return and go station lists and the places their repeat check holds, then the end
     * and start names and coordinates.
     */
    public void removeAllData() {
        // Both repeat maps are emptied first so previously picked places can be picked again.
        mGoMapStationList.clear();
        mBackMapStationList.clear();
        removeBackPlaceGps();
        removeBackPlaceName();

        // Zeroes the go destination and clears the end name fields and button text.
        removeEndLngLat();
        removeEndName();

        removeGoPlaceGps();
        removeGoPlaceName();

        removeStartName();
        removeStartLngLat();
    }

    /**
     * Joins the return points as "lng,lat" pairs separated by ";" with no trailing separator, and
     * gives an empty string for a null or empty list. Example: two points give
     * "120.1,30.2;120.3,30.4".
     */
    public String returnBackPlaceGps() {
        String allLatLngs = "";
        if (mBackLatLngList != null && mBackLatLngList.size() > 0) {
            for (int i = 0; i < mBackLatLngList.size(); i++) {
                LatLng latLng = mBackLatLngList.get(i);
                double Aimlng = latLng.longitude;
                double Aimlat = latLng.latitude;

                if (i == mBackLatLngList.size() - 1) {
                    allLatLngs += Aimlng + "," + Aimlat;
                } else {
                    allLatLngs += Aimlng + "," + Aimlat + ";";
                }
            }
        }
        return allLatLngs;
    }

    /**
     * Joins the station names from the adapter's list with ";"; before the adapter exists this is
     * an empty string.
     */
    public String returnBackPlaceName() {
        String allBackPlaceName = "";
        if (mBackStationAdapter != null) {
            List<LamaiStationBean> backList = new ArrayList<>();
            backList.addAll(mBackStationAdapter.returnList());

            for (int i = 0; i < backList.size(); i++) {
                if (i == backList.size() - 1) {
                    allBackPlaceName += backList.get(i).stationName;
                } else {
                    allBackPlaceName += backList.get(i).stationName + ";";
                }
            }
        }
        return allBackPlaceName;
    }

    /**
     * Reads the go destination fields, which case 3 of checkGoDriveRouteQuery may have moved to
     * the last go station.
     */
    public String returnEndLngLat() {
        return goshopLongitude + "," + goshopLatitude;
    }

    /**
     * The trimmed button text is used as the end name everywhere in this class.
     */
    public String returnEndName() {
        return btn_end.getText().toString().trim();
    }

    /**
     * Same "lng,lat;lng,lat" joining as returnBackPlaceGps, applied to the go points;
     * beforeCalculating uses an empty result to mean no go station.
     */
    public String returnGoPlaceGps() {
        String allLatLngs = "";
        if (mGoLatLngList != null && mGoLatLngList.size() > 0) {
            for (int i = 0; i < mGoLatLngList.size(); i++) {
                LatLng latLng = mGoLatLngList.get(i);
                double Aimlng = latLng.longitude;
                double Aimlat = latLng.latitude;

                if (i == mGoLatLngList.size() - 1) {
                    allLatLngs += Aimlng + "," + Aimlat;
                } else {
                    allLatLngs += Aimlng + "," + Aimlat + ";";
                }
            }
        }
        return allLatLngs;
    }

    /**
     * Same ";"-joined naming as returnBackPlaceName, taken from the go adapter.
     */
    public String returnGoPlaceName() {
        String allGoPlaceName = "";
        if (mGoStationAdapter != null) {
            List<LamaiStationBean> goList = new ArrayList<>();
            goList.addAll(mGoStationAdapter.returnList());

            for (int i = 0; i < goList.size(); i++) {
                if (i == goList.size() - 1) {
                    allGoPlaceName += goList.get(i).stationName;
                } else {
                    allGoPlaceName += goList.get(i).stationName + ";";
                }
            }
        }
        return allGoPlaceName;
    }

    /**
     * Bundles the start and end (names from the button text, coordinates from the static fields),
     * both station lists and both waypoint strings. Any exception is only logged, so a caller can
     * receive params filled up to the failing step.
     */
    public LamaiLineMapParams returnLamaiLineMapParams() {
        LamaiLineMapParams lineMapParams = new LamaiLineMapParams();
        try {
            // 起点
            LamaiStationPoint startPoint = new LamaiStationPoint();
            startPoint.stationName = btn_start.getText().toString().trim();
            startPoint.longitude = gofromLongitude;
            startPoint.latitude = gofromLatitude;
            lineMapParams.setStartPoint(startPoint);

            // 终点
            LamaiStationPoint endPoint = new LamaiStationPoint();
            endPoint.stationName = btn_end.getText().toString().trim();
            endPoint.longitude = goshopLongitude;
            endPoint.latitude = goshopLatitude;
            lineMapParams.setEndPoint(endPoint);

            // 去程站点
            List<LamaiStationBean> goStationList = new ArrayList<>();
            if (mGoStationAdapter != null && mGoStationAdapter.getCount() > 0) {
                goStationList.addAll(mGoStationAdapter.returnList());
            }
            lineMapParams.setGoStationList(goStationList);

            // 回程站点
            List<LamaiStationBean> backStationList = new ArrayList<>();
            if (mBackStationAdapter != null && mBackStationAdapter.getCount() > 0) {
                backStationList.addAll(mBackStationAdapter.returnList());
            }
            lineMapParams.setBackStationList(backStationList);

            lineMapParams.setGoLatLngs(returnGoPlaceGps());
            lineMapParams.setBackLatLngs(returnBackPlaceGps());
        } catch (Exception e) {
            DebugLog.e("error2:" + e.getMessage() + "-------");
        }
        return lineMapParams;
    }

    /**
     * Longitude comes first, for example "120.1,30.2".
     */
    public String returnStartLngLat() {
        return gofromLongitude + "," + gofromLatitude;
    }

    public String returnStartName() {
        return btn_start.getText().toString().trim();
    }

    /**
     * Posted before route queries and before the delayed station add or update.
     */
    public void showLoading() {
        EventBus.getDefault().post(new CustomFullShowLoading());
    }

    /**
     * 按钮重置可点击的接口
     */
    public interface OnDefaultEnabledListener {
        /**
         * Invoked through doDefaultViewEnabled at the start of every check and refresh path.
         */
        void setDefaultViewEnabled();
    }

    /**
     * 计算驾驶路线的距离
     */
    public interface OnGoDriveRouteSearchListener {
        /**
         * Receives the go distance divided by 1000, or 0 after a zero report.
         */
        void searchGoRouteMileageSuccess(float myGoRouteDistance);

        void searchGoRouteMileageFailed();
    }

    /**
     * Return-leg counterpart of the go distance listener.
     */
    public interface OnBackDriveRouteSearchListener {
        void searchBackRouteMileageSuccess(float myBackRouteDistance);

        void searchBackRouteMileageFailed();
    }

    /**
     * Named subtypes of the RouteSearch listener, used for the anonymous listeners in
     * initGoRouteSearch and initBackRouteSearch.
     */
    private interface OnGoRideRouteSearchListener extends RouteSearch.OnRouteSearchListener {

    }

    private interface OnBackRideRouteSearchListener extends RouteSearch.OnRouteSearchListener {

    }

    /**
     * Listeners from the constructor; each is null-checked before use.
     */
    private OnDefaultEnabledListener mDefaultListener;
    private OnGoDriveRouteSearchListener mGoListener;
    private OnBackDriveRouteSearchListener mBackListener;
    /**
     * Start or end place in effect when choiceStart or choiceEnd last opened the picker; read by
     * checkIsAlreadyHasStation.
     */
    private String mChoicePlace;
    private String mChoiceLngLat;
}
