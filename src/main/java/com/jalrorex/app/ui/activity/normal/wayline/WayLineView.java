/*
 * Callbacks the way-line presenter uses to read the station inputs (name, id, company type) and to
 * push line lists, advert banners, merchant adverts, messages and navigation to the screen.
 */
package com.jalrorex.app.ui.activity.normal.wayline;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.advertnew.LineAdvertBean;
import com.jalrorex.data.bean.advertnew.MerchantsBean;
import com.tellalin.offline.entity.HistoryLine;

import java.util.List;

public interface WayLineView extends BaseView {

    void setRvLine(List<HistoryLine> lineList);

    void setRvLinesInfo(List<HistoryLine> lineList);

    void loadAdSuccess(List<String> imgUrls);

    void intentMap();

    String getStationName();

    void haveMerchantsBean(MerchantsBean merchantsBeen);

    void notMerchantsBean();

    void intentWebView(LineAdvertBean bean);

    void intentWebView(MerchantsBean bean);

    void notLoadBanner();

    String getCompanyType();

    String getStationId();

    void intentLineDetails();
}
