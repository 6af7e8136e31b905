/*
 * Loads the data behind a station's line screen through HttpMethods and passes the results to
 * WayLineView. It fetches the lines that pass the station (by station id, by station name, or from
 * a station search), a banner of line and station adverts, and a merchant advert found from the
 * first line's coordinates. Results are kept in fields so that later click handlers can look up
 * the chosen item, post it as a sticky EventBus event and then ask the view to navigate. The
 * merchant lookup runs only from getLineByStationName after a non-empty answer, and each click
 * handler reads the list that its matching load filled.
 */
package com.jalrorex.app.ui.activity.normal.wayline;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brimevan.basetool.mvp.BasePresenter;
import com.jalrorex.app.utils.EventBusUtils;
import com.jalrorex.data.bean.advertnew.LineAdvertBean;
import com.jalrorex.data.bean.advertnew.MerchantsBean;
import com.jalrorex.data.bean.normal.NearStationBean;
import com.jalrorex.data.bean.wayline.LineListBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.utils.DebugLog;
import com.tellalin.offline.entity.HistoryLine;
import com.tellalin.offline.searchdb.SearchLineHistoryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

public class WayLinePresenter extends BasePresenter<WayLineView> {

    /**
     * Filled by getLineByStationName; intentMap posts it, and the merchant lookup reads its first
     * element's coordinates.
     */
    private List<LineListBean> lineData = new ArrayList<>();
    /**
     * Set only when the merchant lookup returns a non-null bean; onAdvertClick reads it.
     */
    private MerchantsBean merchantsAdvertBeans;//商户广告数据
    /**
     * The banner entries in the order their image URLs were sent to the view, so a banner position
     * indexes this list.
     */
    private List<LineAdvertBean> advertBeans;//线路站点广告数据
    /**
     * Shared by getLineByStationId and getLineByStationIdList, which each clear it before loading;
     * onLineItemClick indexes it by the position the view reports.
     */
    private List<HistoryLine> historyLines = new ArrayList<>();
    /**
     * Filled by getLinesInStationSearchList and passed to setRvLinesInfo when that request
     * completes.
     */
    List<HistoryLine> stationSearchLines = new ArrayList<>();

    WayLinePresenter(WayLineView view, Context mContext) {
        super(view, mContext);
    }

    /**
     * Precondition: lineData must hold at least one line, because the lookup uses the latitude and
     * longitude of lineData.get(0). An error and a null result both lead to notMerchantsBean.
     */
    private void getMerchantsBeanByLngLat() {
        Map<String, Object> map = new HashMap<>();
        map.put("lat", lineData.get(0).getLat());
        map.put("lng", lineData.get(0).getLng());

        HttpMethods.getInstance().getMerchantsBeanByLngLat(map, new Subscriber<MerchantsBean>() {
            @Override
            public void onError(Throwable e) {
                mvpView.notMerchantsBean();
            }

            @Override
            public void onNext(MerchantsBean t) {
                if (t != null) {
                    merchantsAdvertBeans = t;
                    mvpView.haveMerchantsBean(t);
                } else {
                    mvpView.notMerchantsBean();
                }
            }

            @Override
            public void onCompleted() {

            }
        });

    }

