/*
 * Shows one bus route on an AMap map. onCreate binds the views, prepares the map and passes the
 * intent's LineDetailBean to the presenter, which sets the header text and places station and
 * vehicle markers through the view callbacks. The same bean also starts an asynchronous bus line
 * search, and the matching result is drawn as a polyline. The activity acts as its own location
 * source: it starts an AMap location client when the map activates my-location and forwards fixes
 * to the map's listener. Marker taps open custom info windows built from the marker's title and
 * HTML snippet, and a map tap closes the one opened last.
 */
package com.jalrorex.app.ui.activity.normal.linemap;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.core.LatLonPoint;
import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.orhanobut.logger.Logger;
import com.jalrorex.app.R;
import com.jalrorex.data.bean.normal.LineDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the presenter's view and the map, search and location callbacks itself, so all of
 * them share the same aMap and marker fields.
 */
public class LineDetailMapActivity extends PresenterActivity<LineDetailMapPresenter> implements LineDetailMapView, BusLineSearch.OnBusLineSearchListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, AMap.OnMapClickListener, LocationSource, AMapLocationListener {
    TextView titleTextView;

    TextView startStationView;

    TextView endStationView;

    TextView timeView;

    MapView mapView;

    /**
     * Polyline colour, filled from a colour resource by the binding class.
     */
    @BindColor(R.color.map_line_blue)
    int mapLine;

    private AMap aMap;

    private BusLineSearch busLineSearch;

    /**
     * Route end points with full-width parentheses turned into ASCII ones; onBusLineSearched
     * compares the trimmed result names against them exactly.
     */
    private String startStation;
    private String endStation;
    private Marker marker;
    /**
     * Every marker added by the poly* callbacks; marker holds only the latest one.
     */
    private List<Marker> markerList = new ArrayList<>();
    /**
     * Marker whose info window was opened by a titled tap, kept so a map tap can hide it.
     */
    private Marker currentMarker;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    protected LineDetailMapPresenter createPresenter() {
        return new LineDetailMapPresenter(this, getApplicationContext());
    }


    /**
     * Derives the bus line search keyword from a route name by keeping only its digits, e.g.
     * "K12路" gives "12" and "1路2" gives "12". A name with no digits is used whole minus any "环行",
     * e.g. "A环行" gives "A".
     */
    private String getName(String key) {
        String digit;
        //只提取字符串里的数字
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(key);
        digit = matcher.replaceAll("");
        digit = digit.trim();
        if (TextUtils.isEmpty(digit)) {
            //搜索名不存在数字时
            if (key.contains("环行")) {
                digit = key.replace("环行", "");
            } else {
                digit = key;
            }
        }
        return digit;
    }

