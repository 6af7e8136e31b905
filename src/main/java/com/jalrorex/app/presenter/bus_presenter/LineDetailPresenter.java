/*
 * Loads a bus route's detail for the classesId and routeId held in mBean, then parses the reply's
 * semicolon-separated station and path strings into boarding stations, alighting stations and map
 * points. It hands these to the view to draw, then starts a ten-second poll of vehicle positions
 * when the route carries a routeInteriorCode. The three lists are fields that each parse clears
 * and refills, so every load reuses the same list objects. unsubscribe cancels the latest detail
 * request and the poll. Separate calls save the line to the user's collection, sign up for a
 * crowdfunded route, and share to WeChat.
 */
package com.jalrorex.app.presenter.bus_presenter;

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
import com.brimevan.data.bean.trim.TrimLineDetailBean;
import com.brimevan.data.http.HttpMethods;
import com.jalrorex.app.R;
import com.jalrorex.app.presenter.bus_presenter.view.LineDetailView;
import com.jalrorex.app.ui.activity.check.LineDetailActivity;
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

public class LineDetailPresenter extends BasePresenter<LineDetailView> {

    private Context mContext;
    private LineDetailActivity mActivity;

    /**
     * Stations of type "1", filled by drawLineMapParams and returned by getOnPoints; cleared
     * rather than replaced, so references held elsewhere see each new load.
     */
    private List<StationPoint1> onPoints = new ArrayList<>();
    /**
     * Stations of type "2", kept the same way as onPoints and returned by getOffPoints.
     */
    private List<StationPoint1> offPoints = new ArrayList<>();
    /**
     * Route path points from lineContent, in the order given, passed to the view inside
     * LineMapParams.
     */
    private List<LatLng> latLngs = new ArrayList<>();

    private TrimLineDetailBean mBean;
    /**
     * Reassigned on every loadLineDetail call, so unsubscribe cancels only the most recent detail
     * request.
     */
    private Subscriber loadLineSubscriber;
    /**
     * Null means no position poll is running; intervalCarListLocation starts one only when it is
     * null, and unsubscribe sets it back to null.
     */
    private Subscription loadCarPositionSub = null;

    public LineDetailPresenter(LineDetailActivity activity, Context context, TrimLineDetailBean bean, LineDetailView mvpView) {
        super(mvpView, context);
        this.mActivity = activity;
        this.mContext = context;
        this.mBean = bean;
    }

