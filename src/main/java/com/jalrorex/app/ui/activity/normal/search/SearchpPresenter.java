/*
 * Drives the search screen: it shows saved line, station and address history from the local
 * database, queries the server for lines and stations by keyword, turns map POI results into
 * address rows, and records each tapped item back into history before navigating. The three list
 * fields are the state every method shares. getHistory, searchInfo and getAddressData replace or
 * refill them and then push them to the view, while the click handlers index into them by
 * position, so a click must refer to the list most recently pushed. An address tap waits for a
 * device location fix, then stores both endpoints on InterchangeSearch before opening the result
 * screen.
 */
package com.jalrorex.app.ui.activity.normal.search;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.MyApplication;
import com.jalrorex.app.ui.activity.normal.InterchangeSearch;
import com.jalrorex.app.utils.MapLocationUtil;
import com.jalrorex.data.bean.query.QueryListBean;
import com.jalrorex.data.bean.query.SearchAllBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.utils.DataSpUtils;
import com.tellalin.offline.db.SearchAddressHistoryBeanDao;
import com.tellalin.offline.db.SearchLineHistoryBeanDao;
import com.tellalin.offline.db.SearchStationHistoryBeanDao;
import com.tellalin.offline.entity.HistoryLine;
import com.tellalin.offline.helper.SearchHelper;
import com.tellalin.offline.searchdb.SearchAddressHistoryBean;
import com.tellalin.offline.searchdb.SearchLineHistoryBean;
import com.tellalin.offline.searchdb.SearchStationHistoryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class SearchpPresenter extends BasePresenter<SearchView>{
    /**
     * Holds station names only: history beans are reduced to their names, while a server result
     * replaces this list outright.
     */
    private List<String> stationList = new ArrayList<>();
    /**
     * This list and addressList may be swapped for the list returned by the DAO or the server, so
     * after a refresh the field and the view hold the same list object, and clear() empties that
     * object in place.
     */
    private List<SearchLineHistoryBean> lineList = new ArrayList<>();
    private List<SearchAddressHistoryBean> addressList = new ArrayList<>();
    private SearchLineHistoryBeanDao lineHistoryBeanDao;
    private SearchStationHistoryBeanDao stationHistoryBeanDao;
    private SearchAddressHistoryBeanDao addressHistoryBeanDao;
    private CoordinateConverter converter;

    SearchpPresenter(SearchView mvpView, Context context) {
        super(mvpView, context);
        // The three DAOs come from the application-wide DaoSession.
        lineHistoryBeanDao = MyApplication.getInstances().getDaoSession().getSearchLineHistoryBeanDao();
        stationHistoryBeanDao = MyApplication.getInstances().getDaoSession().getSearchStationHistoryBeanDao();
        addressHistoryBeanDao = MyApplication.getInstances().getDaoSession().getSearchAddressHistoryBeanDao();
        // One converter serves every conversion; from(COMMON) is set once here, and each use must
        // call coord before convert because the point is stored on the converter itself.
        converter  = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
    }

    /**
     * Deletes all three histories, then getHistory reloads from the database and pushes the result
     * to the view.
     */
    public void clearHistory() {
        SearchHelper.deleteLine(lineHistoryBeanDao);
        SearchHelper.deleteStation(stationHistoryBeanDao);
        SearchHelper.deleteAddress(addressHistoryBeanDao);
        getHistory();
    }

    /**
     * Copies each POI's title, district name and coordinates into history beans. The address title
     * is shown only when i is 1000 and the result holds at least one POI; otherwise it is hidden
     * and an empty list is pushed. Clearing first means a failed search never leaves rows from an
     * earlier one.
     */
    public void getAddressData(PoiResult result,int i) {
        addressList.clear();
        if (i == 1000) {
            if (result.getPois() != null && result.getPois().size() > 0) {
                List<PoiItem> poiItems = result.getPois();
                for (PoiItem item:poiItems) {
                    SearchAddressHistoryBean bean = new SearchAddressHistoryBean();
                    bean.setTitle(item.getTitle());
                    bean.setAdName(item.getAdName());
                    bean.setLongitude(item.getLatLonPoint().getLongitude());
                    bean.setLatitude(item.getLatLonPoint().getLatitude());
                    addressList.add(bean);
                }
                mvpView.visibleAddressTitle();
            } else {
                mvpView.gonAddressTitle();
            }
        } else {
            mvpView.gonAddressTitle();
        }
        mvpView.setRvAddress(addressList);
    }

    /**
     * Hides all three section titles, then reloads each history table. A non-empty DAO result
     * becomes the field itself, while an empty or null one leaves the existing field cleared, so
     * the view always receives a non-null list.
     */
    public void getHistory() {
        mvpView.gonAddressTitle();
        mvpView.gonStationTitle();
        mvpView.gonLineTitle();
        //查找线路记录
        List<SearchLineHistoryBean> mHisLine = SearchHelper.findAllLine(lineHistoryBeanDao);
        if (mHisLine != null && mHisLine.size() > 0) {
            lineList = mHisLine;
        } else {
            lineList.clear();
        }
        mvpView.setRvLine(lineList);

        // Station history is rebuilt into the existing list, keeping only each bean's name; for
        // example, two saved stations give a two-name list.
        stationList.clear();
        List<SearchStationHistoryBean> mHisstation = SearchHelper.findAllStation(stationHistoryBeanDao);
        if (mHisstation != null && mHisstation.size() > 0) {
            for (SearchStationHistoryBean item:mHisstation
            ) {
                stationList.add(item.getStationName());
            }
        } else {
            stationList.clear();
        }
        mvpView.setRvStation(stationList);

        List<SearchAddressHistoryBean> mHisaddress = SearchHelper.findAllAddress(addressHistoryBeanDao);
        if (mHisaddress != null && mHisaddress.size() > 0) {
            addressList = mHisaddress;
        } else {
            addressList.clear();
        }
        mvpView.setRvAddress(addressList);
    }

    /**
     * The loading indicator is hidden only when the location callback arrives. The position is
     * looked up in addressList at callback time, so the list must not be replaced between the tap
     * and the fix.
     */
    public void onAddressItemClick(int position) {
        MapLocationUtil.getLocation(new MapLocationUtil.MyLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                mvpView.hideLoading();
                String my_lngLat = "";
                if (location != null) {
                    // Only an error code of 0 saves the tapped address and navigates; any other
                    // code falls through with my_lngLat still at its initial value.
                    if (location.getErrorCode() == 0) {
                        DataSpUtils.setCache(context, "my_location", location.getAddress());
                        Double Latitude = location.getLatitude();
                        Double Longitude = location.getLongitude();
                        // Longitude comes first, so 120.1 and 30.2 are stored as "120.1,30.2".
                        my_lngLat = Longitude + "," + Latitude;
                        SearchAddressHistoryBean addressBean = new SearchAddressHistoryBean();
                        addressBean.setTitle(addressList.get(position).getTitle());
                        addressBean.setAdName(addressList.get(position).getAdName());
                        addressBean.setLatitude(addressList.get(position).getLatitude());
                        addressBean.setLongitude(addressList.get(position).getLongitude());
                        SearchHelper.addAddress(addressHistoryBeanDao,addressBean);
                        PoiInfo destinationInfo = new PoiInfo();
                        destinationInfo.name = addressList.get(position).getTitle();

                        // The destination must be converted and read out before the source is set,
                        // because both go through the one shared converter.
                        LatLng destination = new LatLng(addressList.get(position).getLatitude(), addressList.get(position).getLongitude());
                        converter.coord(destination);
                        destinationInfo.location = converter.convert();

                        PoiInfo sourceInfo = new PoiInfo();
                        sourceInfo.name = location.getAddress();
                        LatLng source = new LatLng(Latitude,Longitude);

                        converter.coord(source);
                        sourceInfo.location = converter.convert();

                        // Endpoints pass through static fields on InterchangeSearch, not intent
                        // extras, so they must be set before intentNormalSearchResult opens the
                        // next screen.
                        InterchangeSearch.sourceInfo = sourceInfo;
                        InterchangeSearch.destinationInfo = destinationInfo;
                        DataSpUtils.setCache(context, "my_lngLat", my_lngLat);
                        mvpView.intentNormalSearchResult();
                    }
                } else {
                    // A null location shows the failure message and caches placeholder text as
                    // my_location.
                    mvpView.disPlay("获取当前位置失败！");
                    DataSpUtils.setCache(context, "my_location", "设置家庭地址");
                }
                // Runs on every path, so my_lngLat is written even when no fix was obtained.
                DataSpUtils.setCache(context, "my_lngLat", my_lngLat);
            }
        });

    }

    public void onLineItemClick(int position) {
        SearchLineHistoryBean bean = lineList.get(position);
        HistoryLine history = new HistoryLine();
        history.setName(bean.getName());
        history.setCompanyType(bean.getCompanyType());
        history.setGprsId(bean.getGprsid());
        if ("1".equals(bean.getCompanyType())) {
            history.setSegmentID(bean.getLineid());
            String[] ids = bean.getLineid().split(",");
            history.setCurSegmentID(ids[0]);
        } else {
            history.setDir(bean.getLineid());
            String[] ids = bean.getLineid().split(",");
            history.setCurDir(ids[0]);
        }
        // Re-records the tapped line in history, then posts a sticky QueryListBean carrying its
        // company type, gprsid and name before starting line details, so a subscriber that
        // registers after the new screen starts still receives it.
        SearchHelper.addLine(lineHistoryBeanDao, bean);
        QueryListBean queryListBean = new QueryListBean();
        queryListBean.setCompanyType(bean.getCompanyType());
        queryListBean.setGprsid(bean.getGprsid());
        queryListBean.setName(bean.getName());
        EventBus.getDefault().postSticky(queryListBean);
        mvpView.intentLineDetails();
    }

    /**
     * Saves the tapped name to history before navigating with it; positions index stationList,
     * which holds either history names or the last server result.
     */
    public void onStationItenClick(int position) {
        SearchStationHistoryBean bean = new SearchStationHistoryBean();
        bean.setStationName(stationList.get(position));
        SearchHelper.addStation(stationHistoryBeanDao,bean);
        mvpView.intentWayLine(stationList.get(position));
    }

    /**
     * An empty or null key shows history instead of querying the server. onNext swaps the lists
     * and onCompleted pushes them to the views. On error a message is shown and loading is hidden.
     */
    public void searchInfo(String key) {
        if (TextUtils.isEmpty(key)) {
            mvpView.visibleHistory();
            getHistory();
            mvpView.hideLoading();
            return;
        }
        // The keyword is sent as the single request parameter "name".
        Map<String, String> param = new HashMap<>();
        param.put("name", key);
        HttpMethods.getInstance().searchAll(param, new Subscriber<SearchAllBean>() {
            @Override
            public void onCompleted() {
                // Titles follow the list sizes left by onNext; for example, two lines and no
                // stations show the line title and hide the station title. The history panel is
                // hidden only here, after a completed response.
                if (lineList.size() > 0) {
                    mvpView.visibleLineTitle();
                } else {
                    mvpView.gonLineTitle();
                }
                if (stationList.size() > 0) {
                    mvpView.visibleStationTitle();
                } else {
                    mvpView.gonStationTitle();
                }
                mvpView.setRvLine(lineList);
                mvpView.setRvStation(stationList);
                mvpView.hideLoading();
                mvpView.gonHistory();
            }

            @Override
            public void onError(Throwable e) {
                // Lists, titles and the history panel are left as they were; only the message and
                // loading state change.
                e.printStackTrace();
                mvpView.disPlay("网络错误");
                mvpView.hideLoading();
            }

            @Override
            public void onNext(SearchAllBean searchAllBean) {
                // A null list from the server clears the current field in place instead of
                // assigning null, so onCompleted's size checks never see null.
                if (searchAllBean.getLineList() != null) {
                    lineList = searchAllBean.getLineList();
                } else {
                    lineList.clear();
                }
                if (searchAllBean.getStationList() != null) {
                    stationList = searchAllBean.getStationList();
                } else {
                    stationList.clear();
                }
            }
        });

    }
}
