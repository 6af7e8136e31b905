/*
 * Shows a trip's cost details: total mileage, one-way or round trip, and total price, all read
 * from the launching Intent, plus a map that plots a driving route between the start and end
 * points through the stations. onCreate reads the extras, fills the bottom views and sets up the
 * map. Each onResume resets the route-callback counters and redraws. Drawing starts an
 * asynchronous driving-route search and adds station markers. For a round trip, the first route
 * result starts the return-route search, and a shared counter picks each result's line color.
 */
package com.jalrorex.app.customBus.activity.home.lamai;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.brimevan.basetool.utils.DebugLog;
import com.jalrorex.app.Constants;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.listview.LamaiCarCostAdapter;
import com.jalrorex.app.customBus.presenter.activity.LamaiCostDetailPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.LamaiCostDetailView;
import com.jalrorex.app.customBus.view.DefinedListView;
import com.jalrorex.app.utils.DateUtil;
import com.jalrorex.app.utils.overlay.DrivingRouteOverlay;
import com.jalrorex.data.bean.home.lamai.LamaiChartereOrderVehicleBean;
import com.jalrorex.data.bean.home.lamai.LamaiLineMapParams;
import com.jalrorex.data.bean.home.lamai.LamaiStationBean;
import com.jalrorex.data.bean.home.lamai.LamaiStationPoint;
import com.tellalin.mappoint.MapPointHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 拉麦费用明细页面
 */
