/*
 * Lets the user pick a start place, an end place and intermediate stations for an outbound leg and
 * a return leg, and works out each leg's driving distance with the AMap RouteSearch service. The
 * outbound start is also the return end, and the outbound end is also the return start, so both
 * legs share the same static coordinate fields. Places come back from picker activities through
 * onActivityResult. There they are checked against per-leg duplicate maps and stored, and then a
 * route refresh is chosen from which places and stations are set. New or re-edited stations pass
 * through a one-second worker thread and msgHandler before the list and route are refreshed.
 * Distances reach the host through listener callbacks in kilometres, and the public return methods
 * turn the state into strings and a LamaiLineMapParams.
 */
package com.jalrorex.app.customBus.fragment.child.other;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.jalrorex.data.bean.home.lamai.LamaiLineMapParams;
import com.jalrorex.data.bean.home.lamai.LamaiStationBean;
import com.jalrorex.data.bean.home.lamai.LamaiStationPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功  能: 定制公交路线站点
 */
@SuppressLint("ValidFragment")
public class LamaiStationFragment extends Fragment {
    public static final String TAG = "LamaiStationFragment";

    /**
     * Keeps the inflated layout, so onCreateView returns the same view and ButterKnife bindings
     * each time instead of inflating again.
     */
    private View rootView;

    /*去程终点Btn(目的地)*/
    @BindView(R.id.btn_end)
    Button btn_end;
    /*去程出发点Btn(出发地)*/
    @BindView(R.id.btn_start)
    Button btn_start;

    /*去程终点图标*/
    @BindView(R.id.iv_end_station)
    ImageView iv_end_add;
    /*去程出发点图标*/
    @BindView(R.id.iv_start_station)
    ImageView iv_start_add;
    /*公交-去程路线 listView*/
    @BindView(R.id.lv_single)
    ListView lv_single;
    /*公交-回程路线 listView*/
    @BindView(R.id.lv_two)
    ListView lv_two;
    /*去程出发点布局*/
    @BindView(R.id.ll_start)
    LinearLayout ll_start;
    /*去程终点布局*/
    @BindView(R.id.ll_end)
    LinearLayout ll_end;
    /*间隔*/
    @BindView(R.id.v_line)
    View v_line;

    /*出发(起)地点*/
    private String onLngLat;
    /**
     * The start place's name and area name, set together with onLngLat in onActivityResult and
     * sent to PositionActivity by choiceStart; removeStartName resets them to empty strings.
     */
    private String onPlace;
    private String onGeogName;
    private String onStationName;

    /*目的(终)地地点*/
    private String offLngLat;
    /**
     * The end place's name and area name, set with offLngLat in onActivityResult and passed to
     * PositionActivity by choiceEnd; removeEndName empties them.
     */
    private String offPlace;
    private String offGeogName;

    /*地点选择*/
    private String mChoicePlace;
    /*坐标选择*/
    private String mChoiceLngLat;

    /*返程-高德路径规划 - 区分出发点和目的地*/
    private RouteSearch.FromAndTo mBackfromAndTo;

    /*高德路径规划 - 区分出发点和目的地*/
    private RouteSearch.FromAndTo mGofromAndTo;

    /*初始化-自定义站点-去程LatLng(包括中间站点)*/
    private List<LatLng> mGoLatLngList = new ArrayList<>();
    /*适配器数据-自定义站点-去程LatLng(不包括目的地)*/
    private List<LamaiStationBean> mGoStationList = new ArrayList<>();
    /*去程站点名称集合*/
    private Map<String, String> mGoMapStationList = new HashMap<>();
    /*去程站点适配器*/
    private LamaiStationAdapter mGoStationAdapter;

    /*去程起点经度*/
    private static double gofromLongitude;
    /*去程起点纬度*/
    private static double gofromLatitude;

    /*去程终点经度*/
    private static double goshopLongitude;
    /*去程终点纬度*/
    private static double goshopLatitude;

    /*初始化-自定义站点-返程LatLng(包括中间站点)*/
    private List<LatLng> mBackLatLngList = new ArrayList<>();
    /*适配器数据-自定义站点-返程LatLng(不包括目的地)*/
    private List<LamaiStationBean> mBackStationList = new ArrayList<>();
    /*返程站点名称集合*/
    private Map<String, String> mBackMapStationList = new HashMap<>();
    /*返程站点适配器*/
    private LamaiStationAdapter mBackStationAdapter;


    /*返程起点经度*/
    private static double backfromLongitude;
    /*返程起点纬度*/
    private static double backfromLatitude;

    /*返程终点经度*/
    private static double backshopLongitude;
    /*返程终点纬度*/
    private static double backshopLatitude;

    /**
     * Coordinates of the latest onActivityResult; msgHandler reads them one second later when a
     * new go or back station is appended to the coordinate list.
     */
    private Double myLongitude;
    private Double myLatitude;

    /*去程里程*/
    private static float mGoRouteDistance;
    /*回程里程*/
    private static float mBackRouteDistance;

    /*拉麦的去程Listener*/
    private OnGoDriveRouteSearchListener mGoListener;
    /*拉麦的返程Listener*/
    private OnBackDriveRouteSearchListener mBackListener;

    /*路径规划-去程*/
    private RouteSearch mGoRouteSearch;
    /*路径规划-返程*/
    private RouteSearch mBackRouteSearch;

    /*驾车模式*/
    private int drivingMode = 2;

    /*自定义站点Point*/
    public static final int LAMAI_ONE_TRIP_STATION = 3;
    /**
     * Request codes handed to the station adapters; onActivityResult treats results with these
     * codes as replacements of the entry at stationPosition rather than new stations.
     */
    public static final int LAMAI_TWO_TRIP_STATION = 4;

    /**
     * These two values serve both as request codes for adding a go or back station and as
     * msgHandler message codes; the handler also uses 2 and 3 for re-edits, so the four message
     * codes must stay distinct.
     */
    public static final int LAMAI_ONE_TRIP = 0x000;
    public static final int LAMAI_TWO_TRIP = 0x001;

    /**
     * Request codes for picking the start and end place. onActivityResult tests every request code
     * with separate if statements, not else-if, so these values must differ from all other codes
     * or two branches would run for one result.
     */
    public static final int LAMAI_ADDRESS_START = 0x1BC;
    public static final int LAMAI_ADDRESS_END = 0x29A;

    /*当前选中的站点坐标*/
    private String stationLngLat;

