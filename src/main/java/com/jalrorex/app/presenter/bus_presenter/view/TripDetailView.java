/*
 * Map callbacks for a trip: draw the route, zoom to its bounds, move the car marker to a position,
 * and fill ticket info from a LineDetail, plus hasVehCodeExceed30Min, which passes a message.
 */
package com.jalrorex.app.presenter.bus_presenter.view;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.line.last.LineDetail;
import com.jalrorex.app.ui.bean.LineMapParams;

public interface TripDetailView extends BaseView {
    void drawLineMap(LineMapParams routeLngLat);

    void mapZoom(LatLngBounds routeRange);

    void carMove(LatLng position);

    void setTicketBaseInfo(LineDetail routeEntity);

    void hasVehCodeExceed30Min(String message);
}
