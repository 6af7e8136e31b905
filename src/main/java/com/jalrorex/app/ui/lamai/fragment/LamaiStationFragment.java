/*
 * Lets the user pick a charter trip's boarding and drop-off points plus outbound and return
 * waypoints, and keeps each leg's driving distance current by querying AMap route search. Pickers
 * are opened with startActivityForResult, and onActivityResult routes each result by request code.
 * It checks the point against per-leg duplicate maps, updates the field, button or adapter list,
 * then updates the matching coordinate list and calls one of the check*DriveRouteQuery methods.
 * Those rebuild the RouteSearch objects and send asynchronous queries, whose callbacks report the
 * distance divided by 1000 to the go and back listeners. The outbound leg runs start to end and
 * the return leg end to start, both held in static coordinate fields shared by every instance.
 */
package com.jalrorex.app.ui.lamai.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.bean.lamai.LamaiStationBean;
import com.brimevan.data.bean.line.last.StationPoint1;
import com.brimevan.data.utils.DebugLog;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.lamai_presenter.LamaiMainPresenter;
import com.jalrorex.app.ui.activity.query.PositionActivity;
import com.jalrorex.app.ui.activity.query.PositionQueryActivity;
import com.jalrorex.app.ui.adapter.LamaiStationAdapter;
import com.jalrorex.app.ui.bean.LamaiLineMapParams;
import com.jalrorex.app.ui.lamai.view.DefinedListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 包车_站点界面
 */
public class LamaiStationFragment extends Fragment {
    // Tag
    public static final String TAG = "LamaiStationFragment";
    // 包车-单程
    public static final int LAMAI_ONE_TRIP = 0;
    // 包车-往返
    public static final int LAMAI_TWO_TRIP = 1;
    // 包车单程-途径点
    public static final int LAMAI_ONE_TRIP_STATION = 3;
    // 包车往返-途径点
    public static final int LAMAI_TWO_TRIP_STATION = 4;
    /**
     * These are the request codes for the boarding and drop-off pickers; their results land in the
     * matching branches of onActivityResult.
     */
    public static final int LAMAI_ADDRESS_START = 444;
    public static final int LAMAI_ADDRESS_END = 666;

    /**
     * The binder fills these fields in onCreateView. The text of btn_start and btn_end is what
     * many methods below read to decide whether a start or end has been chosen.
     */
    @Bind(R.id.ll_start) LinearLayout ll_start;
    @Bind(R.id.btn_start) Button btn_start;
    @Bind(R.id.ll_end) LinearLayout ll_end;
    @Bind(R.id.btn_end) Button btn_end;
    @Bind(R.id.iv_start_station) ImageView iv_start_add;
    @Bind(R.id.iv_end_station) ImageView iv_end_add;

    /**
     * These are the outbound and return waypoint lists; isShowTwoTripView shows or hides lv_two
     * together with iv_end_add.
     */
    @Bind(R.id.lv_single) DefinedListView lv_single;
    @Bind(R.id.v_line) View v_line;
    @Bind(R.id.lv_two) DefinedListView lv_two;

    private Context mContext;
    /**
     * Only showLoading and hideLoading are called on it, around the route queries.
     */
    private LamaiMainPresenter mPresenter;
    /**
     * Kept after the first inflate, so onCreateView can hand back the same view and bound fields
     * instead of inflating again.
     */
    private View rootView;
    // 定义接口实例对象
    private OnDefaultEnabledListener mDefaultListener;

    /**
     * 接口回调
     */
    public interface OnDefaultEnabledListener {
        /**
         * Called through doDefaultViewEnabled at the start of every query path that shows loading.
         */
        void setDefaultViewEnabled();
    }

    // 定义接口实例对象
    private OnGoDriveRouteSearchListener mGoListener;
    /**
     * 去程接口
     */
    public interface OnGoDriveRouteSearchListener {
        /**
         * Receives the outbound distance already divided by 1000; the "zero" path sends 0.
         */
        void searchGoRouteMileageSuccess(float goDistance);
        /**
         * Called after any error code other than 1000, once the matching toast has been shown.
         */
        void searchGoRouteMileageFailed();
    }

    /**
     * Rebuilt by initGoRouteSearch before each outbound query; the previous object is simply
     * dropped.
     */
    private RouteSearch mGoRouteSearch;
    private RouteSearch.FromAndTo mGofromAndTo;

    /**
     * Passed unchanged as the drive mode of every DriveRouteQuery.
     */
    private int drivingMode = 2;

    /**
     * Outbound waypoint coordinates in list order, kept index-aligned with the go adapter's beans;
     * every outbound query takes its waypoints from here.
     */
    private List<LatLng> mGoLatLngList = new ArrayList<>();
    /**
     * Backing list handed to the go adapter when it is created; new beans are appended here and
     * the adapter is then notified.
     */
    private List<LamaiStationBean> mGoStationList = new ArrayList<>();
    private LamaiStationAdapter mGoStationAdapter;
    /**
     * Maps a "lng,lat" key to its place name for each outbound point accepted so far, including
     * start and end picks; checkGoRepeatStation uses it to reject a repeat.
     */
    private Map<String, String> mGoMapStationList = new HashMap<>();

    /**
     * 往返接口
     */
    public interface OnBackDriveRouteSearchListener {
        void searchBackRouteMileageSuccess(float backDistance);
        void searchBackRouteMileageFailed();
    }

    // 定义接口实例对象
    private OnBackDriveRouteSearchListener mBackListener;
    /**
     * Return-leg counterparts of the outbound search, coordinate list, bean list, adapter and
     * duplicate map, each with the same role.
     */
    private RouteSearch mBackRouteSearch;
    private RouteSearch.FromAndTo mBackfromAndTo;

    private List<LatLng> mBackLatLngList = new ArrayList<>();
    private List<LamaiStationBean> mBackStationList = new ArrayList<>();
    private LamaiStationAdapter mBackStationAdapter;
    private Map<String, String> mBackMapStationList = new HashMap<>();

    /**
     * Current boarding point as picked: name, "lng,lat" string and area name. choiceStart reopens
     * the prefilled picker only when the string is non-empty.
     */
    private String onPlace; // 上车地址
    private String onLngLat; // 上车地址
    private String onGeogName; // 上车地址
    /**
     * Current drop-off point, with the same three parts and the same use in choiceEnd.
     */
    private String offPlace; // 下车地址
    private String offLngLat; // 下车地址
    private String offGeogName; // 下车地址
    /**
     * Cleared each time a waypoint is added. When it is non-empty, both add icons open
     * PositionActivity prefilled with the boarding point instead of the search screen.
     */
    private String stationLngLat; // outsideChoice站点 得到是否为空

    /**
     * Static, so these outlive fragment re-creation and are shared by every instance. The outbound
     * leg runs from gofrom (start) to goshop (end), and both read 0.0 until picked.
     */
    private static double gofromLatitude;
    private static double gofromLongitude;
    private static double goshopLatitude;
    private static double goshopLongitude;

