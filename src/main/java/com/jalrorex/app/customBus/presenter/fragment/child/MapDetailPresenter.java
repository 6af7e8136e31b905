/*
 * Prepares map data for route detail screens and keeps vehicle positions on the map up to date.
 * Lists of lines arrive through EventBus: three parserLineInfo handlers each turn their list into
 * MapLineElement items for the view, then start polling vehicle locations for the first line every
 * 10 seconds. A MapCarLocation event switches that polling to the line at the event's position,
 * using the list kept from the last call. drawLineMapParams separately parses delimited station
 * and route strings into boarding and alighting point lists and a polyline, then asks the view to
 * fit and draw them. unSubscribe stops the line subscriber and the polling timer.
 */
package com.jalrorex.app.customBus.presenter.fragment.child;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.DebugLog;
import com.orhanobut.logger.Logger;
import com.jalrorex.app.customBus.adapter.recycler.MapBoxStationListAdapter;
import com.jalrorex.app.customBus.presenter.fragment.child.view.MapDetailView;
import com.jalrorex.app.customBus.view.map.bean.MapBoxLineParams;
import com.jalrorex.app.entity.MapClassesElement;
import com.jalrorex.app.entity.MapLineElement;
import com.jalrorex.app.event.custom.buy.company.CompanyBuyEvent;
import com.jalrorex.app.event.custom.buy.school.SchoolBuyEvent;
import com.jalrorex.app.event.custom.buy.special.SpecialBuyEvent;
import com.jalrorex.app.event.map.MapCarLocation;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.TrimMapDetailBean;
import com.jalrorex.data.bean.home.special.buy.SchoolBuyMapBean;
import com.jalrorex.data.bean.home.special.buy.SpecialBuyMapBean;
import com.jalrorex.data.bean.home.special.buy.StartTimeClassesAndSaleTicketClientsBean;
import com.jalrorex.data.bean.mapview.MapBoxStationPoint;
import com.jalrorex.data.bean.ride.CarLocationBean;
import com.jalrorex.data.http.HttpMethods;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 类描述：
 * 常规线路地图详情
 */

public class MapDetailPresenter extends BasePresenter<MapDetailView> {

    private Context mContext;
    private Subscriber loadLineSubscriber;
    /**
     * The running location-polling subscription. null means no timer is running, and loadCarLatLng
     * relies on this to start only one timer at a time.
     */
    private Subscription loadCarPositionSub = null;

    public MapDetailPresenter(MapDetailView view, Context context) {
        super(view, context);
        this.mContext = context;
        // Registering in the constructor lets the three parserLineInfo handlers and
        // refreshCarLocation receive events as soon as the presenter exists.
        EventBus.getDefault().register(this);
    }

    /**
     * 退出
     */
    public void unSubscribe() {
        if (loadLineSubscriber != null) {
            loadLineSubscriber.unsubscribe();
        }
        // Resetting the field to null lets a later loadCarLatLng call start a new timer.
        if (loadCarPositionSub != null && !loadCarPositionSub.isUnsubscribed()) {
            loadCarPositionSub.unsubscribe();
            loadCarPositionSub = null;
        }
    }


    /**
     * These three lists are cleared and refilled by each drawLineMapParams call. The same list
     * objects are passed to the adapter and to MapBoxLineParams every time.
     */
    private List<MapBoxStationPoint> onPoints = new ArrayList<>();
    private List<MapBoxStationPoint> offPoints = new ArrayList<>();
    private List<LatLng> latLngs = new ArrayList<>();

