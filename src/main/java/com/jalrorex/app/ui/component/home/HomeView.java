/*
 * Callbacks HomePresenter uses to push home-screen content and to open the web view or the
 * real-time line screen.
 */
package com.jalrorex.app.ui.component.home;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.advertnew.StartAdvertBean;
import com.tellalin.offline.entity.HistoryLine;

import java.util.ArrayList;
import java.util.List;

public interface HomeView extends BaseView {
    void setBanner(List<StartAdvertBean> data);

    /**
     * Receives collected lines first, then unmatched nearby ones.
     */
    void setLineList(List<HistoryLine> LineList);

    void setTopTab(List<StartAdvertBean> data);

    void setMessage(ArrayList<String> msg);

    void showDialogAdvert(StartAdvertBean content);

    void setSoftData(List<StartAdvertBean> softData);

    void intentLineReal();

    void intentWebView(StartAdvertBean bean);
}
