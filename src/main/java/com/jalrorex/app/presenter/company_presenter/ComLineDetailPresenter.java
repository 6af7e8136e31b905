/*
 * Drives a commute line detail screen: loadComLineDetail fetches the line and, on a true status,
 * drawComLineMapParams splits its station and path strings into boarding and alighting station
 * lists, map points and a station list adapter, zooms the map to the path and passes all of it to
 * the view. If a route interior code is present, it then starts a ten-second poll that draws
 * vehicle positions; unsubscribe() stops that poll and cancels the detail request. The list fields
 * are reused and cleared on every load. The other methods favourite a line, book a seat, sign up
 * for crowdfunding and share to WeChat.
 */
package com.jalrorex.app.presenter.company_presenter;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.ToastHelper;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.line.last.LineDetail;
import com.brimevan.data.bean.line.last.StationPoint1;
import com.brimevan.data.bean.ride.CarLocationBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.company_presenter.view.ComLineDetailView;
import com.jalrorex.app.ui.adapter.MyStationListAdapter;
import com.jalrorex.app.ui.bean.LineMapParams;
import com.jalrorex.app.utils.wx.WxShareUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 企业通勤线路详情
 */

public class ComLineDetailPresenter extends BasePresenter<ComLineDetailView> {

    private Context mContext;
    /**
     * Boarding stations (type "1"), in the order they appear in the line's station strings;
     * cleared and refilled by each drawComLineMapParams call.
     */
    private List<StationPoint1> onPoints = new ArrayList<>();//上车点
    /**
     * Alighting stations (type "2"), kept like onPoints; a time reaches them only after every
     * boarding station already has one.
     */
    private List<StationPoint1> offPoints = new ArrayList<>();//下车点
    /**
     * Path points in drawing order, rebuilt from lineContent on each load.
     */
    private List<LatLng> latLngs = new ArrayList<>();//拼接
    /**
     * Handle of the vehicle position poll; null means no poll is running, and only then does
     * intervalCarListLocation start one.
     */
    private Subscription loadCarPositionSub = null;  //异步定时任务
    /**
     * Kept so that unsubscribe() can cancel a line detail request still in flight.
     */
    private Subscriber loadLineSubscriber;

    public ComLineDetailPresenter(ComLineDetailView mvpView, Context context) {
        super(mvpView, context);
        this.mContext = context;
    }

