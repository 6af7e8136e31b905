// Stand-in for com.amap.api.maps.AMap of the AMap 3D map SDK, whose jar needs native renderer
// libraries that cannot load here. This map draws nothing: it keeps the camera, the markers and
// the polylines, shows a marker's info window as a child of the MapView, feeds the location dot
// from a LocationSource, and fires its listeners (map loaded, camera changes, taps on the map,
// on a marker and on an info window).
package com.amap.api.maps;

import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap implements Marker.Host {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    /** A tap closer than this (in dp) to a marker's anchor hits the marker. */
    private static final float MARKER_HIT_DP = 24;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private int nextId;
    /** The SDK starts on Beijing at zoom 10 until the app moves the camera. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private boolean loaded;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMapLoadedListener onMapLoadedListener;
    private OnCameraChangeListener onCameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindow;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean centredOnMyLocation;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("Marker" + (++nextId), options, this);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline("Polyline" + (++nextId), options);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker, line and info window. */
    public void clear() {
        hideInfoWindow(infoWindowMarker);
        markers.clear();
        polylines.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    /** Nothing is animated: the camera is where it ends up at once. */
    public void animateCamera(CameraUpdate update) {
        applyCamera(update);
    }

    private void applyCamera(CameraUpdate update) {
        int width = mapView.getWidth() > 0 ? mapView.getWidth() : mapView.getResources().getDisplayMetrics().widthPixels;
        int height = mapView.getHeight() > 0 ? mapView.getHeight() : mapView.getResources().getDisplayMetrics().heightPixels;
        setCamera(update.change.apply(camera, width, height), true);
    }

    private void setCamera(CameraPosition position, boolean finished) {
        camera = position;
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
            if (finished) {
                onCameraChangeListener.onCameraChangeFinish(camera);
            }
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    /** Fires once, when the map has loaded; a listener set later than that is not called. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** There is no traffic layer to show. */
    public void setTrafficEnabled(boolean enabled) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /**
     * Switches the location layer: the LocationSource is activated (and deactivated when switched
     * off); the camera moves to the locations it reports as the style's
     * type says (to the first, to each, or not at all).
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            centredOnMyLocation = false;
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (!myLocationEnabled || location == null) {
                        return;
                    }
                    int type = myLocationStyle.getMyLocationType();
                    boolean follows = type >= MyLocationStyle.LOCATION_TYPE_FOLLOW
                            && type <= MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE;
                    if ((type == MyLocationStyle.LOCATION_TYPE_LOCATE && !centredOnMyLocation) || follows) {
                        centredOnMyLocation = true;
                        moveCamera(CameraUpdateFactory.changeLatLng(
                                new LatLng(location.getLatitude(), location.getLongitude())));
                    }
                }
            });
        } else {
            locationSource.deactivate();
        }
    }

    // ---- MapView calls these ----

    void onLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (onMapLoadedListener != null) {
            onMapLoadedListener.onMapLoaded();
        }
    }

    void restoreCamera(CameraPosition position) {
        camera = position;
    }

    void onDestroy() {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        myLocationEnabled = false;
    }

    /** Screen point of a position under the current camera, relative to the view. */
    double[] toScreen(LatLng latLng) {
        double size = Mercator.worldSize(camera.zoom);
        double x = (Mercator.x(latLng.longitude) - Mercator.x(camera.target.longitude)) * size + mapView.getWidth() / 2.0;
        double y = (Mercator.y(latLng.latitude) - Mercator.y(camera.target.latitude)) * size + mapView.getHeight() / 2.0;
        return new double[]{x, y};
    }

    LatLng fromScreen(float x, float y) {
        double size = Mercator.worldSize(camera.zoom);
        return Mercator.latLng(Mercator.x(camera.target.longitude) + (x - mapView.getWidth() / 2.0) / size,
                Mercator.y(camera.target.latitude) + (y - mapView.getHeight() / 2.0) / size);
    }

    /** A drag: the map follows the finger; the camera change finishes when the finger lifts. */
    void dragBy(float dx, float dy) {
        double size = Mercator.worldSize(camera.zoom);
        LatLng target = Mercator.latLng(Mercator.x(camera.target.longitude) - dx / size,
                Mercator.y(camera.target.latitude) - dy / size);
        setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing), false);
    }

    void finishDrag() {
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    /** A tap: the top-most marker near it gets the click, else the map does. */
    void tap(float x, float y) {
        float hit = MARKER_HIT_DP * mapView.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.getPosition() == null) {
                continue;
            }
            double[] point = toScreen(marker.getPosition());
            if (Math.hypot(point[0] - x, point[1] - y) <= hit) {
                boolean consumed = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
                if (!consumed) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        hideInfoWindow(infoWindowMarker);
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    // ---- Marker.Host ----

    @Override
    public void removeMarker(Marker marker) {
        hideInfoWindow(marker);
        markers.remove(marker);
    }

    /**
     * Asks the InfoWindowAdapter for the window (getInfoWindow, else getInfoContents) and shows it
     * above the marker; without an adapter or a view the marker's title is shown.
     */
    @Override
    public void showInfoWindow(final Marker marker) {
        if (!markers.contains(marker)) {
            return;
        }
        hideInfoWindow(infoWindowMarker);
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (view == null) {
            if (marker.getTitle() == null) {
                return;
            }
            android.widget.TextView title = new android.widget.TextView(mapView.getContext());
            title.setText(marker.getTitle());
            view = title;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoWindowClickListener != null) {
                    onInfoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        double[] point = toScreen(marker.getPosition());
        view.setTranslationX((float) point[0] - view.getMeasuredWidth() / 2f);
        view.setTranslationY((float) point[1] - view.getMeasuredHeight());
        mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        infoWindowMarker = marker;
        infoWindow = view;
    }

    @Override
    public void hideInfoWindow(Marker marker) {
        if (marker == null || marker != infoWindowMarker) {
            return;
        }
        mapView.removeView(infoWindow);
        infoWindowMarker = null;
        infoWindow = null;
    }
}