public class LamaiCostDetailActivity extends PresenterActivity<LamaiCostDetailPresenter>
        implements LamaiCostDetailView, LocationSource, AMap.OnMapLoadedListener, AMapLocationListener, AMap.OnMarkerClickListener,
        AMap.OnCameraChangeListener, RouteSearch.OnRouteSearchListener {

    /**
     * ButterKnife fills these view fields from the layout in onCreate, so they stay null until
     * ButterKnife.bind has run.
     */
    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.iv_right) ImageView iv_right;
    @BindView(R.id.tv_right) TextView tv_right;
    @BindView(R.id.rel_right) RelativeLayout rel_right;
    @BindView(R.id.map) MapView mMapView;
    @BindView(R.id.tv_count_mileage) TextView tv_count_mileage;
    @BindView(R.id.tv_trip_type) TextView tv_trip_type;
    @BindView(R.id.tv_count_money) TextView tv_count_money;
    @BindView(R.id.tv_calculate_money) TextView tv_calculate_money;
    @BindView(R.id.lv_cost) DefinedListView lv_cost;
    @BindView(R.id.fl_tab) FrameLayout fl_tab;

    public final static String TAG = "LamaiCostDetailActivity";
    /**
     * Text size passed to MapPointHelper.generateBitmap for every station marker icon.
     */
    private static final int defaultTextSize = 28;
    /**
     * Map level that onMarkerClick passes to resetMarker. resetMarker tests it with "> 17", so
     * with this value every unselected marker gets the FAR icon.
     */
    private static final int defaultZoom = 17;
    /**
     * Color for the next route overlay, set in callBackDriveRouteSearched just before
     * callBackGoDriveRoute draws with it. Being static, it is shared by every instance of this
     * activity.
     */
    private static int lineColor;
    /**
     * Counts drive-route results received since the last onResume in round-trip mode; the second
     * result is drawn in the other color. clearCallBackDriveRouteData resets it to 0.
     */
    private static int routeResultCount;
    /**
     * True until the first round-trip route result starts the return-route search, so that search
     * starts at most once per redraw.
     */
    private static boolean isFirst = true;

    /**
     * Map taken from the MapView. initMap null-checks it, but the drawing methods use it directly.
     */
    private AMap aMap;
    /**
     * Callback the map hands in through activate; location fixes are forwarded to it. deactivate
     * sets it to null so later fixes are dropped.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Built lazily in activate, then destroyed and nulled in deactivate, so each activate after a
     * pause builds a new client.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private LamaiCarCostAdapter mCarAdapter;
    private LamaiLineMapParams mLamaiLineMapParams;
    /**
     * Every station marker currently on the map. Each snippet holds "stationName,UP" or
     * "stationName,DOWN", which resetMarker parses to rebuild the icons.
     */
    private List<Marker> mMarkers = new ArrayList<>();
    /**
     * Marker last clicked; resetMarker gives it the CHOOSE icon. It stays null until the first
     * click.
     */
    private Marker currentMarker;
    private MapPointHelper mapPointHelper;
    /**
     * Return-trip data saved by drawingTwoLineAtMap and read later by drawingBackLineAtMap, once
     * the first route result has arrived.
     */
    private List<LamaiStationBean> mBackStationList;
    private LamaiStationPoint mBackStartPoint;
    private LamaiStationPoint mBackEndPoint;

    private ArrayList<LamaiChartereOrderVehicleBean> mList;
    /**
     * Mileage as a string from the Intent. It must parse as a number, because bindDataToBottomView
     * passes it to Double.valueOf.
     */
    private String mileageCount;
    private String tripSize;//出行方式(1:单程,2:往返)
    private String shouldPrice;//车费总价

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lamai_cost_detail);
        ButterKnife.bind(this);

        // initData must run first because initView formats the fields it fills. initMap needs the
        // bound MapView and the saved state for MapView.onCreate.
        initData();
        initView();
        initMap(savedInstanceState);
    }

    @Override
    protected LamaiCostDetailPresenter createPresenter() {
        return new LamaiCostDetailPresenter(this, this);
    }

    private void initData() {
        // Extras are read once here; a missing extra leaves its field null.
        Intent intent = getIntent();
        mileageCount = intent.getStringExtra("mileageCount");
        mList = (ArrayList<LamaiChartereOrderVehicleBean>) intent.getSerializableExtra("zxChartereOrderVehicleTypes");
        tripSize = intent.getStringExtra("tripSize");
        shouldPrice = intent.getStringExtra("shouldPrice");
        // When this extra is missing, drawMap draws nothing.
        mLamaiLineMapParams = (LamaiLineMapParams) intent.getSerializableExtra("lamaiLineMapParams");
    }

    private void initView() {
        initBaseView();
        showMyTitle("费用明细");
        showMyBackButton();
        showMyRightButton();
        bindDataToBottomView();
    }

    private void bindDataToBottomView() {
        // Mileage is shown with two decimals plus the kilometre suffix, e.g. "12.5" becomes
        // "12.50". A null or non-numeric extra makes Double.valueOf throw during onCreate.
        tv_count_mileage.setText(totalMoney(Double.valueOf(mileageCount))+"公里");

        // tripSize "1" is one way and "2" is round trip. Any other value leaves the trip-type text
        // as the layout set it.
        if(!TextUtils.isEmpty(tripSize)) {
            if (tripSize.equals("1")) {
                tv_trip_type.setText("单程");
            } else if (tripSize.equals("2")) {
                tv_trip_type.setText("往返");
            }
        }

        tv_count_money.setText(DateUtil.subZeroAndDot(shouldPrice));
    }

    private void showMyBackButton() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showMyTitle(String text) {
        // Hides the tab container, so the title text view carries the page title.
        fl_tab.setVisibility(View.GONE);
        tv_title.setText(text);
    }

    private void showMyRightButton() {
        iv_right.setImageResource(R.mipmap.phone_green);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTotalCarPhone();
            }
        });
        // Only the phone icon shows on the right; INVISIBLE hides the text but keeps its layout
        // space.
        tv_right.setVisibility(View.INVISIBLE);
        rel_right.setVisibility(View.VISIBLE);
    }

    private String totalMoney(double money) {
        // Rounds half-up to two places through BigDecimal, then formats with a fixed two-decimal
        // pattern: 12.5 gives "12.50" and 3.456 gives "3.46". new BigDecimal(double) uses the
        // exact binary value of the double, so a value written as a halfway case can round down.
        BigDecimal rateB = new BigDecimal(money);
        double rateValue = rateB.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(rateValue);
    }

    /**
     * 初始化地图
     * @param savedInstanceState
     */
    private void initMap(Bundle savedInstanceState) {
        // Renders the station marker bitmaps in the NEAR, FAR and CHOOSE states used below.
        mapPointHelper = MapPointHelper.getInstance(mContext);

        // MapView must get onCreate with the saved state before getMap. Its other lifecycle calls
        // are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();

        //自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.mipmap.location_marker));
        //自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(1.F);
        //设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0,0,0,180));

        // Registering this activity as the LocationSource makes the map call activate and
        // deactivate to start and stop location fixes.
        if (aMap != null) {
            aMap.setLocationSource(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);  //设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);
            // 将自定义的 myLocationStyle 对象添加到地图上
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setOnMapLoadedListener(this);
            aMap.setOnCameraChangeListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Counters are reset before drawMap, so a redraw after returning to the page repeats the
        // go-then-return sequence from the start.
        clearCallBackDriveRouteData();
        //绘制地图
        drawMap();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Stops and destroys the location client on every pause; activate builds a new one when
        // the map asks again.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // deactivate in onPause has normally nulled the client already, so this acts only if a
        // client is still alive.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
      }
    }

    /**
     * 绘制地图线路图
     */
    private void drawMap() {
        // Without map params nothing is drawn. Any exception while drawing, such as a coordinate
        // string that fails to parse, is logged and the rest of the drawing is skipped.
        if(mLamaiLineMapParams != null) {
            try {
                // Bounds cover only the start and end points, not the stations between them. The
                // camera moves there before any route arrives; callBackGoDriveRoute later calls
                // zoomToSpan on each overlay.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                LamaiStationPoint startPoint = mLamaiLineMapParams.getStartPoint();
                LamaiStationPoint endPoint = mLamaiLineMapParams.getEndPoint();
                if (startPoint != null) {
                    builder.include(new LatLng(startPoint.latitude, startPoint.longitude));
                }
                if (endPoint != null) {
                    builder.include(new LatLng(endPoint.latitude, endPoint.longitude));
                }

                changeMapZoom(builder.build());

                if(!TextUtils.isEmpty(tripSize)) {
                    if (tripSize.equals("1")) {//单程
                        drawingSingleLineAtMap(startPoint, endPoint, mLamaiLineMapParams.getGoStationList());
                    } else if (tripSize.equals("2")) {//往返
                        drawingTwoLineAtMap(startPoint, endPoint, mLamaiLineMapParams.getGoStationList(), mLamaiLineMapParams.getBackStationList());
                    }
                }

            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * 变更当前地图的缩放大小
     * @param bounds
     */
    private void changeMapZoom(LatLngBounds bounds) {
        // 10 is the padding kept around the bounds.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
    }

    /**
     * 单程线路绘制
     * @param startPoint
     * @param endPoint
     * @param goStationList
     */
    private void drawingSingleLineAtMap(LamaiStationPoint startPoint,LamaiStationPoint endPoint,List<LamaiStationBean> goStationList) {
        // Clearing the map and the marker list first stops repeated onResume redraws from stacking
        // overlays and markers.
        if(aMap != null)
            aMap.clear();
        if(mMarkers != null && mMarkers.size() > 0)
            mMarkers.clear();

        // The search runs asynchronously and reports to onDriveRouteSearched on this activity. The
        // markers below are added without waiting for it.
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        // A missing start or end point is passed to FromAndTo as null.
        LatLonPoint mStartPoint = null;
        if (startPoint != null) {
            mStartPoint = new LatLonPoint(startPoint.latitude, startPoint.longitude);
        }
        LatLonPoint mEndPoint = null;
        if (endPoint != null) {
            mEndPoint = new LatLonPoint(endPoint.latitude, endPoint.longitude);
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        List<LatLonPoint> mPassedByPoints = new ArrayList<LatLonPoint>();//途经点
        if (goStationList != null && goStationList.size() > 0) {
            for (int i = 0; i < goStationList.size(); i++) {
                // lngLat is "longitude,latitude": index 0 is longitude and index 1 latitude, so
                // "116.40,39.90" gives LatLonPoint(39.90, 116.40). A string with no comma splits
                // to one element, so reading index 1 throws, which drawMap catches and logs.
                String[] strs_lngLat = goStationList.get(i).lngLat.split(",");
                if (strs_lngLat != null && strs_lngLat.length > 0) {
                    double lat = Double.valueOf(strs_lngLat[1]);
                    double lng = Double.valueOf(strs_lngLat[0]);
                    mPassedByPoints.add(new LatLonPoint(lat, lng));
                }
            }
        }
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, mPassedByPoints, null,"");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);

        //添加起始拉麦点与落麦点地图图标添加
        if (startPoint != null) {
            //起点
            LatLng latLng = new LatLng(startPoint.latitude, startPoint.longitude);
            // The start marker uses the UP style. Its snippet records the name and direction,
            // which resetMarker reads back.
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(latLng)
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(mapPointHelper.
                                    generateBitmap(MapPointHelper.State.NEAR,
                                            MapPointHelper.Station.UP,
                                            defaultTextSize,
                                            startPoint.stationName,
                                            "")))
                    .draggable(true)
                    .snippet(startPoint.stationName  + "," + "UP"));
            mMarkers.add(marker);
        }

        //途经点
        if (goStationList != null && goStationList.size() > 0) {
            // Go-route stations are all marked UP. They are parsed in the same longitude,latitude
            // order as the waypoints above.
            for (int i = 0; i < goStationList.size(); i++) {
                LamaiStationBean stationBean = goStationList.get(i);
                String lngLat = stationBean.lngLat;
                String[] strs_lngLat = lngLat.split(",");
                double lat = Double.valueOf(strs_lngLat[1]);
                double lng = Double.valueOf(strs_lngLat[0]);
                LatLng latLng = new LatLng(lat, lng);
                String snippet = stationBean.stationName + "," + "UP";

                Marker marker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.
                                fromBitmap(mapPointHelper.generateBitmap(MapPointHelper.State.NEAR,
                                        MapPointHelper.Station.UP,
                                        defaultTextSize,
                                        stationBean.stationName, ""))).draggable(true)
                        .snippet(snippet));

                mMarkers.add(marker);
            }
        }

        // The end marker is the only go-trip marker drawn in the DOWN style.
        if (endPoint != null) {
            //终点
            LatLng latLng = new LatLng(endPoint.latitude, endPoint.longitude);
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(latLng)
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(mapPointHelper.generateBitmap(MapPointHelper.State.NEAR,
                                    MapPointHelper.Station.DOWN,
                                    defaultTextSize,
                                    endPoint.stationName, "")))
                    .draggable(true)
                    .snippet(endPoint.stationName + "," + "DOWN"));

            mMarkers.add(marker);
        }

        //Marker点击的点击事件
        aMap.setOnMarkerClickListener(this);
    }

    /**
     * 往返线路绘制
     * @param startPoint
     * @param endPoint
     * @param goStationList
     * @param backStationList
     */
    private void drawingTwoLineAtMap(LamaiStationPoint startPoint,LamaiStationPoint endPoint,
                                     List<LamaiStationBean> goStationList,List<LamaiStationBean> backStationList) {
        //去程路线绘制
        drawingSingleLineAtMap(startPoint, endPoint, goStationList);

        //绘制回程数据存储
        this.mBackStartPoint = startPoint;
        // The go route is drawn now. The return route waits in these fields until
        // callBackDriveRouteSearched gets the first result and calls drawingBackLineAtMap.
        this.mBackEndPoint = endPoint;
        this.mBackStationList = backStationList;
    }

    /**
     * 绘制回程线路
     */
    private void drawingBackLineAtMap(){
        //路径规划
        LatLonPoint mStartPoint = null;
        if (mBackStartPoint != null) {
            mStartPoint = new LatLonPoint(mBackStartPoint.latitude, mBackStartPoint.longitude);
        }
        LatLonPoint mEndPoint = null;
        if (mBackEndPoint != null) {
            mEndPoint = new LatLonPoint(mBackEndPoint.latitude, mBackEndPoint.longitude);
        }
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        // FromAndTo is built end to start, so the return route runs from the saved end point back
        // to the start point through the return stations.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mEndPoint, mStartPoint);

        //途经点
        List<LatLonPoint> mPassedByPoints = new ArrayList<LatLonPoint>();//途经点
        // Uses the same longitude,latitude parsing as the go route. This code runs from the route
        // callback, outside drawMap's try block.
        if (mBackStationList != null && mBackStationList.size() > 0) {
            for (int i = 0; i < mBackStationList.size(); i++) {
                String[] strs_lngLat = mBackStationList.get(i).lngLat.split(",");
                if (strs_lngLat != null && strs_lngLat.length > 0) {
                    double lat = Double.valueOf(strs_lngLat[1]);
                    double lng = Double.valueOf(strs_lngLat[0]);
                    mPassedByPoints.add(new LatLonPoint(lat, lng));
                }
            }
        }

        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, mPassedByPoints, null,"");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);

        // Return stations get DOWN markers and are added to mMarkers, so resetMarker handles them
        // with the go markers. The start and end markers are not added again.
        if (mBackStationList != null && mBackStationList.size() > 0) {
            for (int i = 0; i < mBackStationList.size(); i++) {
                LamaiStationBean stationBean = mBackStationList.get(i);
                String lngLat = stationBean.lngLat;
                String[] strs_lngLat = lngLat.split(",");
                double lat = Double.valueOf(strs_lngLat[1]);
                double lng = Double.valueOf(strs_lngLat[0]);
                LatLng latLng = new LatLng(lat, lng);
                String snippet = stationBean.stationName + "," + "DOWN";

                Marker marker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.
                                fromBitmap(mapPointHelper.generateBitmap(MapPointHelper.State.NEAR,
                                        MapPointHelper.Station.DOWN,
                                        defaultTextSize,
                                        stationBean.stationName, ""))).draggable(true)
                        .snippet(snippet));

                mMarkers.add(marker);
            }
        }
    }

    /**
     * Nothing happens when the map finishes loading; drawing starts from onResume.
     */
    @Override
    public void onMapLoaded() {

    }

    /**
     * 激活定位
     * @param onLocationChangedListener
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is replaced on every call, but a client is built only when none exists.
        mListener = onLocationChangedListener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // High-accuracy fixes are delivered to onLocationChanged below.
            mLocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Nulling the listener first makes onLocationChanged ignore any fix still in flight.
        mListener = null;
        if (null != mLocationClient) {
            mLocationClient.stopLocation();  // 停止定位后，本地定位服务并不会被销毁
            mLocationClient.onDestroy();    //销毁定位客户端，同时销毁本地定位服务。
        }
        mLocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix is forwarded to the map only when the listener is set and the error code is 0.
        // Other codes are logged with their error info.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);
            } else {
                String errText = "定位失败,"
                        + aMapLocation.getErrorCode()
                        + ": "
                        + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * The camera callbacks are registered in initMap but take no action.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * 地图图标点击事件
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Remembers the clicked marker and rebuilds every icon. Returning true marks the click as
        // handled by this listener.
        currentMarker = marker;
        resetMarker(defaultZoom);
        return true;
    }

    private void resetMarker(int mapLevel) {
        // Rebuilds every marker icon from its snippet. The marker whose id matches currentMarker
        // gets CHOOSE; the rest get NEAR when mapLevel is above 17 and FAR otherwise. With
        // defaultZoom 17 from onMarkerClick, 17 > 17 is false, so the others get FAR.
        // currentMarker must be set before this runs.
        DebugLog.w("resetMarker " + mapLevel);
        //地图图标更新
        if (mMarkers != null && mMarkers.size() > 0) {
            for (Marker marker : mMarkers) {
                String snippet = marker.getSnippet();
                // Snippet "Name,UP" splits to ["Name", "UP"]. Any second part other than "UP" is
                // treated as DOWN.
                String[] info = snippet.split(",");
                String stationName = info[0];
                MapPointHelper.Station stationDirection = MapPointHelper.Station.UP;
                if (info[1].equals("UP")) {
                    stationDirection = MapPointHelper.Station.UP;
                } else {
                    stationDirection = MapPointHelper.Station.DOWN;
                }

                // Ids are compared, rather than references, to find the clicked marker.
                if (marker.getId().equals(currentMarker.getId())) {
                    DebugLog.w(snippet + "current");
                    marker.setIcon(BitmapDescriptorFactory
                            .fromBitmap(mapPointHelper.
                                    generateBitmap(MapPointHelper.State.CHOOSE,
                                            stationDirection,
                                            defaultTextSize,
                                            stationName,
                                            "")));
                } else {
                    DebugLog.w(snippet + "other");
                    if (mapLevel > 17) {
                        marker.setIcon(BitmapDescriptorFactory
                                .fromBitmap(mapPointHelper.
                                        generateBitmap(MapPointHelper.State.NEAR,
                                                stationDirection,
                                                defaultTextSize,
                                                stationName,
                                                "")));
                    } else {
                        marker.setIcon(BitmapDescriptorFactory
                                .fromBitmap(mapPointHelper.
                                        generateBitmap(MapPointHelper.State.FAR,
                                                stationDirection,
                                                defaultTextSize,
                                                stationName,
                                                "")));
                    }
                }
            }
        }
    }

    /**
     * Only driving searches are issued here, so the bus, ride and walk callbacks are empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // Every drive result, go or return, goes through this one handler.
        callBackDriveRouteSearched(result,rCode);
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * 查询客服电话
     */
    private void checkTotalCarPhone(){
        // A non-empty constant number is dialed directly; otherwise the presenter is asked to load
        // the number.
        String totalCarPhone = Constants.ServicePhone.LAMAI_SERVICE_PHONE;
        if (!TextUtils.isEmpty(totalCarPhone)) {
            callPhoneSuccess(totalCarPhone);
        } else {
            mPresenter.loadTotalCarPhone();
        }
    }

    /**
     * 获取拉麦的客服电话成功,打开拨号界面
     * @param servicePhone
     */
    @Override
    public void callPhoneSuccess(String servicePhone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + servicePhone));
        startActivity(intent);
    }

    /**
     * 获取整车定制的客服电话失败
     * @param errMsg
     */
    @Override
    public void callPhoneFailed(String errMsg) {
        // Uses a fixed message when errMsg is null or empty.
        if (TextUtils.isEmpty(errMsg)) {
            disPlay("获取整车定制的客服电话失败，请稍后重试!");
        } else {
            disPlay(errMsg);
        }
    }

    /**
     * 清空邦车路线回调的成员变量数据
     */
    private void clearCallBackDriveRouteData() {
        // Both values are static, so they are reset here on each resume rather than at
        // construction.
        routeResultCount = 0;
        isFirst = true;
    }

    /**
     * 是否单程或往返路线的检索回调
     * @param result
     * @param rCode
     */
    private void callBackDriveRouteSearched(DriveRouteResult result, int rCode){
        // One way: every result is drawn in the go color. Round trip: routeResultCount numbers the
        // results. On the first callback the count goes 0 to 1, the go color is used, and isFirst
        // is true, so drawingBackLineAtMap starts the return search. On the second callback the
        // count goes 1 to 2, the second color is used, and isFirst is false, so no new search
        // starts.
        if(!TextUtils.isEmpty(tripSize)){
            if(tripSize.equals("1")){
                lineColor = Color.parseColor("#51CD85");
                callBackGoDriveRoute(result, rCode);
            } else if(tripSize.equals("2")){
                if(routeResultCount == 0) {
                    lineColor = Color.parseColor("#51CD85");
                }
                routeResultCount += 1;
                if(routeResultCount == 2) {
                    lineColor = Color.parseColor("#D11B26");
                }
                callBackGoDriveRoute(result, rCode);

                // The return search starts only after the go result, so its result is the second
                // callback and gets the second color.
                if(isFirst) {
                    drawingBackLineAtMap();
                    isFirst = false;
                }
            }
        }
    }

    /**
     * 绘制搜索的路线
     * @param result
     * @param rCode
     */
    private void callBackGoDriveRoute(DriveRouteResult result, int rCode) {
        // A null result or an empty path list draws nothing. Otherwise only the first path is
        // drawn, in the color the caller chose, and the camera is fitted to it.
        if (result != null && result.getPaths() != null) {
            if (result.getPaths().size() > 0) {
                DrivePath drivePath = result.getPaths().get(0);
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                        LamaiCostDetailActivity.this, aMap, drivePath,
                        result.getStartPos(),
                        result.getTargetPos());
                drivingRouteOverlay.addToMap(lineColor);
                drivingRouteOverlay.zoomToSpan();
            }
        }

    }
}