    /**
     * 初始化Amap对象
     */
    private void initMap() {
        // Reuses the map if getEventLineInfo or an earlier call already fetched it; mapView must
        // already be found and created.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The location dot refreshes every 6000 ms.
        myLocationStyle.interval(6000);
        // Registers this activity as the location source, so enabling my-location below makes the
        // map call activate().
        aMap.setLocationSource(this);

        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);//true设置显示蓝点，false隐藏
        // 设置实时路况
        aMap.setTrafficEnabled(false);
        // 设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        //设置缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // The info window adapter, marker click handler and map click handler all work on
        // currentMarker.
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
    }


    private void initView() {
        titleTextView = findViewById(R.id.title_textview);
        startStationView = findViewById(R.id.tv_start_station);
        endStationView = findViewById(R.id.tv_end_station);
        timeView = findViewById(R.id.tv_time);
        mapView = findViewById(R.id.map);
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // Keeps the map's listener for onLocationChanged; the client is created only while none
        // exists, so a repeated activate reuses the running client.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // Starts continuous updates, which arrive in onLocationChanged.
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener first makes onLocationChanged ignore any late fix.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Nulled so a later activate() builds a fresh client.
        mlocationClient = null;
    }

    /**
     * 接收线路数据并搜索对应公交线路
     */


    public void getEventLineInfo(LineDetailBean lineDetailBean) {
        // Fetches the map in case this runs before initMap. The bean must be non-null and carry
        // non-null station and route names, or the calls below throw NullPointerException.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        Logger.w("===============收到数据");
        // The presenter fills the header and markers synchronously, before the search is started.
        presenter.getData(lineDetailBean);
        // Full-width parentheses become ASCII ones, e.g. "站（东）" becomes "站(东)", so the names can
        // equal result names written with ASCII parentheses.
        if (lineDetailBean.getEndStationName().contains("（")) {
            endStation = lineDetailBean.getEndStationName().replace("（", "(");
        } else {
            endStation = lineDetailBean.getEndStationName();
        }
        if (endStation.contains("）")) {
            endStation = endStation.replace("）", ")");
        }
        if (lineDetailBean.getStartStationName().contains("（")) {
            startStation = lineDetailBean.getStartStationName().replace("（", "(");
        } else {
            startStation = lineDetailBean.getStartStationName();
        }
        if (startStation.contains("）")) {
            startStation = startStation.replace("）", ")");
        }
        String routeNameResult = getName(lineDetailBean.getRouteName());
        Logger.i("搜索线路=====" + lineDetailBean.getRouteName() + "处理后的搜索名：" + routeNameResult);
        // Searches by line name within a fixed city; the answer arrives later in
        // onBusLineSearched.
        BusLineQuery busLineQuery = new BusLineQuery(routeNameResult, BusLineQuery.SearchType.BY_LINE_NAME, "无锡");
        busLineSearch = new BusLineSearch(this, busLineQuery);
        busLineSearch.setOnBusLineSearchListener(this);//设置查询结果的监听
        busLineSearch.searchBusLineAsyn();//异步查询公交路线

    }

    /**
     * 自定义 InfoWindow 内容
     */
    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here leaves the whole window to getInfoWindow.
        return null;
    }

    /**
     * 自定义 InfoWindow 视图
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // Built fresh on every call. An empty title shows as "当前位置", and the snippet is parsed as
        // HTML so the presenter's <br></br> separators break lines.
        View view = getLayoutInflater().inflate(R.layout.map_pin_item, null);
        TextView stopNameTextview = view.findViewById(R.id.stop_name_textview);
        TextView tipTextview = view.findViewById(R.id.tip_textview);
        stopNameTextview.setText(TextUtils.isEmpty(marker.getTitle()) ? "当前位置" : marker.getTitle());
        tipTextview.setText(Html.fromHtml(marker.getSnippet()));
        return view;
    }

    /**
     * 线路中心点
     */
    @Override
    public void lineCenter(LatLngBounds.Builder newbounds) {
        // Called after each station is added, with the bounds grown so far, so the camera animates
        // to fit every included station with 80 px padding.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(newbounds.build(), 80));
    }

    @Override
    public void onBusLineSearched(BusLineResult busLineResult, int resultCode) {
        // Any result code other than 1000, or a null result, is ignored, leaving only the markers
        // on the map.
        if (resultCode != 1000 || busLineResult == null) {
            return;
        }
        Logger.i(busLineResult.getBusLines().size() + "===========搜索的条数===============");
        for (int i = 0; i < busLineResult.getBusLines().size(); i++) {
            Logger.i(busLineResult.getBusLines().get(i).getBusLineName() + "===========搜索的线路===============");
            // Only a line whose trimmed origin and terminus equal both normalised station names is
            // drawn. The loop stops at the first match, so a result with the two ends swapped is
            // skipped.
            if (busLineResult.getBusLines().get(i).getOriginatingStation().trim().equals(startStation) && busLineResult.getBusLines().get(i).getTerminalStation().trim().equals(endStation)) {
                Logger.i("搜索到线路===》" + busLineResult.getBusLines().get(i).getBusLineName() + "===" + busLineResult.getBusLines().get(i).getBusLineId());
                List<LatLonPoint> latLonPoints = busLineResult.getBusLines().get(i).getDirectionsCoordinates();
                List<LatLng> latLngList = new ArrayList<>();
                for (int j = 0; j < latLonPoints.size(); j++) {
                    latLngList.add(new LatLng(latLonPoints.get(j).getLatitude(), latLonPoints.get(j).getLongitude()));
                }
                // The polyline is 24 px wide and drawn in the colour bound to mapLine.
                PolylineOptions polylineOptions = new PolylineOptions().addAll(latLngList).width(24).color(mapLine);
                aMap.addPolyline(polylineOptions);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_detail_map);
        // Binding fills mapLine and the back button's listener before initView looks the views up.
        ButterKnife.bind(this);
        initView();
        initBaseView();
        //获取地图控件引用
        mapView.onCreate(savedInstanceState);
        // initMap reads the map only after mapView.onCreate has run. The intent must carry a
        // Serializable LineDetailBean under "detail" for the call that follows.
        initMap();
        //处理数据
        getEventLineInfo((LineDetailBean) getIntent().getSerializableExtra("detail"));


    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        //销毁地图
        mapView.onDestroy();
        if (null != mlocationClient) {
            // Releases a client that deactivate() has not already cleared.
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 定位监听
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            // Only fixes with error code 0 are forwarded to the map.
            if (amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            }
        }
    }

    /**
     * 地图点击事件
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // Only a marker opened through a titled tap is tracked, so untitled markers' windows are
        // not closed here.
        if (currentMarker != null) {
            currentMarker.hideInfoWindow();
            currentMarker = null;
        }
    }

    /**
     * 实现方法
     * 点击事件回调
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Untitled markers only show their window and are neither tracked nor centred; returning
        // true in both paths suppresses the map's default handling.
        if (TextUtils.isEmpty(marker.getTitle())) {
            marker.showInfoWindow();
            return true;
        }
        // Tracked so a map tap can close it; the camera then pans to the marker and zooms to level
        // 14 in two separate moves.
        currentMarker = marker;
        marker.showInfoWindow();
        //定位
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker.getOptions().getPosition()));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Wired to back_imageview by the binding class.
     */
    @OnClick(R.id.back_imageview)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void polyCarMarkerOptions(LatLng latLng, String name, String snippet) {
        // Bus pin, anchored near its bottom so the tip sits on the station.
        marker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.9f)
                .position(latLng)
                .title(name)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.route_map_pin_bus))
                .draggable(false)
                .snippet(snippet));
        markerList.add(marker);
    }

    @Override
    public void polyNowMarkerOptions(LatLng latLng, String name, String snippet) {
        marker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.9f)
                .position(latLng)
                .title(name)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.route_map_pin_me))
                .draggable(false)
                .snippet(snippet));
        markerList.add(marker);
    }

    @Override
    public void polyOnMarkerOptions(LatLng latLng, String name, String snippet) {
        // Station spot, anchored at its centre, unlike the two pin markers.
        marker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(latLng)
                .title(name)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.route_map_spot))
                .draggable(false)
                .snippet(snippet));
        markerList.add(marker);
    }

    @Override
    public void setEndStation(String endStation) {
        endStationView.setText(endStation);
    }

    @Override
    public void setLineName(String lineName) {
        Logger.w("===============收到线路名1");
        titleTextView.setText(lineName);
        Logger.w("===============收到线路名2");
    }

    @Override
    public void setStartStation(String startStation) {
        startStationView.setText(startStation);
    }

    @Override
    public void setTime(String startEndTime) {
        timeView.setText(startEndTime);
    }
}