    /**
     * Boolean.valueOf is true only for "true" in any case, so any other non-empty status takes the
     * failure branch. A null bean or an empty status changes nothing in the view; only onCompleted
     * hides the loading.
     */
    public void loadComLineDetail(String classesId, String routeId) {
        mvpView.showLoading();
        HttpMethods.getInstance().lineDetail(classesId, routeId, loadLineSubscriber = new Subscriber<BaseBean<LineDetail>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.loadComLineDetailFailed("获取线路详情失败!");
            }

            @Override
            public void onNext(BaseBean<LineDetail> bean) {
                if (null != bean) {
                    String status = bean.status;
                    if (!TextUtils.isEmpty(status)) {
                        if (Boolean.valueOf(status)) {
                            LineDetail lineDetail = bean.detail;
                            if (null != lineDetail) {
                                // On success the view gets the raw detail first, then the header
                                // and icons, then the parsed map data, and the button style last.
                                mvpView.hasReturnUsefulData(lineDetail);
                                mvpView.showThreeRightIcon();

                                //处理数据
                                mvpView.showBasicLineInfo(null);  // 输入头部基本信息

                                drawComLineMapParams(lineDetail);

                                mvpView.showButtonStyle();
                            }
                        } else {
                            mvpView.hideLoading();
                            if (!TextUtils.isEmpty(bean.userMessage)) {
                                mvpView.loadComLineDetailFailed(bean.userMessage);
                            } else {
                                mvpView.loadComLineDetailFailed("获取线路详情失败!");
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Status is not checked for emptiness here; Boolean.valueOf on null or on empty text gives
     * false, so a missing status shows the failure toast.
     */
    public void loadComLineCollect(String classesId) {
        mvpView.showLoading();
        HttpMethods.getInstance().lineCollect(classesId, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                toast("操作失败!");
            }

            @Override
            public void onNext(BaseBean bean) {
                if (null != bean) {
                    if (Boolean.valueOf(bean.status)) {
                        // Success shows the server message or a default, then passes the bean to
                        // the view.
                        if (!TextUtils.isEmpty(bean.userMessage)) {
                            toast(bean.userMessage);
                        } else {
                            toast("操作成功!");
                        }
                        mvpView.loadLineCollectSuccess(bean);
                    } else {
                        mvpView.hideLoading();
                        toast("操作失败!");
                    }
                }
            }
        });
    }

    /**
     * 用于手机端地图绘制的相关属性
     *
     * @param bean
     */
    private void drawComLineMapParams(LineDetail bean) {
        // Both lists are emptied first, so a second load does not append to the previous line's
        // stations.
        if (null != onPoints && onPoints.size() > 0) {
            onPoints.clear();
        }
        if (null != offPoints && offPoints.size() > 0) {
            offPoints.clear();
        }

        // These four fields are parallel ';'-separated lists: entry i of each describes one
        // station, so the loop reads all four with the same index.
        String[] stationType = bean.stationType.split(";");
        String[] stationNames = bean.stationNames.split(";");
        String[] stationLngLat = bean.stationLngLat.split(";");
        String[] stationIds = bean.stationIds.split(";");

        try {
            for (int index = 0; index < stationType.length; index++) {
                // Empty types and types other than "1" and "2" are skipped, so the two lists
                // together can hold fewer stations than there are entries.
                if (!TextUtils.isEmpty(stationType[index])) {
                    if (stationType[index].equals("1")) {
                        StationPoint1 onPoint;
                        // Each coordinate is "longitude,latitude": "116.40,39.90" gives longitude
                        // 116.40 and latitude 39.90.
                        String[] onLngLat = stationLngLat[index].split(",");
                        Double longitude = Double.valueOf(onLngLat[0]);
                        Double latitude = Double.valueOf(onLngLat[1]);
                        onPoint = new StationPoint1(stationIds[index], stationNames[index], longitude, latitude, "", stationType[index]);
                        onPoints.add(onPoint);
                    } else if (stationType[index].equals("2")) {
                        StationPoint1 offPoint;
                        String[] offLngLat = stationLngLat[index].split(",");
                        Double longitude = Double.valueOf(offLngLat[0]);
                        Double latitude = Double.valueOf(offLngLat[1]);
                        offPoint = new StationPoint1(stationIds[index], stationNames[index], longitude, latitude, "", stationType[index]);
                        offPoints.add(offPoint);
                    }
                }
            }

            // Times are split on ',' rather than ';' and are laid out boarding stations first,
            // then alighting stations.
            String[] stationTimes = bean.stationTimes.split(",");
            if (null != stationTimes && stationTimes.length > 0) {
                int timeSize = stationTimes.length;
                int countSize = onPoints.size() + offPoints.size();
                // One time per station: with 3 boarding stations, 2 alighting stations and 5
                // times, times 0 to 2 go to the boarding stations and times 3 and 4 go to
                // alighting stations 0 and 1.
                if (timeSize == countSize) {
                    for (int i = 0; i < timeSize; i++) {
                        if (i < onPoints.size()) {
                            onPoints.get(i).setStationTime(stationTimes[i]);
                        } else {
                            int poi = i - onPoints.size();
                            offPoints.get(poi).setStationTime(stationTimes[i]);
                        }
                    }
                }

                // If there are no more times than boarding stations, only boarding stations get
                // times. With 3 boarding stations and 2 times, the third gets none.
                if (null != onPoints && timeSize <= onPoints.size()) {
                    for (int m = 0; m < timeSize; m++) {
                        onPoints.get(m).setStationTime(stationTimes[m]);
                    }
                }

                // With 3 boarding stations, 2 alighting stations and 4 times, every boarding
                // station gets a time, alighting station 0 gets time 3 and alighting station 1
                // gets none. If there are more times than stations, no branch matches and no time
                // is set.
                if (null != onPoints &&
                        timeSize > onPoints.size() && timeSize < countSize) {

                    int onTimeSize = onPoints.size();
                    for (int i = 0; i < onTimeSize; i++) {
                        onPoints.get(i).setStationTime(stationTimes[i]);
                    }
                    int offTimeSize = timeSize - onPoints.size();
                    for (int k = 0; k < offTimeSize; k++) {
                        int poi = k + onPoints.size();
                        offPoints.get(k).setStationTime(stationTimes[poi]);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or index failure is logged and ends the method, so for this load no
            // adapter, map drawing or vehicle poll is set up.
            DebugLog.e("error:" + e.getMessage() + "----");
            return;
        }

        MyStationListAdapter adapter = new MyStationListAdapter(mContext, onPoints, offPoints, "lineDetail");

        // 拼接
        if (null != latLngs && latLngs.size() > 0) {
            latLngs.clear();
        }
        // lineContent holds ';'-separated "longitude,latitude" pairs; every '!' is removed before
        // splitting.
        String lineContent = bean.lineContent;
        String allPathInfo = lineContent.replace("!", "");
        String[] lngLatArray = allPathInfo.split(";");
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (int m = 0; m < lngLatArray.length; m++) {
            String[] lngLat = lngLatArray[m].split(",");
            // LatLng takes latitude first, so each pair is swapped: "116.40,39.90" becomes
            // LatLng(39.90, 116.40). Each point also widens the bounds used for the zoom.
            LatLng point = new LatLng(Double.valueOf(lngLat[1]), Double.valueOf(lngLat[0]));
            boundsBuilder.include(point);
            latLngs.add(point);
        }
        mvpView.mapZoom(boundsBuilder.build());

        // 封装数据
        LineMapParams lineMapParams = new LineMapParams(onPoints,offPoints,latLngs,adapter);
        mvpView.drawComLineMap(lineMapParams);

        // Without a route interior code no vehicle poll starts, and a toast tells the user why.
        final String routeInteriorCode = bean.routeInteriorCode; //线路内部编码
        if (!TextUtils.isEmpty(routeInteriorCode)) {
            intervalCarListLocation(routeInteriorCode);
        } else {
            ToastHelper.showToast("由于车辆列表未排班，无法获取车辆列表的实时位置!", mContext);
        }
    }

    /**
     * 定时获取该线路车辆的实时位置
     *
     * @param routeInteriorCode
     */
    public void intervalCarListLocation(final String routeInteriorCode) {
        // Only one poll runs at a time. While loadCarPositionSub is set, a call does nothing, even
        // with another route code, until unsubscribe() clears the handle.
        if (loadCarPositionSub == null) {
            // The first tick fires at once and then one fires every 10 seconds; each tick calls
            // loadCarListLocation on the main thread.
            loadCarPositionSub = Observable.interval(0, 10, TimeUnit.SECONDS)     // 0代表没有初始延迟，10代表每10秒执行一次
                    .subscribeOn(Schedulers.io())      // 子处理线程为后台
                    .observeOn(AndroidSchedulers.mainThread())  // 回调在主线程（UI线程）
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            loadCarListLocation(routeInteriorCode);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    private void loadCarListLocation(String routeInteriorCode) {
        // The request id is the route code with "_*" appended, so "R01" becomes "R01_*".
        String id =routeInteriorCode + "_*";
        HttpMethods.getInstance().carListLocation(id, new Subscriber<BaseBean<CarLocationBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseBean<CarLocationBean> carListBean) {
                if (null != carListBean) {
                    String status = carListBean.status;
                    if (!TextUtils.isEmpty(status)) {
                        if (Boolean.valueOf(status)) {
                            // Only a non-empty vehicle list is passed to the view; an empty list
                            // skips drawing.
                            if (carListBean.list.size() == 0 || carListBean.list.size() <= 0) {

                            } else {
                                mvpView.drawComCarListAtMap(carListBean.list);
                            }
                        } else {
                            mvpView.hideLoading();
                        }
                    }
                }
            }
        });
    }

    /**
     * Cancels the detail request and stops the poll. The handle is reset to null so that a later
     * intervalCarListLocation call can start polling again.
     */
    public void unsubscribe() {
        if (loadLineSubscriber != null) {
            loadLineSubscriber.unsubscribe();
        }
        if (null != loadCarPositionSub) {
            loadCarPositionSub.unsubscribe();  // 取消定时任务
            loadCarPositionSub = null;
        }
    }

    /**
     * Both share methods go through share() and differ only in the WxShareUtils type constant.
     */
    public void shareTimeLine() {
        share(WxShareUtils.TYPE_TIMELINE);
    }

    public void shareWxCommunication() {
        share(WxShareUtils.TYPE_SESSION);
    }

    private void share(int type) {
        WxShareUtils.shareToTimeLine(mContext, mContext.getString(R.string.app_name),"",type);
    }

    /**
     * The failure text is fixed before the status is read: the server text if there is one,
     * otherwise the default. An empty status counts as failure here, while loadComLineDetail
     * ignores it.
     */
    public void loadBookSeat( String routeId, String classesId) {
        mvpView.showLoading();
        HttpMethods.getInstance().bookSeat(routeId, classesId, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.loadBookSeatFailed("订座失败!");
            }

            @Override
            public void onNext(BaseBean bean) {
                if (null != bean) {
                    String userMessage = bean.userMessage;
                    String message = "订座失败!";
                    if (!TextUtils.isEmpty(userMessage)) {
                        message = userMessage;
                    }

                    String status = bean.status;
                    if (!TextUtils.isEmpty(status)) {
                        if (Boolean.valueOf(status)) {
                            mvpView.loadBookSeatSuccess(bean);
                        } else {
                            mvpView.loadBookSeatFailed(message);
                        }
                    } else {
                        mvpView.loadBookSeatFailed(message);
                    }
                }
            }
        });
    }

    /**
     * A true status only calls loadBaoMingSuccess. A null bean or an empty status leaves the view
     * as is, apart from onCompleted.
     */
    public void loadTbdApply(String classesId, String routeId) {
        mvpView.showLoading();
        HttpMethods.getInstance().tbdApply(classesId, routeId, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.loadBaoMingFailed("众筹报名失败!");
            }

            @Override
            public void onNext(BaseBean bean) {
                if (null != bean) {
                    String status = bean.status;
                    if (!TextUtils.isEmpty(status)) {
                        if (Boolean.valueOf(status)) {
                            mvpView.loadBaoMingSuccess();
                        } else {
                            mvpView.hideLoading();
                            if (!TextUtils.isEmpty(bean.userMessage)) {
                                mvpView.loadBaoMingFailed(bean.userMessage);
                            } else {
                                mvpView.loadBaoMingFailed("众筹报名失败!");
                            }
                        }
                    }
                }
            }
        });
    }
}