    /**
     * Any of the three listeners may be null, since every call through them is guarded by a null
     * check.
     */
    public LamaiStationFragment(OnDefaultEnabledListener listener, OnGoDriveRouteSearchListener goListener, OnBackDriveRouteSearchListener backListener) {
        this.mDefaultListener = listener;
        this.mGoListener = goListener;
        this.mBackListener = backListener;
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates the fragment; createStartThread sends to it from a worker thread so list and route
     * updates happen on that thread.
     */
    private final Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message that arrives after the fragment has left its activity is dropped.
            if (!isAdded()) return;
            // Message codes: 0 adds a go station, 1 adds a back station, 2 and 3 re-edit a go or
            // back station at a list position.
            switch (msg.what) {
                case LAMAI_ONE_TRIP:
                    // Appends the coordinates saved by onActivityResult to mGoLatLngList and
                    // starts the go route query; the matching bean was already added to
                    // mGoStationList before the delay.
                    addGoStationRefreshKm(myLatitude, myLongitude);

                    // The adapter is created on the first go station, so before then
                    // mGoStationAdapter is null; afterwards the list is only told to redraw.
                    if (mGoStationAdapter == null) {
                        lv_single.setAdapter(initGoStationAdapter());
                    } else {
                        mGoStationAdapter.notifyDataSetChanged();
                    }
                    lv_single.setVisibility(View.VISIBLE);
                    break;
                case LAMAI_TWO_TRIP:
                    // Same steps as the go leg, except the route refresh runs after the adapter is
                    // set or refreshed.
                    if (mBackStationAdapter == null) {
                        lv_two.setAdapter(initBackStationAdapter());
                    } else {
                        mBackStationAdapter.notifyDataSetChanged();
                    }

                    addBackStationRefreshKm(myLatitude, myLongitude);
                    lv_two.setVisibility(View.VISIBLE);
                    break;
                //2:去程站点二次编辑, 3:返程站点二次编辑
                case 2:
                case 3:
                    // The bundle comes from createStartThread; getDouble yields 0.0 for a missing
                    // key, and getInt yields 0.
                    Bundle bundle = msg.getData();
                    //获取列表位置
                    int position = bundle.getInt("stationPosition");
                    //获取当前位置坐标
                    Double latitude = bundle.getDouble("latitude");
                    Double longitude = bundle.getDouble("longitude");

                    // Code 2 updates the go coordinate list and code 3 the back list, each at the
                    // same index the adapter entry was replaced at.
                    if (msg.what == 2) {
                        updateGoStationRefreshKm(position, latitude, longitude);
                    } else if (msg.what == 3) {
                        updateBackStationRefreshKm(position, latitude, longitude);
                    }
                    break;
            }
        }
    };

    /**
     * Runs when a start or end place is re-picked. It drops the previous choice, saved in
     * mChoicePlace and mChoiceLngLat by choiceStart or choiceEnd, from both duplicate maps so it
     * no longer counts as taken.
     */
    private void checkIsAlreadyHasStation(String place, String latLng) {

        if (mGoMapStationList != null && mGoMapStationList.size() > 0) {

            // The old key is only removed when both the name and the coordinates differ. Picking
            // "B" at "120.3,30.4" over "A" at "120.1,30.2" removes the old key; picking "A" again
            // at other coordinates keeps it.
            if (!TextUtils.isEmpty(mChoicePlace) && !TextUtils.isEmpty(mChoiceLngLat) && !place.equals(mChoicePlace) && !latLng.equals(mChoiceLngLat)) {
                mGoMapStationList.remove(mChoiceLngLat);
            }

        }

        if (mBackMapStationList != null && mBackMapStationList.size() > 0) {

            if (!TextUtils.isEmpty(mChoicePlace) && !TextUtils.isEmpty(mChoiceLngLat) && !place.equals(mChoicePlace) && !latLng.equals(mChoiceLngLat)) {
                mBackMapStationList.remove(mChoiceLngLat);
            }

        }

    }

    /*重复站点判断*/
    private boolean checkBackRepeatStation(String location, String place) {
        // Returns true and shows a toast when the back map already holds this exact "lng,lat" key
        // with this exact name. Otherwise it records the pair and returns false, so a false result
        // also means the place is now reserved.
        if (mBackMapStationList == null) {
            mBackMapStationList = new HashMap<>();
        }

        if (mBackMapStationList != null) {
            if (mBackMapStationList.size() > 0) {
                for (String stationKey : mBackMapStationList.keySet()) {
                    //遍历值
                    String stationValue = mBackMapStationList.get(stationKey);

                    if (!TextUtils.isEmpty(stationValue)) {

                        // Both must match. The map is keyed by coordinates, so the same
                        // coordinates under a new name are not a repeat; the put below then
                        // replaces the stored name with the new one.
                        if (stationKey.equals(location) && stationValue.equals(place)) {
                            //站点名称和经纬度都相同
                            ToastHelper.showToast("起终点或途经点已存在!", getActivity());
                            return true;
                        }
                    }
                }
                // Recording happens inside the check itself, so callers must not record the place
                // again.
                mBackMapStationList.put(location, place);
            } else if (mBackMapStationList.size() == 0) {
                mBackMapStationList.put(location, place);
            }
        }

        return false;
    }

    /*重复站点判断*/
    private boolean checkGoRepeatStation(String location, String place) {
        // Mirror of checkBackRepeatStation for the go map: true means the same coordinates and
        // name are already present; false means the pair has just been stored.
        if (mGoMapStationList == null) {
            mGoMapStationList = new HashMap<>();
        }

        if (mGoMapStationList != null) {

            if (mGoMapStationList.size() > 0) {
                for (String stationKey : mGoMapStationList.keySet()) {
                    //遍历值
                    String stationValue = mGoMapStationList.get(stationKey);

                    if (!TextUtils.isEmpty(stationValue)) {

                        if (stationKey.equals(location) && stationValue.equals(place)) {
                            //站点名称和经纬度都相同
                            ToastHelper.showToast("起终点或途经点已存在!", getActivity());
                            return true;
                        }
                    }
                }
                mGoMapStationList.put(location, place);

            } else if (mGoMapStationList.size() == 0) {
                mGoMapStationList.put(location, place);

            }
        }

        // Debug output of how many places the go map holds after the check.
        DebugLog.e("mGoMapStationList.size:" + mGoMapStationList.size() + "-------");
        return false;
    }

    //----------应用内地图操作------------

    /*移除返程列表*/
    private void removeBackPlaceGps() {
        // Clears only the back coordinates; the bean list behind the adapter is cleared separately
        // by removeBackPlaceName.
        mBackLatLngList.clear();
    }

    /*移除返程名称列表*/
    private void removeBackPlaceName() {
        // Empties the beans shown by the back list and redraws the list if the adapter exists yet.
        mBackStationList.clear();
        if (mBackStationAdapter != null) {
            mBackStationAdapter.notifyDataSetChanged();
        }
    }

    /*终点地址地点名称*/
    public String returnEndName() {
        // The trimmed button text is what the rest of the fragment tests to decide whether an end
        // place is set, not offPlace or the coordinate fields.
        String trim = btn_end.getText().toString().trim();

        return trim;
    }

    /*删除终点经纬度*/
    private void removeEndLngLat() {
        // After this, returnEndLngLat reports "0.0,0.0".
        goshopLongitude = 0.0;
        goshopLatitude = 0.0;
    }

    /*删除终点名称*/
    private void removeEndName() {
        // Also clears the button text, which is what beforeCalculating and the refresh methods
        // test for an end place.
        offPlace = "";
        offLngLat = "";
        offGeogName = "";
        btn_end.setText("");
    }

    /*移除去程列表*/
    private void removeGoPlaceGps() {
        // Clears only the go coordinates used for routing; the beans are cleared by
        // removeGoPlaceName.
        mGoLatLngList.clear();
    }

    /*移除去程名称列表*/
    private void removeGoPlaceName() {
        // Empties the go bean list and redraws the list if the adapter was created.
        mGoStationList.clear();
        if (mGoStationAdapter != null) {
            mGoStationAdapter.notifyDataSetChanged();
        }
    }

    /*删除出发点经纬度*/
    private void removeStartLngLat() {
        // Zeroes the go origin; the back destination fields, set to the same values in
        // addStartRefreshKm, are not touched here.
        gofromLongitude = 0.0;
        gofromLatitude = 0.0;
    }

    /*起点地址地点名称*/
    private void removeStartName() {
        // Clears the start fields and the button text, so later refreshes treat the start as not
        // chosen.
        onPlace = "";
        onLngLat = "";
        onGeogName = "";
        onStationName = "";
        btn_start.setText("");
    }

    /**
     * Set only in the constructor; called at the start of each route refresh through
     * doDefaultViewEnabled.
     */
    private OnDefaultEnabledListener mDefaultListener;

    /*拉麦返程的回调*/
    public interface OnBackDriveRouteSearchListener {
        /**
         * The success value is kilometres: the stored distance in metres divided by 1000. Failure
         * is reported after an error toast has been shown.
         */
        void searchBackRouteMileageSuccess(float backRouteMileage);

        void searchBackRouteMileageFailed();

    }

    /*拉麦去程的回调*/
    public interface OnGoDriveRouteSearchListener {
        /**
         * Same contract as the back listener: kilometres on success, a bare call on failure.
         */
        void searchGoRouteMileageSuccess(float goRouteMileage);

        void searchGoRouteMileageFailed();
    }

    /*拉麦界面默认的显示状态*/
    public interface OnDefaultEnabledListener {
        /**
         * Called before each route refresh so the host can restore its default view state.
         */
        void setDefaultViewEnabled();
    }

    /**
     * Maps a status word to a go listener call. "zero" resets the stored distance and reports 0,
     * "success" reports the stored metres as kilometres (12345 m becomes 12.345f), "failed"
     * reports failure, and any other word does nothing.
     */
    private void checkSearchGoRouteMileage(String type) {

        switch (type) {
            case "zero":
                // The distance is static and outlives this fragment instance, so it is reset here
                // rather than left from an earlier route.
                mGoRouteDistance = 0f;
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
     * Back-leg twin of checkSearchGoRouteMileage, with the same status words and the same division
     * by 1000.
     */
    private void checkSearchBackRouteMileage(String type) {

        switch (type) {
            case "zero":
                mBackRouteDistance = 0f;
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
     * Shows loading, waits one second on a new thread, then sends message code index to
     * msgHandler. The loading is hidden later by a route callback or by the empty-list path of a
     * refresh.
     */
    private void createStartThread(final int index, final Bundle bundle) {
        showLoading();

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // An interrupt only prints the stack trace; the message is still sent.
                    Thread.sleep(1000);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // obtainMessage takes a pooled Message already targeted at msgHandler.
                Message message = msgHandler.obtainMessage();
                message.what = index;

                //二次编辑站点时带上位置和坐标
                if (index == 2 || index == 3) {
                    if (bundle != null) {
                        message.setData(bundle);
                    }
                }
                msgHandler.sendMessage(message);
            }
        }).start();

    }


    /**
     * Returns true when a route refresh should be skipped: the start text is empty, or the end
     * text is empty and there are no go coordinates. For example, start "X", no end and one go
     * station gives false, so routing goes ahead.
     */
    private boolean beforeCalculating() {
        String startName = returnStartName();
        String endName = returnEndName();

        //根据地址名称判断
        if (TextUtils.isEmpty(startName)) {
            return true;
        }

        //去程站点判断
        String goPointStationName = returnGoPlaceGps();

        //终点名称为空 并且去程站点 为空
        if (TextUtils.isEmpty(endName) && TextUtils.isEmpty(goPointStationName)) {
            return true;
        }

        return false;
    }

    /**
     * 有去程站点时的路径规划
     *
     * 根据当前的起点和去程站点刷新拉麦的去程路径规划
     */
    private void refreshGoDriveRouteQuery(List<LamaiStationBean> stationList) {
        showLoading();

        doDefaultViewEnabled();

        if (mGoLatLngList == null) {
            mGoLatLngList = new ArrayList<>();
        }

        // The coordinates are rebuilt from scratch, so any earlier order is discarded.
        if (mGoLatLngList != null && mGoLatLngList.size() > 0) {
            mGoLatLngList.clear();
        }

        //自定义站点
        if (stationList != null) {

            // With no stations left, the go leg falls back to a plain start-to-end route or a zero
            // distance, and the list is hidden.
            if (stationList.size() == 0) {
                deleteAllGoStationRefreshKm();

                lv_single.setVisibility(View.GONE);

                hideLoading();
                return;
            }

            if (stationList.size() > 0) {
                for (int i = 0; i < stationList.size(); i++) {
                    // lngLat must be "longitude,latitude" as built in onActivityResult:
                    // "120.15,30.28" gives longitude 120.15 and latitude 30.28, and LatLng takes
                    // latitude first. Beans with an empty lngLat are skipped.
                    String lngLat = stationList.get(i).lngLat;

                    if (!TextUtils.isEmpty(lngLat)) {
                        String[] split = lngLat.split(",");
                        String longitude = split[0];
                        String latitude = split[1];

                        //添加经纬度
                        double lamaiLongitude = Double.valueOf(longitude);
                        double lamaiLatitude = Double.valueOf(latitude);

                        LatLng lamaiLatLng = new LatLng(lamaiLatitude, lamaiLongitude);

                        mGoLatLngList.add(lamaiLatLng);
                    }
                }

                // Chooses a waypoint route with the last station as destination, or a route to the
                // end place through all stations, depending on whether an end place is set.
                upDownDelGoStationRefreshKm();

                lv_single.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * 有返程站点时的路径规划
     *
     * 根据当前的起点和返程站点刷新拉麦的返程路径规划
     */
    private void refreshBackDriveRouteQuery(List<LamaiStationBean> stationList) {
        showLoading();

        doDefaultViewEnabled();

        if (mBackLatLngList == null) {
            mBackLatLngList = new ArrayList<>();
        }

        if (mBackLatLngList != null && mBackLatLngList.size() > 0) {
            mBackLatLngList.clear();
        }

        //自定义站点
        if (stationList != null) {

            if (stationList.size() == 0) {
                deleteAllBackStationRefreshKm();

                lv_two.setVisibility(View.GONE);

                hideLoading();
                return;
            }

            if (stationList.size() > 0) {
                for (int i = 0; i < stationList.size(); i++) {
                    String lngLat = stationList.get(i).lngLat;

                    if (!TextUtils.isEmpty(lngLat)) {
                        String[] split = lngLat.split(",");
                        String longitude = split[0];
                        String latitude = split[1];

                        //添加经纬度
                        double lamaiLongitude = Double.valueOf(longitude);
                        double lamaiLatitude = Double.valueOf(latitude);

                        LatLng lamaiLatLng = new LatLng(lamaiLatitude, lamaiLongitude);

                        mBackLatLngList.add(lamaiLatLng);
                    }

                }

                upDownDelBackStationRefreshKm();

                lv_two.setVisibility(View.VISIBLE);
            }

        }

    }

    /*去程路径规划*/
    private void checkGoDriveRouteQuery(int type) {
        showLoading();

        doDefaultViewEnabled();

        // The old objects are dropped and a new RouteSearch with a fresh listener is made before
        // each query.
        if (mGofromAndTo != null) {
            mGofromAndTo = null;
        }

        if (mGoRouteSearch != null) {
            mGoRouteSearch = null;
        }

        initGoRouteSearch();

        switch (type) {
            case 1:
                //无终点,无途经点
                checkSearchGoRouteMileage("zero");

                hideLoading();
                break;

            case 2:
                //有终点,无途经点
                doGoDriveRouteQuery(null);
                break;

            case 3:
                //有途经点,无终点

                if (mGoLatLngList != null && mGoLatLngList.size() > 0) {

                    //目的地坐标
                    int endPosition = mGoLatLngList.size() - 1;

                    LatLng latLng = mGoLatLngList.get(endPosition);
                    goshopLatitude = latLng.latitude;
                    goshopLongitude = latLng.longitude;

                    //终点处理 - (只有一个点为终点)
                    if (mGoLatLngList.size() == 1) {
                        doGoDriveRouteQuery(null);
                    } else if (mGoLatLngList.size() > 1) {
                        // (有多个点,最后一个为终点,其余为途经点)
                        List<LatLonPoint> mLatLonPointList = new ArrayList<>();

                        for (int i = 0; i < endPosition; i++) {
                            double latitude = mGoLatLngList.get(i).latitude;
                            double longitude = mGoLatLngList.get(i).longitude;

                            LatLonPoint llp = new LatLonPoint(latitude, longitude);
                            mLatLonPointList.add(llp);
                        }
                        doGoDriveRouteQuery(mLatLonPointList);
                    }
                }
                break;

            case 4:
                //有终点,有途经点
                hasGoPointRouteQuery();
                break;
        }

    }

    /**
     * Queries the route from the go origin to the go destination in the static fields, with
     * optional waypoints; a null list means none. LatLonPoint takes latitude first. The result
     * arrives asynchronously in onGoDriveRouteSearched. mGoRouteSearch must already be built by
     * initGoRouteSearch, as every caller here does first.
     */
    private void doGoDriveRouteQuery(List<LatLonPoint> mLatLonPointList) {
        //设置起点和终点
        mGofromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(gofromLatitude, gofromLongitude),
                new LatLonPoint(goshopLatitude, goshopLongitude));

        // Arguments are the endpoints, the driving mode, the waypoints, no avoid polygons and an
        // empty avoid-road string.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(mGofromAndTo,
                drivingMode, mLatLonPointList, null, "");

        mGoRouteSearch.calculateDriveRouteAsyn(query);
    }

    /*返程路径规划*/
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
            case 1:
                //无终点,无途经点
                checkSearchBackRouteMileage("zero");

                hideLoading();
                break;
            case 2:
                //有终点,无途经点
                doBackDriveRouteQuery(null);
                break;
            case 3:
                //有途经点,无终点

                if (mBackLatLngList != null && mBackLatLngList.size() > 0) {

                    //目的地坐标
                    int endPosition = mBackLatLngList.size() - 1;

                    LatLng latLng = mBackLatLngList.get(endPosition);
                    backshopLatitude = latLng.latitude;
                    backshopLongitude = latLng.longitude;

                    //终点处理 - (只有一个点为终点)
                    if (mBackLatLngList.size() == 1) {
                        doBackDriveRouteQuery(null);
                    } else if (mBackLatLngList.size() > 1) {
                        // (有多个点,最后一个为终点,其余为途经点)
                        List<LatLonPoint> mLatLonPointList = new ArrayList<>();

                        for (int i = 0; i < endPosition; i++) {
                            double latitude = mBackLatLngList.get(i).latitude;
                            double longitude = mBackLatLngList.get(i).longitude;

                            LatLonPoint llp = new LatLonPoint(latitude, longitude);
                            mLatLonPointList.add(llp);
                        }
                        doBackDriveRouteQuery(mLatLonPointList);
                    }
                }
                break;
            case 4:
                //有终点,有途经点
                hasBackPointRouteQuery();
                break;
        }
    }

    /*有终点和途径点回程路线查询*/
    private void hasBackPointRouteQuery() {
        if (mBackLatLngList != null && mBackLatLngList.size() > 0) {
            List<LatLonPoint> mLatLonPointList = new ArrayList<>();

            for (int i = 0; i < mBackLatLngList.size(); i++) {
                double latitude = mBackLatLngList.get(i).latitude;
                double longitude = mBackLatLngList.get(i).longitude;

                LatLonPoint llp = new LatLonPoint(latitude, longitude);
                mLatLonPointList.add(llp);
            }

            doBackDriveRouteQuery(mLatLonPointList);
        }
    }

    /**
     * Back-leg twin of doGoDriveRouteQuery, using the back origin and destination fields; it needs
     * initBackRouteSearch to have run.
     */
    private void doBackDriveRouteQuery(List<LatLonPoint> mLatLonPointList) {
        //设置起点和终点
        mBackfromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(backfromLatitude, backfromLongitude),
                new LatLonPoint(backshopLatitude, backshopLongitude));

        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(mBackfromAndTo,
                drivingMode, mLatLonPointList, null, "");

        mBackRouteSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * 设置去程终点和回程起点后刷新路径规划
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    private void addEndRefreshKm(Double latitude, Double longitude) {
        //去程终点
        goshopLatitude = latitude;
        goshopLongitude = longitude;
        //回程起点
        backfromLatitude = latitude;
        backfromLongitude = longitude;

        //0.准备数据
        if (beforeCalculating()) {
            return;
        }

        //起点为空
        boolean depart = TextUtils.isEmpty(btn_start.getText().toString().trim());
        //去程站点为空
        boolean goedit = (mGoLatLngList == null || mGoLatLngList.size() == 0 || mGoLatLngList.size() <= 0);
        //回程站点为空
        boolean backedit = (mBackLatLngList == null || mBackLatLngList.size() == 0 || mBackLatLngList.size() <= 0);

        // The six cases map to checkEndDriveRouteQuery codes 1, 31, 5, 6, 7 and 8; a start text is
        // required by beforeCalculating before any of them is reached.
        if (depart && goedit && backedit) {
            //情况1:起点为空,去程站点为空,返程站点为空
            checkEndDriveRouteQuery(1);

        } else if (depart && goedit && !backedit) {
            //情况2:起点为空,去程站点为空,返程站点不为空:  重做回程
            checkEndDriveRouteQuery(31);

        } else if (!depart && goedit && backedit) {
            //情况3:起点不为空,去程站点为空,返程站点为空:  直接添加去程和回程
            checkEndDriveRouteQuery(5);

        } else if (!depart && !goedit && backedit) {
            //情况4:起点不为空,去程站点不为空,返程站点为空
            checkEndDriveRouteQuery(6);

        } else if (!depart && goedit && !backedit) {
            //情况5:起点不为空,去程站点为空,返程站点不为空
            checkEndDriveRouteQuery(7);

        } else if (!depart && !goedit && !backedit) {
            //情况6:起点不为空,去程站点不为空,返程站点不为空
            checkEndDriveRouteQuery(8);

        }

    }

    /**
     * 起终点变化时刷新路径规划
     *
     * @param type 情况类型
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

        switch (type) {
            case 1:
                //两者都只添加了起点
                checkSearchGoRouteMileage("zero");
                checkSearchBackRouteMileage("zero");

                hideLoading();
                DebugLog.e("end1--------");
                break;
            case 2:
                DebugLog.e("end2--------");
                break;
            case 31:
                //重做回程
                checkSearchGoRouteMileage("zero");

                // checkBackDriveRouteQuery builds the back RouteSearch again before its type-3
                // query.
                checkBackDriveRouteQuery(3);

                break;
            case 32:
                //重做去程
                checkSearchBackRouteMileage("zero");

                checkGoDriveRouteQuery(3);

                break;
            case 4:
                DebugLog.e("end4--------");
                break;
            case 5:
                //两者都至少添加起点和终点 , 无坐标点
                doGoDriveRouteQuery(null);
                doBackDriveRouteQuery(null);
                DebugLog.e("end5--------");
                break;

            case 6:
                //两者都至少添加起点和终点 , 去程添加途经点
                hasGoPointRouteQuery();
                doBackDriveRouteQuery(null);
                DebugLog.e("end6--------");
                break;
            case 7:
                //两者都至少添加起点和终点 , 回程添加途经点
                hasBackPointRouteQuery();
                doGoDriveRouteQuery(null);
                DebugLog.e("end7--------");
                break;
            case 8:
                //两者都至少添加起点和终点 , 都添加途经点
                hasGoPointRouteQuery();
                hasBackPointRouteQuery();
                DebugLog.e("end8--------");
                break;
        }
    }

    /*初始化返程路径规划*/
    private void initBackRouteSearch() {
        mBackRouteSearch = new RouteSearch(getActivity());

        //路径规划的回调
        mBackRouteSearch.setRouteSearchListener(new OnBackRideRouteSearchListener() {
            //汽车线路规划返程回调结果
            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errCode) {
                onBackDriveRouteSearched(driveRouteResult, errCode);
            }

            //公交方案规划回调结果
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int errCode) {

            }

            //骑行方案回调结果
            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int errCode) {

            }

            //步行方案回调结果
            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errCode) {

            }
        });
    }

    /*汽车线路规划返程回调结果*/
    private void onBackDriveRouteSearched(DriveRouteResult result, int errCode) {
        hideLoading();

        if (errCode == 1000) {

            if (result != null && result.getPaths() != null &&
                    result.getPaths().size() > 0) {

                // Only the first returned path is used for the distance.
                DrivePath drivePath = result.getPaths().get(0);
                mBackRouteDistance = drivePath.getDistance();

                checkSearchBackRouteMileage("success");

                DebugLog.e("------往返搜索的回调:--------");
                DebugLog.e("GoDistance:" + String.valueOf(mGoRouteDistance) + "-------");
                DebugLog.e("BackDistance:" + String.valueOf(mBackRouteDistance) + "-------");
                DebugLog.e("------#结束#----------");
            }
        } else if (errCode == 1802) {
            String maporid = String.valueOf(errCode);
            ToastHelper.showToast(getActivity().getResources().getString(R.string.lamai_drive_route_not_network, maporid), getActivity());

            checkSearchBackRouteMileage("failed");
        } else if (errCode == 1803 || errCode == 1804) {
            String maporid = String.valueOf(errCode);
            ToastHelper.showToast(getActivity().getResources().getString(R.string.lamai_drive_route_not_network, maporid), getActivity());

            checkSearchBackRouteMileage("failed");
        } else if (errCode == 3000) {
            ToastHelper.showToast(getActivity().getResources().getString(R.string.lamai_drive_route_no_in_china), getActivity());

            checkSearchBackRouteMileage("failed");
        } else if (errCode == 3001) {
            ToastHelper.showToast(getActivity().getResources().getString(R.string.lamai_drive_route_search_failed), getActivity());

            checkSearchBackRouteMileage("failed");
        } else if (errCode == 3002) {
            ToastHelper.showToast(getActivity().getResources().getString(R.string.lamai_drive_route_calculate_failed), getActivity());

            checkSearchBackRouteMileage("failed");
        } else {
            String maporid = String.valueOf(errCode);
            ToastHelper.showToast(getActivity().getResources().getString(R.string.lamai_drive_route_other_error, maporid), getActivity());

            checkSearchBackRouteMileage("failed");
        }
    }

    /*初始化去程路径规划*/
    private void initGoRouteSearch() {
        mGoRouteSearch = new RouteSearch(getActivity());

        //路径规划的回调
        mGoRouteSearch.setRouteSearchListener(new OnGoRideRouteSearchListener() {
            //汽车线路规划去程回调结果
            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errCode) {
                onGoDriveRouteSearched(driveRouteResult, errCode);
            }

            //公交方案规划回调结果
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int errCode) {

            }

            //骑行方案回调结果
            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int errCode) {

            }

            //步行方案回调结果
            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errCode) {

            }
        });
    }

    /*汽车线路规划去程回调结果*/
    private void onGoDriveRouteSearched(DriveRouteResult result, int errCode) {
        hideLoading();

        if (errCode == 1000) {

            if (result != null && result.getPaths() != null &&
                    result.getPaths().size() > 0) {

                DrivePath drivePath = result.getPaths().get(0);
                mGoRouteDistance = drivePath.getDistance();

                checkSearchGoRouteMileage("success");

                DebugLog.e("------去程搜索的回调:-------");
                DebugLog.e("GoDistance:" + String.valueOf(mGoRouteDistance) + "-------");
                DebugLog.e("BackDistance:" + String.valueOf(mBackRouteDistance) + "-------");
                DebugLog.e("------#结束#-------");
            }
        } else if (errCode == 1802) {
            String maporid = String.valueOf(errCode);
            ToastHelper.showToast(getActivity().getResources().getString(R.string.lamai_drive_route_not_network, maporid), getActivity());

            checkSearchGoRouteMileage("failed");
        } else if (errCode == 1803 || errCode == 1804) {
            String maporid = String.valueOf(errCode);
            ToastHelper.showToast(getActivity().getResources().getString(R.string.lamai_drive_route_not_network, maporid), getActivity());

            checkSearchGoRouteMileage("failed");
        } else if (errCode == 3000) {
            ToastHelper.showToast(getActivity().getResources().getString(R.string.lamai_drive_route_no_in_china), getActivity());

            checkSearchGoRouteMileage("failed");
        } else if (errCode == 3001) {
            ToastHelper.showToast(getActivity().getResources().getString(R.string.lamai_drive_route_search_failed), getActivity());

            checkSearchGoRouteMileage("failed");
        } else if (errCode == 3002) {
            ToastHelper.showToast(getActivity().getResources().getString(R.string.lamai_drive_route_calculate_failed), getActivity());

            checkSearchGoRouteMileage("failed");
        } else {
            String maporid = String.valueOf(errCode);
            ToastHelper.showToast(getActivity().getResources().getString(R.string.lamai_drive_route_other_error, maporid), getActivity());

            checkSearchGoRouteMileage("failed");
        }
    }

    //----------站点列表事件-------------

    /*删除站点选中坐标,刷新路径规划和里程*/
    private void deleteAllBackStationRefreshKm() {
        if (TextUtils.isEmpty(btn_start.getText().toString().trim())) {
            checkBackDriveRouteQuery(1);
        } else {
            checkBackDriveRouteQuery(2);
        }
    }

    /*删除站点选中坐标,刷新路径规划和里程*/
    private void deleteAllGoStationRefreshKm() {
        if (TextUtils.isEmpty(btn_end.getText().toString().trim())) {
            checkGoDriveRouteQuery(1);
        } else {
            checkGoDriveRouteQuery(2);
        }
    }

    /*上下移动站点,刷新路径规划和里程*/
    private void upDownDelBackStationRefreshKm() {
        if (TextUtils.isEmpty(btn_start.getText().toString().trim())) {
            checkBackDriveRouteQuery(3);
        } else {
            checkBackDriveRouteQuery(4);
        }
    }

    //----------站点列表事件-------------

    /*上下移动站点,刷新路径规划和里程*/
    private void upDownDelGoStationRefreshKm() {
        // Same choice for the go leg, keyed on the end place.
        if (TextUtils.isEmpty(btn_end.getText().toString().trim())) {
            checkGoDriveRouteQuery(3);
        } else {
            checkGoDriveRouteQuery(4);
        }
    }

    /*设置去程起点和回程终点,刷新路径规划和里程*/
    private void addStartRefreshKm(Double latitude, Double longitude) {
        //去程起点
        gofromLatitude = latitude;
        gofromLongitude = longitude;
        //回程终点
        backshopLatitude = latitude;
        backshopLongitude = longitude;

        //0.准备数据
        if (beforeCalculating()) {
            return;
        }

        //终点为空
        boolean arrive = TextUtils.isEmpty(btn_end.getText().toString().trim());
        //去程站点为空
        boolean goedit = (mGoLatLngList == null || mGoLatLngList.size() == 0 || mGoLatLngList.size() <= 0);
        //回程站点为空
        boolean backedit = (mBackLatLngList == null || mBackLatLngList.size() == 0 || mBackLatLngList.size() <= 0);

        if (arrive && goedit && backedit) {
            //情况1:终点为空,去程站点为空,返程站点为空
            checkEndDriveRouteQuery(1);

        } else if (arrive && !goedit && backedit) {
            //情况2:终点为空,去程站点不为空,返程站点为空:  只重做去程
            checkEndDriveRouteQuery(32);

        } else if (!arrive && goedit && backedit) {
            //情况3:终点不为空,去程站点为空,返程站点为空:  直接添加去程和回程
            checkEndDriveRouteQuery(5);

        } else if (!arrive && !goedit && backedit) {
            //情况4:终点不为空,去程站点不为空,返程站点为空
            checkEndDriveRouteQuery(6);

        } else if (!arrive && goedit && !backedit) {
            //情况5:终点不为空,去程站点为空,返程站点不为空
            checkEndDriveRouteQuery(7);

        } else if (!arrive && !goedit && !backedit) {
            //情况6:终点不为空,去程站点不为空,返程站点不为空
            checkEndDriveRouteQuery(8);

        }

    }

    /*新添加的去程自定义站点,刷新路径规划和里程*/
    private void addGoStationRefreshKm(Double latitude, Double longitude) {
        LatLng mLatLng = new LatLng(latitude, longitude);

        if (mGoLatLngList == null) {
            mGoLatLngList = new ArrayList<>();
        }

        mGoLatLngList.add(mLatLng);

        if (TextUtils.isEmpty(btn_end.getText().toString().trim())) {
            checkGoDriveRouteQuery(3);
        } else {
            checkGoDriveRouteQuery(4);
        }
    }

    /*新添加的返程自定义站点,刷新路径规划和里程*/
    private void addBackStationRefreshKm(Double latitude, Double longitude) {
        LatLng mLatLng = new LatLng(latitude, longitude);

        if (mBackLatLngList == null) {
            mBackLatLngList = new ArrayList<>();
        }

        mBackLatLngList.add(mLatLng);

        if (TextUtils.isEmpty(btn_start.getText().toString().trim())) {
            checkBackDriveRouteQuery(3);
        } else {
            checkBackDriveRouteQuery(4);
        }
    }

    //----------站点列表事件-------------

    /*更新去程自定义站点,刷新路径规划和里程*/
    private void updateGoStationRefreshKm(int position, Double latitude, Double longitude) {

        if (mGoLatLngList != null && mGoLatLngList.size() > 0) {
            LatLng mLatLng = new LatLng(latitude, longitude);

            // Removing and then inserting at the same index keeps the other stations in order.
            mGoLatLngList.remove(position);
            mGoLatLngList.add(position, mLatLng);
        }

        if (TextUtils.isEmpty(btn_end.getText().toString().trim())) {
            checkGoDriveRouteQuery(3);
        } else {
            checkGoDriveRouteQuery(4);
        }
    }

    /*更新返程自定义站点,刷新路径规划和里程*/
    private void updateBackStationRefreshKm(int position, Double latitude, Double longitude) {

        if (mBackLatLngList != null && mBackLatLngList.size() > 0) {
            LatLng mLatLng = new LatLng(latitude, longitude);

            mBackLatLngList.remove(position);
            mBackLatLngList.add(position, mLatLng);
        }

        if (TextUtils.isEmpty(btn_start.getText().toString().trim())) {
            checkBackDriveRouteQuery(3);
        } else {
            checkBackDriveRouteQuery(4);
        }

    }

    /*有去程站点时的规划路径*/
    private void hasGoPointRouteQuery() {
        if (mGoLatLngList != null && mGoLatLngList.size() > 0) {
            List<LatLonPoint> mLatLonPointList = new ArrayList<>();

            for (int i = 0; i < mGoLatLngList.size(); i++) {
                double latitude = mGoLatLngList.get(i).latitude;
                double longitude = mGoLatLngList.get(i).longitude;

                LatLonPoint llp = new LatLonPoint(latitude, longitude);
                mLatLonPointList.add(llp);
            }

            doGoDriveRouteQuery(mLatLonPointList);
        }
    }

    /*----------------------------选择地点事件-------------------------------*/

    private void choiceStart() {
        mChoicePlace = onPlace;
        mChoiceLngLat = onLngLat;


        if (!TextUtils.isEmpty(mChoiceLngLat)) {
            Intent intent = new Intent(getActivity(), PositionActivity.class);
            intent.putExtra("placeName", onPlace);
            intent.putExtra("LngLat", onLngLat);
            intent.putExtra("adName", onGeogName);
            intent.putExtra("type", LAMAI_ADDRESS_START);
            startActivityForResult(intent, LAMAI_ADDRESS_START);
        } else {
            Intent intent = new Intent(getActivity(), PositionQueryActivity.class);
            intent.putExtra("type", LAMAI_ADDRESS_START);
            startActivityForResult(intent, LAMAI_ADDRESS_START);
        }

    }

    /**
     * End-place twin of choiceStart, using the off fields and LAMAI_ADDRESS_END.
     */
    private void choiceEnd() {
        mChoicePlace = offPlace;
        mChoiceLngLat = offLngLat;


        if (!TextUtils.isEmpty(mChoiceLngLat)) {
            Intent intent = new Intent(getActivity(), PositionActivity.class);
            intent.putExtra("placeName", offPlace);
            intent.putExtra("LngLat", offLngLat);
            intent.putExtra("adName", offGeogName);
            intent.putExtra("type", LAMAI_ADDRESS_END);
            startActivityForResult(intent, LAMAI_ADDRESS_END);
        } else {
            Intent intent = new Intent(getActivity(), PositionQueryActivity.class);
            intent.putExtra("type", LAMAI_ADDRESS_END);
            startActivityForResult(intent, LAMAI_ADDRESS_END);
        }
    }

    /*----------------------------添加站点事件-------------------------------*/

    /*添加出发点站点(去程)*/
    private void addStartAddIcon() {
        String startPlace = btn_start.getText().toString().trim();

        if (TextUtils.isEmpty(startPlace)) {
            ToastHelper.showToast(getActivity().getResources().getString(R.string.lamai_choice_up_station), getActivity());
            return;
        }

        if (!TextUtils.isEmpty(startPlace) && startPlace.equals("我的位置")) {
            ToastHelper.showToast(getActivity().getResources().getString(R.string.lamai_choice_up_station), getActivity());
            return;
        }

        if (mGoStationAdapter != null && mGoStationAdapter.getCount() == 5) {
            ToastHelper.showToast(getActivity().getResources().getString(R.string.lamai_max_station), getActivity());
            return;
        }

        // PositionActivity opens pre-filled only when stationLngLat holds a value; otherwise a
        // place search opens. The request code LAMAI_ONE_TRIP routes the result to the
        // add-go-station branch.
        if (!TextUtils.isEmpty(stationLngLat)) {
            Intent intent = new Intent(getActivity(), PositionActivity.class);
            intent.putExtra("placeName", onPlace);
            intent.putExtra("LngLat", onLngLat);
            intent.putExtra("adName", "");
            intent.putExtra("type", LAMAI_ONE_TRIP);
            startActivityForResult(intent, LAMAI_ONE_TRIP);
        } else {
            Intent intent = new Intent(getActivity(), PositionQueryActivity.class);
            intent.putExtra("type", LAMAI_ONE_TRIP);
            startActivityForResult(intent, LAMAI_ONE_TRIP);
        }

    }

    /*----------------------------添加终点站点事件-------------------------------*/

    /*添加终点站点(回程)*/
    private void addEndAddIcon() {
        String endPlace = btn_end.getText().toString().trim();

        if (TextUtils.isEmpty(endPlace)) {
            ToastHelper.showToast(getActivity().getResources().getString(R.string.lamai_choice_down_station), getActivity());
            return;
        }

        if (mBackStationAdapter != null && mBackStationAdapter.getCount() == 5) {
            ToastHelper.showToast(getActivity().getResources().getString(R.string.lamai_max_station), getActivity());
            return;
        }

        // The pre-fill passes the start place's onPlace and onLngLat, as the go branch does, with
        // request code LAMAI_TWO_TRIP.
        if (!TextUtils.isEmpty(stationLngLat)) {
            Intent intent = new Intent(getActivity(), PositionActivity.class);
            intent.putExtra("placeName", onPlace);
            intent.putExtra("LngLat", onLngLat);
            intent.putExtra("adName", "");
            intent.putExtra("type", LAMAI_TWO_TRIP);
            startActivityForResult(intent, LAMAI_TWO_TRIP);
        } else {
            Intent intent = new Intent(getActivity(), PositionQueryActivity.class);
            intent.putExtra("type", LAMAI_TWO_TRIP);
            startActivityForResult(intent, LAMAI_TWO_TRIP);
        }
    }

    //-------查询站点适配器--------

    /*返程查询站点的适配器*/
    private LamaiStationAdapter initBackStationAdapter() {
        // LAMAI_TWO_TRIP_STATION is the request code handled for re-editing a back
        // station. refreshKm recalculates from the adapter's list. removeInStationMap keeps the
        // duplicate map in step when a station leaves the list.
        mBackStationAdapter = new LamaiStationAdapter(getActivity(), LAMAI_TWO_TRIP_STATION, mBackStationList, new LamaiStationAdapter.OnRefreshStationListListener() {
            @Override
            public void refreshKm(List<LamaiStationBean> stationBeanList) {
                // Rebuilds the back coordinates and route from the adapter's current list.
                refreshBackDriveRouteQuery(stationBeanList);
            }

            @Override
            public void removeInStationMap(String location) {
                // Frees the removed station's coordinates so the same place can be added again
                // later.
                mBackMapStationList.remove(location);

                DebugLog.e("move latLng in backMap:" + location + "--------");
            }
        });

        // Stored in the field so later back additions take the notifyDataSetChanged path in
        // msgHandler.
        return mBackStationAdapter;
    }

    /*去程查询站点的适配器*/
    private LamaiStationAdapter initGoStationAdapter() {
        // LAMAI_ONE_TRIP_STATION is the request code handled for re-editing a go
        // station.
        mGoStationAdapter = new LamaiStationAdapter(getActivity(), LAMAI_ONE_TRIP_STATION, mGoStationList, new LamaiStationAdapter.OnRefreshStationListListener() {
            @Override
            public void refreshKm(List<LamaiStationBean> stationBeanList) {
                // Rebuilds the go coordinates and route from the adapter's current list.
                refreshGoDriveRouteQuery(stationBeanList);
            }

            @Override
            public void removeInStationMap(String location) {
                // Frees the removed go station's key in the go duplicate map.
                mGoMapStationList.remove(location);

                DebugLog.e("move latLng in goMap:" + location + "--------");
            }
        });

        return mGoStationAdapter;
    }

    //-----------------------

    /**
     * 选择地点或站点后的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; only a missing Intent stops processing.
        if (data == null) {
            return;
        }

        //地点名称
        String place = data.getStringExtra("place");

        //纬度
        Double latitude = data.getDoubleExtra("latitude", 0.0);
        //经度
        Double longitude = data.getDoubleExtra("longitude", 0.0);
        // Saved for msgHandler, which adds new stations after the one-second delay.
        myLatitude = latitude;
        myLongitude = longitude;
        //地区街
        String adName = data.getStringExtra("adName");

        //经度+纬度
        String lngLat = longitude + "," + latitude;

        //list的position
        int position = data.getIntExtra("stationPosition", 0);

        // The start hint and its color are reset on every result, whatever the request code.
        btn_start.setHint("请选择上车地点");
        btn_start.setHintTextColor(getActivity().getResources().getColor(R.color.search_history));

        DebugLog.e("整车_站点回调:_latitude:" + latitude + "_longitude:" + longitude + "--------");

        //添加出发(起)地点
        if (requestCode == LAMAI_ADDRESS_START) {

            // The previous start is freed before the repeat checks, so re-picking frees the old
            // place before the new one is compared.
            checkIsAlreadyHasStation(place, lngLat);


            //重复站点判断
            if (checkGoRepeatStation(lngLat, place)) {
                return;
            }

            if (checkBackRepeatStation(lngLat, place)) {
                return;
            }

            // The fields and button text change only after both repeat checks pass.
            onPlace = place;
            onLngLat = lngLat;
            onGeogName = adName;

            btn_start.setText(onPlace);

            // Sets both leg endpoints and refreshes whichever routes the current state allows.
            addStartRefreshKm(latitude, longitude);
        }

        //添加目的(终)地地点
        if (requestCode == LAMAI_ADDRESS_END) {

            // Same steps as the start branch, for the end place.
            checkIsAlreadyHasStation(place, lngLat);


            //重复站点判断
            if (checkGoRepeatStation(lngLat, place)) {
                return;
            }

            if (checkBackRepeatStation(lngLat, place)) {
                return;
            }

            offPlace = place;
            offLngLat = lngLat;
            offGeogName = adName;

            btn_end.setText(offPlace);

            // Sets the go destination and back origin, then refreshes the routes.
            addEndRefreshKm(latitude, longitude);

        }

        if (requestCode == LAMAI_ONE_TRIP) {
            //清空记录
            stationLngLat = "";

            //添加列表站点
            if (checkGoRepeatStation(lngLat, place)) {
                return;
            }

            LamaiStationBean stationBean = new LamaiStationBean();
            //去程
            stationBean.stationType = 0;
            //站点名称
            stationBean.stationName = place;
            //经纬度
            stationBean.lngLat = lngLat;
            //所属区域
            stationBean.stationGeogName = adName;

            // The bean is added now, but the coordinates and route are added only when msgHandler
            // receives code 0 after the delay.
            mGoStationList.add(stationBean);

            createStartThread(LAMAI_ONE_TRIP, null);
        }

        //二次编辑站点
        if (requestCode == LAMAI_ONE_TRIP_STATION) {

            // A re-edit needs the adapter, which exists only after the first go station.
            if (mGoStationAdapter == null) {
                return;
            }

            //重复站点判断
            if (checkGoRepeatStation(lngLat, place)) {
                return;
            }

            LamaiStationBean stationBean = new LamaiStationBean();
            //去程
            stationBean.stationType = 0;
            //站点名称
            stationBean.stationName = place;
            //经纬度
            stationBean.lngLat = lngLat;
            //所属区域
            stationBean.stationGeogName = adName;

            // The bean is replaced at once; the matching coordinates are replaced by msgHandler
            // code 2 with the bundled position and coordinates.
            mGoStationAdapter.replace(position, stationBean);

            Bundle mBundle = new Bundle();
            mBundle.putInt("stationPosition", position);
            mBundle.putDouble("latitude", latitude);
            mBundle.putDouble("longitude", longitude);

            createStartThread(2, mBundle);
        }

        if (requestCode == LAMAI_TWO_TRIP) {
            //清空记录
            stationLngLat = "";

            //添加列表站点
            if (checkBackRepeatStation(lngLat, place)) {
                return;
            }

            LamaiStationBean stationBean = new LamaiStationBean();
            //回程
            stationBean.stationType = 1;
            //站点名称
            stationBean.stationName = place;
            //经纬度
            stationBean.lngLat = lngLat;
            //所属区域
            stationBean.stationGeogName = adName;

            mBackStationList.add(stationBean);

            createStartThread(LAMAI_TWO_TRIP, null);
        }

        //二次编辑站点
        if (requestCode == LAMAI_TWO_TRIP_STATION) {

            // Back re-edit: replace the bean now and the coordinates after the delay through
            // handler code 3.
            if (mBackStationAdapter == null) {
                return;
            }

            //重复站点判断
            if (checkBackRepeatStation(lngLat, place)) {
                return;
            }

            LamaiStationBean stationBean = new LamaiStationBean();
            //回程
            stationBean.stationType = 1;
            //站点名称
            stationBean.stationName = place;
            //经纬度
            stationBean.lngLat = lngLat;
            //所属区域
            stationBean.stationGeogName = adName;

            mBackStationAdapter.replace(position, stationBean);

            Bundle mBundle = new Bundle();
            mBundle.putInt("stationPosition", position);
            mBundle.putDouble("latitude", latitude);
            mBundle.putDouble("longitude", longitude);

            createStartThread(3, mBundle);
        }
    }

    /*通知界面恢复默认的可用状态*/
    private void doDefaultViewEnabled() {

        // Null-checked because the listener comes from the constructor.
        if (mDefaultListener != null) {
            mDefaultListener.setDefaultViewEnabled();
        }

    }

    /**
     * ButterKnife wires these four view ids to this method when onCreateView binds the root view.
     */
    @OnClick({R.id.btn_start, R.id.btn_end, R.id.iv_start_station, R.id.iv_end_station})
    public void onClick(View view) {

        switch (view.getId()) {
            /*最初始状态-设置"出发地"*/
            case R.id.btn_start:
                choiceStart();
                break;

            /*最初始状态-设置"目的地"*/
            case R.id.btn_end:
                choiceEnd();
                break;

            /*添加出发地站点*/
            case R.id.iv_start_station:
                addStartAddIcon();
                break;

            /*添加目的地站点*/
            case R.id.iv_end_station:
                addEndAddIcon();
                break;
            default:
                break;
        }

    }

    /**
     * On later calls the cached view is detached from its old parent before being returned,
     * because a view with a parent cannot be added to a new container; binding happens only on the
     * first inflate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();

            if (parent != null) {
                parent.removeView(rootView);
            }

            return rootView;
        }

        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_lamai_station, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    /*设置返程视图的可见性*/
    public void isShowTwoTripView(int type) {
        //添加终点站点图标
        iv_end_add.setVisibility(type);
        //添加终点站点列表
        lv_two.setVisibility(type);

    }

    /*关闭Loading*/
    public void hideLoading() {
        // 发送事件
        EventBus.getDefault().post(new CustomFullHideLoading());
    }

    /*显示Loading*/
    public void showLoading() {
        // 发送事件
        EventBus.getDefault().post(new CustomFullShowLoading());
    }

    /**
     * Empty sub-interfaces of the library listener that add nothing; the anonymous listeners still
     * implement all four library callbacks.
     */
    private interface OnBackRideRouteSearchListener extends RouteSearch.OnRouteSearchListener {
    }

    private interface OnGoRideRouteSearchListener extends RouteSearch.OnRouteSearchListener {
    }

    /*清除所有数据*/
    public void removeAllData() {
        // Resets coordinates, station lists, names and button texts for both legs; each step is
        // independent, so their order does not matter.
        removeBackPlaceGps();
        removeBackPlaceName();
        removeEndLngLat();
        removeEndName();
        removeGoPlaceGps();
        removeGoPlaceName();
        removeStartName();
        removeStartLngLat();
    }

    /*始发地地址*/
    public String returnStartName() {
        // The trimmed start button text, which beforeCalculating uses to decide whether a start
        // exists.
        String trim = btn_start.getText().toString().trim();

        return trim;
    }

    /*起点经纬度*/
    public String returnStartLngLat() {
        // Formats the go origin as "longitude,latitude", for example "120.15,30.28", or "0.0,0.0"
        // after removeStartLngLat.
        String lngLat = gofromLongitude + "," + gofromLatitude;

        return lngLat;
    }

    /*去程站点名称*/
    public String returnGoPlaceName() {
        // Joins the go station names with ";" and no trailing separator, giving "A;B;C" for three
        // stations, or an empty string before the adapter exists. The adapter's list is copied
        // first and then read.
        String placeName = "";

        if (mGoStationAdapter != null) {
            List<LamaiStationBean> tempList = new ArrayList<>();
            tempList.addAll(mGoStationAdapter.returnList());

            for (int i = 0; i < tempList.size(); i++) {
                String stationName = tempList.get(i).stationName;

                if (i == tempList.size() - 1) {
                    placeName = placeName + stationName;
                } else {
                    placeName = placeName + stationName + ";";
                }

            }
        }

        return placeName;
    }

    /*去程经纬度*/
    public String returnGoPlaceGps() {
        // Joins the go coordinates as "lng,lat" pairs separated by ";", for example
        // "120.1,30.2;120.3,30.4", in routing order; empty when there are no stations.
        String placeGps = "";

        if (mGoLatLngList != null && mGoLatLngList.size() > 0) {

            for (int i = 0; i < mGoLatLngList.size(); i++) {
                LatLng latLng = mGoLatLngList.get(i);

                double longitudeDouble = latLng.longitude;
                double latitudeDouble = latLng.latitude;

                if (i == mGoLatLngList.size() - 1) {
                    placeGps = placeGps + longitudeDouble + "," + latitudeDouble;
                } else {
                    placeGps = placeGps + longitudeDouble + "," + latitudeDouble + ";";
                }
            }

        }

        return placeGps;
    }

    /*终点经纬度*/
    public String returnEndLngLat() {
        // While no end place is set, this reports the last go station, which
        // checkGoDriveRouteQuery type 3 stores as the go destination.
        String lngLat = goshopLongitude + "," + goshopLatitude;

        return lngLat;
    }

    /*返程站点名称*/
    public String returnBackPlaceName() {
        // Back-leg twin of returnGoPlaceName, built from the back adapter's list.
        String placeName = "";

        if (mBackStationAdapter != null) {
            List<LamaiStationBean> tempList = new ArrayList<>();
            tempList.addAll(mBackStationAdapter.returnList());

            for (int i = 0; i < tempList.size(); i++) {
                String stationName = tempList.get(i).stationName;

                if (i == tempList.size() - 1) {
                    placeName = placeName + stationName;
                } else {
                    placeName = placeName + stationName + ";";
                }

            }
        }

        return placeName;
    }

    /*返程站点经纬度*/
    public String returnBackPlaceGps() {
        // Back-leg twin of returnGoPlaceGps, using mBackLatLngList.
        String placeGps = "";

        if (mBackLatLngList != null && mBackLatLngList.size() > 0) {

            for (int i = 0; i < mBackLatLngList.size(); i++) {
                LatLng latLng = mBackLatLngList.get(i);

                double longitudeDouble = latLng.longitude;
                double latitudeDouble = latLng.latitude;

                if (i == mBackLatLngList.size() - 1) {
                    placeGps = placeGps + longitudeDouble + "," + latitudeDouble;
                } else {
                    placeGps = placeGps + longitudeDouble + "," + latitudeDouble + ";";
                }
            }

        }

        return placeGps;
    }

    /*线路地图参数*/
    public LamaiLineMapParams returnLamaiLineMapParams() {
        LamaiLineMapParams returnModel = new LamaiLineMapParams();

        try {
            //起点
            LamaiStationPoint startPoint = new LamaiStationPoint();
            startPoint.stationName = btn_start.getText().toString().trim();
            startPoint.longitude = gofromLongitude;
            startPoint.latitude = gofromLatitude;
            //终点
            LamaiStationPoint endPoint = new LamaiStationPoint();
            endPoint.stationName = btn_end.getText().toString().trim();
            endPoint.longitude = goshopLongitude;
            endPoint.latitude = goshopLatitude;

            returnModel.setStartPoint(startPoint);
            returnModel.setEndPoint(endPoint);

            //去程站点
            List<LamaiStationBean> goList = new ArrayList<>();
            if (mGoStationAdapter != null && mGoStationAdapter.getCount() > 0) {
                goList.addAll(mGoStationAdapter.returnList());
            }
            returnModel.setGoStationList(goList);
            //返程站点
            List<LamaiStationBean> backList = new ArrayList<>();
            if (mBackStationAdapter != null && mBackStationAdapter.getCount() > 0) {
                backList.addAll(mBackStationAdapter.returnList());
            }
            returnModel.setBackStationList(backList);

            //正向
            returnModel.setGoLatLngs(returnGoPlaceGps());
            //反向
            returnModel.setBackLatLngs(returnBackPlaceGps());

        } catch (Exception e) {
            DebugLog.e("error2:" + e.getMessage() + "-------");
        }

        return returnModel;
    }

}
