package com.jalrorex.app.ui.activity.normal.search;

import android.content.Context;

import com.brimevan.basetool.mvp.BaseView;
import com.tellalin.offline.searchdb.SearchAddressHistoryBean;
import com.tellalin.offline.searchdb.SearchLineHistoryBean;

import java.util.List;

/**
 * Contract the presenter drives. The "gon" methods hide a part with View.GONE and the "visible"
 * ones show it again. The intent methods open the line, result and way-line pages.
 */
public interface SearchView extends BaseView {

    /**
     * @Description:  隐藏地址列表标题
     */
    void gonAddressTitle();

    /**
     * @Description:  隐藏历史搜索
     */
    void gonHistory();

    /**
     * @Description:  隐藏线路表标题
     */
    void gonLineTitle();

    /**
     * @Description:  隐藏站点表标题
     */
    void gonStationTitle();

    /**
     * @Description:  跳转线路详情页
     */
    void intentLineDetails();

    /**
     * @Description:  跳转普通搜索结果
     */
    void intentNormalSearchResult();
    /**
     * @Description:  跳转途径线路
     */
    void intentWayLine(String stationName);
    /**
     * @Description:  设置地址列表
     */
    void setRvAddress(List<SearchAddressHistoryBean> listAddress);

    /**
     * @Description:  设置线路列表
     */
    void setRvLine(List<SearchLineHistoryBean> listLine);

    /**
     * @Description:  设置站点列表
     */
    void setRvStation(List<String> listStation);

    /**
     * @Description:  显示地址列表标题
     */
    void visibleAddressTitle();

    /**
     * @Description:  显示历史搜索
     */
    void visibleHistory();

    /**
     * @Description:  显示线路表标题
     */
    void visibleLineTitle();

    /**
     * @Description:  显示站点表标题
     */
    void visibleStationTitle();
    /**
     * Context for the presenter to use; SearchActivity returns itself.
     */
    Context getContext();

}