    public void getAdvertData() {
        Map<String, Object> map = new HashMap<>();
        // Adverts are requested by station name, so the view must already know the station.
        map.put("stationName", mvpView.getStationName());
        HttpMethods.getInstance().getLineAndStationAdvert(map, new Subscriber<List<LineAdvertBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mvpView.notLoadBanner();
            }

            @Override
            public void onNext(List<LineAdvertBean> lineAdvertBeen) {
                // Only a non-empty list replaces advertBeans. A null or empty list, or an error,
                // hides the banner and keeps the earlier adverts.
                if (lineAdvertBeen != null && lineAdvertBeen.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (LineAdvertBean lineAdvertBean : lineAdvertBeen) {
                        list.add(lineAdvertBean.getImgUrl());
                    }
                    advertBeans = lineAdvertBeen;
                    mvpView.loadAdSuccess(list);
                } else {
                    mvpView.notLoadBanner();
                }

            }
        });
    }

    public void onAdvertClick() {
        if (!TextUtils.isEmpty(merchantsAdvertBeans.getCustomerUrl())) {
            mvpView.intentWebView(merchantsAdvertBeans);
        }
    }

    /**
     * The position comes from the banner. Out-of-range positions are ignored. Type "1" always
     * opens the web view; type "2" opens it only when it has an advertise URL; any other type does
     * nothing.
     */
    public void onAdvertItemClick(int position) {
        if (advertBeans.size() > position) {
            LineAdvertBean bean = advertBeans.get(position);
            if ("1".equals(bean.getAdvertiseType()) || ("2".equals(bean.getAdvertiseType()) && !TextUtils.isEmpty(bean.getAdvertiseUrl()))) {
                mvpView.intentWebView(bean);
            }
        }

    }


    /**
     * The list reaches the view only in onCompleted, after all onNext work. An error shows a
     * network message and leaves the view's list as it was.
     */
    public void getLineByStationId() {
        historyLines.clear();
        Map<String, Object> map = new HashMap<>();
        map.put("id", mvpView.getStationId());
        map.put("companyType", mvpView.getCompanyType());
        HttpMethods.getInstance().getWayLinesById(map, new Subscriber<LineListBean>() {
            @Override
            public void onCompleted() {
                mvpView.setRvLine(historyLines);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mvpView.disPlay("网络异常");
            }

            @Override
            public void onNext(LineListBean t) {
                if (t != null) {
                    // The server packs parallel lists into strings: names, company types and gprs
                    // ids are comma separated, while segment ids are separated by semicolons. The
                    // i-th entry of each describes the same line.
                    String[] names = t.getLineName().split(",");
                    String[] companyTypes = t.getCompanyType().split(",");
                    String[] ids = t.getSegmentID().split(";");
                    String[] gprsids = t.getGprsid().split(",");
                    for (int i = 0; i < names.length; i++) {
                        HistoryLine historyLine = new HistoryLine();
                        historyLine.setName(names[i]);
                        historyLine.setCompanyType(companyTypes[i]);
                        historyLine.setGprsId(gprsids[i]);
                        if ("1".equals(companyTypes[i])){
                            historyLine.setSegmentID(ids[i]);
                            String[] id=ids[i].split(",");
                            if(id.length>1){
                                historyLine.setCurSegmentID(id[1]);
                            }else {
                                historyLine.setCurSegmentID(id[0]);
                            }
                        }else {
                            historyLine.setDir(ids[i]);
                            String[] id=ids[i].split(",");
                            if(id.length>1){
                                historyLine.setCurDir(id[1]);
                            }else {
                                historyLine.setCurDir(id[0]);
                            }
                        }

                        // Duplicates are judged by HistoryLine.equals, so a line that repeats in
                        // the response is added once.
                        if (!historyLines.contains(historyLine)) {
                            historyLines.add(historyLine);
                        }
                    }
                }
            }
        });
    }

    /**
     * Same result shape as getLineByStationId, but looked up by station name, and each bean
     * already carries its own fields. Each lineid is split on commas and its second part, when
     * present, becomes the current segment or direction.
     */
    public void getLineByStationIdList() {
        historyLines.clear();
        Map<String, Object> map = new HashMap<>();
        map.put("stationName", mvpView.getStationName());
        HttpMethods.getInstance().getWayLinesByNames(map, new Subscriber<List<SearchLineHistoryBean>>() {
            @Override
            public void onCompleted() {
                mvpView.setRvLine(historyLines);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mvpView.disPlay("网络异常");
            }

            @Override
            public void onNext(List<SearchLineHistoryBean> t) {
                if (t != null) {
                    for (int i = 0; i < t.size(); i++) {
                        HistoryLine historyLine = new HistoryLine();
                        historyLine.setName(t.get(i).getName());
                        historyLine.setCompanyType(t.get(i).getCompanyType());
                        historyLine.setGprsId(t.get(i).getGprsid());
                        String[] id = t.get(i).getLineid().split(",");
                        DebugLog.w(t.get(i).getName());
                        if ("1".equals(t.get(i).getCompanyType())) {
                            historyLine.setSegmentID(t.get(i).getLineid());
                            if (id.length > 1) {
                                historyLine.setCurSegmentID(id[1]);
                            } else {
                                historyLine.setCurSegmentID(id[0]);
                            }
                        } else {
                            historyLine.setDir(t.get(i).getLineid());
                            if (id.length > 1) {
                                historyLine.setCurDir(id[1]);
                            } else {
                                historyLine.setCurDir(id[0]);
                            }
                        }
                        if (!historyLines.contains(historyLine)) {
                            historyLines.add(historyLine);
                        }
                    }
                }
            }
        });
    }

    public void getLineByStationName() {
        // Resets the merchant advert in the view first, so an advert from an earlier station is
        // not left showing while the new lookup runs.
        mvpView.notMerchantsBean();
        Map<String, Object> map = new HashMap<>();
        map.put("stationName", mvpView.getStationName());
        HttpMethods.getInstance().getWayLinesByName(map, new Subscriber<List<LineListBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mvpView.disPlay("网络异常");
            }

            @Override
            public void onNext(List<LineListBean> t) {
                // A null result empties lineData, which makes intentMap report no data. A
                // non-empty result starts the merchant lookup.
                if (t != null) {
                    lineData = t;
                    if (lineData.size() > 0) {
                        getMerchantsBeanByLngLat();
                    }
                } else {
                    lineData.clear();
                }
            }
        });
    }

    /**
     * 获取经过该站的线路信息
     */
    public void getLinesInStationSearchList() {

        // The view can be gone when this is called, and every later step reads it.
        if (mvpView == null) {
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("station_name", mvpView.getStationName());
        HttpMethods.getInstance().findStationName(params, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                mvpView.setRvLinesInfo(stationSearchLines);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mvpView.disPlay("网络异常");
            }

            @Override
            public void onNext(String s) {
                try {
                    // The response is a JSON array of stations with name, distance and a nested
                    // line_items JSON string. Only the first station's lines are turned into
                    // entries.
                    if (s != null && !s.equals("")) {
                        List<NearStationBean> nearStationBeanList = new ArrayList<>();

                        JSONArray stationJSONArray = new JSONArray(s);
                        for (int i = 0; i < stationJSONArray.length(); i++) {
                            NearStationBean stationBean = new NearStationBean();
                            JSONObject stationJSONObject = stationJSONArray.getJSONObject(i);

                            stationBean.setName(stationJSONObject.getString("station_name"));
                            // The distance comes as a string and is parsed to a double. A
                            // malformed value throws inside the try block, so no lines are added.
                            stationBean.setDistance(Double.parseDouble(stationJSONObject.getString("station_distance")));
                            stationBean.setLineListInfo(stationJSONObject.getString("line_items"));

                            nearStationBeanList.add(stationBean);
                        }

                        if (nearStationBeanList.size() > 0) {
                            NearStationBean nearStationBean = nearStationBeanList.get(0);
                            com.alibaba.fastjson.JSONArray lineArray = JSON.parseArray(nearStationBean.getLineListInfo());
                            for (int j = 0; j < lineArray.size(); j++) {
                                HistoryLine lineInfoModel = new HistoryLine();
                                com.alibaba.fastjson.JSONObject lineObject = lineArray.getJSONObject(j);
                                lineInfoModel.setName(lineObject.getString("route_name"));
                                lineInfoModel.setSegmentID(lineObject.getString("segment_id_up"));
                                lineInfoModel.setGprsId(lineObject.getString("route_id"));
                                lineInfoModel.setStartStationName(lineObject.getString("start_station"));
                                lineInfoModel.setEndStationName(lineObject.getString("end_station"));
                                // Joins start and end times into one label. Example: start "06:00"
                                // and end "22:00" give "首06:00 - 末22:00".
                                lineInfoModel.setTime("首" + lineObject.getString("start_time") + " - 末" + lineObject.getString("end_time"));
                                // Two bus_company codes map to company types "2" and "1". Any
                                // other code leaves the company type unset.
                                String companyId = lineObject.getString("bus_company");
                                if (companyId.equals("00705000017")) {
                                    lineInfoModel.setCompanyType("2");
                                } else if (companyId.equals("00705000002")) {
                                    lineInfoModel.setCompanyType("1");
                                }

                                stationSearchLines.add(lineInfoModel);
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Posts the whole line list as a sticky event before navigating, so the map screen can collect
     * it after it opens.
     */
    public void intentMap() {
        if (lineData != null && lineData.size() > 0) {
            EventBusUtils.postSticky(lineData);
            mvpView.intentMap();
        } else {
            mvpView.disPlay("暂无数据");
        }
    }

    /**
     * The position must index historyLines as it was last passed to setRvLine. The line is posted
     * sticky so the details screen opened next can read it.
     */
    public void onLineItemClick(int position) {
        EventBus.getDefault().postSticky(historyLines.get(position));
        mvpView.intentLineDetails();
    }
}
