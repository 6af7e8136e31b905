/*
 * Map-based place picker: it centres an AMap view on a passed-in "lng,lat" point or a fixed
 * default, runs a paged POI search within 1000 m of that centre, and lists the results; tapping a
 * result moves the camera there. Once the first results arrive, the camera-change listener is
 * registered, and every camera move not caused by a list tap clears the list and searches again
 * around the new centre. The flags isClickList and searchResult tell these moves apart. The search
 * box opens a separate query screen, and its reply is either posted as a
 * CustomFullStationContainer on EventBus or returned with setResult, depending on the request
 * code. Lifecycle callbacks are forwarded to the MapView.
 */
package com.jalrorex.app.customBus.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.brimevan.basetool.mvp.base.PresenterActivity;
import com.brimevan.basetool.utils.ToastHelper;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.PositionAdapter;
import com.jalrorex.app.customBus.presenter.activity.PositionPresenter;
import com.jalrorex.app.customBus.presenter.activity.view.PositionView;
import com.jalrorex.app.event.custom.CustomFullStationContainer;
import com.jalrorex.app.utils.ExceptionUploadUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PositionActivity extends PresenterActivity<PositionPresenter> implements PositionView, AMap.OnMapClickListener, AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener,
        AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, AMap.OnMapLoadedListener
{
    public static final int REQUESTCODE = 101;
    private static final String TAG = "PositionActivity";
    /**
     * Zero-based page of the current POI query; reset to 0 for a new centre and incremented by
     * load-more.
     */
    private int currentPage = 0;

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.rv_position)
    EasyRecyclerView rv_position;
    @BindView(R.id.btn_search)
    EditText et_search;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.img_position_center)
    ImageView img_position_center;
    @BindView(R.id.pb_position)
    ProgressBar pb_position;

    private List<PoiItem> poiItems;
    private AMap aMap;
    private PoiResult poiResult;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    /**
     * Set in onMapLoaded after the first camera move; searchPoi does nothing until then.
     */
    private boolean positionFinish = false;
    /**
     * When true, the next onCameraChangeFinish skips its search once and clears the flag.
     */
    private boolean searchResult = false;
    private PositionAdapter mAdapter;
    private int type;
    private int stationPosition;
    /**
     * Set by a list tap so the camera move it causes neither shows the loader nor starts a new
     * search; cleared in onCameraChangeFinish.
     */
    private boolean isClickList = false;
    /**
     * Lets onMapLoaded start the first search only if searchPoi has not yet run.
     */
    private boolean isFirstPosition = true;
    /**
     * True when the LngLat extra holds a usable pair; onMapLoaded uses it once to centre the map.
     */
    private boolean isFirstOrginLngLatPosition = false;
    /**
     * Longitude first, then latitude, comma-separated, as split in showMyBackButton and
     * onMapLoaded.
     */
    private String orginLngLat;
    private String adName;
    private String placeName;
    private boolean isMove = true;
    /**
     * Static and reset to false in initData; while it is true, back just finishes without posting
     * the original location.
     */
    public static boolean isClickItem;

    /**
     * Moves the camera at once with moveCamera; nothing happens while aMap is null.
     */
    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback)
    {
        if (aMap != null)
        {
            aMap.moveCamera(update);
        }
    }

    /**
     * Stops load-more and shows the error footer; called after every failed or empty search.
     */
    private void displayRefreshError()
    {
        if (mAdapter != null)
        {
            mAdapter.stopMore();
            mAdapter.setError(R.layout.view_error);
        }
    }

    /**
     * Empties the list so the first page for a new centre does not append to the old results.
     */
    private void doRemoveAll()
    {
        if (mAdapter != null)
        {
            mAdapter.removeAll();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the list and hides the progress bar; showAnimationLoading does the reverse while a
     * search or a user camera move is in progress.
     */
    private void hideAnimationLoading()
    {
        rv_position.setVisibility(View.VISIBLE);
        pb_position.setVisibility(View.GONE);
    }

    private void initData()
    {
        Intent intent = getIntent();
        placeName = intent.getStringExtra("placeName");
        adName = intent.getStringExtra("adName");
        // type defaults to 369 when absent; it is both the request code for the query screen and
        // the request code placed in posted containers.
        type = intent.getIntExtra("type", 369);
        stationPosition = intent.getIntExtra("stationPosition", 0);
        orginLngLat = intent.getStringExtra("LngLat");
        // TextUtils.equals treats two nulls as equal, so this is true only for a non-null value
        // other than the literal "null,null".
        if (!TextUtils.equals(orginLngLat, null) && !TextUtils.equals(orginLngLat, "null,null")) isFirstOrginLngLatPosition = true;
        isClickItem = false;
    }

    private void initMap(Bundle savedInstanceState)
    {
        mMapView.onCreate(savedInstanceState);
        // getMap and setUpMap run only while aMap is still unset.
        if (aMap == null && mMapView != null) {
            aMap = mMapView.getMap();
            setUpMap();
        }
        registerListener();
    }

    private void initPositionRv()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_position.setLayoutManager(layoutManager);
        mAdapter = new PositionAdapter(this,stationPosition,type);
        rv_position.setAdapter(mAdapter);
    }

    private void initSearchEdit()
    {
        // The field cannot be edited here; a tap opens a query screen instead, and typing happens
        // there.
        et_search.setFocusable(false);
        et_search.setFocusableInTouchMode(false);
        et_search.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                if (type == 125 || type == 126) //保存历史记录 所以过渡到另一个界面
                {
                    intent.setClass(PositionActivity.this, PositionQueryHaveHistoryActivity.class);
                }
                else
                {
                    intent.setClass(PositionActivity.this, PositionQueryActivity.class);
                }
                intent.putExtra("type", type);
                // type is used as the request code, so onActivityResult receives it back as
                // requestCode.
                startActivityForResult(intent, type);
            }
        });
    }

    private void initView(Bundle savedInstanceState)
    {
        f();
        showMyBackButton();
        initSearchEdit();
        initPositionRv();
        initMap(savedInstanceState);
    }

    private void registerListener()
    {
        if (aMap != null)
        {
            aMap.setOnMapClickListener(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnInfoWindowClickListener(this);
            aMap.setInfoWindowAdapter(this);
        }
    }

    private void setOnItemClick()
    {
        if (mAdapter != null)
        {
            mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener()
            {
                @Override
                public void onItemClick(int position)
                {
                    // Marks the coming camera move as list-driven, so onCameraChange keeps the
                    // list visible and onCameraChangeFinish skips a new search.
                    isClickList = true;
                    isMove = false;
                    try
                    {
                        PoiItem poiItem = mAdapter.getAllData().get(position);
                        double latitude = poiItem.getLatLonPoint().getLatitude();
                        double longitude = poiItem.getLatLonPoint().getLongitude();
                        LatLng latLng = new LatLng(latitude, longitude);
                        // 如果要设置中心点和缩放级此处则应该是latLng
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    }
                    catch (Exception e)
                    {
                        // Any failure while reading the item or its point is reported instead of
                        // crashing.
                        ExceptionUploadUtils.sendTryCatchException(mContext, TAG, e);
                    }
                }
            });
        }
    }

    private void setRefreshMoreListener()
    {
        if (mAdapter != null)
        {
            mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener()
            {
                @Override
                public void onLoadMore()
                {
                    // Moves to the next page of the same query and searches again; the results
                    // arrive in onPoiSearched and are appended.
                    currentPage++;
                    if (query != null)  query.setPageNum(currentPage);
                    if (poiSearch != null)  poiSearch.searchPOIAsyn();
                }
            });
        }
    }

    private void setUpMap()
    {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.location_marker));
        // A zero stroke colour and fill colour make the accuracy circle around the location icon
        // transparent.
        myLocationStyle.strokeColor(0);
        myLocationStyle.radiusFillColor(0);
        myLocationStyle.strokeWidth(1);
        myLocationStyle.myLocationType(0);
        if (aMap != null)
        {
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);
            aMap.setOnMapClickListener(this);
            // onMapLoaded sets the first camera position and starts the first search.
            aMap.setOnMapLoadedListener(this);
        }
    }

    private void showAnimationLoading()
    {
        rv_position.setVisibility(View.GONE);
        pb_position.setVisibility(View.VISIBLE);
    }

    private void showMyBackButton()
    {
        iv_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With no usable original position, or once isClickItem is set, back just closes;
                // otherwise the original place from the intent extras is posted on EventBus before
                // closing.
                if (isClickItem || TextUtils.equals(orginLngLat, null) || TextUtils.equals(orginLngLat, "null,null"))
                {
                    finish();
                }
                else
                {
                    // Index 0 is longitude and index 1 is latitude: "10.5,20.25" gives longitude
                    // 10.5 and latitude 20.25.
                    String[] split = orginLngLat.split(",");
                    CustomFullStationContainer container = new CustomFullStationContainer();
                    container.setAdName(adName);
                    container.setLatitude(Double.valueOf(split[1]));
                    container.setLongitude(Double.valueOf(split[0]));
                    container.setPlace(placeName);
                    container.setRequestCode(type);
                    container.setStationPosition(stationPosition);
                    EventBus.getDefault().post(container);
                    finish();
                }
            }
        });
    }

    private void showSuggestCity(List<SuggestionCity> cities)
    {
        try
        {
            // Builds one line per suggested city with its name, city code and ad code, and shows
            // them all in a single toast.
            String infomation = "推荐城市\n";
            for (int i = 0; i < cities.size(); i++)
            {
                infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:" + cities.get(i).getCityCode()
                        + "城市编码:" + cities.get(i).getAdCode() + "\n";
            }
            ToastHelper.showToast(infomation, this);
        }
        catch (Exception e)
        {
            ExceptionUploadUtils.sendTryCatchException(this, TAG, e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result with no data is passed back as success and the screen closes; the
        // null check below then stops any further handling.
        if (data == null && resultCode ==RESULT_OK ){
            setResult(RESULT_OK, null);
            finish();
        }
        if (data == null) return;
        String place = data.getStringExtra("place");
        // Missing coordinates become 0.
        Double latitude = data.getDoubleExtra("latitude", 0);
        Double longitude = data.getDoubleExtra("longitude", 0);
        String adName = data.getStringExtra("adName");
        String lngLat = data.getStringExtra("lngLat");
        // For these request codes, the choice is posted as an EventBus container tagged with this
        // screen's type and stationPosition, not the request code.
        if (requestCode == 444 || requestCode == 666 ||
                requestCode == 0 || requestCode == 3
                || requestCode == 1 || requestCode == 4)
        {
            CustomFullStationContainer container = new CustomFullStationContainer();
            container.setAdName(adName);
            container.setLatitude(latitude);
            container.setLongitude(longitude);
            container.setPlace(place);
            container.setRequestCode(type);
            container.setStationPosition(stationPosition);
            EventBus.getDefault().post(container);
            finish();
        }
        // For these codes, the choice goes back to the caller through setResult; a code in neither
        // list is ignored and the screen stays open.
        if (requestCode == 101 || requestCode == 369
                || requestCode == 111 || requestCode == 222
                || requestCode == 333 || requestCode == 555
                || requestCode == 125 || requestCode == 126 ||
                requestCode == 333 || requestCode == 555){
            Intent intent = new Intent();
            intent.putExtra("place",place);
            intent.putExtra("longitude",longitude);
            intent.putExtra("latitude",latitude);
            intent.putExtra("lngLat",lngLat);
            intent.putExtra("adName",adName);
            intent.putExtra("stationPosition",stationPosition);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public View getInfoContents(Marker marker)
    {
        // Returning null from both info-window methods leaves the map to draw its default info
        // window.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker)
    {
        return null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition)
    {
        // A list tap's move keeps the list shown; any other move shows the loader until
        // onCameraChangeFinish runs.
        if (isClickList)
        {
            isMove = false;
            hideAnimationLoading();
        }
        else
        {
            isMove = true;
            showAnimationLoading();
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition)
    {
        // A list-driven move only clears the flag, so the list and the current page stay as they
        // are.
        if (isClickList)
        {
            isClickList = false;
        }
        else
        {
            hideAnimationLoading();
            LatLng latLng = cameraPosition.target;
            if (searchResult)
            {
                searchResult = false;
                return;
            }
            // A new centre starts paging from zero and clears old results before searching.
            currentPage = 0;
            doRemoveAll();
            searchPoi(latLng, "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_position);
        ButterKnife.bind(this);
        initData();
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (mMapView != null)
        {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker)
    {

    }

    @Override
    public void onMapClick(LatLng latLng)
    {

    }

    @Override
    public void onMapLoaded()
    {
        LatLng latLng;
        if (isFirstOrginLngLatPosition)
        {
            isFirstOrginLngLatPosition = false;
            // The value is stored as "lng,lat", so index 1 goes first into LatLng(latitude,
            // longitude).
            String lngS = orginLngLat.split(",")[0];
            String latS = orginLngLat.split(",")[1];
            latLng = new LatLng(Double.valueOf(latS), Double.valueOf(lngS));
        }
        else
        {
            // Fixed default centre, used when no original position was passed.
            latLng = new LatLng(31.49099, 120.31237);
        }
        // Zoom level 18 around the chosen point.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 0, 30));
        changeCamera(cameraUpdate, null);
        // Must be set before searchPoi is called, since searchPoi returns early until this is
        // true.
        positionFinish = true;
        if (isFirstPosition)
        {
            currentPage = 0;
            searchPoi(latLng, "");
        }
    }
    @Override
    public boolean onMarkerClick(Marker marker)
    {
        return false;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (mMapView != null)
        {
            mMapView.onPause();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int errorCode)
    {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int errorCode)
    {
        try
        {
            hideAnimationLoading();
            // 1000 is handled as success; 27 and 32 show the network and key error messages, and
            // any other code is shown with its number appended.
            if (errorCode == 1000)
            {
                if (poiResult != null && poiResult.getQuery() != null)
                {
                    // Results for an older query are ignored, because searchPoi replaces query on
                    // every call and load-more keeps the same one.
                    if (poiResult.getQuery().equals(query))
                    {
                        this.poiResult = poiResult;
                        poiItems = this.poiResult.getPois();
                        List<SuggestionCity> suggestionCities = this.poiResult.getSearchSuggestionCitys();
                        if (poiItems != null && poiItems.size() > 0)
                        {
                            // Results are appended, so load-more pages accumulate; doRemoveAll
                            // clears the list before a search for a new centre.
                            mAdapter.addAll(poiItems);
                            // The load-more and item-click listeners are set again on every
                            // non-empty page.
                            setRefreshMoreListener();
                            setOnItemClick();
                            // Registering the camera-change listener here means a map drag starts
                            // re-searching only after the first results arrive.
                            aMap.clear();
                            aMap.setOnCameraChangeListener(this);
                            isMove = false;
                        }
                        else if (suggestionCities != null && suggestionCities.size() > 0)
                        {
                            showSuggestCity(suggestionCities);
                        }
                        else
                        {
                            disPlay(getString(R.string.no_result));
                            displayRefreshError();
                        }
                    }
                }
                else
                {
                    disPlay(getString(R.string.no_result));
                    displayRefreshError();
                }
            }
            else if (errorCode == 27)
            {
                disPlay(getString(R.string.error_network));
                displayRefreshError();
            }
            else if (errorCode == 32)
            {
                disPlay(getString(R.string.error_key));
                displayRefreshError();
            }
            else
            {
                disPlay(getString(R.string.error_other) + errorCode);
                displayRefreshError();
            }
        }
        catch (Exception e)
        {

            ExceptionUploadUtils.sendTryCatchException(this, TAG, e);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (mMapView != null)
        {
            mMapView.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (mMapView != null)
        {
            mMapView.onSaveInstanceState(outState);
        }
    }

    protected void searchPoi(LatLng currentLatLng, String searchKey)
    {
        // Nothing is searched before onMapLoaded has set positionFinish.
        if (!positionFinish) return;
        showAnimationLoading();
        isFirstPosition = false;
        LatLonPoint latLonPoint = new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude);
        // Map clicks are detached once a search starts.
        if (aMap != null) aMap.setOnMapClickListener(null);
        // Uses keyword searchKey with no type, limited to a fixed city string, 20 results per page
        // starting at currentPage.
        query = new PoiSearch.Query(searchKey, "", "无锡市");
        query.setPageSize(20);
        query.setPageNum(currentPage);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Limits results to a 1000 m circle around the centre; the true argument is the
        // SearchBound flag for sorting by distance.
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 1000, true));
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected PositionPresenter g()
    {
        // Supplies the presenter, passing this activity as both the context and the view.
        return new PositionPresenter(this, this);
    }
}
