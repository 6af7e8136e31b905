/*
 * Loads one company line's detail, turns its packed station and route strings into map data for
 * ComTripDetailView, then polls the assigned vehicle's position every ten seconds.
 * loadComTripLineDetail calls drawComLineMapParams, which fills the shared onPoints, offPoints and
 * latLngs lists, hands them to the view and starts loadCarLatLng when the line has a route code.
 * The polling subscription lives in loadCarPositionSub and runs until destroy or an empty route
 * stops it, so destroy must be called when the view is torn down.
 */
package com.jalrorex.app.presenter.company_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.line.last.LineDetail;
import com.brimevan.data.bean.line.last.StationPoint1;
import com.brimevan.data.bean.ride.CarLocationBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.presenter.company_presenter.view.ComTripDetailView;
import com.jalrorex.app.ui.adapter.MyStationListAdapter;
import com.jalrorex.app.ui.bean.LineMapParams;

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

    /**
     * Non-null while polling is active; loadCarLatLng checks it so that a second timer is never
     * started.
     */
    private Subscription loadCarPositionSub = null;

    /**
     * Despite its name, this holds the line-detail request's subscriber, which destroy cancels.
     */
    private Subscriber carLocationSubscriber;

    private Context mContext;

    public ComTripDetailPresenter(ComTripDetailView mvpView, Context context) {
        super(mvpView, context);
        mContext = context;
    }

    public void loadComTripLineDetail(String classesId, String routeId) {

        mvpView.showLoading();

        HttpMethods.getInstance().lineDetail(classesId, routeId, carLocationSubscriber = new Subscriber<BaseBean<LineDetail>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {

                mvpView.hideLoading();
                mvpView.loadComTripLineDetailFailed("获取乘车详情失败!");

            }

            @Override
            public void onNext(BaseBean<LineDetail> bean) {

                if (bean != null) {

                    String status = bean.status;
                    if (!TextUtils.isEmpty(status)) {

                        if (Boolean.valueOf(status)) {

                            LineDetail lineDetail = bean.detail;

                            // Drawing runs only for a non-null detail. showButtonStyle still runs
                            // when drawComLineMapParams fails to parse and returns early.
                            if (lineDetail != null) {

                                mvpView.showBasicLineInfo(lineDetail);

                                drawComLineMapParams(lineDetail);

                                mvpView.showButtonStyle();

                            }

                        } else {

                            // This hideLoading runs before onCompleted calls it again. A null bean
                            // or an empty status produces no callback other than that onCompleted.
                            mvpView.hideLoading();

                            if (!TextUtils.isEmpty(bean.userMessage)) {
                                mvpView.loadComTripLineDetailFailed(bean.userMessage);
                            } else {
                                mvpView.loadComTripLineDetailFailed("获取乘车详情失败!");
                            }

                        }

                    }

                }

            }
        });

    }

    /**
     * These lists are reused across calls and cleared at the start of each draw rather than
     * replaced.
     */
    private List<StationPoint1> onPoints = new ArrayList<>();//上站点集合


    private List<StationPoint1> offPoints = new ArrayList<>();//下站点集合


    private List<LatLng> latLngs = new ArrayList<>();//折线经过的点


    /**
     * The four station strings are parallel semicolon-separated arrays read by the same index:
     * entry i of stationType picks the list, stationLngLat[i] is "lng,lat", and the ids and names
     * at i fill in the rest. Empty entries and types other than "1" or "2" are skipped. Any parse
     * or index failure inside the try logs and returns before the adapter, zoom, polyline and car
     * polling are set up.
     */
    private void drawComLineMapParams(LineDetail bean) {
        if (onPoints != null && onPoints.size() > 0) {
            onPoints.clear();
        }

        if (offPoints != null && offPoints.size() > 0) {
            offPoints.clear();
        }

        String stationType = bean.stationType;
        String[] typeArr = stationType.split(";");
        String stationName = bean.stationNames;
        String[] NamesArr = stationName.split(";");
        String stationLngLat = bean.stationLngLat;
        String[] LngLatArr = stationLngLat.split(";");
        String stationId = bean.stationIds;
        String[] idArr = stationId.split(";");

        try {
            for (int i = 0; i < typeArr.length; i++) {
                if (!TextUtils.isEmpty(typeArr[i])) {

                    if (typeArr[i].equals("1")) {
                        String[] latLng = LngLatArr[i].split(",");
                        Double lng = Double.valueOf(latLng[0]);
                        Double lat = Double.valueOf(latLng[1]);

                        StationPoint1 stationPoint = new StationPoint1(idArr[i], NamesArr[i], lng, lat, "", typeArr[i]);
                        onPoints.add(stationPoint);
                    } else if (typeArr[i].equals("2")) {
                        String[] latLng = LngLatArr[i].split(",");
                        Double lng = Double.valueOf(latLng[0]);
                        Double lat = Double.valueOf(latLng[1]);

                        StationPoint1 stationPoint = new StationPoint1(idArr[i], NamesArr[i], lng, lat, "", typeArr[i]);
                        offPoints.add(stationPoint);
                    }
                }

            }

            // Times are comma-separated, unlike the station fields, and are handed out in order,
            // type-1 stations first.
            String stationTime = bean.stationTimes;
            String[] stationTimeArr = stationTime.split(",");
            if (stationTimeArr != null && stationTimeArr.length > 0) {


                // Example with 3 type-1 and 2 type-2 stations and 5 times: times[0..2] go to
                // onPoints, and times[3] and times[4] go to offPoints[0] and offPoints[1].
                if (stationTimeArr.length == onPoints.size() + offPoints.size()) {

                    for (int j = 0; j < stationTimeArr.length; j++) {

                        if (j < onPoints.size()) {
                            onPoints.get(j).setStationTime(stationTimeArr[j]);
                        } else {
                            int k = j - onPoints.size();
                            offPoints.get(k).setStationTime(stationTimeArr[j]);
                        }

                    }

                }

                // With 3 type-1 stations and 2 times, only onPoints[0] and onPoints[1] get times.
                // With no type-2 stations and a matching count, this repeats the assignments
                // already made above.
                if (onPoints != null && stationTimeArr.length <= onPoints.size()) {

                    for (int l = 0; l < stationTimeArr.length; l++) {
                        onPoints.get(l).setStationTime(stationTimeArr[l]);
                    }

                }

                // With 3 type-1 and 2 type-2 stations and 4 times, onPoints get times[0..2] and
                // offPoints[0] gets times[3]. More times than stations match none of the three
                // branches, and then no station gets a time.
                if (onPoints != null && stationTimeArr.length > onPoints.size() && stationTimeArr.length < onPoints.size() + offPoints.size()) {

                    for (int m = 0; m < onPoints.size(); m++) {
                        onPoints.get(m).setStationTime(stationTimeArr[m]);
                    }

                    for (int n = 0; n < stationTimeArr.length - onPoints.size(); n++) {
                        int l = n + onPoints.size();
                        offPoints.get(n).setStationTime(stationTimeArr[l]);
                    }

                }

            }

        } catch (Exception e) {
            DebugLog.e("error:" + e.getMessage() + "----");
            return;
        }

        MyStationListAdapter adapter = new MyStationListAdapter(mContext, onPoints, offPoints, "lineDetail");

        if (latLngs != null && latLngs.size() > 0) {
            latLngs.clear();
        }

        String lineContent = bean.lineContent;
        // After every "!" is stripped, lineContent is read as semicolon-separated "lng,lat" pairs.
        // LatLng takes latitude first, so index 1 is passed before index 0.
        String real_line_content = lineContent.replace("!", "");
        String[] latLngArr = real_line_content.split(";");

        // Every polyline point goes into the bounds, so mapZoom frames the whole route.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int h = 0; h < latLngArr.length; h++) {
            String[] realLatLngs = latLngArr[h].split(",");
            LatLng latlng = new LatLng(Double.valueOf(realLatLngs[1]), Double.valueOf(realLatLngs[0]));
            builder.include(latlng);
            latLngs.add(latlng);
        }

        mvpView.mapZoom(builder.build()); //地图缩放到线路范围


        LineMapParams lineMapParams = new LineMapParams(onPoints, offPoints, latLngs, adapter);

        mvpView.drawComLineMap(lineMapParams);


        String routeIdFromCar = bean.routeInteriorCode;
        // A route code that is empty after trimming means no vehicle is scheduled; the view shows
        // a message and polling never starts.
        String route = routeIdFromCar.toString().trim();

        if (TextUtils.isEmpty(route)) {
            mvpView.disPlay("车辆未排班，获取车辆实时位置失败!");
        } else {
            loadCarLatLng(route);
        }


    }

    /**
     * Polls at once and then every ten seconds, with ticks delivered on the main thread. It starts
     * only while loadCarPositionSub is null, so a later call with a different route is ignored
     * until destroy or an empty route clears the subscription.
     */
    public void loadCarLatLng(String route) {

        if (loadCarPositionSub == null) {

            loadCarPositionSub = Observable.interval(0, 10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io()) //在io线程订阅
                    .unsubscribeOn(AndroidSchedulers.mainThread()) // 在主线程取消订阅
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            loadRealCarLocation(route);

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }

    }

    private void loadRealCarLocation(String route) {

        if (TextUtils.isEmpty(route)) {
            if (loadCarPositionSub != null) {
                loadCarPositionSub.unsubscribe();
                loadCarPositionSub = null;
            }

        } else {
            // The route code gets a "*_" prefix to form the id the location request takes.
            String routeId = "*_" + route;

            HttpMethods.getInstance().carLocation(routeId, new Subscriber<BaseBean<CarLocationBean>>() {
                @Override
                public void onCompleted() {


                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(BaseBean<CarLocationBean> bean) {

                    if (bean != null) {

                        String status = bean.status;
                        if (!TextUtils.isEmpty(status)) {

                            if (Boolean.valueOf(status)) {

                                // Only the first list entry is used, and gaodeLatlng is read
                                // latitude first, the reverse of the lineContent order. Request
                                // errors are ignored, so the car keeps its last position until the
                                // next tick.
                                if (bean.list.size() > 0) {

                                    String[] latLngArr = bean.list.get(0).gaodeLatlng.split(",");
                                    LatLng latLng = new LatLng(Double.valueOf(latLngArr[0]), Double.valueOf(latLngArr[1]));
                                    mvpView.carMove(latLng);

                                }

                            }

                        }


                    }
                }
            });


        }

    }


    public void destroy() {

        if (carLocationSubscriber != null) {
            carLocationSubscriber.unsubscribe();
        }

        // Resetting the field to null lets loadCarLatLng start polling again after a later load.
        if (loadCarPositionSub != null) {
            loadCarPositionSub.unsubscribe();
            loadCarPositionSub = null;
        }

    }


}
