/*
 * Shows a special line on a map, with a list of its classes and their departure times.
 * initClassesLv builds one DepartureTimeAdapter per line and posts a LineMapClassesItem for the
 * first line. resetHolder subscribes to that event, copies the chosen class's station times onto
 * the line's stations, and redraws the map. The MapBoxView is created once, from the state bundle
 * given to the first onCreateView, and receives this fragment's resume, pause and destroy calls.
 */
package com.jalrorex.app.customBus.fragment.child.special;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.brimevan.basetool.mvp.base.PresenterFragment;
import com.orhanobut.logger.Logger;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.listview.MapClassesAdapter;
import com.jalrorex.app.customBus.adapter.recycler.DepartureTimeAdapter;
import com.jalrorex.app.customBus.adapter.recycler.MapBoxStationListAdapter;
import com.jalrorex.app.customBus.presenter.fragment.child.MapDetailPresenter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.MapDetailView;
import com.jalrorex.app.customBus.view.map.MapBoxView;
import com.jalrorex.app.customBus.view.map.bean.MapBoxLineParams;
import com.jalrorex.app.entity.MapClassesElement;
import com.jalrorex.app.entity.MapLineElement;
import com.jalrorex.app.event.custom.buy.LineMapClassesItem;
import com.jalrorex.data.bean.mapview.MapBoxStationPoint;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 特殊线路 - 地图
 */

public class SpecialMapFragment extends PresenterFragment<MapDetailPresenter> implements MapDetailView {
    @BindView(R.id.lv_line)
    ListView lv_line;
    @BindView(R.id.ll_map_box)
    LinearLayout ll_map_box;

    private View rootView;
    //地图控件
    private MapBoxView mapBoxView;
    //地图控件的保存
    private Bundle mSavedInstanceState;

    //Adapter
    private MapClassesAdapter mAdapter;
    private List<DepartureTimeAdapter> departureTimeAdapters = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On reuse, the kept view is detached from its old parent, and no new map or EventBus
        // registration is made.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            super.onCreateView(inflater, container, savedInstanceState);

            // Stored only for the MapBoxView constructor in showMapBoxView.
            mSavedInstanceState = savedInstanceState;

            rootView = inflater.inflate(R.layout.fragment_map_detail, container, false);
            rootView = setContentView(rootView);

            // Registration happens only on the first creation and is undone in onDestroy.
            EventBus.getDefault().register(this);
            ButterKnife.bind(this, rootView);

