/*
 * Drives the home screen. getData fetches the home advert bundle and pushes top tabs, banner,
 * message titles, soft content and an optional popup advert to the view. getNearLine merges the
 * locally collected lines with nearby lines fetched for the cached position. Advert lists are kept
 * in fields so the click handlers can map a position back to its bean. Only advert types "1" or
 * "2" with a non-empty link open a web view. getNearLine must run before onLineItemOnClick, since
 * the click reads the lineBeanList that the merge fills.
 */
package com.jalrorex.app.ui.component.home;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.basetool.mvp.BasePresenter;
import com.orhanobut.logger.Logger;
import com.jalrorex.app.MyApplication;
import com.jalrorex.data.bean.advertnew.HomeAdvertBean;
import com.jalrorex.data.bean.advertnew.StartAdvertBean;
import com.jalrorex.data.http.HttpMethods;
import com.jalrorex.data.utils.DataSpUtils;
import com.tellalin.offline.db.HistoryLineDao;
import com.tellalin.offline.entity.HistoryLine;
import com.tellalin.offline.helper.LineHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Nearby lines that matched no collected line; the merge in getNearLine fills this field and
     * they are appended after the collected ones.
     */
    private List<HistoryLine> nearList = new ArrayList<>();
    /**
     * Collected lines read from the local database; never null once getCollectLine has run, and
     * its entries are updated in place when a nearby line matches them.
     */
    private List<HistoryLine> collectList;
    private HistoryLineDao LineDao = MyApplication.getInstances().getDaoSession().getHistoryLineDao();
    private StartAdvertBean tabAdvert;
    /**
     * Message titles shown by the view; index i is the name of msgData entry i, which lets
     * onMsgItemClick map a position back to its bean.
     */
    private ArrayList<String> msgList = new ArrayList<>();
    private List<StartAdvertBean> msgData;
    private List<StartAdvertBean> softData = new ArrayList<>();
    /**
     * Combined list handed to the view: collected lines first, then up to 10 unmatched nearby
     * lines.
     */
    private List<HistoryLine> lineBeanList = new ArrayList<>();
    public HomePresenter(HomeView view, Context context) {
        super(view, context);
    }

    /**
     * Reloads collectList and empties lineBeanList so the next merge starts from scratch;
     * getNearLine relies on both.
     */
    public void getCollectLine() {//收藏的线路
        collectList = LineHelper.findAllCollect(LineDao);
        lineBeanList.clear();
        if (collectList == null) {
            collectList = new ArrayList<>();
        }
    }

    public void onDialogAdvertClick() {
        // Acts on the popup advert last picked in getData; before that tabAdvert is null and
        // nothing happens.
        if (tabAdvert!=null && ("1".equals(tabAdvert.getAdvertiseType()) || "2".equals(tabAdvert.getAdvertiseType())) && !TextUtils.isEmpty(tabAdvert.getLinkUrl())) {
            mvpView.intentWebView(tabAdvert);
        }
    }

    public void onMsgItemClick(int position) {
        if (msgList.size() >= position) {
            StartAdvertBean bean = msgData.get(position);
            // Only advert types "1" and "2" that carry a link lead to the web view; other messages
            // are ignored.
            if (("1".equals(bean.getAdvertiseType()) || "2".equals(bean.getAdvertiseType())) && !TextUtils.isEmpty(bean.getLinkUrl())) {
                mvpView.intentWebView(bean);
            }
        }
    }

    public void onNewsItemClick(int position) {
        // Positions index softData, which holds the list last set by getData.
        if (softData.size() >= position) {
            StartAdvertBean bean = softData.get(position);
            if (("1".equals(bean.getAdvertiseType()) || "2".equals(bean.getAdvertiseType())) && !TextUtils.isEmpty(bean.getLinkUrl())) {
                mvpView.intentWebView(bean);
            }
        }
    }

    public void getData() {
        HttpMethods.getInstance().getHomeAdvert(new Subscriber<HomeAdvertBean>() {

            @Override
            public void onError(Throwable throwable) {
                mvpView.disPlay(throwable.getMessage());
            }

            @Override
            public void onNext(HomeAdvertBean homeAdvertBean) {
                // A null body shows the no-data message. Other sections are pushed only when their
                // list is present, but message titles and soft content are always pushed, possibly
                // empty.
                if (homeAdvertBean != null) {
                    if (homeAdvertBean.getIndexButtonList() != null) {
                        mvpView.setTopTab(homeAdvertBean.getIndexButtonList());
                    }
                    if (homeAdvertBean.getHecdList() != null && homeAdvertBean.getHecdList().size() > 0) {
                        mvpView.setBanner(homeAdvertBean.getHecdList());
                    }
                    // Cleared before refilling so titles from an earlier call do not linger;
                    // msgData keeps its old list when no messages arrive.
                    msgList.clear();
                    if (homeAdvertBean.getMessageList() != null && homeAdvertBean.getMessageList().size() > 0) {
                        msgData = homeAdvertBean.getMessageList();
                        for (StartAdvertBean bean : msgData) {
                            msgList.add(bean.getName());
                        }
                    }
                    mvpView.setMessage(msgList);

                    softData.clear();
                    if (homeAdvertBean.getSoftContentList() != null) {
                        softData = homeAdvertBean.getSoftContentList();
                    }
                    mvpView.setSoftData(softData);

                    if (homeAdvertBean.getTablePlaqueList() != null && homeAdvertBean.getTablePlaqueList().size() > 0) {
                        // Only the first table plaque advert is used. It is shown unless the
                        // cached "homeAdvertDialog" value equals its id, so a given advert pops up
                        // only until its id is stored under that key.
                        tabAdvert = homeAdvertBean.getTablePlaqueList().get(0);
                        Logger.i(DataSpUtils.getCache(context, "homeAdvertDialog") + "===========" + tabAdvert.getId());
                        if (DataSpUtils.getCache(context, "homeAdvertDialog") == null || !tabAdvert.getId().equals(DataSpUtils.getCache(context,
                                "homeAdvertDialog"))) {
                            mvpView.showDialogAdvert(tabAdvert);
                        }
                    }
                } else {
                    mvpView.disPlay("暂无数据");
                }
            }


            @Override
            public void onCompleted() {

            }


        });
    }

    /**
     * Posts the chosen line as a sticky event so the real-time screen opened next can still read
     * it after it registers; positions index lineBeanList in view order.
     */
    public void onLineItemOnClick(int position) {

        if (lineBeanList != null && lineBeanList.size() > 0) {
            EventBus.getDefault().postSticky(lineBeanList.get(position));
            mvpView.intentLineReal();
        }
    }

    public void getNearLine() {
        // Must run first: it refreshes the collectList used in the merge and clears lineBeanList,
        // so lines do not pile up across calls.
        getCollectLine();
        nearList.clear();
        // The cache holds "longitude,latitude"; without it no request is made and the view's line
        // list is not updated.
        String lngLatStr = DataSpUtils.getCache(context, "my_lngLat");
        String latitude = "", longitude = "";
        if (!TextUtils.isEmpty(lngLatStr)) {
            String[] lngStr = lngLatStr.split(",");
            longitude = lngStr[0];
            latitude = lngStr[1];
        }
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            Map<String, Object> params = new HashMap<>();
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            params.put("range", "1000");
            HttpMethods.getInstance().findHomeNearbyLine(params, new Subscriber<String>() {
                @Override
                public void onError(Throwable e) {
                    mvpView.disPlay( e.getMessage());
                    // The view's line list is refreshed even when the request fails.
                    mvpView.setLineList(lineBeanList);
                }

                @Override
                public void onNext(String response) {
                    List<HistoryLine> lineBeanList1 = new ArrayList<>();
                    if (response != null && response.length() != 0) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            List<HistoryLine> nearList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                HistoryLine lineBean = new HistoryLine();
                                JSONObject arrJSON = jsonArray.getJSONObject(i);
                                String lineId = arrJSON.getString("route_id");
                                lineBean.setGprsId(lineId);//路线ID
                                String segmentID = arrJSON.getString("segment_id_up");
                                lineBean.setSegmentID(segmentID);
                                lineBean.setCurSegmentID(segmentID);
                                String stationName = arrJSON.getString("near_station");
                                lineBean.setStationName(stationName);
                                String distance = arrJSON.getString("near_station_distance");
                                lineBean.setDistance(distance);
                                lineBean.setStartStationName(arrJSON.getString("start_station"));
                                lineBean.setEndStationName(arrJSON.getString("end_station"));
                                lineBean.setName(arrJSON.getString("route_name"));
                                lineBean.setTime(arrJSON.getString("start_time") +
                                        " - " + arrJSON.getString("end_time"));
                                // Builds the arrival text from forecast_num. A missing value gives
                                // an empty text. "-1" means not yet departed: departure_time "0"
                                // marks service over, and any other time is shown as the expected
                                // departure. An empty value means not nearby, "0" means the bus is
                                // at the stop, and any other value is shown as the number of stops
                                // away.
                                if (arrJSON.isNull("forecast_num")) {
                                    lineBean.setBroacastStationInfo("");
                                } else {
                                    String arrival = arrJSON.getString("forecast_num");
                                    if (arrival.equals("-1")) {
                                        String comeStationTime = arrJSON.getString("departure_time");
                                        if (comeStationTime.equals("0")) {
                                            lineBean.setBroacastStationInfo("运营结束");
                                        } else {
                                            lineBean.setBroacastStationInfo("预计" + comeStationTime + "发车");
                                        }
                                    } else if (arrival.equals("")) {
                                        lineBean.setBroacastStationInfo("不在附近");
                                    } else if (arrival.equals("0")) {
                                        lineBean.setBroacastStationInfo("车已进站");
                                    } else {
                                        lineBean.setBroacastStationInfo("离我" + arrival + "站");

                                    }
                                }
                                String company = arrJSON.getString("bus_company");
                                // Maps the two bus_company codes to company type "2" or "1"; other
                                // codes leave the type unset, and such lines take the curDir
                                // branch of the merge.
                                if (company.equals("00705000017")) {
                                    lineBean.setCompanyType("2");
                                } else if (company.equals("00705000002")) {
                                    lineBean.setCompanyType("1");
                                }
                                nearList.add(lineBean);
                            }
                            // An empty result adds only the collected lines and returns before the
                            // merge; onCompleted still sends them to the view.
                            if (nearList.size() <= 0) {
                                lineBeanList.addAll(collectList);
                                return;
                            }
                            // The merge below reads lineBeanList1; if parsing throws, it stays
                            // empty and only the collected lines are added.
                            lineBeanList1 = nearList;

                        } catch (JSONException e) {
                        }
                        // Each nearby line is compared with every collected line. Company type "1"
                        // matches on route id, type and current segment; other types match on
                        // route id, type and curDir. A match copies the arrival text and station
                        // id onto the collected entry, marks it as here, and breaks. collectS
                        // counts misses, so a line is added only if it misses every entry.
                        // Example: with 3 collected lines, a line matching none ends with collectS
                        // 3 and is added, while one matching the second breaks at collectS 1. With
                        // no collected lines, 0 equals 0 and each line is added.
                        int count = 0;
                        for (int i = 0; i < lineBeanList1.size(); i++) {
                            int collectS = 0;
                            for (int j = 0; j < collectList.size(); j++) {
                                if ("1".equals(lineBeanList1.get(i).getCompanyType())) {
                                    if (lineBeanList1.get(i).getGprsId().equals(collectList.get(j).getGprsId())
                                            && lineBeanList1.get(i).getCompanyType().equals(collectList.get(j).getCompanyType())
                                            && lineBeanList1.get(i).getCurSegmentID().equals(collectList.get(j).getCurSegmentID())) {
                                        collectList.get(j).setBroacastStationInfo(lineBeanList1.get(i).getBroacastStationInfo());
                                        collectList.get(j).setHere(true);
                                        collectList.get(j).setStationId(lineBeanList1.get(i).getStationId());
                                        break;
                                    } else {
                                        collectS++;
                                    }
                                } else if (lineBeanList1.get(i).getGprsId().equals(collectList.get(j).getGprsId())
                                        && lineBeanList1.get(i).getCompanyType().equals(collectList.get(j).getCompanyType())
                                        && lineBeanList1.get(i).getCurDir().equals(collectList.get(j).getCurDir())) {
                                    collectList.get(j).setBroacastStationInfo(lineBeanList1.get(i).getBroacastStationInfo());
                                    collectList.get(j).setHere(true);
                                    collectList.get(j).setStationId(lineBeanList1.get(i).getStationId());
                                    break;
                                } else {
                                    collectS++;
                                }
                            }
                            if (collectS == collectList.size()) {
                                count++;
                                nearList.add(lineBeanList1.get(i));
                                // count caps the unmatched nearby lines at 10.
                                if (count == 10) {
                                    break;
                                }
                            }
                        }
                        // 添加线路
                        lineBeanList.addAll(collectList);
                        // Collected lines come first, then the unmatched nearby ones; onCompleted
                        // hands the result to the view.
                        lineBeanList.addAll(nearList);
                    }

                }

                @Override
                public void onCompleted() {
                    // Runs after onNext returns, including its early return for an empty result.
                    mvpView.setLineList(lineBeanList);
                }


            });
        }
    }

}
