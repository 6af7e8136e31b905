/*
 * Shows a list of stops as bus pins on an AMap map and lets the user open an info window for one
 * pin at a time. The stop list arrives as a sticky EventBus event after onStart registers the
 * activity. Each stop becomes a marker, its position is added to a shared bounds builder, and the
 * camera then animates to fit them all. Tapping a marker shows a custom window and recentres the
 * map, and tapping the map closes the window.
 */
package com.jalrorex.app.ui.activity.normal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.jalrorex.app.R;
import com.jalrorex.app.utils.EventBusUtils;
import com.jalrorex.data.bean.wayline.LineListBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StopMapActivity extends Activity implements AMap.InfoWindowAdapter, AMap.OnMarkerClickListener,
        AMap.OnMapClickListener {

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private AMap aMap;
    /**
     * Collects every marker position ever added and is never reset, so if a second list arrives
     * the fitted view also covers the earlier stops.
     */
    private LatLngBounds.Builder newbounds = new LatLngBounds.Builder();
    /**
     * Marker whose info window is open, or null when none is.
     */
    private Marker currentMarker;

    private void addMarker(List<LineListBean> stationList) {

        // initMap normally sets aMap in onCreate, before onStart registers for the event, so this
        // only fetches the map if that has not happened.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        for (LineListBean ls : stationList) {
            // Overwritten for each stop, so the title ends up showing the last stop's name.
            tvTitle.setText(ls.getStationName());
            LatLng latLng = new LatLng(ls.getLat(), ls.getLng());
            newbounds.include(latLng);
            // Anchor (0.5, 0.9) puts the coordinate at the horizontal centre, 90% of the way down
            // the pin image; the title and snippet are read back by getInfoWindow.
            aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.9f)
                    .position(latLng)
                    .title(ls.getStationName())
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.route_map_pin_bus))
                    .draggable(false)
                    .snippet(ls.getLineName()));
        }
        // 300 is the padding, in pixels, left around the fitted bounds.
        aMap.animateCamera(CameraUpdateFactory
                .newLatLngBounds(newbounds.build(), 300));
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setTrafficEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.getUiSettings().setZoomControlsEnabled(false);//设置默认缩放按钮是否显示
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
    }

    @Subscribe(priority = 10, sticky = true, threadMode = ThreadMode.MAIN)
    public void getEventLocation(List<LineListBean> stationList) {
        addMarker(stationList);
        // Removes the sticky event by the list's concrete class, the type it was posted under, so
        // a later registration does not deliver it again.
        EventBusUtils.removeStickyEvent(stationList.getClass());
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here leaves the whole window to getInfoWindow.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = getLayoutInflater().inflate(R.layout.map_pin_item, null);
        TextView stopNameView = infoWindow.findViewById(R.id.stop_name_textview);
        TextView tipView = infoWindow.findViewById(R.id.tip_textview);
        stopNameView.setText(marker.getTitle());
        tipView.setText(marker.getSnippet());

        return infoWindow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_map);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState); // 此方法必须重写
        // Runs after bind and mapView.onCreate because it reads the map from the bound MapView.
        initMap();
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (null != currentMarker) {
            currentMarker.hideInfoWindow();
            currentMarker = null;
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Closes any open window first so only one is open at a time; returning true marks the
        // click as handled.
        if (null != currentMarker) {
            currentMarker.hideInfoWindow();
            currentMarker = null;
        }
        currentMarker = marker;

        currentMarker.showInfoWindow();

        // Recentres at once on the tapped stop while keeping the current zoom.
        aMap.moveCamera(
                CameraUpdateFactory.changeLatLng(marker.getOptions()
                        .getPosition()));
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
        // Registering here delivers any pending sticky stop list straight away on the main thread.
        EventBusUtils.register(this);
    }

    @OnClick(R.id.imb_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
