/*
 * Turns line data held in delimited strings into boarding and alighting points, station times and
 * a route polyline for the sign-up map screen, and also handles collecting, sharing and loading
 * the line detail. drawLineMapParams clears and refills the onPoints, offPoints and latLngs
 * fields, builds a MapBoxStationListAdapter and passes everything to the view as MapBoxLineParams.
 * loadLineDetail keeps its subscriber in loadLineSubscriber so that unsubscribe can cancel it. The
 * two share methods pass a WxShareUtils type to share.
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
import com.jalrorex.app.customBus.presenter.activity.view.BaoMingMapView;
import com.jalrorex.app.customBus.view.map.bean.MapBoxLineParams;
import com.jalrorex.app.utils.wx.WxShareUtils;
import com.jalrorex.data.bean.BaseBean;
import com.jalrorex.data.bean.home.TrimMapDetailBean;
import com.jalrorex.data.bean.mapview.MapBoxStationPoint;
import com.jalrorex.data.http.HttpMethods;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class BaoMingMapPresenter extends BasePresenter<BaoMingMapView> {

    private Context mContext;
    /**
     * Holds only the subscriber of the latest loadLineDetail call; each call overwrites it.
     */
    private Subscriber loadLineSubscriber;
    /**
     * Boarding stations, those with flag "1", refilled on each drawLineMapParams call.
     */
    private List<MapBoxStationPoint> onPoints = new ArrayList<>();
    /**
     * Alighting stations, those with flag "2", refilled the same way.
     */
    private List<MapBoxStationPoint> offPoints = new ArrayList<>();
    /**
     * Route points parsed from routePath, cleared before each refill.
     */
    private List<LatLng> latLngs = new ArrayList<>();

    public BaoMingMapPresenter(BaoMingMapView mvpView, Context mContext) {
        super(mvpView, mContext);
        this.mContext = mContext;
    }

    /**
     * 分享到微信
     */
    private void share(int type) {
        // The title is the app name, the second text is empty, and type picks the share target.
        WxShareUtils.shareToTimeLine(mContext,mContext.getString(R.string.app_name),"",type);
    }

    /**
     * The station strings are parallel: entry i of the flags, names, coordinates and ids must
     * describe the same station, because one index reads all four arrays. Flags, coordinates and
     * ids are split on ";" and names on "->".
     */
    public void drawLineMapParams(String stationFlags, String stationNames, String stationCoords, String stationIds, String stationTimes, String routePath) {

        //显示线路收藏和位置共享等图标
        mvpView.showThreeRightIcon();
        //显示线路基本信息
        mvpView.showBasicLineInfo();

        // Clearing keeps the same list objects in the fields.
        if (onPoints!=null&&onPoints.size()>0){
            onPoints.clear();
        }
        if (offPoints!=null&&offPoints.size()>0){
            offPoints.clear();
        }

        //站点的所有特殊标识 上 或者 下
        String[] stationFlagsArr = stationFlags.split(";");
        //站点的所有名字
        String[] stationNamesArr = stationNames.split("->");
        //站点的所有经纬度坐标
        String[] stationCoordsArr = stationCoords.split(";");
        //站点的所有id
        String[] stationIdsArr = stationIds.split(";");
        try {
            for (int i = 0; i < stationFlagsArr.length; i++) {
                // Empty flags are skipped and flags other than "1" or "2" produce no point, but
                // the index still advances, so the four arrays stay aligned.
                if (TextUtils.isEmpty(stationFlagsArr[i])){
                    continue;
                }

                if (stationFlagsArr[i].equals("1")) {
                    //站点-上车
                    String[] coords = stationCoordsArr[i].split(",");
                    // Each coordinate is written "lng,lat", so the first number is the longitude.
                    Double lng = Double.valueOf(coords[0]);
                    Double lat = Double.valueOf(coords[1]);

                    // The station time starts empty and is filled from stationTimes below.
                    MapBoxStationPoint onPoint = new MapBoxStationPoint(stationIdsArr[i], stationNamesArr[i], lng, lat, "", stationFlagsArr[i]);
                    onPoints.add(onPoint);
                } else if (stationFlagsArr[i].equals("2")) {
                    //站点-下车
                    String[] coords = stationCoordsArr[i].split(",");
                    Double lng = Double.valueOf(coords[0]);
                    Double lat = Double.valueOf(coords[1]);

                    MapBoxStationPoint onPoint = new MapBoxStationPoint(stationIdsArr[i], stationNamesArr[i], lng, lat, "", stationFlagsArr[i]);
                    offPoints.add(onPoint);
                }
            }

            //站点时间数组
            String[] stationTimesArr = stationTimes.split(",");
            if (stationTimesArr!=null&&stationTimesArr.length>0){
                int timesLen = stationTimesArr.length;
                int totalStationCount = onPoints.size() + offPoints.size();
                //单双向站点 1
                if (timesLen==totalStationCount){
                    for (int i = 0; i < timesLen; i++) {
                        if (i<onPoints.size()){
                            onPoints.get(i).setStationTime(stationTimesArr[i]);
                        }else{
                            int offIndex = i - onPoints.size();
                            offPoints.get(offIndex).setStationTime(stationTimesArr[i]);
                        }
                    }
                }
                //单向站点 2
                if (onPoints!=null&&timesLen<=onPoints.size()){
                    for (int i = 0; i < timesLen; i++) {
                        onPoints.get(i).setStationTime(stationTimesArr[i]);
                    }
                }
                //双向站点 3
                if (onPoints!=null&&timesLen>onPoints.size()&&timesLen<totalStationCount){
                    int onStationCount = onPoints.size();
                    for (int i = 0; i < onStationCount; i++) {
                        onPoints.get(i).setStationTime(stationTimesArr[i]);
                    }

                    int offStationCount = timesLen - onPoints.size();
                    for (int i = 0; i < offStationCount; i++) {
                        int passIndex = onPoints.size()+i;
                        offPoints.get(i).setStationTime(stationTimesArr[passIndex]);
                    }
                }
            }


        } catch (Exception e) {
            // A parse error, such as a missing coordinate or a non-numeric value, is logged and
            // the method returns before the adapter is built and drawLineMap is called. The icons
            // and basic info shown above stay visible, and the point lists may hold a partial
            // result.
            DebugLog.e("error:"+e.getMessage()+"----");
            return;
        }

        //初始化站点详情
        MapBoxStationListAdapter mapBoxStationListAdapter = new MapBoxStationListAdapter(mContext, onPoints, offPoints,"lineDetail");

        //一条线路的所有坐标点
        if (latLngs!=null&&latLngs.size()>0){
            latLngs.clear();
        }

        //初始化地图导航
        if (!TextUtils.isEmpty(routePath)){
            // Every "!" is removed before splitting, and the route points are separated by ";" and
            // written "lng,lat".
            String replaceAll = routePath.replace("!", "");

            String[] split = replaceAll.split(";");

            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (int i = 0; i < split.length; i++) {
                String[] split1 = split[i].split(",");
                // LatLng takes latitude first, so the parsed values are swapped: "120.1,30.2"
                // becomes latitude 30.2 and longitude 120.1.
                LatLng latLng = new LatLng(Double.valueOf(split1[1]), Double.valueOf(split1[0]));
                builder.include(latLng);
                latLngs.add(latLng);
            }
            // The bounds enclose every route point so the view can zoom to show the whole route.
            LatLngBounds latLngBounds = builder.build();
            mvpView.mapZoom(latLngBounds);
            DebugLog.w("mapZoom");
        }
        // The map is still drawn when routePath is empty, with an empty route point list and no
        // zoom.
        MapBoxLineParams mapBoxLineParams = new MapBoxLineParams(onPoints, offPoints, latLngs, mapBoxStationListAdapter);
        mvpView.drawLineMap(mapBoxLineParams);
        DebugLog.w("drawLineMap");
    }


    /**
     * 收藏线路
     */
    public void loadLineCollect(String mRouteId) {
        mvpView.showLoading();
        HttpMethods.getInstance().lineCollect(mRouteId, new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                ToastHelper.showToast("操作失败!");
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean!=null){
                    // A null status parses as false and takes the failure branch.
                    boolean status = Boolean.valueOf(baseBean.status);
                    if (status){
                        // The server's message is preferred, and the default success toast is
                        // shown only when that message is empty.
                        if (!TextUtils.isEmpty(baseBean.userMessage)){

                            ToastHelper.showToast(baseBean.userMessage);

                        }else{
                            ToastHelper.showToast("操作成功!");
                        }
                        mvpView.loadLineCollectSuccess(baseBean);
                    }else{
                        // hideLoading is called here as well as in onCompleted.
                        mvpView.hideLoading();
                        ToastHelper.showToast("操作失败!");
                    }
                }
            }
        });
    }

    /**
     * 获取线路详情
     */
    public void loadLineDetail(String classesId, String routeId) {
        mvpView.showLoading();
        // The subscriber is stored in the same expression that passes it, so unsubscribe can
        // cancel this request.
        HttpMethods.getInstance().trimMapLineDetail(classesId, routeId, loadLineSubscriber = new Subscriber<BaseBean<TrimMapDetailBean>>() {
            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                // A network error sends a fixed message to the failure callback, not the
                // exception's text.
                mvpView.loadBaoMingLineDetailFailed("获取线路详情失败!");
            }

            @Override
            public void onNext(BaseBean<TrimMapDetailBean> baseBean) {
                if (baseBean==null){
                    return;
                }
                // An empty status, a false status and a missing detail all reach the same failure
                // callback with the server's message.
                if (TextUtils.isEmpty(baseBean.status)){
                    mvpView.loadBaoMingLineDetailFailed(baseBean.userMessage);
                }else{
                    boolean status = Boolean.valueOf(baseBean.status);

                    if (status){
                        // Only a true status with a non-null detail reaches hasReturnUsefulData
                        // and shows the icons and basic line info.
                        TrimMapDetailBean detail = baseBean.detail;
                        if (detail==null){
                            mvpView.loadBaoMingLineDetailFailed(baseBean.userMessage);
                        }else{

                            //返回数据可用
                            mvpView.hasReturnUsefulData(detail);

                            //显示线路收藏和位置共享等图标
                            mvpView.showThreeRightIcon();
                            //显示线路基本信息
                            mvpView.showBasicLineInfo();
                        }
                    }else{
                        mvpView.loadBaoMingLineDetailFailed(baseBean.userMessage);
                    }
                }

            }
        });
    }


    /**
     * 分享至朋友圈
     */
    public void shareTimeLine() {
        share(WxShareUtils.TYPE_TIMELINE);

    }

    /**
     * 分享给微信好友
     */
    public void shareWxCommunication() {
        share(WxShareUtils.TYPE_SESSION);

    }

    public void unsubscribe() {
        // Only the latest loadLineDetail request can be cancelled; collect requests are not
        // tracked.
        if (loadLineSubscriber != null) {
            loadLineSubscriber.unsubscribe();
        }
    }
}
