/*
 * Loads one trip's line detail, turns its semicolon-separated station strings into boarding and
 * alighting point lists, builds the route polyline, and then polls the bus position every 10
 * seconds. loadComTripLineDetail fetches the detail and calls drawComLineMapParams, which fills
 * the shared onPoints, offPoints and latLngs lists, zooms the map, draws the line, and finally
 * calls loadCarLatLng unless the route code is empty. loadCarLatLng starts a single interval timer
 * whose ticks call loadRealCarLocation, which moves the car marker on the view. destroy cancels
 * both the detail request and the polling timer.
 */
package com.jalrorex.app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.DebugLog;
import com.jalrorex.app.customBus.adapter.recycler.MapBoxStationListAdapter;
import com.jalrorex.app.customBus.view.map.bean.MapBoxLineParams;
import com.jalrorex.app.presenter.view.ComTripDetailView;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.line.LineDetail;
import com.jalrorex.data.bean.mapview.MapBoxStationPoint;
import com.jalrorex.data.bean.ride.CarLocationBean;
import com.jalrorex.data.http.HttpMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ComTripDetailPresenter extends BasePresenter<ComTripDetailView> {
    private Context mContext;
    /**
     * Despite its name this holds the subscriber of the line-detail request, which destroy
     * cancels.
     */
    private Subscriber carLocationSubscriber;
    /**
     * Non-null while position polling is running; loadCarLatLng starts nothing new while it is
     * set, and destroy or an empty car code resets it to null.
     */
    private Subscription loadCarPositionSub = null;
    /**
     * Stations of type "1" go here and stations of type "2" go into offPoints; both lists are
     * cleared and refilled on every detail load.
     */
    private List<MapBoxStationPoint> onPoints = new ArrayList<>();
    private List<MapBoxStationPoint> offPoints = new ArrayList<>();
    /**
     * Route polyline points, rebuilt from lineContent on every detail load and passed to the view
     * inside MapBoxLineParams.
     */
    private List<LatLng> latLngs=new ArrayList<>();



    public ComTripDetailPresenter(ComTripDetailView mvpView, Context mContext) {
        super(mvpView, mContext);
        this.mContext = mContext;
    }

    //加载行程详情
    public void loadComTripLineDetail(String token, String lineCode) {
        // On success the loading indicator is hidden by onCompleted; the failure branch of onNext
        // hides it itself before showing the error message.
        mvpView.showLoading();
        HttpMethods.getInstance().lineDetail(token, lineCode,
                        carLocationSubscriber = new Subscriber<BaseBean<LineDetail>>() {
                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.hideLoading();
                        mvpView.
                                loadComTripLineDetailFailed("获取乘车详情失败!");
                    }

                    @Override
                    public void onNext(BaseBean<LineDetail> baseBean) {
                        if (baseBean == null)
                            return;
                        String status = baseBean.status;
                        if (TextUtils.isEmpty(status))
                            return;
                        // Boolean.valueOf gives true only for "true" in any letter case, so any
                        // other non-empty status is treated as failure.
                        boolean b = Boolean.valueOf(status);
                        if (b) {
                            LineDetail detail = baseBean.detail;
                            if (detail == null)
                                return;
                            //展示基本信息
                            mvpView.showBasicLineInfo(detail);
                            //地图显示
                            drawComLineMapParams(detail);
                            mvpView.showButtonStyle();


                        } else {
                            mvpView.hideLoading();
                            if (!TextUtils.isEmpty(baseBean.userMessage))
                                mvpView.
                                        loadComTripLineDetailFailed(baseBean.userMessage);
                            else
                                mvpView.
                                        loadComTripLineDetailFailed("获取乘车详情失败!");
                        }
                    }
                });
    }

    /**
     * The arrays split from the detail are read with the same index i, so the station types,
     * coordinates, ids and names must line up one to one.
     */
    private void drawComLineMapParams(LineDetail detail) {
        //地图显示
        if (onPoints != null && onPoints.size() > 0) {
            onPoints.clear();
        }
        if (offPoints != null && offPoints.size() > 0) {
            offPoints.clear();
        }
        String stationType = detail.stationType;
        String[] stationNames = detail.stationNames.split(";");
        String[] stationLngLats = detail.stationLngLat.split(";");
        String[] stationIds = detail.stationIds.split(";");
        String[] stationTypes = stationType.split(";");
        try {
            // Types other than "1" or "2" and empty entries are skipped, but they still use up
            // their index in the other arrays.
            for (int i = 0; i < stationTypes.length; i++) {
                if (TextUtils.isEmpty(stationTypes[i])) {
                    continue;
                } else if (stationTypes[i].equals("1")) {
                    String s = stationLngLats[i];
                    // Each coordinate entry is split on a comma; its first number is passed as lat
                    // and its second as lng to MapBoxStationPoint.
                    String[] split = s.split(",");
                    Double lat = Double.valueOf(split[0]);
                    Double lng = Double.valueOf(split[1]);
                    MapBoxStationPoint mapBoxStationPoint = new MapBoxStationPoint(stationIds[i], stationNames[i], lat, lng, "", stationTypes[i]);
                    onPoints.add(mapBoxStationPoint);
                } else if (stationTypes[i].equals("2")) {
                    String s = stationLngLats[i];
                    String[] split = s.split(",");
                    Double lat = Double.valueOf(split[0]);
                    Double lng = Double.valueOf(split[1]);
                    MapBoxStationPoint mapBoxStationPoint = new MapBoxStationPoint(stationIds[i], stationNames[i], lat, lng, "", stationTypes[i]);
                    offPoints.add(mapBoxStationPoint);
                }
            }
            //填充时间
            String[] stationTimes = detail.stationTimes.split(",");
            if (stationTimes != null && stationTimes.length > 0) {
                int timesLen = stationTimes.length;
                int stationLen = onPoints.size() + offPoints.size();
                // Example: 3 boarding and 2 alighting stations with 5 times gives times 0 to 2 to
                // the boarding points and times 3 and 4 to alighting points 0 and 1.
                if (timesLen == stationLen) {
                    for (int i = 0; i < timesLen; i++) {
                        if (i < onPoints.size()) {
                            onPoints.get(i).setStationTime(stationTimes[i]);
                        } else {
                            offPoints.get(i - onPoints.size()).setStationTime(stationTimes[i]);
                        }
                    }
                }

                // With no more times than boarding points, only the first timesLen boarding points
                // get a time, for example 2 times and 3 boarding points leave the third one
                // without.
                if (onPoints != null && timesLen <= onPoints.size()) {
                    for (int i = 0; i < timesLen; i++) {

                        onPoints.get(i).setStationTime(stationTimes[i]);
                    }
                }
                // Example: 3 boarding and 2 alighting stations with 4 times gives all 3 boarding
                // points a time and only the first alighting point gets time 3. More times than
                // stations matches none of the three branches, so no times are set.
                if (onPoints != null && timesLen > onPoints.size() && timesLen < stationLen) {
                    int onSize = onPoints.size();
                    for (int i = 0; i < onSize; i++) {

                        onPoints.get(i).setStationTime(stationTimes[i]);
                    }
                    int offCount = timesLen - onPoints.size();
                    for (int i = 0; i < offCount; i++) {

                        offPoints.get(i).setStationTime(stationTimes[i + onPoints.size()]);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or index failure in the station data ends the method here, so the map is
            // not drawn and position polling is not started.
            DebugLog.e("error:" + e.getMessage() + "----");
            return;
        }
        MapBoxStationListAdapter adapter = new MapBoxStationListAdapter(mContext, onPoints, offPoints,
                "lineDetail");
        //画线
        if(latLngs!=null&&latLngs.size()>0) {
            latLngs.clear();
        }
        // Exclamation marks are removed first; each remaining entry is read as "lng,lat", the
        // reverse of the station coordinate order used above.
        String[] split = detail.lineContent.replace("!","").split(";");
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for(int i=0;i<split.length;i++){
            String[] split1 = split[i].split(",");
            LatLng latLng = new LatLng(Double.valueOf(split1[1]), Double.valueOf(split1[0]));
            builder.include(latLng);
            latLngs.add(latLng);
        }

        // The bounds cover every polyline point, so the map zooms to fit the whole route.
        mvpView.mapZoom(builder.build());

        MapBoxLineParams lineParams = new MapBoxLineParams(onPoints, offPoints, latLngs, adapter);

        //添加站点图标
        mvpView.drawComLineMap(lineParams);
        // An empty route code means no vehicle is scheduled, so the user is told and no polling
        // starts.
        String carCode = detail.routeInteriorCode.toString().trim();
        //获取校园车实时位置,判断是否拿到相关信息，没有则不请求
        if (TextUtils.isEmpty(carCode)) {
            mvpView.disPlay("车辆未排班，获取车辆实时位置失败!");
            return;
        }
        loadCarLatLng(carCode);
    }

    private void loadRealCarLocation(String carCode) {
        // An empty code stops any running poll instead of sending a request.
        if (TextUtils.isEmpty(carCode)) {
            if (loadCarPositionSub != null) {
                loadCarPositionSub.unsubscribe();
                loadCarPositionSub = null;
            }
            return;
        }
        // The prefix is added to a local copy; loadCarLatLng passes the unprefixed code on every
        // tick, so the prefix is never applied twice.
        carCode = "*_" + carCode;
        HttpMethods.getInstance().carLocation(carCode,
                new Subscriber<BaseBean<CarLocationBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseBean<CarLocationBean> carLocationBeanBaseBean) {
                        if (carLocationBeanBaseBean == null)
                            return;
                        String s = carLocationBeanBaseBean.status;
                        if (!TextUtils.isEmpty(s)) {
                            if (Boolean.valueOf(s)) {
                                // Only the first entry of the returned list is used to place the
                                // car.
                                if (carLocationBeanBaseBean.list.size() != 0
                                        && carLocationBeanBaseBean.list.size() > 0) {

                                    String gaodeLatlng = carLocationBeanBaseBean.list.get(0).gaodeLatlng;

                                    // The position string is split on a comma and read as
                                    // "lat,lng", the same order used for station coordinates.
                                    String[] split = gaodeLatlng.split(",");
                                    LatLng latLng = new LatLng(Double.valueOf(split[0]), Double.valueOf(split[1]));
                                    //移动车辆到当前位置
                                    mvpView.carMove(latLng);


                                }

                            }
                        }
                    }
                });
    }

    /**
     * 获取车辆当前位置
     */
    public void loadCarLatLng(final String carCode) {
        // While a timer is already running, a later call does nothing, even with a different car
        // code, until destroy clears the field.
        if (loadCarPositionSub == null)
            loadCarPositionSub = Observable.interval(0, 10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                                   @Override
                                   public void call(Long aLong) {
                                       loadRealCarLocation(carCode);
                                   }
                               },
                            new Action1<Throwable>() {
                                // The empty error action keeps RxJava from throwing
                                // OnErrorNotImplementedException if the timer fails; polling then
                                // simply stops.
                                @Override
                                public void call(Throwable throwable) {

                                }
                            });
    }

    /**
     * Clearing the timer field means loadCarLatLng can start polling again after this call.
     */
    public void destroy() {
        if (carLocationSubscriber != null) {
            carLocationSubscriber.unsubscribe();
        }
        if (loadCarPositionSub != null) {
            loadCarPositionSub.unsubscribe();
            loadCarPositionSub = null;
        }
    }
}
