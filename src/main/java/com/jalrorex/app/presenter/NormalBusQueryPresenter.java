/*
 * Presenter for the ordinary bus query screen: it loads a banner advert list, reads and clears the
 * saved line and station history, and fetches nearby or name-matched lines and stations from the
 * server. Each network call builds a parameter map, then hands a Subscriber to HttpMethods; the
 * callbacks parse the reply and push results to the base view (mvpView) or to the optional line or
 * station view. The line queries share the lines list and page counter, so a fresh nearby or name
 * search resets paging before getNearLineLoadMore appends further pages.
 */
package com.jalrorex.app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.orhanobut.logger.Logger;
import com.jalrorex.app.MyApplication;
import com.jalrorex.app.entity.AdvItem;
import com.jalrorex.app.presenter.view.NearLineView;
import com.jalrorex.app.presenter.view.NearStationView;
import com.jalrorex.app.presenter.view.NormalBusQueryView;
import com.jalrorex.data.bean.advertnew.StartAdvertBean;
import com.jalrorex.data.bean.normal.NearLineBean;
import com.jalrorex.data.bean.normal.NearStationBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.utils.DataSpUtils;
import com.tellalin.offline.db.HistoryLineDao;
import com.tellalin.offline.db.HistoryStationDao;
import com.tellalin.offline.entity.HistoryLine;
import com.tellalin.offline.entity.HistoryStation;
import com.tellalin.offline.helper.LineHelper;
import com.tellalin.offline.helper.StationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class NormalBusQueryPresenter extends BasePresenter<NormalBusQueryView> {
    HistoryLineDao historyLineDao;
    HistoryStationDao historyStationDao;

    /**
     * Set only by the station constructor; every station method returns early while it is null.
     */
    private NearStationView mView;
    /**
     * Set only by the line constructor; every line method returns early while it is null.
     */
    private NearLineView mLineView;

    /**
     * Lines currently shown: a fresh query replaces this reference, and load-more appends to
     * whatever list it holds.
     */
    private List<HistoryLine> lines;
    /**
     * Last page loaded, reset to 1 by each fresh line query and advanced by load-more after each
     * successful page.
     */
    private int page = 1;
    private List<AdvItem> list;

    /**
     * With neither line nor station view, only the advert and history methods do any work.
     */
    public NormalBusQueryPresenter(NormalBusQueryView view, Context context) {
        super(view, context);
        historyLineDao = MyApplication.getInstances().getDaoSession().getHistoryLineDao();
        historyStationDao = MyApplication.getInstances().getDaoSession().getHistoryStationDao();

        lines = new ArrayList<>();
    }

    public NormalBusQueryPresenter(NormalBusQueryView view, NearLineView mLineView, Context context) {
        super(view, context);
        this.mLineView = mLineView;

        historyLineDao = MyApplication.getInstances().getDaoSession().getHistoryLineDao();
        historyStationDao = MyApplication.getInstances().getDaoSession().getHistoryStationDao();
        lines = new ArrayList<>();
    }

    public NormalBusQueryPresenter(NormalBusQueryView view, NearStationView mView, Context context) {
        super(view, context);
        this.mView = mView;

        historyLineDao = MyApplication.getInstances().getDaoSession().getHistoryLineDao();
        historyStationDao = MyApplication.getInstances().getDaoSession().getHistoryStationDao();
        lines = new ArrayList<>();
    }


    /**
     * Collects each advert's image URL in reply order and passes the URLs together with the beans,
     * so index i in both lists refers to the same advert.
     */
    public void queryAdvList(String carouselType) {
        Map<String, Object> arg = new HashMap<>();
        arg.put("carouselType", carouselType);

        HttpMethods.getInstance().getQueryLineAdvert(arg, new Subscriber<List<StartAdvertBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request hides the banner rather than leaving it empty.
                mvpView.goneBanner();
            }

            @Override
            public void onNext(List<StartAdvertBean> startAdvertBeen) {
                if (startAdvertBeen != null && startAdvertBeen.size() > 0) {

                    List<String>  imgUrls=new ArrayList<>();
                    for (StartAdvertBean advertBean:startAdvertBeen){
                        imgUrls.add(advertBean.getImgUrl());
                    }
                    mvpView.loadAdSuccess(imgUrls, startAdvertBeen);
                }else {
                    mvpView.goneBanner();
                }
            }
        });
    }



    /**
     * Thin wrappers over the offline helpers, using the DAOs taken from the application's session
     * in the constructor.
     */
    public List<HistoryLine> loadHistoryLine() {
        return LineHelper.findAll(historyLineDao);
    }

    public void deleteLineStation(){
        LineHelper.delete(historyLineDao);
    }


    public List<HistoryStation> loadHistoryStation() {
        return StationHelper.findAll(historyStationDao);
    }

    public void deleteHistoryStation(){
        StationHelper.delete(historyStationDao);
    }


    /**
     * Reads the cached position, queries lines within the line view's range, and replaces the
     * shown list with the result.
     */
    public void getNearLineList() {
        if (mLineView == null) {
            return;
        }
        // The cache holds "longitude,latitude"; for example "120.3,31.5" gives lng "120.3" and lat
        // "31.5".
        String result = DataSpUtils.getCache(context, "my_lngLat");

        String lng = "";
        String lat = "";
        if (!TextUtils.isEmpty(result)) {
            String[] coordinate = result.split(",");
            lng = coordinate[0];
            lat = coordinate[1];
        }
        // Without a cached position no request is sent and the view is left untouched.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("range", mLineView.getRange());


        HttpMethods.getInstance().findNearbyLine(map, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                // Under the Rx contract onCompleted and onError are exclusive, so refreshComplete
                // is reached only when the request succeeds.
                mvpView.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mLineView.hideNearLine();

            }

            @Override
            public void onNext(String s) {
                try {
                    // An empty reply hides the section without touching lines or page.
                    if (s == null || s.length() == 0) {
                        mLineView.hideNearLine();
                        return;
                    }
                    List<HistoryLine> lineList = new ArrayList<>();
                    JSONArray ja = new JSONArray(s);
                    for (int i = 0; i < ja.length(); i++) {
                        HistoryLine item = new HistoryLine();
                        JSONObject jo = ja.getJSONObject(i);
                        item.setGprsId(jo.getString("route_id"));
                        item.setSegmentID(jo.getString("segment_id_up"));
                        item.setStationName(jo.getString("near_station"));
                        item.setDistance(jo.getString("near_station_distance"));
                        item.setStartStationName(jo.getString("start_station"));
                        item.setEndStationName(jo.getString("end_station"));
                        item.setName(jo.getString("route_name"));
                        // Joins the first and last departure times into one display string with a
                        // marker before each.
                        item.setTime("首" + jo.getString("start_time") + " - 末" + jo.getString("end_time"));
                        // Only two bus_company values set a company type ("2" or "1"); any other
                        // value leaves it unset.
                        String queryLineType = jo.getString("bus_company");
                        if (queryLineType.equals("00705000017")) {
                            item.setCompanyType("2");
                        } else if (queryLineType.equals("00705000002")) {
                            item.setCompanyType("1");
                        }

                        lineList.add(item);

                    }
                    // A new result set starts paging over, so the next load-more asks for page 2.
                    page = 1;
                    if (lineList.size() > 0) {
                        lines = lineList;
                        mLineView.showNearLine(lines);
                    } else {
                        // Clears the list in place so the view receives an empty list before the
                        // section is hidden.
                        lines.clear();
                        mLineView.showNearLine(lines);
                        mLineView.hideNearLine();
                    }

                } catch (JSONException e) {
                }
            }
        });
    }


    /**
     * Same position handling as getNearLineList, but it queries stations and builds
     * NearStationBean items without touching lines or page.
     */
    public void getNearStationList() {
        if (mView == null) {
            return;
        }

        String result = DataSpUtils.getCache(context, "my_lngLat");

        String lng = "";
        String lat = "";
        if (!TextUtils.isEmpty(result)) {
            String[] coordinate = result.split(",");
            lng = coordinate[0];
            lat = coordinate[1];
        }
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("range", mView.getRange());

        HttpMethods.getInstance().findNearbyStation(map, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                mvpView.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mView.hideNearStation();
            }

            @Override
            public void onNext(String s) {
                try {
                    if (s == null || s.equals("")) {
                        // Showing an empty list first clears any stations from an earlier query
                        // before the section is hidden.
                        mView.showNearStation(new ArrayList<NearStationBean>());
                        mView.hideNearStation();
                        return;
                    }
                    List<NearStationBean> stationList = new ArrayList<>();
                    JSONArray ja = new JSONArray(s);
                    for (int i = 0; i < ja.length(); i++) {
                        NearStationBean item = new NearStationBean();
                        JSONObject jo = ja.getJSONObject(i);
                        item.setName(jo.getString("station_name"));
                        // A non-numeric distance throws, and the broad catch then skips showing
                        // anything for this reply.
                        item.setDistance(Double.parseDouble(jo.getString("station_distance")));
                        item.setLineListInfo(jo.getString("line_items"));

                        stationList.add(item);
                    }
                    mView.showNearStation(stationList);
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Searches stations by the name the station view supplies; parsing matches getNearStationList.
     */
    public void getStationSearchList() {

        if (mView == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("station_name", mView.getStationName());

        HttpMethods.getInstance().findStationName(map, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                mvpView.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mView.hideNearStation();
            }

            @Override
            public void onNext(String s) {

                try {
                    if (s == null || s.equals("")) {
                        mView.showNearStation(new ArrayList<NearStationBean>());
                        mView.hideNearStation();
                        return;
                    }
                    List<NearStationBean> stationList = new ArrayList<>();
                    JSONArray ja = new JSONArray(s);
                    for (int i = 0; i < ja.length(); i++) {
                        NearStationBean item = new NearStationBean();
                        JSONObject jo = ja.getJSONObject(i);
                        item.setName(jo.getString("station_name"));
                        item.setDistance(Double.parseDouble(jo.getString("station_distance")));
                        item.setLineListInfo(jo.getString("line_items"));

                        stationList.add(item);
                    }
                    mView.showNearStation(stationList);
                    // A valid but empty JSON array still shows the empty list and adds a no-data
                    // message.
                    if (stationList.size() == 0) {
                        mView.disPlay("查询无数据");
                    }
                } catch (Exception e) {

                }


            }
        });
    }

    /**
     * Name search for lines: items are parsed like nearby lines but carry no nearest station or
     * distance, and paging is reset the same way.
     */
    public void getLineSearchList() {

        if (mLineView == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("route_name", mLineView.getRouteName());

        HttpMethods.getInstance().findLineName(map, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                mvpView.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mLineView.hideNearLine();
            }

            @Override
            public void onNext(String s) {
                try {
                    if (s == null || s.length() == 0) {
                        mLineView.hideNearLine();
                        return;
                    }
                    List<HistoryLine> lineList = new ArrayList<>();
                    JSONArray ja = new JSONArray(s);
                    for (int i = 0; i < ja.length(); i++) {
                        HistoryLine item = new HistoryLine();
                        JSONObject jo = ja.getJSONObject(i);
                        item.setGprsId(jo.getString("route_id"));
                        item.setSegmentID(jo.getString("segment_id_up"));
                        item.setStartStationName(jo.getString("start_station"));
                        item.setEndStationName(jo.getString("end_station"));
                        item.setName(jo.getString("route_name"));
                        item.setTime("首" + jo.getString("start_time") + " - 末" + jo.getString("end_time"));
                        String queryLineType = jo.getString("bus_company");
                        if (queryLineType.equals("00705000017")) {
                            item.setCompanyType("2");
                        } else if (queryLineType.equals("00705000002")) {
                            item.setCompanyType("1");
                        }
                        lineList.add(item);

                    }

                    page = 1;
                    if (lineList.size() > 0) {
                        lines = lineList;
                        mLineView.showNearLine(lines);
                    } else {
                        lines.clear();
                        mLineView.showNearLine(lines);
                        mLineView.hideNearLine();
                        // Unlike the nearby query, an empty search result also shows a no-data
                        // message.
                        mLineView.disPlay("查询无数据");
                    }

                } catch (JSONException e) {

                }


            }
        });
    }


    /**
     * Fetches the next page of nearby lines from a separate endpoint and appends it to the shown
     * list.
     */
    public void getNearLineLoadMore() {

        if (mLineView == null) {
            return;
        }
        String result = DataSpUtils.getCache(context, "my_lngLat");

        String lng = "";
        String lat = "";
        if (!TextUtils.isEmpty(result)) {
            String[] coordinate = result.split(",");
            lng = coordinate[0];
            lat = coordinate[1];
        }
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // This endpoint takes lng/lat/page/rows keys instead of the longitude/latitude/range used
        // by the refresh query.
        map.put("lng", lng);
        map.put("lat", lat);
        // Asks for the page after the last loaded one, ten rows per page.
        map.put("page", page + 1);
        map.put("rows", 10);


        HttpMethods.getInstance().findLineByLatLng(map, new Subscriber<NearLineBean>() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mLineView.hideNearLine();

            }

            @Override
            public void onNext(NearLineBean o) {


                if (o == null) {
                    return;
                }
                if (null != o && o.getList().size() > 0) {

                    lines.addAll(o.getList());

                }
                // The view is refreshed even when the page is empty, so it always receives the
                // current list.
                mLineView.showNearLine(lines);
                // The view's notLastPage is called exactly when the reply reports getLastPage as
                // true.
                if (o.getLastPage()) {
                    mLineView.notLastPage();
                }
                Logger.i("========是否最后一页===========" + o.getLastPage());
                // Advances only after a reply arrives: after a refresh page is 1, this call asks
                // for 2 and leaves page at 2, so the next asks for 3.
                page++;
            }
        });
    }


}
