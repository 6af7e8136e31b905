/*
 * Drives a bus-line detail screen: it loads one line's stations, settles which station the user is
 * at or has picked, and writes a hint about the nearest bus into that station before passing the
 * list to the view. getLineDetails(HistoryLine) is the entry point: it copies the line, splits its
 * segment or dir value into two orientations, checks the favourites table, loads banner adverts
 * and restarts a 30-second poll. Each tick calls getLineStationDetails, which parses the stations,
 * picks the one nearest the cached location, then chains to getStationForecast (company type other
 * than "2") and getBusLocationDetails. Their results become tips through setDetailData or
 * setDetailDataTypeTwo. The steps share the fields data, nowPosition, lines and tip, so whichever
 * callback runs last leaves its values in place.
 */
package com.jalrorex.app.ui.activity.normal.linedetail;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.brimevan.basetool.mvp.BasePresenter;
import com.orhanobut.logger.Logger;
import com.jalrorex.app.MyApplication;
import com.jalrorex.app.event.normal.RefreshNormalLineEvent;
import com.jalrorex.data.bean.advertnew.LineAdvertBean;
import com.jalrorex.data.bean.advertnew.StationOfLineAdvertBean;
import com.jalrorex.data.bean.normal.LineDetailBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.utils.DataSpUtils;
import com.tellalin.offline.db.HistoryLineDao;
import com.tellalin.offline.entity.HistoryLine;
import com.tellalin.offline.helper.LineHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the state of one line at a time; each call to getLineDetails(HistoryLine) replaces it and
 * restarts polling.
 */
public class LineDetailPresenter extends BasePresenter<LineDetailView> {
    /**
     * Null until the first detail response arrives; collectLine refuses to save a favourite while
     * it is null.
     */
    private LineDetailBean detailBean;//线路详情数据
    /**
     * First comma-separated part of the segment id (company type "1") or of the dir; the down
     * value is the second part, or null when there is only one.
     */
    private String upOrientation;//上行方向id/去程dir
    private String downOrientation;//下行方向id/返程dir
    /**
     * The orientation currently shown, always one of the two above once a line is loaded; sent as
     * segmentID or dir by getLineDetails().
     */
    private String nowOrientation = "";//当前参数
    //公交线路
    private String gprsId = "";
    private String companyType = "";
    /**
     * -1 means no station is chosen; setData, setDetailData and setDetailDataTypeTwo then fall
     * back to the last station.
     */
    private int nowPosition = -1;//当前站点位置
    /**
     * The list the view shows; each response replaces the whole list, and the tip, choose and
     * advert fields are written straight into its beans.
     */
    private List<LineDetailBean.ZxStationRunDetailInfosBean> data = new ArrayList<>();
    private List<StationOfLineAdvertBean> advertBeans = new ArrayList<>();
    /**
     * Favourites table used both to check whether the current line is saved and to add or remove
     * it.
     */
    private HistoryLineDao LineDao = MyApplication.getInstances().getDaoSession().getHistoryLineDao();
    private boolean isCollcet;
    /**
     * The presenter's own copy of the current line, so changing its current segment or dir leaves
     * the caller's object untouched.
     */
    private HistoryLine lines = null;
    /**
     * Fallback hint text shared by getLineDetails(), setData and setDetailData; a value left by
     * one of them can be reused by the next.
     */
    private String tip = "";
    /**
     * Index of the latest station seen with buses while setData walks the list; -1 means none
     * found yet.
     */
    private int carPosition = -1;
    /**
     * Null until a banner response with at least one advert arrives.
     */
    List<LineAdvertBean> bannerAdverts;
    /**
     * Location read from the cache on each response; null when nothing is cached, which disables
     * distance work.
     */
    private LatLng nowLat = null;//当前定位
    private boolean isInit = true;
    /**
     * Gate for getAdvertData: false from getLineDetails(HistoryLine) until getLineDetails() has
     * loaded a station list, so adverts are not merged into an old list.
     */
    private boolean isAddAdvert;

    /**
     * 方向
     * 上行 1 下行 2  双向 3
     */
    private String direction = "1";

    LineDetailPresenter(LineDetailView mMvpView, Context mContext) {
        super(mMvpView, mContext);
    }