    /**
     * 生成地图上车/下车站点集合
     */
    private void drawLineMapParams(TrimMapDetailBean bean) {
        if (onPoints != null && onPoints.size() > 0) {
            onPoints.clear();
        }
        if (offPoints != null && offPoints.size() > 0) {
            offPoints.clear();
        }
        // The four strings are parallel arrays: entry i of each describes the same station. For
        // example, stationType "1;2" with stationLngLat "120.1,30.2;120.3,30.4" gives one point in
        // onPoints and one in offPoints. Types other than "1" or "2" are skipped.
        String[] arrayType = bean.stationType.split(";");//站点类型;分割
        String[] arrayName = bean.stationNames.split(";");//站点的名字;分割
        String[] arrayLngLat = bean.stationLngLat.split(";");//站点经纬度;分割
        String[] arrayIds = bean.stationIds.split(";");//站点id;分割
        try {
            for (int i = 0; i < arrayType.length; i++) {
                if (!TextUtils.isEmpty(arrayType[i])) {
                    if (arrayType[i].equals("1")) {
                        // Each coordinate pair is read as "longitude,latitude". A parallel array
                        // shorter than arrayType, or text that is not a number, throws here and is
                        // caught below.
                        String[] latLngStr = arrayLngLat[i].split(",");
                        Double longitude = Double.valueOf(latLngStr[0]);
                        Double latitude = Double.valueOf(latLngStr[1]);
                        MapBoxStationPoint point = new MapBoxStationPoint(arrayIds[i], arrayName[i], longitude, latitude, "", arrayType[i]);
                        onPoints.add(point);
                    } else if (arrayType[i].equals("2")) {
                        String[] latLngStr = arrayLngLat[i].split(",");
                        Double longitude = Double.valueOf(latLngStr[0]);
                        Double latitude = Double.valueOf(latLngStr[1]);
                        MapBoxStationPoint point = new MapBoxStationPoint(arrayIds[i], arrayName[i], longitude, latitude, "", arrayType[i]);
                        offPoints.add(point);
                    }
                }
            }
            // Station times are comma-separated and are assigned in order, first to onPoints and
            // then to offPoints. For example, with 2 boarding and 3 alighting points,
            // "07:00,07:10,07:30" has 3 values, which is more than 2 and fewer than 5. The third
            // branch below therefore gives both boarding points a time and gives the third value
            // to offPoints[0].
            String[] stationTimes = bean.stationTimes.split(",");
            if (stationTimes != null && stationTimes.length > 0) {//站点时间集合
                int timeLength = stationTimes.length;//时间长度
                int pointsLength = onPoints.size() + offPoints.size();
                //时间集合和上下车点的集合长度一致
                if (timeLength == pointsLength) {
                    for (int i = 0; i < timeLength; i++) {
                        if (i < onPoints.size()) {
                            onPoints.get(i).setStationTime(stationTimes[i]);
                        } else {
                            int n = i - onPoints.size();
                            offPoints.get(n).setStationTime(stationTimes[i]);
                        }
                    }
                }
                // With no more times than boarding points, only the first timeLength boarding
                // points are timed, and alighting points keep their empty time.
                if (onPoints != null && timeLength <= onPoints.size()) {
                    for (int i = 0; i < timeLength; i++) {
                        onPoints.get(i).setStationTime(stationTimes[i]);
                    }
                }
                // With more times than boarding points but fewer than all points, every boarding
                // point is timed, then the first timeLength - onPoints.size() alighting points.
                if (onPoints != null && timeLength > onPoints.size() && timeLength < pointsLength) {
                    for (int i = 0; i < onPoints.size(); i++) {
                        onPoints.get(i).setStationTime(stationTimes[i]);
                    }
                    int n = timeLength - onPoints.size();
                    for (int j = 0; j < n; j++) {
                        offPoints.get(j).setStationTime(stationTimes[onPoints.size() + j]);
                    }
                }
            }
        } catch (Exception e) {
            // A parse error logs and returns before any view call, so this call produces neither
            // mapZoom nor drawLineMap. onPoints and offPoints may be left partly filled.
            DebugLog.e("error:" + e.getMessage() + "----");
            return;
        }
        MapBoxStationListAdapter stationListAdapter = new MapBoxStationListAdapter(mContext,
                onPoints, offPoints, "lineDetail");
        if (latLngs != null && latLngs.size() > 0) {
            latLngs.clear();
        }
        // The route string has "!" removed and then holds ";"-separated "longitude,latitude"
        // pairs. LatLng takes latitude first, so "120.1,30.2" becomes LatLng(30.2, 120.1). Each
        // point also widens the bounds the view zooms to. A malformed pair here is not inside the
        // try block.
        String lineContent = bean.lineContent.replace("!", "");
        String[] lineContentArr = lineContent.split(";");//线路坐标
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (int i = 0; i < lineContentArr.length; i++) {
             String[] latLngStr = lineContentArr[i].split(",");
             LatLng latLng = new LatLng(Double.valueOf(latLngStr[1]), Double.valueOf(latLngStr[0]));
             boundsBuilder.include(latLng);
             latLngs.add(latLng);
         }
        mvpView.mapZoom(boundsBuilder.build());//mapView适配线条
        MapBoxLineParams mapBoxLineParams = new MapBoxLineParams(onPoints, offPoints, latLngs, stationListAdapter);
        mvpView.drawLineMap(mapBoxLineParams);
    }

