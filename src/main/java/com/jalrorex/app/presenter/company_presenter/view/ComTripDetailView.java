/*
 * View contract for a trip detail map screen. A presenter passes the LineDetail for basic info,
 * reports a load failure, sets the button style and draws the line from LineMapParams. It also
 * moves the car to a LatLng and zooms to LatLngBounds.
 */
package com.jalrorex.app.presenter.company_presenter.view;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.line.last.LineDetail;
import com.jalrorex.app.ui.bean.LineMapParams;

public interface ComTripDetailView extends BaseView {

    void showBasicLineInfo(LineDetail detail);

    void loadComTripLineDetailFailed(String msg);

    void showButtonStyle();

    void drawComLineMap(LineMapParams comLineMapParams);

    void carMove(LatLng latLng);

    void mapZoom(LatLngBounds bounds);
}
