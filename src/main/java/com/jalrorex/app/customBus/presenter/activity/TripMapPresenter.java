/*
 * Loads a line's detail over HTTP, turns its delimited station and route strings into boarding
 * stations, alighting stations and a polyline, and hands them to the TripMapView together with the
 * bounds to zoom to. After a successful draw it starts a ten-second timer that polls the vehicle
 * position. Each poll uses the route code from the detail and the bus id set earlier through
 * setBusselfid, and each answer moves the car marker. The station and route lists are fields
 * reused by every load. unsubscribe cancels the pending detail request and the timer, while
 * sharing and collecting the line are separate one-shot calls.
 */
package com.jalrorex.app.customBus.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.ToastHelper;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.adapter.recycler.MapBoxStationListAdapter;
import com.jalrorex.app.customBus.presenter.activity.view.TripMapView;
import com.jalrorex.app.customBus.view.map.bean.MapBoxLineParams;
import com.jalrorex.app.utils.wx.WxShareUtils;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.TrimMapDetailBean;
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

public class TripMapPresenter extends BasePresenter<TripMapView> {
    private Context mContext;
    /**
     * Kept so unsubscribe can cancel the detail request while it is still running; each
     * loadLineDetail call replaces it.
     */
    private Subscriber loadLineSubscriber;
    //查询实时车辆位置的Rx
    private Subscription loadCarPositionSub = null;
    /**
     * Read on every poll tick. While it is empty, the first tick cancels the timer instead of
     * sending a request.
     */
    private String busselfid;

    /**
     * Boarding stations (type "1") and alighting stations (type "2") from the latest detail. The
     * adapter and the line params are built on these same lists.
     */
    private List<MapBoxStationPoint> onPoints=new ArrayList<>(),offPoints=new ArrayList<>();
    /**
     * Route polyline points in the order they appear in lineContent, cleared and refilled on every
     * parse.
     */
    private List<LatLng> latLngs=new ArrayList<>();

    public TripMapPresenter(TripMapView view, Context context) {
        super(view, context);
        this.mContext=context;
    }

    /**
     * 加载线路详情
     */
    public void loadLineDetail(String lineId, String lineType) {
        mvpView.showLoading();

        // The loading indicator is hidden in onCompleted or onError. onNext only decides between
        // the failure hook and drawing the map.
        loadLineSubscriber = new Subscriber<BaseBean<TrimMapDetailBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.loadTripLineDetailFailed("获取乘车详情失败!");
            }

