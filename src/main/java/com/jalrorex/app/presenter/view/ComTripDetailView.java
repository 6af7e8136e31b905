package com.jalrorex.app.presenter.view;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.app.customBus.view.map.bean.MapBoxLineParams;
import com.jalrorex.data.bean.line.LineDetail;

/**
 * 企业班车行程详情 on the com.jalrorex.data beans and the 3D map: the calls of
 * com.jalrorex.app.presenter.ComTripDetailPresenter (the company_presenter view takes the older
 * com.brimevan.data beans and maps2d types).
 */
public interface ComTripDetailView extends BaseView {

    void showBasicLineInfo(LineDetail detail);

    void loadComTripLineDetailFailed(String msg);

    void showButtonStyle();

    void drawComLineMap(MapBoxLineParams lineParams);

    void carMove(LatLng latLng);

    void mapZoom(LatLngBounds bounds);
}
