/*
 * A LinearLayout that inflates a layout holding an AMap 2D map, a sliding drawer and a station
 * list, and serves as the map's location source and its marker-click, camera and route-search
 * callback. The host screen builds it with its saved state bundle and forwards onResume, onPause,
 * onDestroy and OnSaveInstanceState so the MapView follows the screen lifecycle. drawingLineAtMap
 * draws a route polyline plus UP and DOWN station markers and fills the list. resetMarker later
 * reads each station marker's snippet to redraw its icon when a marker or list row is chosen or
 * the camera settles. drawingCarLineAndLineAtMap and moveCar keep vehicle markers apart from the
 * station markers and replace them on each update.
 */
package com.jalrorex.app.ui.activity.ride.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.data.bean.StationPoint;
import com.brimevan.data.bean.line.last.StationPoint1;
import com.brimevan.data.bean.ride.CarLocationBean;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.adapter.MyStationListAdapter;
import com.jalrorex.app.ui.bean.LineMapParams;
import com.tellalin.mappoint.MapPointHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapBoxView extends LinearLayout implements LocationSource,
        AMap.OnMapLoadedListener, AMapLocationListener,
        AMap.OnMarkerClickListener, RouteSearch.OnRouteSearchListener ,AMap.OnCameraChangeListener{

    private Context mContext;
    private AMap aMap;
    private MapView mMapView;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private LinearLayout ll_content;
    /**
     * Station markers in drawing order, all on-points first and then all off-points; the station
     * list click indexes this list by row position, so the adapter's rows must follow the same
     * order.
     */
    private List<Marker> mMarkers = new ArrayList<>();
    private DefinedRecyclerView mRv;
    private List<LatLng> mLatLngs;
    /**
     * The station marker that resetMarker draws with the CHOOSE icon, matched by marker id.
     */
    private Marker currentMarker;
    /**
     * The single marker owned by moveCar, replaced on every call.
     */
    private Marker carMarker;
    private String mType;
    /**
     * Station name to position, refilled by drawMap; two stations with the same name keep only the
     * one put last.
     */
    private Map<String, LatLng> mDrawLatLngList = new HashMap<>();
    private boolean isSelectRv = false;
    private onMapBoxViewListener mMapBoxViewListener;
    private static final int defaultTextSize = 28;
    /**
     * Used both as the camera zoom and as the zoom passed to resetMarker; since resetMarker picks
     * NEAR only above 17, unchosen markers get the FAR icon at this value.
     */
    private static final int defaultZoom = 17;
    private final MapPointHelper mapPointHelper;
    private WrapSlidingDrawer slidingDrawer;
    private TextView iv_handle;
    /**
     * Centers the camera on the tapped station, zooms to defaultZoom, marks the marker at the same
     * position as current and redraws all station icons.
     */
    private MyStationListAdapter.OnRecyclerViewItemClickListener stationClickListener = new MyStationListAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(StationPoint1 choiceStationPoint, int poi) {

            double latitude = choiceStationPoint.getLatitude();
            double longitude = choiceStationPoint.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            // The center and the zoom are applied as two separate camera moves.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(defaultZoom));
            currentMarker = mMarkers.get(poi);
            // With 17 the other stations get the FAR icon; onCameraChangeFinish may redraw them
            // again with the zoom the camera actually ends at.
            resetMarker(defaultZoom);
        }
    };
    /**
     * Vehicle markers added by changeCarListLocation, kept so the next update can remove them from
     * the map.
     */
    private List<Marker> mCarMarkers=new ArrayList<>();

    /**
     * The order matters: inflating must come before findView, and findView must come before initRv
     * and initMap because both use the views it looks up. The bundle goes to MapView.onCreate.
     */
    public MapBoxView(Context context, Bundle savedInstanceState) {
        super(context);
        mContext = context;
        mapPointHelper = MapPointHelper.getInstance(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_line_or_trip_detail, this);
        findView();
        initRv();
        initMap(savedInstanceState);
        initEvent();
    }

    private void findView() {
        ll_content = (LinearLayout) findViewById(R.id.content_layout);
        iv_handle = (TextView) findViewById(R.id.iv_handle);
        mMapView = (MapView) findViewById(R.id.map);
        mRv = (DefinedRecyclerView) findViewById(R.id.rv);
        slidingDrawer = (WrapSlidingDrawer) findViewById(R.id.sd_line_detail);
    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRv.setLayoutManager(linearLayoutManager);
        // Sets the list background alpha to 230 out of 255, so it is slightly see-through over the
        // map.
        mRv.getBackground().setAlpha(230);


    }

    private void initMap(Bundle savedInstanceState) {
        // The MapView gets onCreate with the saved state before its map object is fetched and set
        // up.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        // An alpha of 0 makes the accuracy circle's fill fully transparent, and the stroke is
        // transparent too, so only the icon shows.
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 180));
        myLocationStyle.strokeWidth(1.0f);
        if (null != aMap) {
            // Registering this view as location source makes the map call activate when
            // my-location is enabled and deactivate when it stops.
            aMap.setLocationSource(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);
            aMap.setMyLocationStyle(myLocationStyle);
            //设置地图加载完成事件监听器
            aMap.setOnMapLoadedListener(this);
            aMap.setOnCameraChangeListener(this);
        }
    }

    private void initEvent() {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Results reach the map only while a listener is set. A non-zero error code is logged and
        // dropped, so the position dot stays where it was.
        if (mListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() != 0) {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);

            } else {
                mListener.onLocationChanged(amapLocation);
            }
        }
    }

    /**
     * 车子移动
     *
     * @param latLng
     */
    public void moveCar(LatLng latLng) {
        // The previous car marker is removed first, so at most one car from this method is shown.
        if (carMarker != null) {
            carMarker.remove();
        }
        MarkerOptions carPosition = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.car_real_time_position))
                .draggable(true);
        if (aMap != null) {

            carMarker = aMap.addMarker(carPosition);
        }

    }

    /**
     * Removes every earlier vehicle marker from the map and the list, then adds one marker per
     * entry; an empty list just clears the vehicles.
     */
    public void drawingCarLineAndLineAtMap(List<CarLocationBean> list) {
        DebugLog.e("车辆列表大小_list.size:" + list.size() + "--------------------");
        if (aMap != null) {

            //清空marker
            if (null != mCarMarkers) {
                int size = mCarMarkers.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        Marker marker = mCarMarkers.get(i);
                        marker.remove();
                        DebugLog.e("先移除marker:" + String.valueOf(i) + "--------------");
                    }
                    //清空marker列表
                    mCarMarkers.clear();

                    // Both branches add the new markers; the only difference is whether old ones
                    // had to be removed first.
                    changeCarListLocation(list);
                } else {
                    changeCarListLocation(list);
                }

            }

        }
    }

    /**
     * Each gaodeLatlng is read as "latitude,longitude"; for example "30.1,120.2" gives
     * LatLng(30.1, 120.2). Entries with empty text are skipped. The vehicle code becomes both
     * title and snippet.
     */
    private void changeCarListLocation(List<CarLocationBean> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String vehicleCode = list.get(i).vehicleCode;
                String gaodeLatlng = list.get(i).gaodeLatlng;
                if (!TextUtils.isEmpty(gaodeLatlng)) {
                    String[] temp = gaodeLatlng.split(",");

                    String lat = temp[0];
                    String log = temp[1];
                    LatLng latLng = new LatLng(Double.valueOf(lat), Double.valueOf(log));


                    if (aMap != null) {
                        //添加车marker
                        Marker marker = aMap.addMarker(new MarkerOptions()
                                .anchor(0.5f, 0.5f)
                                .position(latLng)
                                .title(vehicleCode)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.car_real_time_position))
                                .draggable(true)
                                .snippet(vehicleCode)
                        );
                        DebugLog.e("添加marker11:" + marker.toString() + "-------");
                        //用来移除marker
                        mCarMarkers.add(marker);
                    }

                }

            }
        }
    }


    /**
     * 根据站点经纬度范围修改地图维度
     *
     * @param latLngBounds
     */

    public void changeMapZoom(LatLngBounds latLngBounds) {
        // Fits the whole bounds into view with 10 pixels of padding.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 10));
    }

    /**
     * Copies the route points, draws the line and station markers, then sets a list adapter wired
     * to stationClickListener. The drawer opens only when the route has points.
     */
    public void drawingLineAtMap(LineMapParams mapParams) {
        mLatLngs = new ArrayList<>();
        mLatLngs.addAll(mapParams.getLatLngs());
        drawMap(mapParams.getOnPoints(), mapParams.getOffPoints(), mLatLngs);
        mRv.setAdapter(mapParams.getAdapter(stationClickListener));
        isSelectRv = true;
        if (!mLatLngs.isEmpty()) {
            slidingDrawer.open();
        }
    }

    /**
     * Clears the marker list and the name map, adds one polyline through all route points, then
     * one marker per on-point and off-point.
     */
    private void drawMap(List<StationPoint1> onPoints, List<StationPoint1> offPoints, List<LatLng> latLngList) {
        mMarkers.clear();
        if (mDrawLatLngList != null && mDrawLatLngList.size() > 0) {
            mDrawLatLngList.clear();
        }

        //画线
        aMap.addPolyline((new PolylineOptions()).addAll(latLngList).color(getResources().getColor(R.color.main)));

        Marker marker;

        for (int i = 0; i < onPoints.size(); i++) {
            StationPoint1 onPoint = onPoints.get(i);
            LatLng latLng = new LatLng(onPoint.latitude, onPoint.longitude);
            // The snippet holds "name,time,UP", which resetMarker splits on commas, so names and
            // times must not contain commas or the fields would shift.
            String title = onPoint.getStationName() + "," + onPoint.getStationTime() + "," + "UP";
            marker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(mapPointHelper.generateBitmap(MapPointHelper.State.NEAR,
                            MapPointHelper.Station.UP, defaultTextSize,
                            onPoint.getStationName(), onPoint.getStationTime())))
                    .draggable(true)
                    .snippet(title));
            // 加入数组
            mMarkers.add(marker);
            mDrawLatLngList.put(onPoint.getStationName(), latLng);
        }
        for (int i = 0; i < offPoints.size(); i++) {
            StationPoint1 offPoint = offPoints.get(i);
            LatLng latLng = new LatLng(offPoint.latitude, offPoint.longitude);
            // Same snippet layout as above, ending in DOWN so resetMarker can rebuild the
            // off-station icon.
            String title = offPoint.getStationName() + "," + offPoint.getStationTime() + "," + "DOWN";
            marker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(mapPointHelper.generateBitmap(
                            MapPointHelper.State.NEAR, MapPointHelper.Station.DOWN,
                            defaultTextSize, offPoint.getStationName(), offPoint.getStationTime())
                    ))
                    .draggable(true).snippet(title));
            // 加入数组
            mMarkers.add(marker);
            mDrawLatLngList.put(offPoint.getStationName(), latLng);
        }


        // The click listener is set once markers exist; setting it again on later draws replaces
        // the same listener.
        aMap.setOnMarkerClickListener(this);
    }

    @Override
    public void onMapLoaded() {
        // Once the map has loaded, it centers on this fixed point and leaves the zoom unchanged.
        LatLng marker1 = new LatLng(31.49099, 120.31237);
        if (aMap != null) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker1));
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        currentMarker = marker;
        resetMarker(defaultZoom);
        // Returning true consumes the click, so the map's default marker handling does not run.
        return true;
    }

    /**
     * Rebuilds the icon of every station marker from its snippet: the current one gets CHOOSE, the
     * rest get NEAR or FAR depending on zoom.
     */
    private void resetMarker(int zoom) {
        DebugLog.w("resetMarker " + zoom);
        if (mMarkers != null && mMarkers.size() > 0) {
            for (Marker marker : mMarkers) {
                String title = marker.getSnippet();

                String[] split = title.split(",");
                String stationName = split[0];
                String time = split[1];
                // Any third field other than "UP" is treated as DOWN.
                MapPointHelper.Station station = split[2].equals("UP") ? MapPointHelper.Station.UP : MapPointHelper.Station.DOWN;
                // Ids are compared, so the chosen marker must be one of the station markers to be
                // highlighted; a vehicle marker that was tapped highlights none.
                if (currentMarker != null && marker.getId().equals(currentMarker.getId())) {
                    DebugLog.w(title + "current");
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(mapPointHelper.generateBitmap(MapPointHelper.State.CHOOSE,
                            station, defaultTextSize, stationName, time)));
                } else {
                    DebugLog.w(title + "other");
                    // Only zoom 18 and above counts as near; at 17 or less the smaller FAR icon is
                    // used.
                    if (zoom > 17) {
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(mapPointHelper.generateBitmap(MapPointHelper.State.NEAR,
                                station, defaultTextSize, stationName, time)));
                    } else {
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(mapPointHelper.generateBitmap(MapPointHelper.State.FAR,
                                station, defaultTextSize, stationName, time)));
                    }

                }
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The location client is built and started only once; a repeat call while it exists just
        // swaps the listener.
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
            mLocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener stops onLocationChanged from forwarding, and nulling the client
        // lets the next activate build a fresh one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    public void onDestroy() {
        mMapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    public void onResume() {
        mMapView.onResume();
    }

    public void onPause() {
        mMapView.onPause();
        // Pausing also stops and destroys the location client, so positioning restarts only
        // through activate.
        deactivate();
    }

    /**
     * Must be forwarded from the host's save-state callback so the bundle given to the constructor
     * can restore the map.
     */
    public void OnSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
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


    /**
     * Callback for a chosen on/off station pair; initOnMapBoxViewListener stores it.
     */
    public interface onMapBoxViewListener {
        void onClickRvItem(StationPoint onStation, StationPoint offStation);
    }

    public void initOnMapBoxViewListener(onMapBoxViewListener mapBoxViewListener) {
        mMapBoxViewListener = mapBoxViewListener;

    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The float zoom is cut to an int, so 17.8 becomes 17 and gives FAR icons, while 18.0
        // gives NEAR.
        resetMarker((int) cameraPosition.zoom);
    }
}
