/*
 * View contract for a line map built on the AMap SDK. It receives line elements, drawing
 * parameters, coordinate bounds and a list of LatLng points.
 */
package com.jalrorex.app.customBus.presenter.fragment.child.view;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.app.customBus.view.map.bean.MapBoxLineParams;
import com.jalrorex.app.entity.MapLineElement;

import java.util.List;

public interface MapDetailView extends BaseView {
    void initClassesLv(List<MapLineElement> mapLineElement);

    void drawLineMap(MapBoxLineParams mapBoxLineParams);

    void showThreeRightIcon();

    void loadSpecialLineDetailFailed(String msg);

    /**
     * Bounds arrive as an AMap LatLngBounds, a rectangle defined by its south-west and north-east
     * corners.
     */
    void mapZoom(LatLngBounds bds);

    void initCarLocation(List<LatLng> latLngs);
}