    /**
     * Copies station adverts onto the stations with the same station id, then refreshes the view;
     * does nothing unless both lists are non-empty and the gate is open.
     */
    private void getAdvertData() {
        if (advertBeans != null && advertBeans.size() > 0 && data != null && data.size() > 0 && isAddAdvert) {
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < advertBeans.size(); j++) {
                    // Every advert is checked against every station, so when two adverts share a
                    // station id the later one in advertBeans overwrites the earlier.
                    if (data.get(i).getStationId().equals(advertBeans.get(j).getStationId())) {
                        Logger.i(data.get(i).getStationId() + "=========");
                        data.get(i).setHaveAdvert(true);
                        data.get(i).setAdvertiseName(advertBeans.get(j).getAdvertiseName());
                        data.get(i).setAdvertiseType(advertBeans.get(j).getAdvertiseType());
                        data.get(i).setAdvertiseUrl(advertBeans.get(j).getAdvertiseUrl());
                        data.get(i).setShareImgUrl(advertBeans.get(j).getShareImgUrl());
                        data.get(i).setShareContent(advertBeans.get(j).getShareContent());
                        data.get(i).setShareTitle(advertBeans.get(j).getShareTitle());
                    }
                }
            }
            // The view is refreshed only when a merge actually ran.
            mvpView.setRvStation(data, nowPosition, companyType);
        }
    }

    /**
     * Holds the polling subscription; clear() in onDestroyView unsubscribes it but keeps the
     * container usable, which lets getLineDetails(HistoryLine) add a new poll afterwards.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    /**
     * Requests the station adverts for the current company type, segment and line, then merges
     * them through getAdvertData.
     */
    private void getStationAdvert() {
        Map<String, Object> map = new HashMap<>();
        map.put("companyType", companyType);
        map.put("segmentId", nowOrientation);
        map.put("gprsId", gprsId);
        HttpMethods.getInstance().getLineStationListClient(map, new Subscriber<List<StationOfLineAdvertBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Emptying the list on failure keeps adverts of an earlier line from being merged
                // later.
                advertBeans.clear();
            }

            @Override
            public void onNext(List<StationOfLineAdvertBean> stationOfLineAdvertBeans) {
                // Replaces the list reference rather than copying into it.
                advertBeans = stationOfLineAdvertBeans;
                getAdvertData();
            }
        });
    }

    /**
     * Flips the requested direction between "1" and "2"; once the server has reported a two-way
     * line ("3") it only shows the one-way message.
     */
    public void changeDirection() {
        if (direction.equals("1")) {
            direction = "2";
        } else if (direction.equals("2")) {
            direction = "1";
        } else {
            mvpView.disPlay("当前线路只有单向行驶！");
        }
        // The line is reloaded in every case, which also restarts the 30-second poll.
        getLineDetails(lines);
    }

    /**
     * Toggles the current line in the favourites table and tells the view and other listeners; any
     * exception is printed and the state is left as it was at that point.
     */
    public void collectLine() {
        try {
            if (null == detailBean) {
                mvpView.disPlay("数据加载中！");
                return;
            }
            Logger.i(lines.getId() + "============数据库id=============");
            if (isCollcet) {
                // Removal is done with the presenter's copy of the line; which stored row matches
                // is decided by LineHelper.
                LineHelper.deleteCollect(LineDao, lines);
                mvpView.notCollect();
                mvpView.disPlay("取消收藏成功！");
                isCollcet = false;
            } else {
                Logger.i("收藏============" + lines.getCompanyType() + "===" + lines.getCurSegmentID());
                // A fresh row is built so the route and station names come from the latest server
                // response, while ids, dirs and the chosen station come from the current copy.
                HistoryLine line = new HistoryLine();
                line.setEndStationName(detailBean.getEndStationName());
                line.setStartStationName(detailBean.getStartStationName());
                line.setBroacastStationInfo(lines.getBroacastStationInfo());
                line.setName(detailBean.getRouteName());
                line.setCompanyType(lines.getCompanyType());
                line.setGprsId(lines.getGprsId());
                line.setSegmentID(lines.getSegmentID());
                line.setCurSegmentID(lines.getCurSegmentID());
                line.setDir(lines.getDir());
                line.setCurDir(lines.getCurDir());
                line.setType("0");
                line.setTime(lines.getTime());
                line.setStationId(lines.getStationId());
                LineHelper.addCollect(LineDao, line);
                mvpView.isCollect();
                mvpView.disPlay("收藏成功！");
                isCollcet = true;
            }
            // Lets other screens that list lines refresh after the change.
            EventBus.getDefault().post(new RefreshNormalLineEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Switches between the two orientations of a two-way line and reloads it; needs both
     * orientations to be present.
     */
    public void exchangeOrientation() {
        if (TextUtils.isEmpty(upOrientation) || TextUtils.isEmpty(downOrientation)) {
            mvpView.disPlay("当前线路只有单向行驶！");
            return;
        }
        // Reset so the index of the old orientation's list is not reused on the new list.
        nowPosition = -1;
        nowOrientation = nowOrientation.equals(upOrientation) ? downOrientation : upOrientation;
        // Company type "1" keeps the orientation in curSegmentID, the others in curDir, matching
        // where getLineDetails(HistoryLine) reads it back.
        if ("1".equals(lines.getCompanyType())) {
            lines.setCurSegmentID(nowOrientation);
        } else {
            lines.setCurDir(nowOrientation);
        }
        //重新获取基础信息
        getLineDetails(lines);
    }

    /**
     * Loads banner adverts for the current line; an error or an empty list tells the view to hide
     * the banner.
     */
    public void getBannerAdvertData() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "2");
        params.put("gprsId", lines.getGprsId());
        HttpMethods.getInstance().getLineAndStationAdvert(params, new Subscriber<List<LineAdvertBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mvpView.notLoadBanner();
            }

            @Override
            public void onNext(List<LineAdvertBean> advertBeans) {
                if (advertBeans != null && advertBeans.size() > 0) {
                    // Image URLs keep the order of bannerAdverts, so a banner position maps
                    // straight to an advert index in onAdvertItemClick.
                    List<String> adverts = new ArrayList<>();
                    for (LineAdvertBean advert : advertBeans) {
                        adverts.add(advert.getImgUrl());
                    }
                    bannerAdverts = advertBeans;
                    mvpView.loadAdSuccess(adverts);
                } else {
                    mvpView.notLoadBanner();
                }
            }
        });
    }

    /**
     * Fetches live bus positions for the segment and marks each station a bus is heading to, then
     * refreshes the view.
     */
    public void getBusLocationDetails() {
        mvpView.showRefresh();
        Map<String, Object> params = new HashMap<>();
        params.put("segment_id", lines.getSegmentID());
        HttpMethods.getInstance().getBusLocationDetails(params, new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mvpView.disPlay("网络错误");
                e.printStackTrace();
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONArray locaArray = new JSONArray(s);
                    if (locaArray.length() > 0) {
                        for (int i = 0; i < locaArray.length(); i++) {
                            JSONObject obj = locaArray.getJSONObject(i);
                            // A match sets the station's tip to "-1", the marker that
                            // setDetailDataTypeTwo searches for and onStationItemClick refuses to
                            // select.
                            for (LineDetailBean.ZxStationRunDetailInfosBean bean : data) {
                                if (bean.getStationId().equals(obj.getString("arrive_stationId"))) {
                                    bean.setTip("-1");
                                    String arriveTime = obj.getString("arrive_time");
                                    LineDetailBean.BusLocationBean busLocationBean = new LineDetailBean.BusLocationBean();
                                    // Keeps the two characters before the first colon up to the
                                    // last colon, e.g. "08:15:30" gives indexOf 2, start 0, end 5,
                                    // so "08:15".
                                    busLocationBean.setArriveTime(arriveTime.substring(arriveTime.indexOf(":") - 2, arriveTime.lastIndexOf(":")));
                                    busLocationBean.setBusName(obj.getString("bus_name"));
                                    busLocationBean.setCrowdedState(obj.getString("crowdIn_car"));
                                    bean.setBusLocationBean(busLocationBean);
                                }
                            }
                        }
                    }
                    // Company type "2" gets no forecast call, so its tip is worked out here from
                    // the bus markers just set.
                    if(lines.getCompanyType().equals("2")){
                        setDetailDataTypeTwo();
                    }
                    mvpView.setRvStation(data, nowPosition, companyType);
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Entry point for showing a line: copies it, works out the orientations, checks favourites,
     * loads banners and starts the poll that keeps the stations up to date.
     */
    public void getLineDetails(HistoryLine mLine) {
        // Works on a fresh copy so later edits to the current segment or dir stay inside the
        // presenter.
        lines = new HistoryLine();
        lines.setEndStationName(mLine.getEndStationName());
        lines.setStartStationName(mLine.getStartStationName());
        lines.setBroacastStationInfo(mLine.getBroacastStationInfo());
        lines.setName(mLine.getName());
        lines.setCompanyType(mLine.getCompanyType());
        lines.setGprsId(mLine.getGprsId());
        lines.setSegmentID(mLine.getSegmentID());
        lines.setCurSegmentID(mLine.getCurSegmentID());
        lines.setDir(mLine.getDir());
        lines.setCurDir(mLine.getCurDir());
        lines.setTime(mLine.getTime());
        lines.setStationId(mLine.getStationId());
        nowPosition = -1;
        // The value is split on commas, e.g. "A,B" gives up "A" and down "B", while "A" gives up
        // "A" and down null, which marks the line one-way.
        if ("1".equals(mLine.getCompanyType())) {
            String[] value = mLine.getSegmentID().split(",");
            upOrientation = value[0];
            downOrientation = value.length > 1 ? value[1] : null;
            // An empty current segment falls back to the up orientation.
            nowOrientation = TextUtils.isEmpty(mLine.getCurSegmentID()) ? upOrientation : lines.getCurSegmentID();
            lines.setCurSegmentID(nowOrientation);
        } else {
            // A line listed by the nextbus host carries only its segment id, not a dir.
            String[] value = (mLine.getDir() != null ? mLine.getDir() : mLine.getSegmentID()).split(",");
            upOrientation = value[0];
            downOrientation = value.length > 1 ? value[1] : null;
            // Same fallback for other company types, using curDir.
            nowOrientation = TextUtils.isEmpty(mLine.getCurDir()) ? upOrientation : lines.getCurDir();
            lines.setCurDir(nowOrientation);
        }
        // A matching stored row means the line is already a favourite; the flag drives
        // collectLine's toggle.
        HistoryLine bean = LineHelper.getLineByGprsId(LineDao, lines);
        if (bean != null) {
            mvpView.isCollect();
            isCollcet = true;
        } else {
            mvpView.notCollect();
            isCollcet = false;
        }
        gprsId = mLine.getGprsId();
        companyType = mLine.getCompanyType();
        // Closes the advert gate until the new station list is loaded.
        isAddAdvert  =false;
        getBannerAdvertData();
        // Drops the previous line's poll so only one poll runs at a time.
        onDestroyView();
        // Fires at once and then every 30 seconds on an IO thread, delivering each tick on the
        // Android main thread so the view can be touched.
        subscription.add(Observable.interval(0, 30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mvpView.initLocation();
                        getLineStationDetails();
                    }
                }));
    }

    /**
     * Alternative loader that fetches the line detail for the current orientation, works out tips
     * with setData and then merges station adverts.
     */
    public void getLineDetails() {
        mvpView.showRefresh();
        Map<String, Object> params = new HashMap<>();
        params.put("gprsId", gprsId);
        params.put("companyType", companyType);
        // Company type "1" sends the orientation as segmentID, all others as dir.
        params.put("1".equals(companyType) ? "segmentID" : "dir", nowOrientation);
        HttpMethods.getInstance().getLineDetail(params, new Subscriber<LineDetailBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mvpView.disPlay("网络错误");
                e.printStackTrace();
            }

            @Override
            public void onNext(LineDetailBean lineDetailBean) {
                detailBean = lineDetailBean;
                lines.setName(detailBean.getRouteName());
                mvpView.setLineName(lineDetailBean.getRouteName());
                mvpView.setStartStation(lineDetailBean.getStartStationName());
                mvpView.setEndStation(lineDetailBean.getEndStationName());
                mvpView.setTime(lineDetailBean.getStartEndTime());
                lines.setTime(lineDetailBean.getStartEndTime());
                tip = "";
                // The first-station time "-1" means not yet departed, "-2" means service over for
                // the day, and any other non-empty value is the next departure time.
                if ("-1".equals(lineDetailBean.getInitialStationTime())) {
                    tip = "尚未发车";
                } else if ("-2".equals(lineDetailBean.getInitialStationTime())) {
                    tip = "当日运营已结束";
                } else if (!TextUtils.isEmpty(lineDetailBean.getInitialStationTime())) {
                    tip = "最近一班车将于" + lineDetailBean.getInitialStationTime() + "从首站出发";
                }
                // Reset before setData so bus counting starts fresh for the new list.
                carPosition = -1;
                String lngLat = DataSpUtils.getCache(context, "my_lngLat");
                String lng = "";
                String lat = "";
                if (!TextUtils.isEmpty(lngLat)) {
                    // The cache holds "lng,lat", e.g. "120.1,30.2" gives lng 120.1 and lat 30.2;
                    // LatLng takes latitude first.
                    String[] my_lngLat = lngLat.split(",");
                    lng = my_lngLat[0];
                    lat = my_lngLat[1];
                }
                nowLat = null;
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                    nowLat = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
                }
                if (lineDetailBean.getZxStationRunDetailInfos() != null) {
                    data = lineDetailBean.getZxStationRunDetailInfos();
                    for (int i = 0; i < data.size(); i++) {
                        // The station stored on the line becomes the chosen one; if none matches,
                        // nowPosition stays -1 and setData picks the last station.
                        if (lines.getStationId().equals(data.get(i).getStationId())) {
                            nowPosition = i;
                            data.get(i).setChoose(true);
                        }else{
                            data.get(i).setChoose(false);
                        }
                    }
                    setData();
                    mvpView.setRvStation(data, nowPosition, companyType);
                    // The gate opens only now, so adverts merge into the list just loaded.
                    isAddAdvert = true;
                    getAdvertData();
                }
            }
        });
    }

    /**
     * Polled loader: parses the raw JSON for the route, keeps the entry for the current direction,
     * picks the station nearest the user, then chains the forecast and bus-position calls.
     */
    public void getLineStationDetails() {
        mvpView.showRefresh();
        Map<String, Object> params = new HashMap<>();
        params.put("route_id", gprsId);
        HttpMethods.getInstance().getLineStationDetail(params, new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mvpView.disPlay("网络错误");
                e.printStackTrace();
            }

            @Override
            public void onNext(String s) {
                LineDetailBean lineDetailBean = new LineDetailBean();
                try {
                    JSONArray lineArray = new JSONArray(s);
                    if (lineArray.length() > 0) {
                        for (int i = 0; i < lineArray.length(); i++) {
                            JSONObject obj = lineArray.getJSONObject(i);
                            // An entry matches if it has the requested direction or is two-way
                            // ("3").
                            if (obj.getString("direction").equals(direction)||obj.getString("direction").equals("3")) {
                                if(obj.getString("direction").equals("3")){
                                    // Seeing a two-way entry makes the direction stick at "3", so
                                    // changeDirection stops toggling.
                                    direction = "3";
                                }
                                lineDetailBean.setLineId(obj.getString("segment_id"));
                                lineDetailBean.setRouteName(obj.getString("route_name"));
                                lineDetailBean.setStartEndTime("首" + obj.getString("start_time") + " - 末" + obj.getString("end_time"));
                                lineDetailBean.setStartStationName(obj.getString("start_station"));
                                lineDetailBean.setEndStationName(obj.getString("end_station"));
                                JSONArray jsonArray = lineArray.getJSONObject(i).getJSONArray("station_items");
                                List<LineDetailBean.ZxStationRunDetailInfosBean> stationRunDetailInfosBeans = new ArrayList<>();
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                                    LineDetailBean.ZxStationRunDetailInfosBean infosBean = new LineDetailBean.ZxStationRunDetailInfosBean();
                                    infosBean.setStationName(jsonObject.getString("station_name"));
                                    infosBean.setTip("");
                                    infosBean.setStationId(jsonObject.getString("station_id"));
                                    // Company type "2" stores empty start and end times for each
                                    // station.
                                    if(lines.getCompanyType().equals("2")){
                                        infosBean.setStartTime("");
                                        infosBean.setEndTime("");
                                    }else{
                                        infosBean.setStartTime(jsonObject.getString("start_time"));
                                        infosBean.setEndTime(jsonObject.getString("end_time"));
                                    }
                                    //补充广告数据
                                    if (jsonObject.getString("naming") != null && !jsonObject.getString("naming").equals("")) {
                                        infosBean.setHaveAdvert(true);
                                        infosBean.setAdvertiseType("1");
                                        infosBean.setAdvertiseName(jsonObject.getString("naming"));
                                        infosBean.setAdvertiseUrl(jsonObject.getString("link_url"));
                                        infosBean.setAdvertiseImgUrl(jsonObject.getString("img_src"));
                                    }
                                    infosBean.setLng(jsonObject.getDouble("longitude"));
                                    infosBean.setLat(jsonObject.getDouble("latitude"));
                                    stationRunDetailInfosBeans.add(infosBean);
                                }
                                lineDetailBean.setZxStationRunDetailInfos(stationRunDetailInfosBeans);
                                // The list is replaced for each matching entry, so the last match
                                // wins; with no match data keeps the previous list.
                                data = stationRunDetailInfosBeans;
                            }
                        }
                    }
                } catch (JSONException e) {
                }
                // A parse error is swallowed and the partly filled bean is used as it stands.
                detailBean = lineDetailBean;
                lines.setSegmentID(lineDetailBean.getLineId());
                lines.setTime(lineDetailBean.getStartEndTime());
                mvpView.setLineName(lineDetailBean.getRouteName());
                mvpView.setStartStation(lineDetailBean.getStartStationName());
                mvpView.setEndStation(lineDetailBean.getEndStationName());
                mvpView.setTime(lineDetailBean.getStartEndTime());
                String lngLat = DataSpUtils.getCache(context, "my_lngLat");
                String lng = "";
                String lat = "";
                if (!TextUtils.isEmpty(lngLat)) {
                    String[] my_lngLat = lngLat.split(",");
                    lng = my_lngLat[0];
                    lat = my_lngLat[1];
                }
                nowLat = null;
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                    nowLat = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
                }
                // Finds the nearest station: distances 300, 120, 450 metres give minDistance 120
                // and min 1; station 0 seeds the minimum.
                int min = 0;
                int minDistance = 0;
                for (int i = 0; i < data.size(); i++) {
                    // With no cached location min stays 0, so the first station becomes the
                    // current one.
                    if (nowLat != null) {
                        LatLng sLat = new LatLng(data.get(i).getLat(), data.get(i).getLng());
                        int disTance = (int) AMapUtils.calculateLineDistance(sLat, nowLat);
                        if (i == 0) {
                            minDistance = disTance;
                            min = 0;
                        } else {
                            if (disTance < minDistance) {
                                minDistance = disTance;
                                min = i;
                            }
                        }
                    }
                }
                nowPosition = min;
                if (lineDetailBean.getZxStationRunDetailInfos()!=null){
                    // The list is taken again from the parsed bean before the nearest station is
                    // flagged.
                    data = lineDetailBean.getZxStationRunDetailInfos();
                    data.get(nowPosition).setMinDistance(true);
                    // Forecasts are only requested for company types other than "2"; type "2"
                    // relies on bus positions alone.
                    if(!lines.getCompanyType().equals("2")){
                        getStationForecast();
                    }
                    mvpView.setRvStation(data, nowPosition, companyType);
                    // Bus positions are fetched after every station refresh, and their callback
                    // refreshes the view again.
                    getBusLocationDetails();
                }
            }
        });
    }

    /**
     * Requests the forecast for the current station and stores it on that station before
     * setDetailData turns it into a tip.
     */
    public void getStationForecast() {
        Map<String, Object> params = new HashMap<>();
        params.put("segment_id", lines.getSegmentID());
        // Needs nowPosition to be a valid index into data.
        params.put("station_id", data.get(nowPosition).getStationId());
        HttpMethods.getInstance().getStationForecast(params, new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mvpView.disPlay("未查询到数据");
                e.printStackTrace();
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    LineDetailBean.StationForecastBean stationForecastBean = new LineDetailBean.StationForecastBean();
                    stationForecastBean.setRouteName(obj.getString("route_name"));
                    stationForecastBean.setStartTime(obj.getString("start_time"));
                    stationForecastBean.setEndTime(obj.getString("end_time"));
                    stationForecastBean.setDepartureTime(obj.getString("departure_time"));
                    stationForecastBean.setForecastNum(obj.getString("forecast_num"));
                    data.get(nowPosition).setStationForecastBean(stationForecastBean);
                } catch (JSONException e) {
                }
                // Runs even after a parse error, in which case any forecast stored earlier on that
                // station is used.
                setDetailData();
                mvpView.setRvStation(data, nowPosition, companyType);
            }
        });
    }

    /**
     * Tip logic for the getLineDetails() path, based on each station's bus list and the count from
     * getDownNum().
     */
    private void setData() {
        Logger.i(detailBean.getDownNum() + "===================");
        if (data == null || data.size() == 0) {
            return;
        }
        // With no chosen station the last one is chosen.
        if (nowPosition != -1) {
            data.get(nowPosition).setChoose(true);
        } else {
            nowPosition = data.size() - 1;
            data.get(nowPosition).setChoose(true);
        }
        // Becomes true once the chosen station is passed, so every later station gets an empty
        // tip.
        boolean ebi = false;
        for (int i = 0; i < data.size(); i++) {
            if (nowLat != null) {
                LatLng sLat = new LatLng(data.get(i).getLat(), data.get(i).getLng());
                data.get(i).setDistance((int) AMapUtils.calculateLineDistance(sLat, nowLat));
            }
            // A station with buses sets carPosition; it shows "-1" unless it is the chosen
            // station.
            if (data.get(i).getZxStationBusDetailInfos() != null && data.get(i).getZxStationBusDetailInfos().size() > 0) {
                if(i == nowPosition&&carPosition!=-1&&i>carPosition){
                    // Counts from the previous bus station, e.g. buses at 2 and chosen station 4
                    // give 4 - 2 = 2 stations.
                    data.get(i).setTip("最近一班车还有" + "<font color='red'>" + (i - carPosition) + "</font>" + "站到达此站");
                }else if (i == nowPosition) {
                    if (detailBean.getDownNum() != null) {
                        tip = "最近一班车还有" + "<font color='red'>" + (detailBean.getDownNum() + i) + "</font>" + "站到达此站";
                    }
                    data.get(i).setTip(tip);
                } else {
                    data.get(i).setTip("-1");
                }
                carPosition = i;
            } else if (carPosition != -1 && i > carPosition) {
                data.get(i).setTip("最近一班车还有" + "<font color='red'>" + (i - carPosition) + "</font>" + "站到达此站");
            } else if (carPosition == -1) {
                if (detailBean.getDownNum() != null) {
                    tip = "最近一班车还有" + "<font color='red'>" + (detailBean.getDownNum() + i) + "</font>" + "站到达此站";
                }
                data.get(i).setTip(tip);
            }
            // The chosen station keeps its tip because the flag is set only after it is checked.
            if (ebi) {
                data.get(i).setTip("");
            } else {
                if (data.get(i).isChoose()) {
                    ebi = true;
                }
            }
        }
    }

    /**
     * Turns the stored forecast of the current station into its tip and fills in that station's
     * distance.
     */
    private void setDetailData() {
        if (data == null || data.size() == 0) {
            return;
        }
        if (nowPosition != -1) {
            data.get(nowPosition).setChoose(true);
        } else {
            nowPosition = data.size() - 1;
            data.get(nowPosition).setChoose(true);
        }
        if (nowLat != null) {
            LatLng sLat = new LatLng(data.get(nowPosition).getLat(), data.get(nowPosition).getLng());
            data.get(nowPosition).setDistance((int) AMapUtils.calculateLineDistance(sLat, nowLat));
        }
        if(null != data.get(nowPosition).getStationForecastBean()){
            // Any forecast count other than "-1" is shown as the number of stations to go.
            if (!data.get(nowPosition).getStationForecastBean().getForecastNum().equals("-1")) {
                data.get(nowPosition).setTip("最近一班车还有" + "<font color='red'>" + data.get(nowPosition).getStationForecastBean().getForecastNum() + "</font>" + "站到达此站");
            } else {
                // With count "-1", a departure time "0" means service is over for the day;
                // otherwise the departure time is shown.
                if ("0".equals(data.get(nowPosition).getStationForecastBean().getDepartureTime())) {
                    tip = "当日运营已结束";
                } else if ("-1".equals(data.get(nowPosition).getStationForecastBean().getForecastNum())) {
                    tip = "最近一班车将于" + data.get(nowPosition).getStationForecastBean().getDepartureTime() + "从首站出发";
                } else {
                    tip = "";
                }
                data.get(nowPosition).setTip(tip);
            }
        }else
            data.get(nowPosition).setTip("");

    }

    /**
     * 公交线路 二级接口计算
     */
    private void setDetailDataTypeTwo() {
        // An empty list leaves the tips unchanged.
        if (data == null || data.size() == 0) {
            return;
        }
        if (nowPosition != -1) {
            data.get(nowPosition).setChoose(true);
        } else {
            nowPosition = data.size() - 1;
            data.get(nowPosition).setChoose(true);
        }
        if (nowLat != null) {
            LatLng sLat = new LatLng(data.get(nowPosition).getLat(), data.get(nowPosition).getLng());
            data.get(nowPosition).setDistance((int) AMapUtils.calculateLineDistance(sLat, nowLat));
        }
        // Walks back from the current station to the nearest bus marker, e.g. current 5 and marker
        // at 3 give 5 - 3 = 2 stations.
        for (int i = nowPosition; i >= 0; i--) {
            if(data.get(i).getTip().equals("-1")){
                data.get(nowPosition).setTip("最近一班车还有" + "<font color='red'>" + (nowPosition-i) + "</font>" + "站到达此站");
                return;
            }
            // Reached only when no marker exists down to station 0, giving a no-vehicles tip.
            if(i == 0){
                data.get(nowPosition).setTip("暂无车辆");
            }
        }
    }

    /**
     * Opens the real-time screen for the tapped station, passing its name, id and company type.
     */
    public void onStationLineSel(int position) {
        mvpView.intentStationRealt(data.get(position).getStationName(), data.get(position).getStationId(), companyType);
    }

    /**
     * Makes the tapped station current and refreshes its tip: worked out locally for company type
     * "2", fetched as a forecast for the others.
     */
    public void onStationItemClick(int position) {
        // Stations marked "-1" have a bus at them and cannot be chosen.
        if(data.get(position).getTip().equals("-1")){
            return;
        }
        nowPosition = position;
        for (int j = 0; j < data.size(); j++) {
            data.get(j).setChoose(false);
        }
        data.get(nowPosition).setChoose(true);
        if(lines.getCompanyType().equals("2")){
            setDetailDataTypeTwo();
            mvpView.setRvStation(data, nowPosition, companyType);
        }else{
            getStationForecast();
        }
    }

    /**
     * Stops polling; clear() rather than unsubscribe() keeps the container able to take a new
     * poll.
     */
    public void onDestroyView() {
        if (subscription != null) {
            subscription.clear();
        }
    }

    /**
     * Opens the tapped banner advert: type "1" always, type "2" only when it has a URL.
     */
    public void onAdvertItemClick(int position) {
        if (bannerAdverts.size()>position) {
            LineAdvertBean bean = bannerAdverts.get(position);
            if ("1".equals(bean.getAdvertiseType()) || ("2".equals(bean.getAdvertiseType()) && !TextUtils.isEmpty(bean.getAdvertiseUrl()))) {
                mvpView.intentBannerWebView(bean);
            }
        }
    }

    /**
     * Opens a station advert only when it is type "1" with a URL.
     */
    public void onStationItemAdvertClick(int position) {
        LineDetailBean.ZxStationRunDetailInfosBean bean = data.get(position);
        if ("1".equals(bean.getAdvertiseType()) && !TextUtils.isEmpty(bean.getAdvertiseUrl())) {
            mvpView.intentWebView(bean);
        }
    }

    /**
     * Marks the current station in the detail bean's list and opens the map; shows a no-line-data
     * message when nothing is loaded.
     */
    public void intentMap() {
        if (detailBean!= null && detailBean.getZxStationRunDetailInfos() != null) {
            detailBean.getZxStationRunDetailInfos().get(nowPosition).setChoose(true);
            mvpView.intentMap(detailBean);
        } else {
            mvpView.disPlay("暂无线路信息");
        }
    }
}
