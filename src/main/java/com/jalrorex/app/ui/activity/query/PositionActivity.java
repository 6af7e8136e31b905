/*
 * Shows a map and a list of places near the map center, and returns a chosen place to the caller.
 * onCreate reads the intent extras and sets up the buttons, the list and the map. onMapLoaded
 * centers the camera and runs the first POI search. Each result page fills the list, and only then
 * are camera-change, load-more and item-click handling turned on. Dragging the map clears the list
 * and searches again around the new center, while tapping a list item moves the camera without a
 * new search. The back button, or a result from PositionQueryActivity, ends the activity with a
 * place as its result.
 */
package com.jalrorex.app.ui.activity.query;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.ToastHelper;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.bus_presenter.PositionPresenter;
import com.jalrorex.app.presenter.bus_presenter.view.PositionView;
import com.jalrorex.app.ui.adapter.PositionAdapter;
import com.jalrorex.app.ui.base.PresenterActivity;
import com.jalrorex.app.utils.ExceptionUploadUtils;

import java.util.List;

/**
 * 位置查询类
 */
public class PositionActivity extends PresenterActivity<PositionPresenter>
        implements PositionView, AMap.OnMapClickListener, AMap.OnCameraChangeListener,
        PoiSearch.OnPoiSearchListener,AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, AMap.OnMapLoadedListener{
    private static final String TAG = "PositionActivity";

    /**
     * Reset to 0 for each new center and raised by load-more; with 20 items per page, page 1
     * covers items 20 to 39.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    private PoiResult poiResult; // poi返回的结果
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    /**
     * Reset to 0 before each camera-driven search and incremented on every onPoiSearched call.
     */
    private int LoadingNo = 0;
    private PositionAdapter mAdapter;//位置查询适配器

    /**
     * Set once onMapLoaded has centered the camera; doSearchQuery does nothing before that.
     */
    private boolean positionFinish = false;
    /**
     * When true, the next camera-finish event is consumed without a new search, and the flag is
     * cleared.
     */
    private boolean searchResult = false;
    /**
     * Set by a list-item tap so that the camera move it causes keeps the list visible and skips
     * one re-search.
     */
    private boolean isClickList = false;
    /**
     * Cleared by the first doSearchQuery, so onMapLoaded only starts its search while no search
     * has run.
     */
    private boolean isFirstPosition = true;//首次定位
    /**
     * True when the caller passed a usable LngLat extra; onMapLoaded uses it once and then clears
     * it.
     */
    private boolean isFirstOrginLngLatPosition = false;
    private boolean isMove = true;

    private int type;
    private int stationPosition;
    private Integer mCurClickItemPosition = 0;

    private List<PoiItem> poiItems;// poi数据
    @Bind(R.id.map) MapView mMapView;
    private AMap aMap;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private String placeName;
    /**
     * Longitude first, then latitude: "120.3,31.5" gives longitude 120.3 and latitude 31.5. A null
     * value or the literal "null,null" means there is no starting point.
     */
    private String orginLngLat;//经纬度
    @Bind(R.id.img_position_center) ImageView img_position_center;//中心位置
    @Bind(R.id.rv_position) EasyRecyclerView rv_position;
    @Bind(R.id.pb_position) ProgressBar pb_position;
    public static final int REQUESTCODE = 101;

    //城镇名字
    private String adName;
    /**
     * Static, so it is shared by all instances; initData resets it to false, and while it stays
     * false the back button returns the starting point.
     */
    public static boolean isClickItem = false;

    @Override
    protected PositionPresenter createPresenter() {
        return new PositionPresenter(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_2d);
        ButterKnife.bind(this);
        // initData must run before initView, because the adapter and the title button use the type
        // read from the intent.
        initData();

        initView(savedInstanceState);

    }

    private void initData() {
        Intent intent = getIntent();
        placeName = intent.getStringExtra("placeName");
        adName = intent.getStringExtra("adName");
        // A missing type falls back to 333, which then serves as the query screen's request code
        // and is in the onActivityResult accept list.
        type = intent.getIntExtra("type", 333);
        stationPosition = intent.getIntExtra("stationPosition",0);

        orginLngLat = intent.getStringExtra("LngLat");//初始经纬度,默认经纬度
        // TextUtils.equals against null is true only for a null string, so this rejects a missing
        // extra as well as the literal text "null,null".
        if (!TextUtils.equals(orginLngLat,null) && !TextUtils.equals(orginLngLat,"null,null")){
            isFirstOrginLngLatPosition = true;
        }
        isClickItem = false;
    }

    /***
     * 加载控件,添加点击事件
     */
    private void initView(Bundle savedInstanceState){
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 无有效初始经纬度时直接返回
                if (isClickItem || TextUtils.equals(orginLngLat,null) || TextUtils.equals(orginLngLat,"null,null")){
                    finish();
                }else {
                    // Returns the starting point unchanged: temp[0] is the longitude and temp[1]
                    // the latitude, the same order onMapLoaded reads.
                    String[] temp = orginLngLat.split(",");
                    Intent intent = new Intent();
                    intent.putExtra("place", placeName);
                    intent.putExtra("longitude", Double.valueOf(temp[0]));
                    intent.putExtra("latitude", Double.valueOf(temp[1]));
                    intent.putExtra("adName", adName);
                    intent.putExtra("stationPosition",stationPosition);
                    setResult(RESULT_OK, intent);
                    DebugLog.e("placeName:"+placeName+"----");
                    finish();
                }
            }
        });

        showTitleButton("地址查询", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PositionActivity.this, PositionQueryActivity.class);
                intent.putExtra("type", type);
                // The type doubles as the request code, so onActivityResult forwards a result only
                // for type values in its list.
                startActivityForResult(intent, type);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_position.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and is filled by onPoiSearched.
        rv_position.setAdapter(mAdapter = new PositionAdapter(this, type));

        initMap(savedInstanceState);
    }

    private void initMap(Bundle savedInstanceState) {
        // MapView must receive onCreate with the saved state before getMap; the later lifecycle
        // events are forwarded in the overrides below.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null && mMapView != null){
            aMap = mMapView.getMap();
            setUpMap();
        }
        // Runs even when getMap was skipped, because registerListener checks aMap itself.
        registerListener();
    }

    private void setUpMap() {
        if (aMap != null){
            aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            aMap.setOnMapClickListener(this);
            // The map-click listener set here is removed again by doSearchQuery once searching
            // starts.
            aMap.setOnMapLoadedListener(this);
        }
    }

    /**
     * Hides the list behind the progress bar during a search or a camera move;
     * hideAnimationLoading reverses both.
     */
    private void showAnimationLoading(){
        rv_position.setVisibility(View.GONE);
        pb_position.setVisibility(View.VISIBLE);
    }

    private void hideAnimationLoading(){
        rv_position.setVisibility(View.VISIBLE);
        pb_position.setVisibility(View.GONE);
    }

    /**
     * The camera-change listener is not set here; it is set only after the first successful
     * search.
     */
    private void registerListener() {
        if (aMap != null){
            aMap.setOnMapClickListener(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnInfoWindowClickListener(this);
            aMap.setInfoWindowAdapter(this);
        }
    }

    /**
     * 地图加载完成后执行
     */
    @Override
    public void onMapLoaded() {
        // 设置中心点和缩放比例
        LatLng temp;
        // A valid starting LngLat is used once, on the first load; otherwise the fixed default
        // center is used.
        if (isFirstOrginLngLatPosition){
            isFirstOrginLngLatPosition = false;
            String lng = orginLngLat.split(",")[0];
            String lat = orginLngLat.split(",")[1];
            temp = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
        }else {
            temp = new LatLng(31.490990, 120.312370);
        }
        // The camera-change listener is not registered yet, so this jump does not trigger a second
        // search.
        changeCamera(
                CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        temp, 18, 0, 30)), null);
        positionFinish = true;

        // Searches only while no search has run, so a repeated load callback does not restart the
        // list.
        if (isFirstPosition){
            currentPage = 0;
            doSearchQuery(temp, "");
        }

    }
    /**
     * 改变地图中心位置
     */
    private void changeCamera(CameraUpdate update,
                              AMap.CancelableCallback callback) {
        // Jumps the camera immediately; does nothing while the map is unavailable.
        if (aMap != null) aMap.moveCamera(update);
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // A move caused by a list tap keeps the list showing; any other move, such as a drag,
        // hides it until the move finishes.
        if (isClickList){
            isMove = false;
            hideAnimationLoading();
        }else {
            isMove = true;
            showAnimationLoading();
        }
    }

    private void doRemoveAll() {
        if (mAdapter != null) {
            mAdapter.removeAll();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Consumes the flag set by a list tap so that move keeps the list. Otherwise the list is
        // cleared and searched again from page 0 around the final center.
        if (isClickList){
            isClickList = false;
        }else {
            hideAnimationLoading();
            LatLng latLng = cameraPosition.target;

            if (searchResult){
                searchResult = false;
            }else {
                currentPage = 0;
                LoadingNo = 0;
                doRemoveAll();
                doSearchQuery(latLng, "");
            }
        }
    }

    /**
     * Does nothing until positionFinish is set. Each call builds a new query and PoiSearch, which
     * replace the objects that load-more reuses.
     */
    protected void doSearchQuery(LatLng latLng, String keyWord) {
        if (positionFinish){
            showAnimationLoading();
            isFirstPosition = false;
            LatLonPoint latLng2 = new LatLonPoint(latLng.latitude, latLng.longitude);

            if(aMap != null){
                aMap.setOnMapClickListener(null);
            }
            // 查询条件
            query = new PoiSearch.Query(keyWord, "", "无锡市");
            query.setPageSize(20);//设置每页最多返回多少条poiitem
            query.setPageNum(currentPage);// 设置查询页码
            if (latLng2 != null) {
                poiSearch = new PoiSearch(this, query);
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.setBound(new PoiSearch.SearchBound(latLng2, 1000, true));
                // Results arrive in onPoiSearched.
                poiSearch.searchPOIAsyn();// 异步搜索
            }
        }

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Any exception while handling the result is reported through ExceptionUploadUtils instead
        // of propagating.
        try {
            hideAnimationLoading();
            LoadingNo++;
            // 1000 is handled as success. Codes 27 and 32 get the network and key error strings,
            // and any other code is shown with its number; every failure stops load-more.
            if (rCode == 1000) {
                if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                    // Drops a response whose query does not equal the current query field, such as
                    // a late reply for a previous center.
                    if (poiResult.getQuery().equals(query)) {// 是否是同一条
                        this.poiResult = poiResult;
                        poiItems = poiResult.getPois();// 取得当前页的poiitem数据，页数从数字0开始
                        // An empty page shows suggested cities, or the no-result message and stops load-more.
                        if (poiItems == null || poiItems.size() == 0){
                            List<SuggestionCity> emptySuggestionCities = poiResult
                                    .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                            if (emptySuggestionCities != null && emptySuggestionCities.size() > 0) {
                                showSuggestCity(emptySuggestionCities);
                            } else {
                                disPlay(getString(R.string.no_result));
                                //已到底部,不再加载
                                displayRefreshError();
                            }
                        }else {
                            List<SuggestionCity> suggestionCities = poiResult
                                    .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                            if (poiItems != null && poiItems.size() > 0) {
                                // Appends, so load-more pages follow the earlier pages; a new
                                // center clears the list first in onCameraChangeFinish.
                                mAdapter.addAll(poiItems);
                                setRefreshMoreListener();//更多
                                setOnItemClick();
                                aMap.clear();
                                // Registering the listener only here means map drags start
                                // re-searches only after the first page has arrived.
                                aMap.setOnCameraChangeListener(this);
                                isMove = false;
                            } else if (suggestionCities != null
                                    && suggestionCities.size() > 0) {
                                showSuggestCity(suggestionCities);
                            }  else if (LoadingNo>=3){
                                disPlay(getString(R.string.no_result));
                                //已到底部,不再加载
                                displayRefreshError();
                            }
                        }

                    }
                } else {
                    disPlay(getString(R.string.no_result));
                    //已到底部,不再加载
                    displayRefreshError();
                }

            } else if (rCode == 27) {
                disPlay(getString(R.string.error_network));
                //已到底部,不再加载
                displayRefreshError();
            } else if (rCode == 32) {
                disPlay(getString(R.string.error_key));
                //已到底部,不再加载
                displayRefreshError();
            } else {
                disPlay(getString(R.string.error_other) + rCode);
                //已到底部,不再加载
                displayRefreshError();
            }
        }catch (Exception e){
            ExceptionUploadUtils.sendTryCatchException(PositionActivity.this,TAG,e);
        }

    }

    /**
     * 如果出现异常或没有更多数据,则不再加载
     */
    private void displayRefreshError() {
        // After an empty page or a failure, no further pages are requested and the error view is
        // shown.
        if (mAdapter != null) {
            mAdapter.stopMore();//不再加载更多 默认关闭上拉加载更多
            mAdapter.setError(R.layout.view_error);
        }
    }

    /**
     * 设置加载更多监听
     */
    private void setRefreshMoreListener() {
        if (mAdapter != null) {
            mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {

                @Override
                public void onLoadMore() {
                    // Reuses the same poiSearch and query object, so the reply still equals query
                    // and is appended. For example, the second load-more asks for page 2, items 40
                    // to 59.
                    currentPage++;
                    if (query!=null) {
                        query.setPageNum(currentPage);// 设置查后一页
                        DebugLog.e("currentPage:"+currentPage+"----");
                    }
                    if (poiSearch!=null){
                        poiSearch.searchPOIAsyn();
                    }
                }
            });
        }
    }
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 显示进行推荐城市
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        try {
            // Builds a single toast listing the name, city code and ad code of each suggested
            // city.
            String infomation = "推荐城市\n";
            for (int i = 0; i < cities.size(); i++) {
                infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                        + cities.get(i).getCityCode() + "城市编码:"
                        + cities.get(i).getAdCode() + "\n";
            }

            ToastHelper.showToast(infomation,this);
        }catch (Exception e){
            ExceptionUploadUtils.sendTryCatchException(PositionActivity.this,TAG,e);
        }

    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Returning false leaves the marker click to the map's default handling.
        return false;
    }

    /**
     * 适配器监听
     */
    private void setOnItemClick() {
        if (mAdapter != null){
            mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Set before the camera moves, so both camera callbacks treat this move as a
                    // list tap and keep the current list.
                    isClickList = true;
                    isMove = false;
                    try {
                        // position indexes the adapter's full data, which spans every loaded page.
                        PoiItem poiItem = mAdapter.getAllData().get(position);
                        double latitude = poiItem.getLatLonPoint().getLatitude();
                        double longitude = poiItem.getLatLonPoint().getLongitude();
                        LatLng target = new LatLng(latitude, longitude);
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(target));// 移动到指定位置或点
                        DebugLog.e("click position__:"+position+" poiTitle__:"+poiItem.getTitle()+"---");
                    }catch (Exception e){
                        ExceptionUploadUtils.sendTryCatchException(mContext,TAG,e);
                    }

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each activity lifecycle event forwarded to it, here and in the overrides
        // below.
        if (mMapView != null) mMapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) mMapView.onPause();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) mMapView.onSaveInstanceState(outState);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) mMapView.onDestroy();
        if (null != mlocationClient) mlocationClient.onDestroy();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data!=null) {
            // Only these request codes forward a result; any other code, or a null data intent,
            // leaves this screen open.
            if (requestCode == REQUESTCODE || requestCode == 333 || requestCode == 555 || requestCode==111 || requestCode==222 || requestCode==444 || requestCode==666 || requestCode == 0 || requestCode==3 || requestCode==1 || requestCode==4 || requestCode==1) {

                String place = data.getStringExtra("place");//地址名字
                // A missing coordinate becomes 0.
                Double latitude = data.getDoubleExtra("latitude", 0);
                Double longitude = data.getDoubleExtra("longitude", 0);
                String adName = data.getStringExtra("adName");//行政区划名字
                Intent intent = new Intent();
                intent.putExtra("place", place);
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                intent.putExtra("adName", adName);
                intent.putExtra("stationPosition",stationPosition);
                DebugLog.e("2>.place__"+place+"__latitude__"+latitude+"__longitude__"+longitude+"__adName__"+adName+"----");
                // Passes the chosen place back, together with this screen's stationPosition, and
                // closes.
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
