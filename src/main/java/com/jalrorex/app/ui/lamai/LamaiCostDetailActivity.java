/*
 * Shows the fare breakdown of a charter order: mileage, per-vehicle prices, trip type and total
 * come from the launching Intent and fill the bottom panel, while stations and driving routes are
 * drawn on an AMap map. Every onResume resets the static route counters and calls drawMap, which
 * frames the start and end points, adds markers and starts an asynchronous drive route search. For
 * a round trip (tripSize "2") the first search result triggers a second search back from the end
 * to the start, and that second result is drawn in another color. Tapping a marker highlights it
 * and redraws the others. The phone button dials a cached service number or asks the presenter,
 * which answers through callPhoneSuccess or callPhoneFailed.
 */
package com.jalrorex.app.ui.lamai;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.lamai.LamaiChartereOrderVehicleBean;
import com.brimevan.data.bean.lamai.LamaiStationBean;
import com.brimevan.data.bean.line.last.StationPoint1;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.lamai_presenter.LamaiCostDetailPresenter;
import com.jalrorex.app.presenter.lamai_presenter.view.LamaiCostDetailView;
import com.jalrorex.app.ui.adapter.LamaiCarCostAdapter;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.ui.bean.LamaiLineMapParams;
import com.jalrorex.app.ui.lamai.view.DefinedListView;
import com.jalrorex.app.utils.DateUtil;
import com.jalrorex.app.utils.overlay.DrivingRouteOverlay;
import com.tellalin.mappoint.MapPointHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 拉卖车费用明细
 */

