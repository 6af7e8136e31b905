/*
 * Builds one list of saved bus lines followed by nearby lines, and publishes it on the EventBus.
 * queryFavLine loads saved routes from the local database into favRoutes. queryRouteAround reads
 * the cached location, converts it to Baidu coordinates and sends an encrypted nearby-line
 * request. Its response handler drops nearby lines that are already saved, marks those saved lines
 * as present, caps the nearby list at ten and posts the merged list. The three lists are fields
 * shared by both methods and the network callbacks, so matching uses whatever favRoutes the last
 * queryFavLine left.
 */
package com.jalrorex.app.customBus.presenter.fragment.parent;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.brimevan.basetool.mvp.BasePresenter;
import com.orhanobut.logger.Logger;
import com.jalrorex.app.Constants;
import com.jalrorex.app.customBus.presenter.fragment.parent.view.ContainView;
import com.jalrorex.app.entity.AroundRoute;
import com.jalrorex.app.entity.HomeFavAroundRoute;
import com.jalrorex.app.entity.Route;
import com.jalrorex.app.event.normal.HomeFavAroundRouteEvent;
import com.jalrorex.app.sqlite.DBManager;
import com.jalrorex.app.utils.volley.VolleyManager;
import com.jalrorex.data.encrypt.AES7PaddingUtil;
import com.jalrorex.data.utils.DataSpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ContainPresenter extends BasePresenter<ContainView> {

    /**
     * Saved lines from the local database, filled by queryFavLine; nearby responses keep these
     * entries and only update the ones that match.
     */
    List<HomeFavAroundRoute> favRoutes = new ArrayList<>();
    /**
     * Nearby lines that are not already saved; rebuilt on each response and capped at ten.
     */
    List<HomeFavAroundRoute> aroundRoutes = new ArrayList<>();

    /**
     * Saved lines first, then nearby lines; this is the list posted in the event.
     */
    List<HomeFavAroundRoute> mergedRoutes = new ArrayList<>();

    private CoordinateConverter converter;

    public ContainPresenter(ContainView mvpView, Context context) {
        super(mvpView, context);
        // One converter is reused for every query; its source type is fixed here as COMMON, so
        // convert() yields Baidu map coordinates.
        converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
    }

    public void queryFavLine() {
        // Clearing all three lists here leaves the merged result empty until the next nearby
        // response rebuilds it.
        favRoutes.clear();
        aroundRoutes.clear();
        mergedRoutes.clear();
        DBManager manager = new DBManager(context);
        List<Route> list = manager.queryRoute();
        // The null check in the loop condition leaves favRoutes empty when the database query
        // returns null.
        for (int i = 0; list != null && i < list.size(); i++) {
            String line_name = list.get(i).getLine_title();
            String time_title = list.get(i).getStop_end();
            // Saved entries use stop_end as the display time text and leave line code and stop
            // sequence empty; a matching nearby line fills in code, sequence and stop name later.
            HomeFavAroundRoute route = new HomeFavAroundRoute(line_name, "", time_title, "", "", Constants.NormalBus.FAV_FLAG);
            route.setLineId(list.get(i).getLine_id());
            route.setLineTitle(list.get(i).getLine_title());
            route.setLineCode(list.get(i).getLine_code());
            route.setLineName(list.get(i).getLine_name());
            route.setDirection(list.get(i).getDirection() + "");
            route.setStartStop(list.get(i).getStop_start());
            route.setEndStop(list.get(i).getStop_end());
            route.setStartEndTime(list.get(i).getTime_start_end());
            route.setStopName(list.get(i).getStopName());
            favRoutes.add(route);
        }
    }

    public void queryRouteAround() {
        Map<String, String> params = new HashMap<>();
        params.put("m", "line_nearby");
        // Nearby lines are requested within a radius of 500, sent as a string like every other
        // parameter.
        params.put("radius", "500");

        String lonLat = DataSpUtils.getCache(context, "my_lngLat");
        String latitude = "";
        String longitude = "";
        if (!TextUtils.isEmpty(lonLat)) {
            // Expects "longitude,latitude"; a cached value without a comma throws here.
            String[] lonlats = lonLat.split(",");
            longitude = lonlats[0];
            latitude = lonlats[1];
        } else {
            // With no cached location, a fixed default coordinate pair is used, so a request is
            // still made.
            latitude = "31.4908951445";
            longitude = "120.3099060059";
        }

        // Only a cached value whose longitude part is empty, such as one starting with a comma,
        // reaches this return, and then no event is posted.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return;
        }

        // LatLng takes latitude first although the cache stores longitude first; a non-numeric
        // part makes Double.valueOf throw before any request is sent.
        LatLng sourceLatLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        converter.coord(sourceLatLng);
        LatLng localLatLng = converter.convert();

        params.put(Constants.NormalBus.LatitudeBaidu, String.valueOf(localLatLng.latitude));
        params.put(Constants.NormalBus.LongitudeBaidu, String.valueOf(localLatLng.longitude));

        // Encryption replaces the plain parameter map, so every parameter must be put in before
        // this call.
        params = AES7PaddingUtil.toAES7Padding(params);

        VolleyManager.getJson(Constants.URL.ServerUrl, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Both lists are rebuilt from scratch for each response, while favRoutes keeps
                    // its entries and only has match details updated.
                    aroundRoutes.clear();
                    mergedRoutes.clear();
                    // Parsing happens only when the error field equals the string 1; any other
                    // value skips straight to posting the saved lines with an empty nearby list.
                    if (response.getString("error").equals("1")) {
                        List<AroundRoute> routes = JSON.parseArray(response.getString("result"), AroundRoute.class);
                        if (routes != null && routes.size() > 0) {
                            for (int i = 0; i < routes.size(); i++) {
                                String lineTitle = routes.get(i).getLine_title();
                                // Each nearby line is described by the first entry of its stop
                                // list; if that access throws, the catch below prints the trace
                                // and no event is posted.
                                String endTitle = routes.get(i).getStop_list().get(0).getStop_end();
                                String lineCode = routes.get(i).getStop_list().get(0).getLine_code();
                                String stopSeq = routes.get(i).getStop_list().get(0).getStop_seq();
                                String stopName = routes.get(i).getStop_list().get(0).getStop_name();
                                HomeFavAroundRoute route = new HomeFavAroundRoute(lineTitle, "", endTitle, lineCode, stopSeq, Constants.NormalBus.AROUND_FLAG);
                                route.setLineId(routes.get(i).getLine_id());
                                route.setStartStop(routes.get(i).getStop_list().get(0).getStop_start());
                                route.setDirection(routes.get(i).getStop_list().get(0).getDirection());
                                route.setEndStop(routes.get(i).getStop_list().get(0).getStop_end());
                                route.setStartEndTime(routes.get(i).getStop_list().get(0).getTime_start_end());
                                route.setStopName(routes.get(i).getStop_list().get(0).getStop_name());
                                int j = 0;
                                //收藏过的不显示
                                for (; j < favRoutes.size(); j++) {
                                    if (lineTitle.equals(favRoutes.get(j).getLineTitle())) {
                                        favRoutes.get(j).setFavIsHere(true);
                                        favRoutes.get(j).setLineCode(lineCode);
                                        favRoutes.get(j).setStopSeq(stopSeq);
                                        favRoutes.get(j).setStopName(stopName);
                                        break;
                                    }
                                }
                                Logger.i("===================" + favRoutes.size());
                                // j equal to the size means no saved route matched. For example,
                                // with saved titles A and B, a nearby B breaks at j = 1 and is
                                // dropped, while a nearby C ends at j = 2 and is added.
                                if (j == favRoutes.size()) {
                                    aroundRoutes.add(route);
                                }
                            }
                            if (aroundRoutes != null && aroundRoutes.size() > 10) {
                                // Removing from the end keeps the first ten in response order:
                                // with 13 entries, indices 12, 11 and 10 are removed and the loop
                                // stops at i = 10.
                                for (int i = aroundRoutes.size(); i > 10; i--) {
                                    aroundRoutes.remove(i - 1);
                                }
                            }
                        }
                    }
                    Log.i("kee", "around size = " + aroundRoutes.size());
                    // Saved lines always come before nearby ones in the merged list; the event
                    // carries both the merged list and the nearby list on its own.
                    mergedRoutes.addAll(favRoutes);
                    mergedRoutes.addAll(aroundRoutes);
                    EventBus.getDefault().post(new HomeFavAroundRouteEvent(mergedRoutes, aroundRoutes));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error, the nearby part is emptied and only saved lines are posted,
                // so the view still receives an event.
                aroundRoutes.clear();
                mergedRoutes.clear();
                mergedRoutes.addAll(favRoutes);
                EventBus.getDefault().post(new HomeFavAroundRouteEvent(mergedRoutes, aroundRoutes));
            }
        });
    }

}