    /**
     * The return leg runs the other way: backfrom is set from the end and backshop from the start.
     * Case 3 of checkBackDriveRouteQuery can replace backshop with the last return waypoint.
     */
    private static double backfromLatitude;
    private static double backfromLongitude;
    private static double backshopLatitude;
    private static double backshopLongitude;

    /**
     * Last distance taken from DrivePath.getDistance in the route callbacks, reported to the
     * listeners divided by 1000.
     */
    private static float mGoRouteDistance = 0;
    private static float mBackRouteDistance = 0;

    /**
     * Snapshot of the start or end about to be replaced, taken in choiceStart or choiceEnd, so
     * checkIsAlreadyHasStation can drop its old key.
     */
    private String mChoicePlace; // 点击的地址
    private String mChoiceLngLat; // 点击的地址Googps

    /**
     * Leaves context, presenter and listeners null; onCreateView then fills mContext from the
     * activity, and each listener call below is null-checked.
     */
    public LamaiStationFragment() {
    }

    /**
     * Stores the dependencies directly; the presenter drives the loading indicator on every query
     * path.
     */
    public LamaiStationFragment(Context context, LamaiMainPresenter presenter, OnDefaultEnabledListener onEnabledListener, OnGoDriveRouteSearchListener onGoDriveRouteSearchListener, OnBackDriveRouteSearchListener onBackDriveRouteSearchListener) {
        mContext = context;
        mPresenter = presenter;
        mDefaultListener = onEnabledListener;
        mGoListener = onGoDriveRouteSearchListener;
        mBackListener = onBackDriveRouteSearchListener;
    }

    /**
     * Builds a snapshot of the planned trip: names from the buttons, coordinates from the static
     * outbound fields, copies of both adapter lists and the semicolon-joined waypoint strings. Any
     * exception is logged and the params filled so far are returned, so a caller may get an object
     * with only some fields set.
     */
    public LamaiLineMapParams returnLamaiLineMapParams(){
        LamaiLineMapParams params = new LamaiLineMapParams();
        try{
            StationPoint1 startPoint = new StationPoint1();
            startPoint.stationName = btn_start.getText().toString().trim();
            startPoint.longitude = gofromLongitude;
            startPoint.latitude = gofromLatitude;
            params.setStartPoint(startPoint);

            StationPoint1 endPoint = new StationPoint1();
            endPoint.stationName = btn_end.getText().toString().trim();
            endPoint.longitude = goshopLongitude;
            endPoint.latitude = goshopLatitude;
            params.setEndPoint(endPoint);

            List<LamaiStationBean> goStationList = new ArrayList<>();
            // Copying into a new list keeps later adapter edits out of the returned params; with
            // no adapter yet the list stays empty.
            if ( mGoStationAdapter != null && mGoStationAdapter.getCount() > 0 )
                goStationList.addAll(mGoStationAdapter.returnList());
            params.setGoStationList(goStationList);

            List<LamaiStationBean> backStationList = new ArrayList<>();
            if ( mBackStationAdapter != null && mBackStationAdapter.getCount() > 0 )
                backStationList.addAll(mBackStationAdapter.returnList());
            params.setBackStationList(backStationList);

            params.setGoLatLngs(returnGoPlaceGps());
            params.setBackLatLngs(returnBackPlaceGps());
        } catch (Exception e){
            DebugLog.e("error2:" + e.getMessage() + "-------");
        }
        return params;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to the host activity when the no-arg constructor was used.
        if (mContext == null) mContext = getActivity();
        // On re-creation the cached view may still sit in its previous container; it is removed
        // first so the framework can attach it to the new one.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }else{
            super.onCreateView(inflater, container, savedInstanceState);
            rootView = inflater.inflate(R.layout.fragment_lamai_station, container, false);
            // Binding happens only on the first inflate, because the cached view keeps the fields
            // already bound.
            ButterKnife.bind(this, rootView);
        }