            @Override
            public void onNext(BaseBean<TrimMapDetailBean> baseBean) {
                // A null body is ignored; loading is still hidden when the stream completes.
                if (null==baseBean){
                    return;
                }
                // An empty status, or any status that Boolean.valueOf does not read as true (it
                // ignores case), counts as failure and passes the server's userMessage to the
                // view.
                if (TextUtils.isEmpty(baseBean.status)) {
                    mvpView.loadTripLineDetailFailed(baseBean.userMessage);
                } else if (!Boolean.valueOf(baseBean.status)) {
                    mvpView.loadTripLineDetailFailed(baseBean.userMessage);

                } else {
                    if (null == baseBean.detail) {
                        mvpView.loadTripLineDetailFailed(baseBean.userMessage);
                        return;
                    }

                    // These hooks run before parsing, so the view already has the detail and its
                    // header even if drawLineMapParams returns early.
                    mvpView.hasReturnUsefulData(baseBean.detail);
                    mvpView.showThreeRightIcon();
                    mvpView.showBasicLineInfo();

                    drawLineMapParams(baseBean.detail);
                }
            }
        };
        HttpMethods.getInstance().trimMapLineDetail(lineId, lineType, loadLineSubscriber);
    }

    //处理解析数据，并初始化地图
    private void drawLineMapParams(TrimMapDetailBean detailBean) {

        // The lists outlive a single load, so stations from a previous line are removed before
        // refilling.
        if (null != onPoints && onPoints.size() > 0) {
            onPoints.clear();
        }

        if (null != offPoints && offPoints.size() > 0) {
            offPoints.clear();
        }

        // The four fields are parallel, semicolon-separated and read by the same index. For
        // example, stationType "1;1;2" with stationLngLat "120.1,30.2;120.2,30.3;120.4,30.5" gives
        // two boarding points and one alighting point, each coordinate being longitude then
        // latitude.
        String[] stationTypes = detailBean.stationType.split(";");
        String[] stationNames = detailBean.stationNames.split(";");
        String[] stationLngLats = detailBean.stationLngLat.split(";");
        String[] stationIds = detailBean.stationIds.split(";");


        // A short parallel field or a malformed coordinate inside this block is logged, and the
        // method returns before anything is drawn or polling starts.
        try {
            for (int i = 0; i < stationTypes.length; i++) {
                // Empty entries and types other than "1" and "2" are skipped, so their names and
                // coordinates are never read.
                if (!TextUtils.isEmpty(stationTypes[i])) {
                    String stationType = stationTypes[i];
                    if (stationType.equals("1")) {
                        String[] lngLat = stationLngLats[i].split(",");
                        Double stationLng = Double.valueOf(lngLat[0]);
                        Double stationLat = Double.valueOf(lngLat[1]);
                        MapBoxStationPoint onPoint = new MapBoxStationPoint(stationIds[i], stationNames[i], stationLng, stationLat, "", stationTypes[i]);
                        onPoints.add(onPoint);
                    } else if (stationType.equals("2")) {
                        String[] lngLat = stationLngLats[i].split(",");
                        Double stationLng = Double.valueOf(lngLat[0]);
                        Double stationLat = Double.valueOf(lngLat[1]);
                        MapBoxStationPoint offPoint  = new MapBoxStationPoint(stationIds[i], stationNames[i], stationLng, stationLat, "", stationTypes[i]);
                        offPoints.add(offPoint);
                    }
                }

            }
            // stationTimes is comma-separated and is consumed in order: boarding stations first,
            // then alighting stations.
            String[] assignmentTimes = detailBean.stationTimes.split(",");
            if (null != assignmentTimes && assignmentTimes.length > 0) {
                int length = assignmentTimes.length;
                //为了设置数据正确，所以先创建一个临时的最大lenth保持一致
                int lengthTemp = offPoints.size() + onPoints.size();
                // When there is exactly one time per station, every station gets its time.
                if (length == lengthTemp) {
                    for (int i = 0; i < length; i++) {
                        if (i < onPoints.size()) {
                            onPoints.get(i).setStationTime(assignmentTimes[i]);
                        } else {
                            offPoints.get(i - onPoints.size()).setStationTime(assignmentTimes[i]);
                        }

                    }
                }

                // With no more times than boarding stations, only the first length boarding
                // stations are timed. For example, 2 boarding stations, 1 alighting station and
                // "07:00,07:10" give length 2, so both boarding stations are timed and the
                // alighting one keeps the value it was constructed with.
                if (null != onPoints && length <= onPoints.size()) {
                    for (int i = 0; i < length; i++) {
                        onPoints.get(i).setStationTime(assignmentTimes[i]);
                    }
                }

                // Between those two cases, every boarding station is timed and the remaining times
                // go to the first alighting stations. With more times than stations, none of the
                // three branches assigns anything.
                if (null != onPoints && length > onPoints.size() && length < lengthTemp) {
                    int onLength = onPoints.size();
                    for (int i = 0; i < onLength; i++) {
                        onPoints.get(i).setStationTime(assignmentTimes[i]);
                    }

                    int offLength = length - onPoints.size();

                    for (int i = 0; i < offLength; i++) {
                        offPoints.get(i).setStationTime(assignmentTimes[i + onPoints.size()]);
                    }
                }
            }

        } catch (Exception e) {
            DebugLog.e("error:" + e.getMessage() + "----");
            return;
        }

        MapBoxStationListAdapter adapter = null;

        // The adapter is given the same point lists, so it shows exactly the stations just parsed.
        adapter = new MapBoxStationListAdapter(mContext, onPoints, offPoints, "lineDetail");

        if (null != latLngs && latLngs.size() > 0) {
            latLngs.clear();
        }
        // After every "!" is removed, lineContent holds "lng,lat" pairs separated by semicolons.
        // Each pair is swapped into LatLng's latitude, longitude order; a malformed pair here is
        // not caught by this method.
        String lineContent = detailBean.lineContent.replace("!", "");
        String[] lineContents = lineContent.split(";");

        //实例化一个LatLngBounds构造器，LatLngBounds表示一个矩形的地理空间
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Each point goes into the bounds, so the camera zoom covers the whole route, and into
        // latLngs for the polyline.
        for (int i = 0; i < lineContents.length; i++) {
            String[] strs = lineContents[i].split(",");
            LatLng latLng = new LatLng(Double.valueOf(strs[1]), Double.valueOf(strs[0]));
            builder.include(latLng);//将一个经纬度位置包括在LatLngBounds，并返回构造器对象本身
            latLngs.add(latLng);
        }

        mvpView.mapZoom(builder.build());


        MapBoxLineParams params = new MapBoxLineParams(onPoints, offPoints, latLngs, adapter);

        mvpView.drawLineMap(params);

        //在此查询车辆的实时位置，在地图上设置覆盖物
        String lineInterior = detailBean.routeInteriorCode.toString().trim();
        if (TextUtils.isEmpty(lineInterior)) {
            mvpView.disPlay("车辆未排班，获取车辆实时位置失败!");
            return;
        } else {
            loadCarLatLng(lineInterior);
        }


    }

    /**
     * 查询最新的车辆坐标接口，定时器执行
     */
    private void loadRealCarLocation(final String lineInterior) {
        // An empty route code or bus id stops polling. Nulling the field lets loadCarLatLng start
        // a new timer later.
        if (TextUtils.isEmpty(lineInterior) || TextUtils.isEmpty(busselfid)) {
            if (null != loadCarPositionSub) {
                loadCarPositionSub.unsubscribe();
                loadCarPositionSub = null;
            }
        } else {
            // The request key joins the route code and the bus id with an underscore, so "R1" and
            // "88" become "R1_88".
            final String requestParam = lineInterior + "_" + busselfid;
            HttpMethods.getInstance().carLocation(requestParam, new Subscriber<BaseBean<CarLocationBean>>() {
                @Override
                public void onCompleted() {
                }

                // A failed poll is dropped. The timer keeps running and the next tick tries again.
                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(BaseBean<CarLocationBean> carLocationBeanBaseBean) {
                    if (null == carLocationBeanBaseBean) {
                        return;
                    }
                    String status = carLocationBeanBaseBean.status;
                    // An empty or false status leaves the marker where it is until the next tick.
                    if (TextUtils.isEmpty(status)) {
                        return;
                    }
                    if (Boolean.valueOf(status)) {
                        // Only the first location in the list is used.
                        if (carLocationBeanBaseBean.list.size() != 0 && carLocationBeanBaseBean.list.size() > 0) {
                            CarLocationBean carLocationBean = carLocationBeanBaseBean.list.get(0);
                            String gaodeLatLngStr = carLocationBean.gaodeLatlng;
                            String[] latlngs = gaodeLatLngStr.split(",");
                            // The first value of gaodeLatlng is passed as latitude, so this string
                            // is read latitude first, unlike the longitude-first route and station
                            // strings.
                            LatLng realtimeLatLng = new LatLng(Double.valueOf(latlngs[0]),
                                    Double.valueOf(latlngs[1]));
                            mvpView.carMove(realtimeLatLng);
                        }
                    } else {   //status=false
                        return;
                    }

                }
            });
        }
    }


    /**
     * 访问线路详情成功，拿到车辆的实时位置
     */
    public void loadCarLatLng(final String lineInterior) {
        // The null check keeps a second timer from starting while one runs. interval(0, 10,
        // SECONDS) fires at once and then every ten seconds, and ticks are delivered on the main
        // thread, where each poll request is issued.
        if (null == loadCarPositionSub) {
            loadCarPositionSub = Observable.interval(0, 10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())//创建Obserable的线程发射数据
                    .unsubscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())//接收的线程
                    .subscribe(new Action1<Long>() {

                        @Override
                        public void call(Long aLong) {
                            loadRealCarLocation(lineInterior);
                        }

                    }, new Action1<Throwable>() {
                        // An error ends the timer without resetting the field, so loadCarLatLng
                        // starts no new timer until unsubscribe or an empty key clears it.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }


    /**
     * Both public share methods go through here and differ only in the scene constant. The app
     * name is the title and the second text is empty.
     */
    private void share(int scene) {
        WxShareUtils.shareToTimeLine(mContext, mContext.getString(R.string.app_name), "", scene);
    }

    public void shareWxCommunication() {
        share(WxShareUtils.TYPE_SESSION);
    }

    public void shareTimeLine() {
        share(WxShareUtils.TYPE_TIMELINE);
    }

    /**
     * Cancels the detail request and the polling timer. Resetting the timer field lets polling
     * start again after a new load.
     */
    public void unsubscribe() {
        if (null != loadLineSubscriber) {
            loadLineSubscriber.unsubscribe();
        }
        if (null != loadCarPositionSub) {
            loadCarPositionSub.unsubscribe();
            loadCarPositionSub = null;
        }
    }

    /**
     * Because each poll tick reads this value, changing it redirects later polls without
     * restarting the timer.
     */
    public void setBusselfid(String busselfid) {
        this.busselfid = busselfid;
    }

    /**
     * 收藏线路
     */
    public void loadLineCollect(String lineId) {
        // Loading is hidden by onCompleted or onError, and also in the failure branch of onNext.
        mvpView.showLoading();
        HttpMethods.getInstance().lineCollect(lineId, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                ToastHelper.showToast("收藏失败!", mContext);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (null == baseBean) {
                    return;
                }
                // A null status reads as false and goes to the failure branch. On success a
                // non-empty userMessage is shown first; otherwise detail "1" means the line is now
                // collected, and anything else means collecting was cancelled. The view is told in
                // both cases.
                if (Boolean.valueOf(baseBean.status)) {
                    if (!TextUtils.isEmpty(baseBean.userMessage)) {
                        ToastHelper.showToast(baseBean.userMessage);
                    } else {
                        boolean collect = TextUtils.equals((String) baseBean.detail, "1");
                        if (collect) {
                            ToastHelper.showToast("收藏成功!", mContext);
                        } else {
                            ToastHelper.showToast("已取消收藏", mContext);
                        }
                    }
                    mvpView.loadLineCollectSuccess(baseBean);
                }else {
                    mvpView.hideLoading();
                    ToastHelper.showToast("收藏失败!", mContext);
                }
            }
        });
    }

}
