/*
 * View contract for a line detail screen that a presenter drives with load results and map
 * commands. Booking a seat and the BaoMing request each have a success and failure pair, and a
 * collect request has a success callback. Other callbacks push the start time, the icon and button
 * states, and the returned LineDetail. Map work covers drawing the line from LineMapParams,
 * placing cars from a CarLocationBean list and zooming to LatLngBounds.
 */
package com.jalrorex.app.presenter.company_presenter.view;

import com.amap.api.maps2d.model.LatLngBounds;
import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.line.last.LineDetail;
import com.brimevan.data.bean.ride.CarLocationBean;
import com.jalrorex.app.ui.bean.LineMapParams;

import java.util.List;

public interface ComLineDetailView extends BaseView {

    void loadComLineDetailFailed(String msg);

    void showBasicLineInfo(String startTime);

    void hasReturnUsefulData(LineDetail detail);

    void loadBookSeatSuccess(BaseBean baseBean);

    void loadBookSeatFailed(String msg);

    void loadLineCollectSuccess(BaseBean baseBean);

    void showThreeRightIcon();

    void showButtonStyle();

    void loadBaoMingSuccess();

    void loadBaoMingFailed(String msg);

    void drawComCarListAtMap(List<CarLocationBean> carList);

    void drawComLineMap(LineMapParams comLineMapParams);

    void mapZoom(LatLngBounds bounds);
}
