/*
 * Hosts a map with a line's route drawn on it and a sliding drawer that lists the line's stations.
 * drawingLineAtMap clears the map, fits the camera to the route points, draws the polyline and one
 * marker per boarding and alighting station, sets the station list adapter and opens the drawer.
 * resetMarker rebuilds the station marker icons after a marker click, a list click or the end of a
 * camera move, and reads each marker's name, time and direction back from its snippet. The view is
 * also the map's location source, passing high-accuracy fixes from its own location client to the
 * map. The host must forward onResume, onPause, onDestroy and OnSaveInstanceState to it.
 */
package com.jalrorex.app.customBus.view.map;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.brimevan.basetool.utils.DebugLog;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.MapBoxStationListAdapter;
import com.jalrorex.app.customBus.view.map.bean.MapBoxLineParams;
import com.jalrorex.data.bean.mapview.MapBoxStationPoint;
import com.tellalin.mappoint.MapPointHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapBoxView extends LinearLayout implements LocationSource,
        AMap.OnMapLoadedListener,
        AMapLocationListener,
        AMap.OnMarkerClickListener,
        RouteSearch.OnRouteSearchListener, AMap.OnCameraChangeListener {

    private AMap aMap;
    private MapView mMapView;
    private TextView iv_handle;
    private LinearLayout ll_content;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Zoom used when a station is picked from the list; resetMarker's own threshold is also 17, so
     * unchosen stations at exactly this zoom get the far style.
     */
    private static final int defaultZoom = 17;
    private Marker carMarker;
    /**
     * Vehicle markers from the list form of moveCar, removed and rebuilt on each such call.
     */
    private List<Marker> carMarkers = new ArrayList<>();
    /**
     * Set by changeMapZoom and never cleared in this class, so once a route has been fitted
     * onMapLoaded no longer recenters the camera.
     */
    private boolean isCancelOnMapLoad;
    // list to draw line of map
    private List<LatLng> mLatLngs;
    /**
     * Station markers in drawing order, boarding stations first and then alighting ones; station
     * list clicks index into it by adapter position, so the adapter must list stations in that
     * same order.
     */
    private List<Marker> mMarkers = new ArrayList<>();
    /**
     * Marker that resetMarker draws in the chosen style, matched by marker id.
     */
    private Marker currentMarker;
    private final MapPointHelper mapPointHelper;
    private String mType;
    private Context mContext;
    /**
     * Station name to position for the current route, rebuilt by drawMap; a repeated name keeps
     * the last position.
     */
    private Map<String, LatLng> mDrawLatLngList = new HashMap<>();
    private boolean isSelectRv = false;
    private static final int defaultTextSize = 28;
    private WrapSlidingDrawer slidingDrawer;
    private DefinedRecyclerView mRv;

    /**
     * findView must run first because initRv and initMap use the views it looks up;
     * savedInstanceState goes on to MapView.onCreate.
     */
    public MapBoxView(Context context, Bundle savedInstanceState) {
        super(context);
        mContext = context;
        mapPointHelper = MapPointHelper.getInstance(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_map_box, this);
        findView();
        initRv();
        initMap(savedInstanceState);
    }

    private void drawMap(List<MapBoxStationPoint> onPoints, List<MapBoxStationPoint> offPoints, List<LatLng> mLatLngs) {

        if (mDrawLatLngList != null && mDrawLatLngList.size() > 0) {
            mDrawLatLngList.clear();
        }

        //绘制线路
        aMap.addPolyline(new PolylineOptions()
                .addAll(mLatLngs)
                .color(getResources().getColor(R.color.map_line_blue)));

        for (int i = 0; i < onPoints.size(); i++) {
            MapBoxStationPoint point = onPoints.get(i);

            LatLng latLng = new LatLng(point.latitude, point.longitude);
            // resetMarker parses this snippet back into its parts; for example, a stop named A at
            // 08:10 gives A,08:10,UP.
            String station = point.getStationName() + "," + point.getStationTime() + ",UP";
            //实例化MarkerOptions
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(
                            mapPointHelper.generateBitmap(MapPointHelper.State.NEAR,
                                    MapPointHelper.Station.UP,
                                    defaultTextSize,
                                    point.getStationName(),
                                    point.getStationTime())))
                    .draggable(true)
                    .snippet(station));

            mMarkers.add(marker);
            mDrawLatLngList.put(point.getStationName(), latLng);
        }
        for (int i = 0; i < offPoints.size(); i++) {
            MapBoxStationPoint point = offPoints.get(i);

            LatLng latLng = new LatLng(point.latitude, point.longitude);
            String station = point.getStationName() + "," + point.getStationTime() + ",DOWN";
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(
                            mapPointHelper.generateBitmap(MapPointHelper.State.NEAR,
                                    MapPointHelper.Station.DOWN,
                                    defaultTextSize,
                                    point.getStationName(),
                                    point.getStationTime())))
                    .draggable(true)
                    .snippet(station));
            mMarkers.add(marker);
            mDrawLatLngList.put(point.getStationName(), latLng);
        }

        aMap.setOnMarkerClickListener(MapBoxView.this);
    }

    private void findView() {
        ll_content = (LinearLayout) findViewById(R.id.content_layout);
        iv_handle = (TextView) findViewById(R.id.iv_handle);
        mMapView = (MapView) findViewById(R.id.map);
        mRv = (DefinedRecyclerView) findViewById(R.id.rv);
        slidingDrawer = (WrapSlidingDrawer) findViewById(R.id.sd_line_detail);
    }

    private void initMap(Bundle bundle) {
        // MapView.onCreate gets the saved state before getMap is read.
        mMapView.onCreate(bundle);//设置地图
        aMap = mMapView.getMap();

        //设置定位样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(
                BitmapDescriptorFactory.fromResource(R.mipmap.location_marker));
        myLocationStyle.strokeColor(Color.TRANSPARENT);//边框颜色
        // The first argb argument is alpha 0, so the accuracy circle fill is fully transparent
        // whatever the blue value.
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 180));//不显示蓝色小圆点
        myLocationStyle.strokeWidth(1.0f);//边框粗细

        if (aMap != null) {
            aMap.setLocationSource(this); // 设置定位监听
            aMap.getUiSettings().setMyLocationButtonEnabled(true); // 设置定位按钮
            // Because setLocationSource was set just above, enabling the location layer makes the
            // map call activate on this view.
            aMap.setMyLocationEnabled(true); // true, 开启高德地图定位监听，否则无法定位

            aMap.setMyLocationStyle(myLocationStyle);//设置定位样式
            aMap.setOnMapLoadedListener(this); // 地图加载好了回调
            aMap.setOnCameraChangeListener(this); // 地图变化回调
        }
    }

    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        mRv.setLayoutManager(layoutManager);
        // Alpha 230 out of 255 is about 90 percent opaque, so the map shows faintly through the
        // list.
        mRv.getBackground().setAlpha(230);
    }

    /**
     * The host must call this from its own onSaveInstanceState for the map state to reach the next
     * onCreate.
     */
    public void OnSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * @param onLocationChangedListener 定位变化监听
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // A client is built only while none exists; deactivate destroys it and resets it to null,
        // so a later activate builds a fresh one.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    public void changeMapZoom(LatLngBounds latLngBounds) {
        DebugLog.w("changeMapZoom");
        isCancelOnMapLoad = true;//当前处于移动状态，屏蔽MapLoad
        // Fits the bounds with 10 pixels of padding; the flag set above keeps onMapLoaded from
        // moving the camera away afterwards.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 10));

    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * 开始画线
     */
    public void drawingLineAtMap(MapBoxLineParams params) {
        // Removes every overlay from the map, including the old polyline, station markers and
        // vehicle markers; mMarkers is emptied to match, so resetMarker only touches markers of
        // the new route.
        aMap.clear();
        mMarkers.clear();
        mLatLngs = new ArrayList<>();
        mLatLngs.addAll(params.getLatLngs());
        //将经纬度包装进bounds
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng item : mLatLngs) {
            builder.include(item);
        }
        // The camera is fitted before the markers are added, and the bounds include every route
        // point.
        changeMapZoom(builder.build());//将线路全部显示在地图上
        drawMap(params.getOnPoints(), params.getOffPoints(), mLatLngs); //画线加点
        mRv.setAdapter(params.getAdapter(stationClickListener));//drawer recyclerview
        isSelectRv = true;
        // The drawer opens only when the route has at least one point.
        if (!mLatLngs.isEmpty()) slidingDrawer.open();
    }

    private MapBoxStationListAdapter.OnRecyclerViewItemClickListener stationClickListener = new MapBoxStationListAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(MapBoxStationPoint bean, int position) {
            double latitude = bean.getLatitude();
            double longitude = bean.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            // Two moves: the first centers on the station and keeps the zoom, the second sets zoom
            // 17.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(defaultZoom));
            currentMarker = mMarkers.get(position);
            // At zoom 17 the picked station gets CHOOSE and every other station gets FAR, since 17
            // is not greater than 17.
            resetMarker(defaultZoom);
        }
    };

    /**
     * 移动车到点上
     *
     * @param carLatLng
     */
    public void moveCar(LatLng carLatLng) {
        // Only one single-car marker exists at a time; the previous one is removed before the new
        // one is added.
        if (carMarker != null) carMarker.remove();
        //创建自定义点
        MarkerOptions markerOptions = new MarkerOptions()
                .anchor(0.5f, 0.5f)//中心点位置
                .position(carLatLng)//位置
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.car_real_time_position))//显示的图标
                .draggable(true);
        //在地图上添加一个Marker
        if (aMap != null) {
            carMarker = aMap.addMarker(markerOptions);
        }
    }

    /**
     * 移动车到点上
     *
     * @param carLatLngList
     */
    public void moveCar(List<LatLng> carLatLngList) {

        //清除之前车辆
        if (carMarkers != null && carMarkers.size() > 0) {
            // Every vehicle marker from the previous call is removed from the map before the list
            // is cleared, so a null or empty list just clears all vehicles.
            for (Marker carMarker : carMarkers) {
                carMarker.remove();
            }
            carMarkers.clear();
        }
        if (carLatLngList != null) {
            for (int i = 0; i < carLatLngList.size(); i++) {

                //创建自定义点
                MarkerOptions markerOptions = new MarkerOptions()
                        .anchor(0.5f, 0.5f)//中心点位置
                        .position(carLatLngList.get(i))//位置
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.car_real_time_position))//显示的图标
                        .draggable(true);
                //在地图上添加一个Marker
                if (aMap != null) {
                    // carMarker ends up as the last vehicle of the list, so a later single-car
                    // moveCar removes that one.
                    carMarker = aMap.addMarker(markerOptions);
                    carMarkers.add(carMarker);
                }
            }

        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null) {
            if (aMapLocation != null) {
                // A non-zero error code means the fix failed and is logged. A successful fix is
                // passed to the map listener.
                if (aMapLocation.getErrorCode() != 0) {
                    String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                    Log.e("AmapErr", errText);
                } else {
                    mListener.onLocationChanged(aMapLocation);
                }
            }
        }
    }

    @Override
    public void onMapLoaded() {
        DebugLog.w("onMapLoaded");

        if (isCancelOnMapLoad) return;

        // changeLatLng moves the center to this fixed coordinate and keeps the current zoom.
        LatLng latLng = new LatLng(31.49099, 120.31237);

        if (aMap != null) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));

        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        currentMarker = marker;
        resetMarker(defaultZoom);
        // Returning true tells the map that this listener has handled the click.
        return true;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The fractional zoom is truncated: 17.9 becomes 17 and gives far icons, while 18.2
        // becomes 18 and gives near icons.
        int zoom = (int) cameraPosition.zoom;
        resetMarker(zoom);

        DebugLog.w("onCameraChangeFinish");

    }

    /**
     * @param zoom 当前地图缩放等级
     */
    private void resetMarker(int zoom) {

        DebugLog.w("resetMarker " + zoom);

        if (mMarkers != null && mMarkers.size() > 0) {
            for (Marker item : mMarkers) {
                String snippet = item.getSnippet();
                // Example: A,08:10,DOWN splits into name A, time 08:10 and the DOWN direction; any
                // third field other than UP counts as DOWN.
                String[] split = snippet.split(",");
                String name = split[0];
                String time = split[1];
                MapPointHelper.Station station = split[2].equals("UP") ? MapPointHelper.Station.UP : MapPointHelper.Station.DOWN;

                // The chosen marker is matched by id, so it keeps the CHOOSE style at every zoom
                // until another marker is picked.
                if (currentMarker != null && item.getId().equals(currentMarker.getId())) {
                    DebugLog.w(snippet + "current");
                    item.setIcon(BitmapDescriptorFactory
                            .fromBitmap(mapPointHelper.generateBitmap(
                                    MapPointHelper.State.CHOOSE,
                                    station,
                                    defaultTextSize,
                                    name,
                                    time)));
                } else {
                    DebugLog.w(snippet + "other");
                    // Only truncated zoom 18 and above shows the near style for unchosen stations.
                    if (zoom > 17) {
                        //显示文字
                        item.setIcon(BitmapDescriptorFactory
                                .fromBitmap(mapPointHelper.generateBitmap(
                                        MapPointHelper.State.NEAR,
                                        station,
                                        defaultTextSize,
                                        name,
                                        time)));
                    } else {
                        //不显示文字
                        item.setIcon(BitmapDescriptorFactory
                                .fromBitmap(mapPointHelper.generateBitmap(
                                        MapPointHelper.State.FAR,
                                        station,
                                        defaultTextSize,
                                        name,
                                        time)));

                    }
                }

            }
        }

    }

    public void onDestroy() {
        // Releases the map view and any location client; call it once, when the host is destroyed.
        mMapView.onDestroy();
        if (mLocationClient != null) mLocationClient.onDestroy();
    }
    public void onResume() {
        mMapView.onResume();
        DebugLog.w("mMapView.onResume");

    }

    public void onPause() {
        mMapView.onPause();
        // Pausing also stops and destroys the location client through deactivate.
        deactivate();
    }
}
