/*
 * Declares the callbacks a trip-map screen implements: fitting the camera to bounds, drawing a
 * route line, moving a car marker, and receiving trip detail data, collect results and load
 * failures.
 */
package com.jalrorex.app.customBus.presenter.activity.view;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.app.customBus.view.map.bean.MapBoxLineParams;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.TrimMapDetailBean;

public interface TripMapView extends BaseView {
    void mapZoom(LatLngBounds bounds);

    void drawLineMap(MapBoxLineParams params);

    void carMove(LatLng latLng);

    void showThreeRightIcon();

    void hasReturnUsefulData(TrimMapDetailBean trimMapDetailBean);

    void loadLineCollectSuccess(BaseBean baseBean);

    void loadTripLineDetailFailed(String message);

    void showBasicLineInfo();
}