        return rootView;
    }

    @OnClick({R.id.btn_start, R.id.btn_end, R.id.iv_start_station, R.id.iv_end_station})
    public void onClick(View v) {
        // The two buttons re-pick the start or the end, and the two icons add a waypoint to the
        // outbound or return list.
        switch (v.getId()) {
            case R.id.btn_start:
                choiceStart();
                break;
            case R.id.iv_start_station:
                addStartAddIcon();
                break;
            case R.id.btn_end:
                choiceEnd();
                break;
            case R.id.iv_end_station:
                addEndAddIcon();
                break;
        }
    }

    /**
     * show is a View visibility constant, applied to both the return add icon and the return list.
     */
    public void isShowTwoTripView(int show) {
        iv_end_add.setVisibility(show);
        lv_two.setVisibility(show);
    }

    private void addStartAddIcon() {
        // Opens a picker for a new outbound waypoint under LAMAI_ONE_TRIP, but only once a real
        // boarding point exists. Empty text and the fixed label compared just below both give the
        // same choose-boarding toast.
        String startName = btn_start.getText().toString().trim();
        // 如果上车地址为空
        if (TextUtils.isEmpty(startName)) {
            ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_choice_up_station), mContext);
        } else {
            if (!TextUtils.isEmpty(startName) && startName.equals("我的位置")) { // 如果上车地址为我的位置
                ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_choice_up_station), mContext);
            } else {
                // 如果上车地址不为空且不等于我的位置
                // 如果去程站点已经达到5个
                if (mGoStationAdapter != null && mGoStationAdapter.getCount() == 5) {
                    ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_max_station), mContext);
                } else {
                    // 如果是外部上车sheet搜索
                    if (!TextUtils.isEmpty(stationLngLat)) {
                        Intent intent = new Intent(mContext, PositionActivity.class);
                        // The boarding place and coordinates go out as extras with an empty area
                        // name.
                        intent.putExtra("placeName", onPlace);
                        intent.putExtra("LngLat", onLngLat);
                        intent.putExtra("adName", "");
                        intent.putExtra("type", LAMAI_ONE_TRIP); // 去程
                        startActivityForResult(intent, LAMAI_ONE_TRIP);
                    } else {
                        Intent intent = new Intent(mContext, PositionQueryActivity.class);
                        intent.putExtra("type", LAMAI_ONE_TRIP); // 去程
                        startActivityForResult(intent, LAMAI_ONE_TRIP);
                    }
                }
            }
        }
    }

    private void addEndAddIcon() {
        // Return-leg twin of addStartAddIcon. It requires a drop-off point and uses
        // LAMAI_TWO_TRIP, yet still prefills the boarding point when it opens PositionActivity.
        String endName = btn_end.getText().toString().trim();
        // 如果下车地址为空
        if (TextUtils.isEmpty(endName)) {
            ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_choice_down_station), mContext);
        } else {
            // 如果返程站点已经达到5个
            if (mBackStationAdapter != null && mBackStationAdapter.getCount() == 5) {
                ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_max_station), mContext);
            } else {
                // 如果是外部上车sheet搜索
                if (!TextUtils.isEmpty(stationLngLat)) {
                    Intent intent = new Intent(mContext, PositionActivity.class);
                    intent.putExtra("placeName", onPlace);
                    intent.putExtra("LngLat", onLngLat);
                    intent.putExtra("adName", "");
                    intent.putExtra("type", LAMAI_TWO_TRIP); // 回程
                    startActivityForResult(intent, LAMAI_TWO_TRIP);
                } else {
                    Intent intent = new Intent(mContext, PositionQueryActivity.class);
                    intent.putExtra("type", LAMAI_TWO_TRIP); // 回程
                    startActivityForResult(intent, LAMAI_TWO_TRIP);
                }
            }
        }
    }

    private void choiceStart() {
        // Remembers the current boarding point before the picker opens. It reopens
        // PositionActivity on that point when coordinates are known, or the search screen
        // otherwise; the answer returns under LAMAI_ADDRESS_START.
        mChoicePlace = onPlace;
        mChoiceLngLat = onLngLat;
        if (!TextUtils.isEmpty(onLngLat)) {
            Intent intent = new Intent(mContext, PositionActivity.class);
            intent.putExtra("placeName", onPlace);
            intent.putExtra("LngLat", onLngLat);
            intent.putExtra("adName", onGeogName);
            intent.putExtra("type", LAMAI_ADDRESS_START);
            startActivityForResult(intent, LAMAI_ADDRESS_START);
        } else {
            Intent intent = new Intent(mContext, PositionQueryActivity.class);
            intent.putExtra("type", LAMAI_ADDRESS_START);
            startActivityForResult(intent, LAMAI_ADDRESS_START);
        }
    }

    private void choiceEnd() {
        // Same as choiceStart for the drop-off point; the answer returns under LAMAI_ADDRESS_END.
        mChoicePlace = offPlace;
        mChoiceLngLat = offLngLat;
        if (!TextUtils.isEmpty(offLngLat)) {
            Intent intent = new Intent(mContext, PositionActivity.class);
            intent.putExtra("placeName", offPlace);
            intent.putExtra("LngLat", offLngLat);
            intent.putExtra("adName", offGeogName);
            intent.putExtra("type", LAMAI_ADDRESS_END);
            startActivityForResult(intent, LAMAI_ADDRESS_END);
        } else {
            Intent intent = new Intent(mContext, PositionQueryActivity.class);
            intent.putExtra("type", LAMAI_ADDRESS_END);
            startActivityForResult(intent, LAMAI_ADDRESS_END);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never read, so any returned Intent is processed and a null one ignored.
        // Missing coordinates default to 0. The key puts longitude first: 113.3 and 23.1 give
        // "113.3,23.1", the order refreshGoDriveRouteQuery splits back.
        if (data != null) {
            String place = data.getStringExtra("place");
            Double latitude = data.getDoubleExtra("latitude", 0);
            Double longitude = data.getDoubleExtra("longitude", 0);
            String adName = data.getStringExtra("adName");
            String lngLat = longitude + "," + latitude;
            // Index of the waypoint being replaced; it is read only by the *_STATION branches and
            // defaults to 0.
            int stationPosition = data.getIntExtra("stationPosition", 0);
            // Restores the boarding button hint on every result, whichever picker answered.
            btn_start.setHint("请选择上车地点");
            btn_start.setHintTextColor(mContext.getResources().getColor(R.color.search_history));
            DebugLog.e("包车_站点回调:" + "_latitude:" + latitude + "_longitude:" + longitude + "--------");

            // The old start key is dropped first. The new point must then be new to both maps
            // before the fields, button and distances change, and a duplicate returns leaving the
            // current start as it was.
            if (requestCode == LAMAI_ADDRESS_START) {
                checkIsAlreadyHasStation(place, lngLat);
                if (checkGoRepeatStation(lngLat, place)) return;
                // 判断返程地址是否存在相同的线路
                if (checkBackRepeatStation(lngLat, place)) return;
                onPlace = place;
                onLngLat = lngLat;
                onGeogName = adName;
                // 首页上车地址赋值
                btn_start.setText(onPlace);
                addStartRefreshKm(latitude, longitude);
            }
            // Same flow for the drop-off point, which addEndRefreshKm makes the outbound
            // destination and return origin.
            if (requestCode == LAMAI_ADDRESS_END) {
                checkIsAlreadyHasStation(place, lngLat);
                if (checkGoRepeatStation(lngLat, place)) return;
                // 判断返程地址是否存在相同的线路
                if (checkBackRepeatStation(lngLat, place)) return;
                offPlace = place;
                offLngLat = lngLat;
                offGeogName = adName;
                // 首页下车地址赋值
                btn_end.setText(offPlace);
                addEndRefreshKm(latitude, longitude);
            }
            // A new outbound waypoint is checked only against the outbound map. It is appended to
            // the bean list and to mGoLatLngList at the same position, then the leg is replanned.
            if (requestCode == LAMAI_ONE_TRIP) {
                stationLngLat = "";
                if (checkGoRepeatStation(lngLat, place)) return;
                LamaiStationBean bean = new LamaiStationBean();
                bean.stationType = LAMAI_ONE_TRIP;
                bean.stationName = place;
                bean.lngLat = lngLat;
                bean.stationGeogName = adName;
                mGoStationList.add(bean);
                // The adapter is created on the first waypoint, and the list height is measured
                // only then; later adds just notify it.
                if (mGoStationAdapter == null) {
                    lv_single.setAdapter(initGoStationAdapter());
                    DefinedListView.setListViewHeightBasedOnChildren(lv_single);
                } else {
                    mGoStationAdapter.notifyDataSetChanged();
                }
                addGoStationRefreshKm(latitude, longitude);
                lv_single.setVisibility(View.VISIBLE);
            }
            // This is the type handed to the go adapter. The bean and its coordinate are replaced
            // at stationPosition, so both lists stay aligned; the result is ignored while no
            // adapter exists.
            if (requestCode == LAMAI_ONE_TRIP_STATION) {
                if (mGoStationAdapter != null) {
                    if (checkGoRepeatStation(lngLat, place)) return;
                    LamaiStationBean bean = new LamaiStationBean();
                    bean.stationType = LAMAI_ONE_TRIP;
                    bean.stationName = place;
                    bean.lngLat = lngLat;
                    bean.stationGeogName = adName;
                    mGoStationAdapter.replace(stationPosition, bean);
                    updateGoStationRefreshKm(stationPosition, latitude, longitude);
                }
            }
            // Return waypoint, handled like LAMAI_ONE_TRIP against the return map and lists.
            if (requestCode == LAMAI_TWO_TRIP) {
                stationLngLat = "";
                if (checkBackRepeatStation(lngLat, place)) return;
                LamaiStationBean bean = new LamaiStationBean();
                bean.stationType = LAMAI_TWO_TRIP;
                bean.stationName = place;
                bean.lngLat = lngLat;
                bean.stationGeogName = adName;
                mBackStationList.add(bean);
                if (mBackStationAdapter == null) {
                    lv_two.setAdapter(initBackStationAdapter());
                    DefinedListView.setListViewHeightBasedOnChildren(lv_two);
                } else {
                    mBackStationAdapter.notifyDataSetChanged();
                }
                addBackStationRefreshKm(latitude, longitude);
                lv_two.setVisibility(View.VISIBLE);
            }
            // Return counterpart of the replace branch, using the return adapter and coordinate
            // list.
            if (requestCode == LAMAI_TWO_TRIP_STATION) {
                if (mBackStationAdapter != null) {
                    if (checkBackRepeatStation(lngLat, place)) return;
                    LamaiStationBean bean = new LamaiStationBean();
                    bean.stationType = LAMAI_TWO_TRIP;
                    bean.stationName = place;
                    bean.lngLat = lngLat;
                    bean.stationGeogName = adName;
                    mBackStationAdapter.replace(stationPosition, bean);
                    updateBackStationRefreshKm(stationPosition, latitude, longitude);
                }
            }
        }
    }

    /**
     * 判断站点是否存在
     */
    private void checkIsAlreadyHasStation(String place, String lngLat) {
        // When a start or end is re-picked, the old key is removed from each non-empty map so it
        // no longer counts as a repeat. It goes only when both name and key differ from the
        // snapshot: "A" at "1.0,2.0" replaced by "B" at "3.0,4.0" removes "1.0,2.0", while a new
        // name at the same coordinates keeps it.
        if (mGoMapStationList != null && mGoMapStationList.size() > 0) {
            if (!TextUtils.isEmpty(mChoicePlace) && !TextUtils.isEmpty(mChoiceLngLat)) {
                if (!place.equals(mChoicePlace) && !lngLat.equals(mChoiceLngLat)) { // 如果不相等
                    mGoMapStationList.remove(mChoiceLngLat);
                }
            }
        }
        if (mBackMapStationList != null && mBackMapStationList.size() > 0) {
            if (!TextUtils.isEmpty(mChoicePlace) && !TextUtils.isEmpty(mChoiceLngLat)) {
                if (!place.equals(mChoicePlace) && !lngLat.equals(mChoiceLngLat)) { // 如果不相等
                    mBackMapStationList.remove(mChoiceLngLat);
                }
            }
        }
    }

    /**
     * 存储站点并判断站点是否重复
     */
    private boolean checkGoRepeatStation(String lngLat, String place) {
        // Returns true, after a toast, when this exact key and name pair is already stored.
        // Otherwise it records the pair and returns false, so a passing check also registers the
        // point. The same coordinates under another name pass, and the put replaces the stored
        // name; entries with an empty name never match.
        if (mGoMapStationList == null) mGoMapStationList = new HashMap<>();
        if (mGoMapStationList != null) {
            // 如果存储站点listMap没有站点，则存进去;否则开始循环判断
            if (mGoMapStationList.size() > 0) {
                Set<String> keys = mGoMapStationList.keySet();
                for (Iterator it = keys.iterator(); it.hasNext(); ) {
                    String key = (String) it.next();
                    String value = mGoMapStationList.get(key);
                    if (!TextUtils.isEmpty(value)) {
                        if (key.equals(lngLat) && value.equals(place)) {
                            ToastHelper.showToast("起终点或途经点已存在!", mContext);
                            return true;
                        }
                    }
                }
                // Reached only when no stored pair matched.
                mGoMapStationList.put(lngLat, place);
            } else if (mGoMapStationList.size() == 0) {
                mGoMapStationList.put(lngLat, place);
            }
        }
        DebugLog.e("mGoMapStationList.size:" + mGoMapStationList.size() + "-------");
        return false;
    }

    /**
     * Return-map twin of checkGoRepeatStation, with the same rule and the same side effect of
     * recording the pair.
     */
    private boolean checkBackRepeatStation(String lngLat, String place) {
        if (mBackMapStationList == null) mBackMapStationList = new HashMap<>();
        if (mBackMapStationList != null) {
            if (mBackMapStationList.size() > 0) {
                Set<String> keys = mBackMapStationList.keySet();
                for (Iterator it = keys.iterator(); it.hasNext(); ) {
                    String key = (String) it.next();
                    String value = mBackMapStationList.get(key);
                    if (!TextUtils.isEmpty(value)) {
                        if (key.equals(lngLat) && value.equals(place)) {
                            ToastHelper.showToast("起终点或途经点已存在!", mContext);
                            return true;
                        }
                    }
                }
                mBackMapStationList.put(lngLat, place);
            } else if (mBackMapStationList.size() == 0) {
                mBackMapStationList.put(lngLat, place);
            }
        }
        return false;
    }

    /**
     * 途经点回调刷新
     * 坐标位移，来判断是那种情况;再调整路线规划
     */
    private void updateGoStationRefreshKm(int updatePoi, Double latitude, Double longitude) {
        // Replaces the coordinate at updatePoi by remove then add, so the waypoint order stays the
        // same; an empty list is left alone.
        if (mGoLatLngList != null && mGoLatLngList.size() > 0) {
            LatLng latLng = new LatLng(latitude, longitude);
            mGoLatLngList.remove(updatePoi);
            mGoLatLngList.add(updatePoi, latLng);
        }
        String endName = btn_end.getText().toString().trim();
        // The constants double as switch cases: with no drop-off point, 3 picks case 3 (last
        // waypoint as destination); otherwise 4 routes through all waypoints.
        if (TextUtils.isEmpty(endName)) {
            checkGoDriveRouteQuery(LAMAI_ONE_TRIP_STATION);
        } else {
            checkGoDriveRouteQuery(LAMAI_TWO_TRIP_STATION);
        }
    }

    private void updateBackStationRefreshKm(int updatePoi, Double latitude, Double longitude) {
        if (mBackLatLngList != null && mBackLatLngList.size() > 0) {
            LatLng latLng = new LatLng(latitude, longitude);
            mBackLatLngList.remove(updatePoi);
            mBackLatLngList.add(updatePoi, latLng);
        }
        // The return leg ends at the start, so the boarding text decides between case 3 and case 4
        // here.
        String startName = btn_start.getText().toString().trim();
        if (TextUtils.isEmpty(startName)) {
            checkBackDriveRouteQuery(LAMAI_ONE_TRIP_STATION);
        } else {
            checkBackDriveRouteQuery(LAMAI_TWO_TRIP_STATION);
        }
    }

    /**
     * 途经点回调刷新
     * 坐标叠加，来判断是那种情况;再调整路线规划
     */
    private void addGoStationRefreshKm(Double latitude, Double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        // The appended coordinate's index matches the bean just appended to mGoStationList. The
        // same 3-or-4 choice as in updateGoStationRefreshKm follows.
        if (mGoLatLngList == null) mGoLatLngList = new ArrayList<>();
        mGoLatLngList.add(latLng);
        String endName = btn_end.getText().toString().trim();
        if (TextUtils.isEmpty(endName)) {
            checkGoDriveRouteQuery(LAMAI_ONE_TRIP_STATION);
        } else {
            checkGoDriveRouteQuery(LAMAI_TWO_TRIP_STATION);
        }
    }

    private void addBackStationRefreshKm(Double latitude, Double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        if (mBackLatLngList == null) mBackLatLngList = new ArrayList<>();
        // Appended in step with mBackStationList, followed by the same start-based choice as
        // updateBackStationRefreshKm.
        mBackLatLngList.add(latLng);
        String startName = btn_start.getText().toString().trim();
        if (TextUtils.isEmpty(startName)) {
            checkBackDriveRouteQuery(LAMAI_ONE_TRIP_STATION);
        } else {
            checkBackDriveRouteQuery(LAMAI_TWO_TRIP_STATION);
        }
    }

    /**
     * 计算前判断
     */
    private boolean beforeCalculating(){
        // Returns true while planning must wait: there is no start name, or a start but neither an
        // end name nor any outbound waypoint. A start alone gives true; a start with one outbound
        // waypoint gives false.
        boolean before = true;
        String startName = returnStartName();
        String endName = returnEndName();
        if ( !TextUtils.isEmpty(startName) ) {
            String goGps = returnGoPlaceGps();
            if ( !TextUtils.isEmpty(endName) || !TextUtils.isEmpty(goGps) ) { // 终点或途经点不为空
                before = false;
            }
        }
        return before;
    }

    /**
     * 起点点回调刷新
     * 坐标位移，来判断是那种情况;再调整路线规划
     */
    private void addStartRefreshKm(Double latitude, Double longitude) {
        // 去程
        gofromLatitude = latitude;
        gofromLongitude = longitude;
        // 返程
        backshopLatitude = latitude;
        backshopLongitude = longitude;
        // The new start is now the outbound origin and the return destination. Once planning is
        // allowed, three flags record a missing end, no outbound waypoints and no return
        // waypoints, and each combination picks a checkEndDriveRouteQuery case.
        if ( !beforeCalculating() ){
            boolean oneIsNull = false; // 结束点
            boolean twoIsNull = false; // 去程点
            boolean threeIsNull = false; // 返程点
            String endName = btn_end.getText().toString().trim();
            if (TextUtils.isEmpty(endName))
                oneIsNull = true;
            if (mGoLatLngList == null)
                twoIsNull = true;
            else {
                if (mGoLatLngList.size() == 0)
                    twoIsNull = true;
                else if (mGoLatLngList.size() > 0)
                    twoIsNull = false;
            }
            if (mBackLatLngList == null)
                threeIsNull = true;
            else {
                if (mBackLatLngList.size() == 0)
                    threeIsNull = true;
                else if (mBackLatLngList.size() > 0)
                    threeIsNull = false;
            }
            // With no end and only outbound waypoints, 32 routes outbound to the last waypoint and
            // zeros the return leg. With an end, 5 to 8 choose direct or waypoint routing per leg.
            // When the end is empty and both waypoint lists are filled, no branch matches and no
            // query is sent.
            if (oneIsNull && twoIsNull && threeIsNull) { // 当结束点、去程点、返程点都为null时
                checkEndDriveRouteQuery(1);
            } else if (oneIsNull && !twoIsNull && threeIsNull) {
                checkEndDriveRouteQuery(32);
            } else if (!oneIsNull && twoIsNull && threeIsNull)
                checkEndDriveRouteQuery(5);
            else if (!oneIsNull && !twoIsNull && threeIsNull)
                checkEndDriveRouteQuery(6);
            else if (!oneIsNull && twoIsNull && !threeIsNull)
                checkEndDriveRouteQuery(7);
            else if (!oneIsNull && !twoIsNull && !threeIsNull)
                checkEndDriveRouteQuery(8);
        }
    }

    /**
     * 终点点回调刷新
     * 坐标位移，来判断是那种情况;再调整路线规划
     */
    private void addEndRefreshKm(Double latitude, Double longitude) {
        // 去程
        goshopLatitude = latitude;
        goshopLongitude = longitude;
        // 返程
        backfromLatitude = latitude;
        backfromLongitude = longitude;
        // The new end is now the outbound destination and the return origin; the flags here track
        // the start text instead of the end.
        if ( !beforeCalculating() ){
            boolean oneIsNull = false; // 起点点
            boolean twoIsNull = false; // 去程点
            boolean threeIsNull = false; // 返程点
            String startName = btn_start.getText().toString().trim();
            if (TextUtils.isEmpty(startName))
                oneIsNull = true;
            if (mGoLatLngList == null)
                twoIsNull = true;
            else {
                if (mGoLatLngList.size() == 0)
                    twoIsNull = true;
                else if (mGoLatLngList.size() > 0)
                    twoIsNull = false;
            }
            if (mBackLatLngList == null)
                threeIsNull = true;
            else {
                if (mBackLatLngList.size() == 0)
                    threeIsNull = true;
                else if (mBackLatLngList.size() > 0)
                    threeIsNull = false;
            }
            // 31 zeros the outbound leg and routes the return leg through case 3, mirroring 32;
            // cases 5 to 8 match addStartRefreshKm.
            if (oneIsNull && twoIsNull && threeIsNull) { // 当起点、去程点、返程点都为null时
                checkEndDriveRouteQuery(1);
            } else if (oneIsNull && twoIsNull && !threeIsNull)
                checkEndDriveRouteQuery(31);
            else if (!oneIsNull && twoIsNull && threeIsNull)
                checkEndDriveRouteQuery(5);
            else if (!oneIsNull && !twoIsNull && threeIsNull)
                checkEndDriveRouteQuery(6);
            else if (!oneIsNull && twoIsNull && !threeIsNull)
                checkEndDriveRouteQuery(7);
            else if (!oneIsNull && !twoIsNull && !threeIsNull)
                checkEndDriveRouteQuery(8);
        }
    }

    private void checkEndDriveRouteQuery(int type){
        // Replans both legs. It shows loading, asks the host for the default map view and rebuilds
        // both RouteSearch objects that the do*DriveRouteQuery methods call. 5 sends both legs
        // direct, 6 and 7 route one leg through its waypoints, and 8 routes both.
        mPresenter.showLoading();
        // 此处调用接口，刷新时会移除地图模式
        doDefaultViewEnabled();
        if (mGofromAndTo != null) mGofromAndTo = null;
        if (mGoRouteSearch != null) mGoRouteSearch = null;
        if (mBackfromAndTo != null) mBackfromAndTo = null;
        if (mBackRouteSearch != null) mBackRouteSearch = null;
        initGoRouteSearch();
        initBackRouteSearch();
        // 结束点是否为空，然后执行本地方法查找路线
        switch (type) {
            // No query is sent here, so loading is hidden at once; the query cases leave that to
            // the route callbacks.
            case 1: // 全空调用
                checkSearchGoRouteMileage("zero");
                checkSearchBackRouteMileage("zero");
                mPresenter.hideLoading();
                DebugLog.e("end1--------");
                break;
            case 2: // 目前不会用到
                DebugLog.e("end2--------");
                break;
            case 4:
                DebugLog.e("end4--------");
                break;
            case 5: // 都走默认线路，即真实距离
                doGoDriveRouteQuery(null);
                doBackDriveRouteQuery(null);
                DebugLog.e("end5--------");
                break;
            case 6: // 去程走地址点，返程走默认线路，即真实距离
                hasGoPointRouteQuery();
                doBackDriveRouteQuery(null);
                DebugLog.e("end6--------");
                break;
            case 7: // 去程走默认线路，返程走地址点
                hasBackPointRouteQuery();
                doGoDriveRouteQuery(null);
                DebugLog.e("end7--------");
                break;
            case 8: // 去程返程都走地址点，包含默认
                hasGoPointRouteQuery();
                hasBackPointRouteQuery();
                DebugLog.e("end8--------");
                break;
            // The nested call shows loading again and rebuilds the return search once more before
            // running its case 3.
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
     * 切换到默认地图样式
     */
    private void doDefaultViewEnabled(){
        if (mDefaultListener != null)
            mDefaultListener.setDefaultViewEnabled();
    }

    /**
     * 去程走地址点路线
     */
    private void hasGoPointRouteQuery(){
        // Sends every outbound coordinate as a waypoint between the static start and end; with no
        // waypoints nothing is sent.
        if (mGoLatLngList != null && mGoLatLngList.size() > 0) {
            List<LatLonPoint> pointList = new ArrayList<>();
            for (int i = 0; i <= mGoLatLngList.size() - 1; i++) {
                double lat = mGoLatLngList.get(i).latitude;
                double lng = mGoLatLngList.get(i).longitude;
                LatLonPoint point = new LatLonPoint(lat, lng);
                pointList.add(point);
            }
            doGoDriveRouteQuery(pointList);
        }
    }

    /**
     * 返程走地址点路线
     */
    private void hasBackPointRouteQuery(){
        // Return counterpart, routing end to start through every return waypoint.
        if (mBackLatLngList != null && mBackLatLngList.size() > 0) {
            List<LatLonPoint> pointList = new ArrayList<>();
            for (int i = 0; i <= mBackLatLngList.size() - 1; i++) {
                double lat = mBackLatLngList.get(i).latitude;
                double lng = mBackLatLngList.get(i).longitude;
                LatLonPoint point = new LatLonPoint(lat, lng);
                pointList.add(point);
            }
            doBackDriveRouteQuery(pointList);
        }
    }

    /*
    往返路线距离区别
     */
    private void checkBackDriveRouteQuery(int type){
        // Replans only the return leg. Case 1 reports zero, 2 routes end to start directly, 3
        // makes the last waypoint the destination, and 4 routes through all waypoints.
        mPresenter.showLoading();
        // 此处调用接口，刷新时会移除地图模式
        doDefaultViewEnabled();
        if (mBackfromAndTo != null) mBackfromAndTo = null;
        if (mBackRouteSearch != null) mBackRouteSearch = null;
        initBackRouteSearch();
        // 结束点是否为空，然后执行本地方法查找路线
        switch (type) {
            case 1: // 全空调用1
                checkSearchBackRouteMileage("zero");
                mPresenter.hideLoading();
                break;
            case 2: // 无途经点，走默认线路
                doBackDriveRouteQuery(null);
                break;
            case 3: // 最后一个途经点作为终点，其余作为途经点
                // Case 3 overwrites backshop, normally the start, with the last waypoint. For P0,
                // P1, P2 the route runs to P2 through P0 and P1. A single waypoint becomes a
                // direct destination, and an empty list sends nothing.
                if (mBackLatLngList != null && mBackLatLngList.size() > 0) {
                    backshopLatitude = mBackLatLngList.get(mBackLatLngList.size() - 1).latitude;
                    backshopLongitude = mBackLatLngList.get(mBackLatLngList.size() - 1).longitude;
                    if (mBackLatLngList.size() == 1) {
                        doBackDriveRouteQuery(null);
                    } else if (mBackLatLngList.size() > 1) {
                        List<LatLonPoint> pointList = new ArrayList<>();
                        for (int i = 0; i <= mBackLatLngList.size() - 2; i++) {
                            double lat = mBackLatLngList.get(i).latitude;
                            double lng = mBackLatLngList.get(i).longitude;
                            LatLonPoint point = new LatLonPoint(lat, lng);
                            pointList.add(point);
                        }
                        doBackDriveRouteQuery(pointList);
                    }
                }
                break;
            case 4: // 所有途经点重新请求一遍
                hasBackPointRouteQuery();
                break;
        }
    }

    private void checkGoDriveRouteQuery(int type){
        // Outbound twin of checkBackDriveRouteQuery. Its case 3 overwrites goshop, so
        // returnEndLngLat then reports the last outbound waypoint.
        mPresenter.showLoading();
        // 此处调用接口，刷新时会移除地图模式
        doDefaultViewEnabled();
        if (mGofromAndTo != null) mGofromAndTo = null;
        if (mGoRouteSearch != null) mGoRouteSearch = null;
        initGoRouteSearch();
        // 结束点是否为空，然后执行本地方法查找路线
        switch (type) {
            case 1: //全空调用1
                checkSearchGoRouteMileage("zero");
                mPresenter.hideLoading();
                break;
            case 2: // 无途经点，走默认线路
                doGoDriveRouteQuery(null);
                break;
            case 3: // 最后一个途经点作为终点，其余作为途经点
                if (mGoLatLngList != null && mGoLatLngList.size() > 0) {
                    goshopLatitude = mGoLatLngList.get(mGoLatLngList.size() - 1).latitude;
                    goshopLongitude = mGoLatLngList.get(mGoLatLngList.size() - 1).longitude;
                    if (mGoLatLngList.size() == 1) {
                        doGoDriveRouteQuery(null);
                    } else if (mGoLatLngList.size() > 1) {
                        List<LatLonPoint> pointList = new ArrayList<>();
                        for (int i = 0; i <= mGoLatLngList.size() - 2; i++) {
                            double lat = mGoLatLngList.get(i).latitude;
                            double lng = mGoLatLngList.get(i).longitude;
                            LatLonPoint point = new LatLonPoint(lat, lng);
                            pointList.add(point);
                        }
                        doGoDriveRouteQuery(pointList);
                    }
                }
                break;
            case 4: // 所有途经点重新请求一遍
                hasGoPointRouteQuery();
                break;
        }
    }

    /**
     * 发起驾车路线规划
     */
    private void doGoDriveRouteQuery(List<LatLonPoint> pointList) {
        // Reads the static start and end at call time; a null list means no waypoints.
        // mGoRouteSearch must already exist, and every caller above runs initGoRouteSearch first.
        mGofromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(gofromLatitude, gofromLongitude), new LatLonPoint(goshopLatitude, goshopLongitude));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(mGofromAndTo, drivingMode, pointList,
                null, ""); // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mGoRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    private void doBackDriveRouteQuery(List<LatLonPoint> pointList) {
        // Return query from the end (backfrom) to the start or, after case 3, to the last return
        // waypoint.
        mBackfromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(backfromLatitude, backfromLongitude), new LatLonPoint(backshopLatitude, backshopLongitude));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(mBackfromAndTo, drivingMode, pointList,
                null, ""); // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mBackRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    private LamaiStationAdapter initGoStationAdapter() {
        // The adapter shares mGoStationList and calls back in two ways: refreshKm with its current
        // list, and removeInStationMap so a removed point's key is freed for a later pick.
        mGoStationAdapter = new LamaiStationAdapter(mContext, LamaiStationFragment.this, LAMAI_ONE_TRIP_STATION, mGoStationList, new LamaiStationAdapter.OnRefreshStationListListener() {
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
     * 位移完成后，列表信息会更新
     */
    private void refreshGoDriveRouteQuery(List<LamaiStationBean> temp) {
        mPresenter.showLoading();
        // 此处调用接口，刷新时会移除地图模式
        doDefaultViewEnabled();
        // Rebuilds mGoLatLngList from the adapter's beans by splitting each "lng,lat" string, so
        // coordinate order follows the list; beans with an empty string are skipped.
        if (mGoLatLngList == null)
            mGoLatLngList = new ArrayList<>();
        if (mGoLatLngList != null && mGoLatLngList.size() > 0)
            mGoLatLngList.clear();
        if (temp != null) {
            // An empty list clears the leg and hides the list view; otherwise the leg is replanned
            // from the rebuilt coordinates.
            if (temp.size() == 0) {
                deleteAllGoStationRefreshKm();
                lv_single.setVisibility(View.GONE);
                mPresenter.hideLoading();
            } else if (temp.size() > 0){
                for (int i = 0; i <= temp.size() - 1; i++) {
                    String lngLat = temp.get(i).lngLat;
                    if (!TextUtils.isEmpty(lngLat)) {
                        String[] parts = lngLat.split(",");
                        double lng = Double.valueOf(parts[0]);
                        double lat = Double.valueOf(parts[1]);
                        LatLng latLng = new LatLng(lat, lng);
                        mGoLatLngList.add(latLng);
                    }
                }
                upDownDelGoStationRefreshKm();
                lv_single.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 当点中站点清空按钮时
     */
    private void deleteAllGoStationRefreshKm() {
        // With every waypoint gone: no drop-off point resets the outbound distance to zero;
        // otherwise the route runs directly from start to end.
        String endName = btn_end.getText().toString().trim();
        if (TextUtils.isEmpty(endName)) {
            checkGoDriveRouteQuery(1);
        } else {
            checkGoDriveRouteQuery(2);
        }
    }

    /**
     * 当点中站点上下删除按钮时
     */
    private void upDownDelGoStationRefreshKm() {
        // With waypoints left: no drop-off point uses the last waypoint as destination (case 3);
        // otherwise all waypoints are routed (case 4).
        String endName = btn_end.getText().toString().trim();
        if (TextUtils.isEmpty(endName)) {
            checkGoDriveRouteQuery(3);
        } else {
            checkGoDriveRouteQuery(4);
        }
    }

    private LamaiStationAdapter initBackStationAdapter() {
        // Return adapter, wired like the outbound one but to the return map and lists.
        mBackStationAdapter = new LamaiStationAdapter(mContext, LamaiStationFragment.this, LAMAI_TWO_TRIP_STATION, mBackStationList, new LamaiStationAdapter.OnRefreshStationListListener() {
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

    /**
     * 位移完成后，列表信息会更新
     */
    private void refreshBackDriveRouteQuery(List<LamaiStationBean> temp) {
        mPresenter.showLoading();
        // 此处调用接口，刷新时会移除地图模式
        doDefaultViewEnabled();
        // Return twin of refreshGoDriveRouteQuery, rebuilding mBackLatLngList from the adapter's
        // beans.
        if (mBackLatLngList == null)
            mBackLatLngList = new ArrayList<>();
        if (mBackLatLngList != null && mBackLatLngList.size() > 0)
            mBackLatLngList.clear();
        if (temp != null) {
            if (temp.size() == 0) {
                deleteAllBackStationRefreshKm();
                lv_two.setVisibility(View.GONE);
                mPresenter.hideLoading();
            } else if (temp.size() > 0) {
                for (int i = 0; i <= temp.size() - 1; i++) {
                    String lngLat = temp.get(i).lngLat;
                    if (!TextUtils.isEmpty(lngLat)) {
                        String[] parts = lngLat.split(",");
                        double lng = Double.valueOf(parts[0]);
                        double lat = Double.valueOf(parts[1]);
                        LatLng latLng = new LatLng(lat, lng);
                        mBackLatLngList.add(latLng);
                    }
                }
                upDownDelBackStationRefreshKm();
                lv_two.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 当点中站点清空按钮时
     */
    private void deleteAllBackStationRefreshKm() {
        // The return leg ends at the start, so the boarding text decides between zero distance and
        // a direct end-to-start route.
        String startName = btn_start.getText().toString().trim();
        if (TextUtils.isEmpty(startName)) {
            checkBackDriveRouteQuery(1);
        } else {
            checkBackDriveRouteQuery(2);
        }
    }

    /**
     * 当点中站点上下删除按钮时
     */
    private void upDownDelBackStationRefreshKm() {
        // No boarding point uses the last return waypoint as destination; otherwise all return
        // waypoints are routed.
        String startName = btn_start.getText().toString().trim();
        if (TextUtils.isEmpty(startName)) {
            checkBackDriveRouteQuery(3);
        } else {
            checkBackDriveRouteQuery(4);
        }
    }

    private void initGoRouteSearch() {
        // Creates a fresh RouteSearch each time. Only drive results are forwarded; the bus, walk
        // and ride callbacks do nothing.
        mGoRouteSearch = new RouteSearch(mContext);
        mGoRouteSearch.setRouteSearchListener(new OnGoRideRouteSearchListener() {

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                onGoDriveRouteSearched(result, errorCode);
            }

            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
            }
        });
    }

    /**
     * 去程 驾车模式路线
     */
    private void onGoDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Hides loading for any outcome. Code 1000 with at least one path stores the first path's
        // distance and reports it; 1000 with no path reports nothing. Other codes show a toast
        // (1802 to 1804 share one message with the code, 3000, 3001 and 3002 each get their own,
        // any other a generic one) and then report failure.
        mPresenter.hideLoading();
        if (errorCode == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                final DrivePath path = driveRouteResult.getPaths().get(0);
                mGoRouteDistance = path.getDistance();
                checkSearchGoRouteMileage("success");
                DebugLog.e("------去程搜索的回调:-------");
                DebugLog.e("GoDistance:" + String.valueOf(mGoRouteDistance) + "-------");
                DebugLog.e("BackDistance:" + String.valueOf(mBackRouteDistance) + "-------");
                DebugLog.e("------#结束#-------");
            }
        } else {
            if (errorCode == 1802 || errorCode == 1803 || errorCode == 1804) {
                String error = String.valueOf(errorCode);
                ToastHelper.showToast(getString(R.string.lamai_drive_route_not_network, error), mContext);
            } else if (errorCode == 3000) {
                ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_drive_route_no_in_china), mContext);
            } else if (errorCode == 3001) {
                ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_drive_route_search_failed), mContext);
            } else if (errorCode == 3002) {
                ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_drive_route_calculate_failed), mContext);
            } else {
                String error = String.valueOf(errorCode);
                ToastHelper.showToast(getString(R.string.lamai_drive_route_other_error, error), mContext);
            }
            checkSearchGoRouteMileage("failed");
        }
    }

    /**
     * Turns an outcome string into a listener call. "zero" resets the distance and reports 0,
     * "success" reports the stored distance divided by 1000 (12345 becomes 12.345), and "failed"
     * calls the failure callback; any other string does nothing.
     */
    private void checkSearchGoRouteMileage(String type){
        switch (type){
            case "zero": // 全空调用
                mGoRouteDistance = 0;
                if (mGoListener != null)
                    mGoListener.searchGoRouteMileageSuccess(mGoRouteDistance / 1000);
                break;
            case "success":
                if (mGoListener != null)
                    mGoListener.searchGoRouteMileageSuccess(mGoRouteDistance / 1000);
                break;
            case "failed":
                if (mGoListener != null)
                    mGoListener.searchGoRouteMileageFailed();
                break;
        }
    }

    /**
     * 定义 RouteSearch 路线规划搜索接口
     */
    private interface OnGoRideRouteSearchListener extends RouteSearch.OnRouteSearchListener {
    }

    private void initBackRouteSearch() {
        // Return-leg search, forwarding only drive results to onBackDriveRouteSearched.
        mBackRouteSearch = new RouteSearch(mContext);
        mBackRouteSearch.setRouteSearchListener(new OnBackRideRouteSearchListener() {
            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                onBackDriveRouteSearched(result, errorCode);
            }

            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
            }
        });
    }

    /**
     * 返程 驾车模式路线
     */
    private void onBackDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Return twin of onGoDriveRouteSearched. Both callbacks hide the same indicator, so when
        // two legs are queried together the first to answer hides it.
        mPresenter.hideLoading();
        if (errorCode == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                final DrivePath path = driveRouteResult.getPaths().get(0);
                mBackRouteDistance = path.getDistance();
                checkSearchBackRouteMileage("success");
                DebugLog.e("------往返搜索的回调:--------");
                DebugLog.e("GoDistance:" + String.valueOf(mGoRouteDistance) + "-------");
                DebugLog.e("BackDistance:" + String.valueOf(mBackRouteDistance) + "-------");
                DebugLog.e("------#结束#----------");
            }
        } else {
            if (errorCode == 1802 || errorCode == 1803 || errorCode == 1804) {
                String error = String.valueOf(errorCode);
                ToastHelper.showToast(getString(R.string.lamai_drive_route_not_network, error), mContext);
            } else if (errorCode == 3000) {
                ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_drive_route_no_in_china), mContext);
            } else if (errorCode == 3001) {
                ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_drive_route_search_failed), mContext);
            } else if (errorCode == 3002) {
                ToastHelper.showToast(mContext.getResources().getString(R.string.lamai_drive_route_calculate_failed), mContext);
            } else {
                String error = String.valueOf(errorCode);
                ToastHelper.showToast(getString(R.string.lamai_drive_route_other_error, error), mContext);
            }
            checkSearchBackRouteMileage("failed");
        }
    }

    /**
     * Return counterpart of checkSearchGoRouteMileage, feeding mBackListener.
     */
    private void checkSearchBackRouteMileage(String type){
        switch (type){
            case "zero":
                mBackRouteDistance = 0;
                if (mBackListener != null)
                    mBackListener.searchBackRouteMileageSuccess(mBackRouteDistance / 1000);
                break;
            case "success":
                if (mBackListener != null)
                    mBackListener.searchBackRouteMileageSuccess(mBackRouteDistance / 1000);
                break;
            case "failed":
                if (mBackListener != null)
                    mBackListener.searchBackRouteMileageFailed();
                break;
        }
    }

    /**
     * 定义 RouteSearch 路线规划搜索接口
     */
    private interface OnBackRideRouteSearchListener extends RouteSearch.OnRouteSearchListener {
    }

    public String returnStartName(){
        // The button text is what beforeCalculating treats as a chosen start.
        return btn_start.getText().toString().trim();
    }

    public String returnEndName(){
        return btn_end.getText().toString().trim();
    }

    public String returnStartLngLat(){
        // Longitude first, from the static outbound origin; before any pick this gives "0.0,0.0".
        return gofromLongitude + "," + gofromLatitude;
    }

    public String returnEndLngLat(){
        // Reports the outbound destination, which case 3 of checkGoDriveRouteQuery may have set to
        // the last waypoint.
        return goshopLongitude + "," + goshopLatitude;
    }

    /**
     * 返回去程坐标点串
     */
    public String returnGoPlaceGps(){
        // Joins waypoints as "lng,lat" with ";" between and none after the last, for example
        // "113.3,23.1;113.4,23.2". An empty list gives "", which beforeCalculating treats as no
        // waypoints.
        String goPlaceGps = "";
        if (mGoLatLngList != null && mGoLatLngList.size() > 0) {
            for (int i = 0; i <= mGoLatLngList.size() - 1; i++) {
                LatLng latLng = mGoLatLngList.get(i);
                double longitude = latLng.longitude;
                double latitude = latLng.latitude;
                if ( i == mGoLatLngList.size() -1 ) {
                    goPlaceGps += longitude + "," + latitude;
                } else{
                    goPlaceGps += longitude + "," + latitude + ";";
                }
            }
        }
        return goPlaceGps;
    }

    /**
     * 返回去程地址名称
     */
    public String returnGoPlaceName(){
        // Names in adapter order, joined by ";"; the result is "" while no adapter exists.
        String goPlaceName = "";
        if ( mGoStationAdapter != null) {
            List<LamaiStationBean> list = new ArrayList<>();
            list.addAll(mGoStationAdapter.returnList());
            for (int i = 0; i <= list.size() - 1; i++) {
                if ( i == list.size() - 1) {
                    goPlaceName += list.get(i).stationName;
                } else {
                    goPlaceName += list.get(i).stationName + ";";
                }
            }
        }
        return goPlaceName;
    }

    /**
     * 返回返程坐标点串
     */
    public String returnBackPlaceGps(){
        // Same format for the return waypoints, also "" when there are none.
        String backPlaceGps = "";
        if (mBackLatLngList != null && mBackLatLngList.size() > 0) {
            for (int i = 0; i <= mBackLatLngList.size() - 1; i++) {
                LatLng latLng = mBackLatLngList.get(i);
                double longitude = latLng.longitude;
                double latitude = latLng.latitude;
                if ( i == mBackLatLngList.size() -1 ) {
                    backPlaceGps += longitude + "," + latitude;
                } else{
                    backPlaceGps += longitude + "," + latitude + ";";
                }
            }
        }
        return backPlaceGps;
    }

    /**
     * 返回返程地址名称
     */
    public String returnBackPlaceName() {
        // Return names in adapter order, joined the same way.
        String backPlaceName = "";
        if (mBackStationAdapter != null) {
            List<LamaiStationBean> list = new ArrayList<>();
            list.addAll(mBackStationAdapter.returnList());
            for (int i = 0; i <= list.size() - 1; i++) {
                if (i == list.size() - 1) {
                    backPlaceName += list.get(i).stationName;
                } else {
                    backPlaceName += list.get(i).stationName + ";";
                }
            }
        }
        return backPlaceName;
    }
}