    /**
     * Shows loading, then requests the detail; on success the view gets the raw detail, the icons,
     * the basic info and the button, with the map drawn in between.
     */
    public void loadLineDetail() {
        mvpView.showLoading();

        String classesId = mBean.classesId;
        String routeId = mBean.routeId;

        // The subscriber is stored in loadLineSubscriber as it is passed, so unsubscribe can reach
        // it while the request is in flight.
        HttpMethods.getInstance().lineDetail(classesId, routeId, loadLineSubscriber = new Subscriber<BaseBean<LineDetail>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.loadLineDetailFailed("获取线路详情失败!");
            }

            @Override
            public void onNext(BaseBean<LineDetail> bean) {
                if (bean != null) {
                    String status = bean.status;
                    if (!TextUtils.isEmpty(status)) {
                        // Boolean.valueOf is true only for "true", ignoring case, so any other
                        // non-empty status takes the failure branch; an empty status shows
                        // nothing, and loading is hidden only by onCompleted.
                        if (Boolean.valueOf(status)) {
                            LineDetail lineDetail = bean.detail;
                            // A successful reply with no detail shows nothing more than the hidden
                            // loading indicator.
                            if (lineDetail != null) {

                                mvpView.hasReturnUsefulData(lineDetail);

                                // 显示右侧三个图标
                                mvpView.showThreeRightIcon();
                                // 显示基本信息
                                mvpView.showBasicLineInfo(mBean.getRouteStatus());
                                // 绘制地图数据
                                drawLineMapParams(lineDetail);
                                // 显示按钮
                                mvpView.showButton();
                            }
                        } else {
                            mvpView.hideLoading();
                            if (!TextUtils.isEmpty(bean.userMessage)) {
                                mvpView.loadLineDetailFailed(bean.userMessage);
                            } else {
                                mvpView.loadLineDetailFailed("获取线路详情失败!");
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Turns the detail strings into station lists and path points, builds the station list
     * adapter, fits the map to the path, draws it, then starts vehicle polling or shows a toast.
     */
    private void drawLineMapParams(LineDetail bean) {

        if (onPoints != null && onPoints.size() > 0) {
            onPoints.clear();
        }
        if (offPoints != null && offPoints.size() > 0) {
            offPoints.clear();
        }

        // The four strings are parallel lists split on ";": entry i of each belongs to the same
        // station, and a coordinate entry has the form "lng,lat".
        String stationType = bean.stationType;
        String[] typeId = stationType.split(";");
        String stationNames = bean.stationNames;
        String[] name = stationNames.split(";");
        String stationLngLat = bean.stationLngLat;
        String[] lat = stationLngLat.split(";");
        String stationIds = bean.stationIds;
        String[] ids = stationIds.split(";");

        int index;

        try {

            // Loops over typeId, so ids, name and lat need at least that many entries; a shorter
            // array throws, and the catch below ends the method.
            for (index = 0; index < typeId.length; index++) {
                if (!TextUtils.isEmpty(typeId[index])) {
                    // Only types "1" and "2" are kept; empty or other types are skipped, yet their
                    // coordinates and names still use up index i.
                    if (typeId[index].equals("1")) {
                        String[] split1 = lat[index].split(",");
                        Double lng1 = Double.valueOf(split1[0]);
                        Double lat1 = Double.valueOf(split1[1]);
                        StationPoint1 onPoint = new StationPoint1(ids[index], name[index], lng1, lat1, "", typeId[index]);
                        onPoints.add(onPoint);
                    } else if (typeId[index].equals("2")) {
                        String[] split2 = lat[index].split(",");
                        Double lng1 = Double.valueOf(split2[0]);
                        Double lat1 = Double.valueOf(split2[1]);
                        StationPoint1 offPoint = new StationPoint1(ids[index], name[index], lng1, lat1, "", typeId[index]);
                        offPoints.add(offPoint);
                    }
                }
            }

            // 对onpoints 赋值  上车站点时间
            String stationTimes = bean.stationTimes;
            // Times are split on "," rather than ";", and are matched to boarding stations first,
            // then to alighting stations.
            String[] time = stationTimes.split(",");
            if (time != null && time.length > 0) {
                int length = time.length;
                int plus = onPoints.size() + offPoints.size();

                // With 2 boarding and 1 alighting station and 3 times, times 0 and 1 go to the
                // boarding stations and time 2 to alighting station 2 - 2 = 0.
                if (length == plus) {
                    for (int i = 0; i < length; i++) {
                        if (i < onPoints.size()) {
                            onPoints.get(i).setStationTime(time[i]);
                        } else {
                            index = i - onPoints.size();
                            offPoints.get(index).setStationTime(time[i]);
                        }
                    }
                }

                // With no more times than boarding stations, only the first length boarding
                // stations get a time.
                if (onPoints != null && length <= onPoints.size()) {
                    for (int j = 0; j < length; j++) {
                        onPoints.get(j).setStationTime(time[j]);
                    }
                }

                // With 3 boarding, 2 alighting and 4 times, the boarding stations get times 0 to 2
                // and alighting station 0 gets time 3.
                if (onPoints != null && length > onPoints.size() && length < plus) {
                    // 先对onPoints赋值上车
                    int onSize = onPoints.size();
                    for (int i = 0; i < onSize; i++) {
                        onPoints.get(i).setStationTime(time[i]);
                    }

                    // 在对下车赋值
                    int offSize = length - onPoints.size();
                    for (int k = 0; k < offSize; k++) {
                        index = k + onPoints.size();
                        offPoints.get(k).setStationTime(time[index]);
                    }
                }
            }


        } catch (Exception e) {
            // Any parse error is only logged and ends the method here, so the adapter, the map,
            // the zoom and vehicle polling are all skipped for this load.
            DebugLog.e("error:" + e.getMessage() + "----");
            return;
        }

        MyStationListAdapter adapter = new MyStationListAdapter(mContext, onPoints, offPoints, "lineDetail");

        if (latLngs != null && latLngs.size() > 0) {
            latLngs.clear();
        }
        // 绘制路线图
        String replace = bean.lineContent.replace("!", "");
        String[] split = replace.split(";");
        // Every path point is added to the bounds, so mapZoom frames the whole route.
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (int j = 0; j < split.length; j++) {
            String[] split1 = split[j].split(",");
            LatLng latLng = new LatLng(Double.valueOf(split1[1]), Double.valueOf(split1[0]));
            boundsBuilder.include(latLng);
            latLngs.add(latLng);
        }

        // 线路地图全览
        mvpView.mapZoom(boundsBuilder.build());

        // 封装参数
        LineMapParams params = new LineMapParams(onPoints, offPoints, latLngs, adapter);
        // 绘制线路地图
        mvpView.drawLineMap(params);

        // Polling needs this code; when it is empty the user gets a toast and no positions are
        // loaded.
        String routeInteriorCode = bean.routeInteriorCode;
        if (!TextUtils.isEmpty(routeInteriorCode)) {
            // 加载当前线路车辆列表定位
            intervalCarListLocation(routeInteriorCode);
        }else {
            ToastHelper.showToast("由于车辆列表未排班，无法获取车辆列表的实时位置!", mContext);
        }

    }

    /**
     * 定时获取车辆列表定位
     *
     * @param routeInteriorCode
     */
    public void intervalCarListLocation(final String routeInteriorCode) {

        // The null check stops repeated detail loads from starting a second timer while the first
        // one runs.
        if (loadCarPositionSub == null) {
            // The first tick comes at once and then one every 10 seconds; each tick sends its own
            // position request from the main thread, because of observeOn.
            loadCarPositionSub = Observable.interval(0, 10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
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


    /**
     * Appends the suffix "_*" to the route code before the request; network errors are ignored,
     * and the next tick simply tries again.
     */
    private void loadCarListLocation(String routeInteriorCode) {
        String _d = "_*";
        routeInteriorCode = routeInteriorCode + _d;
        HttpMethods.getInstance().carListLocation(routeInteriorCode, new Subscriber<BaseBean<CarLocationBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseBean<CarLocationBean> carListBean) {
                if (carListBean != null) {
                    String status = carListBean.status;
                    if (!TextUtils.isEmpty(status)) {
                        if (Boolean.valueOf(status)) {
                            //  绘制车辆列表定位
                            if (carListBean.list.size() != 0) {
                                if (carListBean.list.size() > 0) {
                                    mvpView.drawCarListAtMap(carListBean.list);
                                }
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
     * Call this when the screen goes away; without it the timer keeps firing requests every 10
     * seconds.
     */
    public void unsubscribe() {
        if (loadLineSubscriber != null) {
            loadLineSubscriber.unsubscribe();
        }

        if (loadCarPositionSub != null) {
            loadCarPositionSub.unsubscribe();
            // Resetting to null lets a later intervalCarListLocation call start a new poll.
            loadCarPositionSub = null;
            DebugLog.e("loadCarPositionSub.unsubscribe()----");
        }

    }

    public List<StationPoint1> getOnPoints() {
        return onPoints;
    }

    public List<StationPoint1> getOffPoints() {
        return offPoints;
    }

    /**
     * Shows the server's message, or a default, on success and then notifies the view; a null
     * status parses to false and shows the failure toast.
     */
    public void loadLineCollect(String classesId) {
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
                if (bean != null) {
                    boolean status = Boolean.valueOf(bean.status);
                    if (status) {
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
     * 加载众筹报名数据
     *
     * @param classesId
     * @param routeId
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
                mvpView.loadLineDetailFailed("众筹报名失败!");
            }

            @Override
            public void onNext(BaseBean bean) {
                if (bean != null) {
                    String status = bean.status;
                    if (!TextUtils.isEmpty(status)) {
                        if (Boolean.valueOf(status)) {
                            mvpView.loadTbdApplySuccess(bean);
                        } else {
                            mvpView.hideLoading();
                            if (!TextUtils.isEmpty(bean.userMessage)) {
                                mvpView.loadLineDetailFailed(bean.userMessage);
                            } else {
                                mvpView.loadLineDetailFailed("众筹报名失败!");
                            }
                        }
                    }
                }
            }
        });

    }


    public void shareTimeLine() {
        share(WxShareUtils.TYPE_TIMELINE);

    }

    public void shareWxCommunication() {
        share(WxShareUtils.TYPE_SESSION);
    }

    /**
     * The title is the app name and the description is empty; type chooses timeline or chat, and
     * both go through shareToTimeLine.
     */
    private void share(int type) {
        String title = mContext.getString(R.string.app_name);
        String description = "";
        WxShareUtils.shareToTimeLine(mContext, title, description, type);
    }
}