            initView();
            initLineDetail();
        }
        return rootView;
    }

    /**
     * 初始化View 方法
     */
    private void initView() {
        m();
        showMapBoxView();
    }

    /**
     * 初始化地图View
     */
    private void showMapBoxView() {
        mapBoxView = new MapBoxView(getActivity(), mSavedInstanceState);

        // The map fills the whole ll_map_box container.
        LinearLayout.LayoutParams PEAR_PARAMS = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll_map_box.addView(mapBoxView, PEAR_PARAMS);
    }

    @Override
    public void onStop() {
        super.onStop();
        // e.unSubscribe() is also called in onPause and onDestroy.
        e.unSubscribe();
    }

    @Override
    public void initClassesLv(List<MapLineElement> mapLineElements) {

        // Old adapters leave EventBus before the list is replaced, so they do not keep receiving
        // events.
        unregisterTimeAdapters();
        departureTimeAdapters = new ArrayList<>();
        for (int j = 0; j < mapLineElements.size(); j++) {
            MapLineElement mapLineElement = mapLineElements.get(j);
            // Only the adapter at index 0 is built with the extra true flag, and each adapter also
            // gets its index j.
            if (j == 0) {
                departureTimeAdapters.add(new DepartureTimeAdapter(getContext(), mapLineElement, true, j));
            } else {
                departureTimeAdapters.add(new DepartureTimeAdapter(getContext(), mapLineElement, j));
            }
        }

        Logger.i("=======初始化线路详情=======" + mapLineElements.size() + "===" + departureTimeAdapters.size());

        // The list adapter shares the same element list and time adapters built above.
        mAdapter = new MapClassesAdapter(getActivity(), mapLineElements, departureTimeAdapters);
        lv_line.setAdapter(mAdapter);

        //初始化发车时间列表
        //刷新线路适配器
        EventBus.getDefault().post(new LineMapClassesItem(mapLineElements.get(0), mapLineElements.get(0).getClassesElements().size() > 0 ? mapLineElements.get(0).getClassesElements().get(0) : null, 0));
    }

    /** The time adapters register with EventBus when made; they leave it when replaced or at destroy. */
    private void unregisterTimeAdapters() {
        // Each adapter in the current list is unregistered, whether it came from initClassesLv or
        // is in the empty initial list.
        for (DepartureTimeAdapter adapter : departureTimeAdapters) {
            EventBus.getDefault().unregister(adapter);
        }
    }

    /**
     * 加载线路详情失败
     */
    @Override
    public void loadSpecialLineDetailFailed(String message) {
        if (!TextUtils.isEmpty(message)) disPlay(message);
    }

    /**
     * 移动车辆
     */
    @Override
    public void initCarLocation(List<LatLng> latLngs) {
        //移动车辆
        mapBoxView.moveCar(latLngs);
    }


    @Override
    public void drawLineMap(MapBoxLineParams params) {
        //初始化地图
        mapBoxView.drawingLineAtMap(params);
    }

    @Override
    public void mapZoom(LatLngBounds list) {
        //自动缩放地图
        mapBoxView.changeMapZoom(list);
    }

    @Override
    protected MapDetailPresenter n() {
        return new MapDetailPresenter(this, getActivity());
    }

    /**
     * 选择班次
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetHolder(LineMapClassesItem item) {
        Logger.i("==================初始化地图=====================");
        MapLineElement mapLineElement = item.getMapLineElement();
        MapClassesElement classesElement = item.getMapClassesElement();
        // These are the element's own point objects, so the times set below stay on them.
        List<MapBoxStationPoint> mapBoxStationPoints = mapLineElement.getPoints();

        //如果classes 有则说明当前线路有班次，反之则班次为空
        if (classesElement != null) {
            //班次信息添加到此处
            List<String> times = classesElement.getStationTimes();
            // Times are matched to stations by index and stop at the shorter list. For example,
            // with 5 stations and 3 times, only the first 3 stations get a time.
            for (int i = 0; i < mapBoxStationPoints.size(); i++) {
                if (i < times.size()) {
                    mapBoxStationPoints.get(i).setStationTime(times.get(i));
                } else {
                    break;
                }
            }
        }

        //绘制地图
        List<MapBoxStationPoint> startPoint = new ArrayList<>();
        // A copy is made so that removing the last station does not change the element's point
        // list.
        startPoint.addAll(mapBoxStationPoints);

        List<MapBoxStationPoint> endPoint = new ArrayList<>();
        // The last station becomes the single end point, and all stations before it are start
        // points.
        MapBoxStationPoint realEndPoint = startPoint.remove(startPoint.size() - 1);
        endPoint.add(realEndPoint);
        MapBoxStationListAdapter mapBoxStationListAdapter = new MapBoxStationListAdapter(getContext(), startPoint, endPoint, "lineDetail");
        // Passes the route GPS of the line along with the split station lists.
        MapBoxLineParams mapBoxLineParams = new MapBoxLineParams(startPoint, endPoint, mapLineElement.getRouteGps(), mapBoxStationListAdapter);
        mapBoxView.drawingLineAtMap(mapBoxLineParams);
    }

    private void initLineDetail() {
    }

    @Override
    public void showThreeRightIcon() {
    }

    @Override
    public void onDestroy() {
        // The fragment, e and the time adapters all leave EventBus before the base onDestroy runs.
        // The map is destroyed after it.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(e);
        unregisterTimeAdapters();
        super.onDestroy();
        mapBoxView.onDestroy();
        e.unSubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view follows the fragment's resume.
        mapBoxView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapBoxView.onPause();
        // e.unSubscribe() runs on every pause as well as at stop and destroy.
        e.unSubscribe();
    }
}
