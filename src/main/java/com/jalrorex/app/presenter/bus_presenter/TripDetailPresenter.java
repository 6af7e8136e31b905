/*
 * Loads the details of one ride and then tracks the vehicle on a map. sendRidingBean has to supply
 * the ride first, because the later steps read its ids. A successful detail response fills the
 * ticket info and, depending on the cached route type and how near departure is, may show the car
 * number or a fixed message. It then turns the station and route strings into map data and starts
 * polling the vehicle position every 10 seconds. destroy cancels the detail request and the poll.
 */
package com.jalrorex.app.presenter.bus_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.SpUtils;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.line.last.LineDetail;
import com.brimevan.data.bean.line.last.StationPoint1;
import com.brimevan.data.bean.ride.CarLocationBean;
import com.brimevan.data.bean.ride.RidingBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.bus_presenter.view.TripDetailView;
import com.jalrorex.app.ui.adapter.MyStationListAdapter;
import com.jalrorex.app.ui.bean.LineMapParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TripDetailPresenter extends BasePresenter<TripDetailView> {

    private Context mContext;

    /**
     * Set by sendRidingBean, which must run before loadTripDetail because that method reads this
     * ride's classesId and routeId.
     */
    private RidingBean mBean;

    private Subscription loadCarPositionSub = null;

    /**
     * Reused list instances that lineMapParams fills and hands to LineMapParams and the station
     * adapter, so each rebuild clears them in place.
     */
    private List<StationPoint1> onPoints = new ArrayList<>();
    private List<StationPoint1> offPoints = new ArrayList<>();
    private List<LatLng> latLngs = new ArrayList<>();


    public TripDetailPresenter(Context context, TripDetailView mvpView) {
        super(mvpView, context);
        mContext = context;
    }

    public void loadTripDetail() {
        mvpView.showLoading();
        // The detail subscriber is stored in carLocationSubscriber, which is the field destroy
        // cancels; the position poll is held separately in loadCarPositionSub.
        HttpMethods.getInstance().lineDetail(mBean.classesId, mBean.routeId, carLocationSubscriber = new Subscriber<BaseBean<LineDetail>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                mvpView.hideLoading();
                mvpView.disPlay("获取乘车详情失败!");
            }

            @Override
            public void onNext(BaseBean<LineDetail> lineDetailBaseBean) {
                if (lineDetailBaseBean != null) {
                    String status = lineDetailBaseBean.status;
                    if (!TextUtils.isEmpty(status)) {
                        if (Boolean.valueOf(status)) {
                            LineDetail params = lineDetailBaseBean.detail;
                            if (params != null)
                                loadTripDetailSuccess(params);
                        } else {
                            mvpView.hideLoading();
                            if (!TextUtils.isEmpty(lineDetailBaseBean.userMessage))
                                mvpView.disPlay(lineDetailBaseBean.userMessage);
                            else
                                mvpView.disPlay("获取乘车详情失败!");
                        }
                    }
                }
            }
        });
    }

    private void loadTripDetailSuccess(LineDetail bean) {
        if (bean != null) {
            mvpView.setTicketBaseInfo(bean);

            String routeType = SpUtils.getCache(mContext, "routetype");
            // Only route type "1" gets the car-number message, and only when the ride has a car
            // number. Within 30 minutes of departure the number itself is passed; otherwise a
            // fixed string resource goes to the same view method.
            if (!TextUtils.isEmpty(routeType) && routeType.equals("1")) {
                if (!TextUtils.isEmpty(mBean.carNo)) {
                    if (isUnder30Min()) {
                        mvpView.hasVehCodeExceed30Min(mBean.carNo);
                    } else
                        mvpView.hasVehCodeExceed30Min(mContext.getResources().getString(R.string.ride_e_ticket_msg));
                }
            }
            // Position polling starts only once a detail response has reached this point; a null
            // from lineMapParams is passed on to drawLineMap as is.
            mvpView.drawLineMap(lineMapParams(bean));
            loadCarLatLng();
        }

    }

    private LineMapParams lineMapParams(LineDetail bean) {
        if (onPoints != null && onPoints.size() > 0)
            onPoints.clear();
        if (offPoints != null && offPoints.size() > 0)
            offPoints.clear();
        if (latLngs != null && latLngs.size() > 0)
            latLngs.clear();
        // The station strings are parallel arrays read at the same index i. Types, names,
        // coordinates and ids are split on ";" but times on ",". Type "1" goes to onPoints and "2"
        // to offPoints, other types are skipped, and each coordinate entry is read as "lng,lat".
        String[] stationType = bean.stationType.split(";");
        String[] stationTimes = bean.stationTimes.split(",");
        String[] stationNames = bean.stationNames.split(";");
        String[] stationLngLat = bean.stationLngLat.split(";");
        String[] stationIds = bean.stationIds.split(";");
        LatLngBounds.Builder builder;
        MyStationListAdapter onAdapter;
        try {
            for (int i = 0; i < stationType.length; i++) {
                if (!TextUtils.isEmpty(stationType[i])) {
                    if (stationType[i].equals("1")) {
                        String[] data = stationLngLat[i].split(",");
                        Double lng = Double.valueOf(data[0]);
                        Double lat = Double.valueOf(data[1]);
                        StationPoint1 onPoint = new StationPoint1(stationIds[i], stationNames[i], lng, lat, stationTimes[i], stationType[i]);
                        DebugLog.e("onPoint: i_" + i + "_name_:" + onPoint.getStationName() + "_time_" + onPoint.getStationTime() + "----");
                        onPoints.add(onPoint);
                    } else if (stationType[i].equals("2")) {
                        String[] data = stationLngLat[i].split(",");
                        Double lng = Double.valueOf(data[0]);
                        Double lat = Double.valueOf(data[1]);
                        StationPoint1 offPoint = new StationPoint1(stationIds[i], stationNames[i], lng, lat, stationTimes[i], stationType[i]);
                        DebugLog.e("offPoint: i_" + i + "_name_:" + offPoint.getStationName() + "_time_" + offPoint.getStationTime() + "----");
                        offPoints.add(offPoint);
                    }
                }
            }
            // lineContent is read as ";"-separated "lng,lat" pairs after every "!" is removed, and
            // LatLng takes latitude first, hence temp[1] before temp[0]. For example
            // "120.1,30.2;120.3,30.4" gives two points with latitudes 30.2 and 30.4, and both
            // widen the zoom bounds.
            String[] pointString = bean.lineContent.replace("!", "").split(";");
            builder = new LatLngBounds.Builder();
            for (int n = 0; n < pointString.length; n++) {
                String[] temp = pointString[n].split(",");
                LatLng latLng = new LatLng(Double.valueOf(temp[1]), Double.valueOf(temp[0]));
                builder.include(latLng);
                latLngs.add(latLng);
            }
            onAdapter = new MyStationListAdapter(mContext, onPoints, offPoints, "lineDetail");
        } catch (Exception ex) {
            System.out.print(ex.getMessage());
            return null;
        }

        mvpView.mapZoom(builder.build());
        return new LineMapParams(onPoints, offPoints, latLngs, onAdapter);
    }

    private Subscriber carLocationSubscriber;

    public void loadCarLatLng() {
        // The null guard means repeated detail loads start at most one poll; the first tick fires
        // at once, then every 10 seconds.
        if (loadCarPositionSub == null) {
            loadCarPositionSub = Observable.interval(0, 10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            loadRealCarLocation();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });

        }
    }

    private void loadRealCarLocation() {
        // Polling stops and the field is cleared when the ride lacks the route interior code or
        // the bus id, since both form the position id; for example "R8" and "12" give "R8_12".
        if (mBean != null && (TextUtils.isEmpty(mBean.routeInteriorCode) || TextUtils.isEmpty(mBean.busselfid))) {
            if (loadCarPositionSub != null) {
                loadCarPositionSub.unsubscribe();
                loadCarPositionSub = null;
            }
        } else {
            String id = mBean.routeInteriorCode + "_" + mBean.busselfid;
            HttpMethods.getInstance().carLocation(id, new Subscriber<BaseBean<CarLocationBean>>() {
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
                        if (!TextUtils.isEmpty(status))
                            if (Boolean.valueOf(status))
                                if (bean.list.size() != 0 && bean.list.size() > 0) {
                                    // The position string's first value is used as latitude, the
                                    // reverse of the lineContent order. Failed requests or an
                                    // empty list leave the marker where it was.
                                    String[] temp = bean.list.get(0).gaodeLatlng.split(",");
                                    LatLng latLng = new LatLng(Double.valueOf(temp[0]), Double.valueOf(temp[1]));
                                    mvpView.carMove(latLng);
                                }
                    }
                }
            });
        }
    }

    /**
     * Cancels the detail request and the position poll; the per-tick position requests are not
     * held in a field, so they are not cancelled here.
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

    /**
     * Compares departure, built from saleDate split on "-" and vehTimeStr as HHmm, with the
     * current minute in yyyyMMddHHmm form. A three-digit time gets a leading zero, so "930"
     * becomes "0930". Departure at 09:30 with the clock at 09:10 gives 20 minutes and true; at
     * 08:50 it gives 40 and false. A past departure gives a negative count and so also true, and
     * any parse error returns false.
     */
    private boolean isUnder30Min() {
        String[] temp = mBean.saleDate.split("-");
        String runDate = temp[0] + temp[1] + temp[2];
        String vehTime = mBean.vehTimeStr;
        if (!TextUtils.isEmpty(vehTime) && vehTime.length() == 3)
            vehTime = 0 + vehTime;

        runDate = runDate.toString().trim();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);
        String currentTime = df.format(new Date());
        boolean isUnder30Min = false;
        try {
            // runDate is already yyyyMMdd, vehTime is HHmm
            Date startDate = df.parse(runDate + vehTime);
            Date currentDate = df.parse(currentTime);
            Long l = startDate.getTime() - currentDate.getTime();
            long min = l / 60000;
            isUnder30Min = 30 >= min;
        } catch (Exception e) {
        }
        return isUnder30Min;
    }

    public void sendRidingBean(RidingBean bean) {
        mBean = bean;
    }
}
