/*
 * View contract with the same map hooks that TripMapPresenter calls on its view, minus the car
 * marker hooks. It draws from MapBoxLineParams, zooms to bounds, shows header parts, and reports a
 * detail failure or a collect result.
 */
package com.jalrorex.app.customBus.presenter.activity.view;

import com.amap.api.maps.model.LatLngBounds;
import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.app.customBus.view.map.bean.MapBoxLineParams;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.TrimMapDetailBean;

public interface BaoMingMapView extends BaseView {
    void drawLineMap(MapBoxLineParams mapBoxLineParams);

    void loadBaoMingLineDetailFailed(String loadedText);

    void loadLineCollectSuccess(BaseBean baseBean);

    void showThreeRightIcon();

    void  showBasicLineInfo();

    void mapZoom(LatLngBounds build);

    void hasReturnUsefulData(TrimMapDetailBean detailBean);
}