public class LamaiCostDetailActivity extends PresenterActivity<LamaiCostDetailPresenter>
        implements LamaiCostDetailView, LocationSource,
        AMap.OnMapLoadedListener, AMapLocationListener, AMap.OnMarkerClickListener, AMap.OnCameraChangeListener,
        RouteSearch.OnRouteSearchListener {

    public static final String TAG = "LamaiCostDetailActivity";

    /**
     * Zoom level passed to resetMarker on every marker tap; there it is also the threshold that
     * picks the NEAR or FAR icon for markers that are not selected.
     */
    private static final int defaultZoom = 17; //地图默认层级
    /**
     * Label text size handed to every generateBitmap call that draws a station icon.
     */
    private static final int defaultTextSize = 28;//标记文字默认大小

    @Bind(R.id.map)
    MapView mMapView;

    @Bind(R.id.tv_count_mileage)
    TextView tv_count_mileage;

    @Bind(R.id.lv_cost)
    DefinedListView lv_cost;

    @Bind(R.id.tv_trip_type)
    TextView tv_trip_type;

    @Bind(R.id.tv_calculate_money)
    TextView tv_calculate_money;

    @Bind(R.id.tv_count_money)
    TextView tv_count_money;

    private MapPointHelper mapPointHelper;
    private AMap aMap;

    private LocationSource.OnLocationChangedListener mListener; //定位监听
    private AMapLocationClient mLocationClient;     //定位发起端
    private AMapLocationClientOption mLocationOption; //定位参数

    /**
     * Holds every station marker drawn in the current pass, so resetMarker can restyle them all.
     * It is emptied together with aMap.clear() so that it never lists markers that are no longer
     * on the map.
     */
    private List<Marker> mMarkers = new ArrayList<Marker>(); //地图上的marker点合集
    private Marker currentMarker; //当前点击的marker

    /**
     * Carries the start point, end point and the outbound and return station lists that drawMap
     * reads. When it is null, nothing is drawn.
     */
    private LamaiLineMapParams mLamaiLineMapParams;//线路查询返回

    private String mileageCount;//公里数
    private ArrayList<LamaiChartereOrderVehicleBean> mList;//费用
    /**
     * Also decides the map logic: "1" draws one route, "2" draws an outbound and a return route.
     * Any other value only moves the camera.
     */
    private String tripSize;//行程类型 1-单行程，2-往返
    private String shouldPrice;//合计

    private LamaiCarCostAdapter mCarAdapter;//费用adapter

    //算路绘制路线参数
    private static int driveRouteCount = 0; //绘制的路线条数
    /**
     * Static, so the value is shared by every instance of this activity. onResume resets it to
     * true, and the first drive route result of a round trip sets it to false after it starts the
     * return search.
     */
    private static boolean isFirst = true; //在多条路线的情况下，是否是首次进入
    /**
     * Color used by callBackGoDriveRoute for the route being drawn. callBackDriveRouteSearched
     * sets it before each draw.
     */
    private static int routeColor;

    /**
     * Saved by drawingTwoLineAtMap and read later by drawingBackLineAtMap. The return route can
     * only be requested after the outbound search has answered.
     */
    private StationPoint1 mBackStartPoint;
    private StationPoint1 mBackEndPoint;
    private List<LamaiStationBean> mBackStationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lamai_cost_detail_2d);
        ButterKnife.bind(this);

        // initData has to run first, because bindDataToBottomView (called from initView) reads the
        // Intent values. initMap runs after ButterKnife.bind, so mMapView is already set.
        initData();
        initView();
        initMap(savedInstanceState);
    }

    @Override
    protected LamaiCostDetailPresenter createPresenter() {
        return new LamaiCostDetailPresenter(this, this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        mileageCount = intent.getStringExtra("mileageCount");//公里数
        // Unchecked casts. The extras must have been put as Serializable objects of these types,
        // or a ClassCastException follows.
        mList = (ArrayList)intent.getSerializableExtra("zxChartereOrderVehicleTypes");//汽车费用
        tripSize = intent.getStringExtra("tripSize");//行程类型
        shouldPrice = intent.getStringExtra("shouldPrice");//实付
        mLamaiLineMapParams = (LamaiLineMapParams)intent.getSerializableExtra("lamaiLineMapParams");//线路数据
    }

    /**
     * 初始化view
     */
    private void initView() {
        showTitle("费用明细");
        showBackButton();
        showRightImageButton(R.mipmap.call_phone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTotalCarPhone();
            }
        });

        bindDataToBottomView();
    }

    /**
     * 底部的布局中绑定数据
     */
    private void bindDataToBottomView() {
        // mileageCount must be a numeric string. For example, "12.125" goes through totalMoney and
        // becomes "12.13", shown as "12.13公里".
        tv_count_mileage.setText(totalMoney(Double.valueOf(mileageCount)) + "公里");
        //设置车站费用
        mCarAdapter = new LamaiCarCostAdapter(this, mList);
        lv_cost.setAdapter(mCarAdapter);

        //行程类型
        if (!TextUtils.isEmpty(tripSize)) {
            if (tripSize.equals("1")) {
                tv_trip_type.setText("单程");
            } else if (tripSize.equals("2")) {
                tv_trip_type.setText("往返");
            }
        }

        //计算公式
        String formulaContent = "";
        double countFormula = 0.0;
        // A null or empty list leaves formulaContent as "", so the formula view shows nothing.
        if (mList != null) {
            if (mList.size() == 1) {
                // With one vehicle, the raw price string is shown as it is: it is not passed
                // through subZeroAndDot and no "=total" is added.
                formulaContent = mList.get(0).price;
            } else if (mList.size() > 1) {
                // With several vehicles, the prices are joined with "+" and summed. For three
                // prices the text becomes p1+p2+p3=sum. Each price must parse as a double for the
                // sum.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == mList.size() - 1) {
                        formulaContent = formulaContent + DateUtil.subZeroAndDot(mList.get(i).price);
                    } else {
                        formulaContent = formulaContent + DateUtil.subZeroAndDot(mList.get(i).price) + "+";
                    }
                    countFormula = countFormula + Double.valueOf(mList.get(i).price);
                }
                formulaContent = formulaContent + "=" + DateUtil.subZeroAndDot(String.valueOf(countFormula));
            }
        }
        // Long formulas are cut to their first 20 characters plus "...". A 25-character formula
        // therefore shows 23 characters.
        if (!TextUtils.isEmpty(formulaContent) && formulaContent.length() > 20) {
            formulaContent = formulaContent.substring(0, 20) + "...";
        }
        tv_calculate_money.setText(formulaContent);

        //合计费用
        tv_count_money.setText(DateUtil.subZeroAndDot(shouldPrice));
    }

    /**
     * Rounds half-up to two decimals and always prints two decimal places. For example, 12.125
     * becomes "12.13" and 3.5 becomes "3.50". new BigDecimal(double) takes the exact binary value,
     * so inputs that are not exact in binary can round downward.
     */
    private String totalMoney(double money) {
        BigDecimal b = new BigDecimal(money);
        double f = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(f);
    }

    private void checkTotalCarPhone() {
        // A number cached under "company_service_phone" is dialled at once. Only when nothing is
        // cached does the presenter fetch the number, and the result comes back through
        // callPhoneSuccess or callPhoneFailed.
        final String lastTotalCarPhone = SpUtils.getCache(this, "company_service_phone");
        if (!TextUtils.isEmpty(lastTotalCarPhone)) {
            //可直接调用电话
            callPhoneSuccess(lastTotalCarPhone);
        } else {
            //获取总机电话
            mPresenter.loadTotalCarPhone();
        }
    }

    @Override
    public void callPhoneSuccess(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        dialIntent.setData(data);
        startActivity(dialIntent);
    }

    @Override
    public void callPhoneFailed(String userMessage) {
        // An empty message from the presenter is replaced with a default failure text.
        disPlay(TextUtils.isEmpty(userMessage) ? "获取整车定制的客服电话失败，请稍后重试!" : userMessage);
    }

    /**
     * 初始化地图
     */
    private void initMap(Bundle savedInstanceState) {
        mapPointHelper = MapPointHelper.getInstance(mContext);

        // The MapView must receive onCreate with the saved state before getMap. The same MapView
        // also gets onResume, onPause, onDestroy and onSaveInstanceState from the matching
        // activity callbacks below.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();

        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.mipmap.location_marker));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        // The alpha argument is 0, so the accuracy circle fill is fully transparent.
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1f);// 设置圆形的边框粗细

        if (aMap != null) {
            // Registering this activity as the location source makes the map call activate and
            // deactivate when the location layer turns on or off.
            aMap.setLocationSource(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setOnMapLoadedListener(this);
            aMap.setOnCameraChangeListener(this);
        }
    }

    /**
     * 绘制地图的逻辑
     */
    private void drawMap() {
        // The camera is framed first, then the markers and routes are drawn. Any exception, for
        // example from parsing a malformed lngLat, is logged and stops the rest of this pass.
        if (mLamaiLineMapParams != null) {
            try {
                //构建一个地图的包含范围
                LatLngBounds.Builder b = new LatLngBounds.Builder();
                StationPoint1 startPoint = mLamaiLineMapParams.getStartPoint();
                StationPoint1 endPoint = mLamaiLineMapParams.getEndPoint();
                if (startPoint != null) {
                    LatLng mLatLng = new LatLng(startPoint.latitude, startPoint.longitude);
                    b.include(mLatLng);
                }
                if (endPoint != null) {
                    LatLng mLatLng = new LatLng(endPoint.latitude, endPoint.longitude);
                    b.include(mLatLng);
                }

                // Fits the camera to the bounds built from the start and end points only.
                // Waypoints do not widen this frame.
                changeMapZoom(b.build());//修改缩放比例

                //绘制地图上的标记和路线
                if (!TextUtils.isEmpty(tripSize)) {
                    // Single trips draw one route. Round trips draw the outbound route now and
                    // leave the return route to the first search callback.
                    if (tripSize.equals("1")) {
                        //单程
                        drawingSingleLineAtMap(startPoint, endPoint, mLamaiLineMapParams.getGoStationList());
                    } else if (tripSize.equals("2")) {
                        //往返,
                        drawingTwoLineAtMap(startPoint, endPoint,
                                mLamaiLineMapParams.getGoStationList(), mLamaiLineMapParams.getBackStationList());
                    }
                }
            } catch (Exception e) {
                // The error is logged and the map stays as far as it was drawn.
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * 绘制单行程路线
     * @param startPoint
     * @param endPoint
     * @param goStationList
     */
    private void drawingSingleLineAtMap(StationPoint1 startPoint, StationPoint1 endPoint,
                                        List<LamaiStationBean> goStationList) {
        if (aMap != null) {
            // Removes everything drawn earlier, including routes and markers. Without this, each
            // onResume would stack another copy of the routes and markers on the map.
            aMap.clear();
        }

        if (mMarkers != null && mMarkers.size() > 0) {
            mMarkers.clear();
        }

        // The search is asynchronous, and its result arrives in onDriveRouteSearched on this
        // activity.
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        LatLonPoint startLatLonPoint = null;
        LatLonPoint endLatLonPoint = null;
        if (startPoint != null) {
            startLatLonPoint = new LatLonPoint(startPoint.latitude, startPoint.longitude);//起点信息
        }
        if (endPoint != null) {
            endLatLonPoint = new LatLonPoint(endPoint.latitude, endPoint.longitude);
        }

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLatLonPoint, endLatLonPoint);

        List<LatLonPoint> wayList = new ArrayList<>();

        //加入途径的卖点组装
        if (goStationList != null && goStationList.size() > 0) {
            for (int i = 0; i < goStationList.size(); i++) {
                // lngLat is stored as "longitude,latitude", so index 1 is the latitude and index 0
                // is the longitude. For example, "116.39,39.90" gives latitude 39.90 and longitude
                // 116.39.
                String[] lngLat = goStationList.get(i).lngLat.split(",");
                if ( lngLat != null && lngLat.length > 0 ) {
                    double latitude = Double.valueOf(lngLat[1]);
                    double longitude = Double.valueOf(lngLat[0]);
                    LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                    wayList.add(latLonPoint);
                }
            }
        }

        // The query takes the start point, the end point and the waypoints in list order. The
        // calculation starts right after the query is built, and the markers are added while it
        // runs.
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo,
                2, wayList, null, "");
        //开始计算路径
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);

        Marker mMaker;
        //添加开始marker
        if (startPoint != null) {
            LatLng startLatLng = new LatLng(startPoint.latitude, startPoint.longitude);
            // Each marker's snippet stores "name,UP" or "name,DOWN". resetMarker splits this text
            // to rebuild the icon with the right label and station type.
            mMaker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(startLatLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(mapPointHelper.generateBitmap(MapPointHelper.State.NEAR, MapPointHelper.Station.UP, defaultTextSize, startPoint.stationName, "")))
                    .draggable(true)
                    .snippet(startPoint.stationName + "," + "UP"));
            mMarkers.add(mMaker);
        }

        //添加途径marker
        if (goStationList != null && goStationList.size() > 0) {
            for (int i = 0; i < goStationList.size(); i++) {
                LamaiStationBean goPoint =  goStationList.get(i);
                //坐标定位，格式为 经度,纬度
                String[] lngLat = goPoint.lngLat.split(",");
                double latitude = Double.valueOf(lngLat[1]);
                double longitude = Double.valueOf(lngLat[0]);
                LatLng currentMaker = new LatLng(latitude, longitude);
                String snipetText = goPoint.stationName + "," + "UP";
                //地图上添加marker方法
                mMaker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(currentMaker)
                        .icon(BitmapDescriptorFactory.
                                fromBitmap(mapPointHelper.generateBitmap(
                                        MapPointHelper.State.NEAR, MapPointHelper.Station.UP
                                        , defaultTextSize, goPoint.stationName, "")))
                        .draggable(true)
                        .snippet(snipetText));
                mMarkers.add(mMaker);
            }
        }

        //添加终点marker
        if (endPoint != null) {
            LatLng endLatLng = new LatLng(endPoint.latitude, endPoint.longitude);
            mMaker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(endLatLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(mapPointHelper.generateBitmap(MapPointHelper.State.NEAR, MapPointHelper.Station.DOWN, defaultTextSize, endPoint.stationName, "")))
                    .draggable(true)
                    .snippet(endPoint.stationName + "," + "DOWN"));
            mMarkers.add(mMaker);
        }

        // 设置相关的Marker的监听事件
        aMap.setOnMarkerClickListener(this);
    }

    /**
     * 绘制往返地图
     * @param startPoint
     * @param endPoint
     * @param goStationList
     * @param backStationList
     */
    private void drawingTwoLineAtMap(StationPoint1 startPoint, StationPoint1 endPoint,
                                     List<LamaiStationBean> goStationList, List<LamaiStationBean> backStationList) {
        // Only the outbound route is requested here. The return data is saved so that
        // callBackDriveRouteSearched can start the return search once the first result has
        // arrived.
        drawingSingleLineAtMap(startPoint, endPoint, goStationList);
        mBackStartPoint = startPoint;
        mBackEndPoint = endPoint;
        mBackStationList = backStationList;
    }

    /**
     * 绘制地图下车站的站点和路线
     */
    private void drawingBackLineAtMap() {
        LatLonPoint startLatLonPoint = null;
        LatLonPoint endLatLonPoint = null;
        if (mBackStartPoint != null) {
            startLatLonPoint = new LatLonPoint(mBackStartPoint.latitude, mBackStartPoint.longitude);//起点信息
        }
        if (mBackEndPoint != null) {
            endLatLonPoint = new LatLonPoint(mBackEndPoint.latitude, mBackEndPoint.longitude);
        }

        RouteSearch backRouteSearch = new RouteSearch(this);
        backRouteSearch.setRouteSearchListener(this);

        // From and to are swapped, so the return route runs from the end point back to the start
        // point through the return stations.
        RouteSearch.FromAndTo backFromAndTo = new RouteSearch.FromAndTo(endLatLonPoint, startLatLonPoint);

        List<LatLonPoint> backWayList = new ArrayList<>();
        //加入途径的卖点组装
        if (mBackStationList != null && mBackStationList.size() > 0) {
            for (int i = 0; i < mBackStationList.size(); i++) {
                String[] backLngLat = mBackStationList.get(i).lngLat.split(",");
                if ( backLngLat != null && backLngLat.length > 0 ) {
                    double latitude = Double.valueOf(backLngLat[1]);
                    double longitude = Double.valueOf(backLngLat[0]);
                    LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                    backWayList.add(latLonPoint);
                }
            }
        }

        //下车侧路线
        RouteSearch.DriveRouteQuery backQuery = new RouteSearch.DriveRouteQuery(backFromAndTo,
                2, backWayList, null, "");
        //开始计算路径
        backRouteSearch.calculateDriveRouteAsyn(backQuery);

        // The map is not cleared here, so the outbound route and its markers stay visible. Only
        // return stations get new DOWN markers, because the start and end markers already exist.
        if (mBackStationList != null && mBackStationList.size() > 0) {
            for (int j = 0; j < mBackStationList.size(); j++) {
                LamaiStationBean backPoint = mBackStationList.get(j);
                //坐标定位
                String[] backLngLat = backPoint.lngLat.split(",");
                double latitude = Double.valueOf(backLngLat[1]);
                double longitude = Double.valueOf(backLngLat[0]);
                LatLng currentMaker2 = new LatLng(latitude, longitude);
                String snipetText = backPoint.stationName + "," + "DOWN";
                //地图上添加mMakers
                Marker mMaker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(currentMaker2)
                        .icon(BitmapDescriptorFactory.
                                fromBitmap(mapPointHelper.generateBitmap(
                                        MapPointHelper.State.NEAR, MapPointHelper.Station.DOWN
                                        , defaultTextSize, backPoint.stationName, "")))
                        .draggable(true)
                        .snippet(snipetText));
                mMarkers.add(mMaker);
            }
        }
    }

    /**
     * 改变地图比例尺
     *
     * @param bounds
     */
    private void changeMapZoom(LatLngBounds bounds) {
        //设置范围包括起点和终点
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
    }

    /**
     * marker点击监听
     *
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // The tapped marker is stored before resetMarker runs, because resetMarker compares every
        // marker's id with it.
        currentMarker = marker;
        resetMarker(defaultZoom);
        // Returning true consumes the tap, so the map's default marker click behavior does not
        // run.
        return true;
    }

    /**
     * 重置标记
     *
     * @param zoom
     */
    private void resetMarker(int zoom) {
        // Needs currentMarker to be non-null. It is only called from onMarkerClick, which sets it
        // first.
        DebugLog.w("resetMarker " + zoom);
        //重新设置所有 的标记状态
        if (mMarkers != null && mMarkers.size() > 0) {
            for (Marker marker : mMarkers) {
                //获取文字
                String msg = marker.getSnippet();
                // The snippet "name,UP" splits into the label and the station type. Any type other
                // than "UP" is drawn as DOWN.
                String[] msgs = msg.split(",");
                String text = msgs[0];
                MapPointHelper.Station station;
                if (msgs[1].equals("UP")) {
                    station = MapPointHelper.Station.UP;
                } else {
                    station = MapPointHelper.Station.DOWN;
                }
                // The tapped marker gets the CHOOSE icon. The others are redrawn as NEAR or FAR.
                if (marker.getId().equals(currentMarker.getId())) {//当前点击的站点
                    DebugLog.w(msg + "current");
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(mapPointHelper.generateBitmap(MapPointHelper.State.CHOOSE, station, defaultTextSize, text, "")));
                } else {//其它站点
                    DebugLog.w(msg + "other");
                    // onMarkerClick passes defaultZoom, and 17 is not greater than 17, so after a
                    // tap every other marker is drawn as FAR.
                    if (zoom > defaultZoom) {//大于默认的zoom17,重置为近站默认
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(mapPointHelper.generateBitmap(MapPointHelper.State.NEAR, station, defaultTextSize, text, "")));
                    } else {//小于默认的zoom17,重置为远站默认
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(mapPointHelper.generateBitmap(MapPointHelper.State.FAR, station, defaultTextSize, text, "")));
                    }
                }
            }
        }
    }

    //-------------------------------定位相关-------------------------------------------//
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map calls this when the location layer is enabled. The client is created and started
        // only when none exists, so repeated calls do not start a second client.
        mListener = listener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // Fixes then arrive in onLocationChanged, which passes them on to mListener.
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener first means late fixes are dropped in onLocationChanged. The
        // client is stopped, destroyed and nulled, so the next activate builds a new one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // onPause has already run deactivate, so the client is normally null here. The check
        // covers a client that activate created after that.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static round-trip counters must be reset before drawMap. Otherwise the first result
        // of a redraw would not start the return search, and the route colors would be wrong.
        clearCallBackDriveRouteData();
        //重新绘制图标路线
        drawMap();
        // The route redraw happens before the MapView itself is resumed.
        mMapView.onResume();
        com.brimevan.data.utils.DebugLog.e("绘制地图----------");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored once deactivate has cleared mListener. An error code of 0 means
        // success and moves the location dot; any other code is only logged.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int i) {
        // Every drive route result comes here: one per search for a single trip, and two in
        // sequence for a round trip.
        callBackDriveRouteSearched(result, i);
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
    }

    /**
     * 回调算路的接口逻辑
     * @param result
     * @param i
     */
    private void callBackDriveRouteSearched(DriveRouteResult result, int i) {
        //行程类型 1-单行程，2-往返
        if (!TextUtils.isEmpty(tripSize)) {
            // A single trip always draws its route in the first color.
            if (tripSize.equals("1")) {//单程
                routeColor = Color.parseColor("#51CD85");
                callBackGoDriveRoute(result, i);
            } else if (tripSize.equals("2")) {//往返
                // Round trip trace: the first result sees count 0, takes the first color, count
                // becomes 1, the route is drawn and the return search starts. The second result
                // makes count 2, switches to the second color and is drawn. The return search is
                // only requested after the first result, so the results arrive in this order.
                if (driveRouteCount == 0) {
                    routeColor = Color.parseColor("#51CD85");
                }
                driveRouteCount++;
                if (driveRouteCount == 2) {
                    //下车的那段。
                    routeColor = Color.parseColor("#D11B26");
                }
                callBackGoDriveRoute(result, i);
                // The return search starts even when the first result had no path, because only
                // callBackGoDriveRoute checks for paths.
                if (isFirst) {
                    drawingBackLineAtMap();
                    isFirst = false;
                }
            }
        }
    }

    //算路结束以后，在地图画路线的逻辑
    private void callBackGoDriveRoute(DriveRouteResult result, int i) {
        // A null result or a result with no paths draws nothing.
        if (result != null && result.getPaths() != null
                && result.getPaths().size() > 0) {
            // Only the first suggested path is drawn.
            final DrivePath drivePath = result.getPaths()
                    .get(0);
            DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                    this, aMap, drivePath, result.getStartPos(),result.getTargetPos());
            // Draws the path in the color chosen by callBackDriveRouteSearched for this result.
            drivingRouteOverlay.addToMap(routeColor);
            drivingRouteOverlay.zoomToSpan();
        }
    }

    /**
     * 清除算路的数据
     */
    private void clearCallBackDriveRouteData() {
        // Puts both static fields back to their starting values, so the next drawMap can run the
        // round-trip sequence from the beginning.
        driveRouteCount = 0;
        isFirst = true;
    }
}