    /**
     * Runs on each timer tick. An empty code stops the polling instead of making a request.
     * Otherwise it queries with the code plus "_*", so "R12" becomes "R12_*". Only a "true" status
     * with a non-empty list updates the view, through initCarLocation with every vehicle's
     * position. Errors and empty results leave the view without an update.
     */
    private void loadRealCarLocation(String internalCode) {
        if (TextUtils.isEmpty(internalCode)) {
            if (loadCarPositionSub != null) {
                loadCarPositionSub.unsubscribe();
                loadCarPositionSub = null;
            }
            return;
        }

        Logger.i("查询所有车在哪");
        String routeIdQuery = internalCode + "_*";
        HttpMethods.getInstance().carListLocation(
                routeIdQuery,
                new Subscriber<BaseBean<CarLocationBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<CarLocationBean> baseBean) {
                        if (baseBean == null)
                            return;
                        String status = baseBean.status;
                        if (!TextUtils.isEmpty(status) && Boolean.valueOf(status)) {
                            List<CarLocationBean> list = baseBean.list;
                            if (list != null && list.size() > 0) {
                                List<LatLng> carList = new ArrayList<>();
                                for (CarLocationBean bean : baseBean.list) {
                                    String carLntLan = bean.gaodeLatlng;
                                    String[] latLngStr = carLntLan.split(",");
                                    // gaodeLatlng is read as "latitude,longitude", the reverse of
                                    // the station strings. For example, "30.2,120.1" becomes
                                    // LatLng(30.2, 120.1).
                                    LatLng latLng = new LatLng(Double.valueOf(latLngStr[0]), Double.valueOf(latLngStr[1]));
                                    carList.add(latLng);
                                }
                                mvpView.initCarLocation(carList);
                            }
                        }
                    }
                }

        );
    }


    /**
     * 加载线路地图上
     * 的车辆位置
     */
    public void loadCarLatLng(String routeInteriorCode) {
        // A timer starts only when none is running, so a call with a different code while polling
        // is active is ignored. showCarLocation cancels the old timer first for this reason.
        // interval(0, 10 s) fires at once and then every 10 seconds. Ticks are observed on the
        // main thread, so loadRealCarLocation and its view calls run there, and the error action
        // discards failures.
        if (loadCarPositionSub == null) {
            loadCarPositionSub = Observable.interval(0, 10, TimeUnit.SECONDS)// 10s
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())  // UI Thread
                    .subscribe(new Action1<Long>() {
                                   @Override
                                   public void call(Long aLong) {
                                       Logger.i("获取车辆的位置");
                                       loadRealCarLocation(routeInteriorCode);
                                   }
                               }, new Action1<Throwable>() {
                                   @Override
                                   public void call(Throwable throwable) {

                                   }
                               }
                    );
        }
    }

    /**
     * These hold the lists from the last showCarLocation call. Every shown caller passes null for
     * one of them, so at most one is non-null afterwards, and refreshCarLocation uses that to know
     * which kind of line is displayed.
     */
    List<SpecialBuyMapBean> specialBuyMaps = new ArrayList<>();
    List<SchoolBuyMapBean> schoolBuyMaps = new ArrayList<>();

    /**
     * 地图上显示多辆车
     */
    private void showCarLocation(List<SpecialBuyMapBean> specialBuyMapBean,
                                 List<SchoolBuyMapBean> schoolBuyMapBean, int position) {
        // Both fields are overwritten on every call, including with null.
        this.specialBuyMaps = specialBuyMapBean;
        this.schoolBuyMaps = schoolBuyMapBean;
        if (specialBuyMapBean != null && specialBuyMapBean.size() > 0) {
            Logger.i(specialBuyMapBean.size() + "专线==");
            //展示车辆位置
            String routeInteriorCode = specialBuyMapBean.get(position).getRouteInteriorCode();
            if (!TextUtils.isEmpty(routeInteriorCode)) {
                // Cancels the current timer so that loadCarLatLng, which starts only when none is
                // running, can begin polling the new route code. An empty code leaves the previous
                // polling running.
                if (loadCarPositionSub != null && !loadCarPositionSub.isUnsubscribed()) {
                    loadCarPositionSub.unsubscribe();
                    loadCarPositionSub = null;
                }
                loadCarLatLng(routeInteriorCode);
            }
        }
        if (schoolBuyMapBean != null && schoolBuyMapBean.size() > 0) {
            Logger.i(schoolBuyMapBean.size() + "校园==");
            String routeInteriorCode = schoolBuyMapBean.get(position).getRouteInteriorCode();
            if (!TextUtils.isEmpty(routeInteriorCode)) {
                if (loadCarPositionSub != null && !loadCarPositionSub.isUnsubscribed()) {
                    loadCarPositionSub.unsubscribe();
                    loadCarPositionSub = null;
                }
                loadCarLatLng(routeInteriorCode);
            }
        }
    }

    /**
     * 刷新 点击列表的刷新车辆位置的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCarLocation(MapCarLocation event) {
        // Only the list kept by the last showCarLocation call is non-empty here, so the event
        // restarts polling for the line at its position in that list.
        if (schoolBuyMaps != null && schoolBuyMaps.size() > 0 && schoolBuyMaps.size() >= event.getPosition()) {
            showCarLocation(null, schoolBuyMaps, event.getPosition());
        }
        if (specialBuyMaps != null && specialBuyMaps.size() > 0 && specialBuyMaps.size() > event.getPosition()) {
            showCarLocation(specialBuyMaps, null, event.getPosition());
        }
    }


    /**
     * 生成站点集合
     */
    private List<MapBoxStationPoint> generatePoints(SpecialBuyMapBean lineBean) {
        // Ids and coordinates are split on ";" but names on "->", so names "A->B->C" pair with ids
        // "1;2;3". The id count drives the loop, and a shorter coordinate or name array throws
        // without being caught. Each point gets type "1" and an empty time.
        String[] arrayIds = lineBean.getStationIds().split(";");
        String[] arrayLngLat = lineBean.getStationLngLat().split(";");
        String[] arrayNames = lineBean.getStationNames().split("->");
        List<MapBoxStationPoint> points = new ArrayList<>();
        for (int i = 0; i < arrayIds.length; i++) {
            String[] latLngStr = arrayLngLat[i].split(",");
            Double longitude = Double.valueOf(latLngStr[0]);
            Double latitude = Double.valueOf(latLngStr[1]);
            MapBoxStationPoint point = new MapBoxStationPoint(arrayIds[i], arrayNames[i],
                    longitude, latitude, "", "1");
            points.add(point);
        }
        return points;
    }

    /**
     * 生成站点集合
     */
    private List<MapBoxStationPoint> generatePoints(SchoolBuyMapBean lineBean) {
        // Parses a SchoolBuyMapBean exactly as the overload above parses a SpecialBuyMapBean.
        String[] arrayIds = lineBean.getStationIds().split(";");
        String[] arrayLngLat = lineBean.getStationLngLat().split(";");
        String[] arrayNames = lineBean.getStationNames().split("->");
        List<MapBoxStationPoint> points = new ArrayList<>();
        for (int i = 0; i < arrayIds.length; i++) {
            String[] latLngStr = arrayLngLat[i].split(",");
            Double longitude = Double.valueOf(latLngStr[0]);
            Double latitude = Double.valueOf(latLngStr[1]);
            MapBoxStationPoint point = new MapBoxStationPoint(arrayIds[i], arrayNames[i],
                    longitude, latitude, "", "1");
            points.add(point);
        }
        return points;
    }

    /**
     * 专线定制
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void parserLineInfo(SpecialBuyEvent specialBuyEvent) {
        Logger.i("====专线定制解析线路详情===");
        List<SpecialBuyMapBean> lineBean = specialBuyEvent.getList();
        List<MapLineElement> list = new ArrayList<>();
        for (SpecialBuyMapBean bean : lineBean) {//点击item时传入的
            List<MapBoxStationPoint> points = generatePoints(bean);
            List<MapClassesElement> classesElements = new ArrayList<>();
            List<StartTimeClassesAndSaleTicketClientsBean> startTimes = bean.getStartTimeClassesAndSaleTicketClients();
            for (StartTimeClassesAndSaleTicketClientsBean clientsBean : startTimes) {
                String[] arrayTimes = clientsBean.getStationTimes().split(",");
                List<String> times = Arrays.asList(arrayTimes);
                MapClassesElement classesElement = new MapClassesElement(
                        clientsBean.getClassesId(), clientsBean.getDepartureTime(), times);
                classesElements.add(classesElement);
            }
            MapLineElement element = new MapLineElement(bean, points, classesElements);
            list.add(element);
        }
        mvpView.initClassesLv(list);
        showCarLocation(lineBean, null, 0);
    }

    /**
     * 校园定制
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void parserLineInfo(SchoolBuyEvent schoolBuyEvent) {
        // Same steps as the special-line handler, but the lines are kept in the school slot, so
        // later MapCarLocation events index the school list.
        Logger.i("====校园定制解析线路详情===");
        List<SchoolBuyMapBean> lineBean = schoolBuyEvent.getList();
        List<MapLineElement> list = new ArrayList<>();
        for (SchoolBuyMapBean bean : lineBean) {
            List<MapBoxStationPoint> points = generatePoints(bean);
            List<MapClassesElement> classesElements = new ArrayList<>();
            List<StartTimeClassesAndSaleTicketClientsBean> startTimes = bean.getStartTimeClassesAndSaleTicketClients();
            for (StartTimeClassesAndSaleTicketClientsBean clientsBean : startTimes) {
                String[] arrayTimes = clientsBean.getStationTimes().split(",");
                List<String> times = Arrays.asList(arrayTimes);
                MapClassesElement classesElement = new MapClassesElement(
                        clientsBean.getClassesId(), clientsBean.getDepartureTime(), times);
                classesElements.add(classesElement);
            }
            MapLineElement element = new MapLineElement(bean, points, classesElements);
            list.add(element);
        }
        mvpView.initClassesLv(list);
        showCarLocation(null, lineBean, 0);
    }

    /**
     * 企业定制
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void parserLineInfo(CompanyBuyEvent companyBuyEvent) {
        // The company event carries SpecialBuyMapBean items and is handled exactly like the
        // special-line event. It uses the special slot in showCarLocation, so position refreshes
        // treat it as a special line.
        Logger.i("====企业定制解析线路详情===");
        List<SpecialBuyMapBean> lineBean = companyBuyEvent.getList();
        List<MapLineElement> list = new ArrayList<>();
        for (SpecialBuyMapBean bean : lineBean) {
            List<MapBoxStationPoint> points = generatePoints(bean);
            List<MapClassesElement> classesElements = new ArrayList<>();
            List<StartTimeClassesAndSaleTicketClientsBean> startTimes = bean.getStartTimeClassesAndSaleTicketClients();
            for (StartTimeClassesAndSaleTicketClientsBean clientsBean : startTimes) {
                String[] arrayTimes = clientsBean.getStationTimes().split(",");
                List<String> times = Arrays.asList(arrayTimes);
                MapClassesElement classesElement = new MapClassesElement(
                        clientsBean.getClassesId(), clientsBean.getDepartureTime(), times);
                classesElements.add(classesElement);
            }
            MapLineElement element = new MapLineElement(bean, points, classesElements);
            list.add(element);
        }
        mvpView.initClassesLv(list);
        showCarLocation(lineBean, null, 0);
    }

}
