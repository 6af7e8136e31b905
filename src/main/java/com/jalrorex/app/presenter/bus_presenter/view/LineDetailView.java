/*
 * Callbacks for a line detail screen with a map: the presenter passes route drawing parameters,
 * car locations to plot and bounds to zoom to. Other callbacks show the cross-zone text, buttons
 * and icons, hand over a LineDetail, report collect and apply results, and report apply and load
 * failures with a message.
 */
package com.jalrorex.app.presenter.bus_presenter.view;

import com.amap.api.maps2d.model.LatLngBounds;
import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.line.last.LineDetail;
import com.brimevan.data.bean.ride.CarLocationBean;
import com.jalrorex.app.ui.bean.LineMapParams;

import java.util.List;

public interface LineDetailView extends BaseView{
    void drawLineMap(LineMapParams mapParams);

    void drawCarListAtMap(List<CarLocationBean> list);

    void mapZoom(LatLngBounds bounds);

    void showBasicLineInfo(String crossZone);

    void showButton();

    void hasReturnUsefulData(LineDetail lineDetail);

    void showThreeRightIcon();

    void loadLineCollectSuccess(BaseBean responseBean);

    void loadTbdApplySuccess(BaseBean responseBean);
    void loadTbdApplyFailed(String message);

    void loadLineDetailFailed(String message);
}
